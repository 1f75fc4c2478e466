/*
 * Request body for adding a contact or passenger. The two base constructors set type, mobile and
 * friend flag, point sessionContext at the shared AppSession context and write a stored non-empty
 * token into it. The passenger constructors chain inward: passport calls the other-document form,
 * which calls the ID-card form, which calls the three-argument base with type "1" and flag "0".
 * Each level then sets certType after its inner call, so the outermost value wins: P, O or NI.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * @description 添加联系人请求参数
 */
public class ContactRequest extends BaseRequest {
    @SerializedName("contactType")
    public String contactType;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("certType")
    public String certType;
    @SerializedName("certNo")
    public String certNo;
    @SerializedName("friendFlag")
    public String friendFlag;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("ageType")
    public String ageType;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("sex")
    public String sex;
    @SerializedName("nationality")
    public String nationality;
    @SerializedName("validity")
    public String validity;
    @SerializedName("defaultFlag")
    public String defaultFlag;

    /**
     * Fills the seven given fields only; sex, names, nationality, validity, ageType and
     * defaultFlag stay null, and Gson leaves null fields out of its output by default.
     */
    public ContactRequest(String contactType, String mobile, String name, String certType, String certNo, String friendFlag, String birthday) {
        this.contactType = contactType;
        this.mobile = mobile;
        this.name = name;
        this.certType = certType;
        this.certNo = certNo;
        this.friendFlag = friendFlag;
        this.birthday = birthday;
        this.sessionContext = AppSession.sessionContext;
        // Writes into the shared context object, so this token is what every request holding that
        // reference sends.
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            this.sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }

    /**
     * Shortest form: every field other than these three and the session context stays null.
     */
    public ContactRequest(String contactType, String mobile, String friendFlag) {
        this.contactType = contactType;
        this.mobile = mobile;
        this.friendFlag = friendFlag;
        this.sessionContext = AppSession.sessionContext;
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            this.sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }

    /**
     * A passenger with a passport (AddPassengerActivity).
     */
    public ContactRequest(String name, String firstName, String lastName, String sex, String certNo, String nationality,
                          String birthday, String validity, String mobile, String defaultFlag) {
        this(name, sex, certNo, nationality, birthday, validity, mobile, defaultFlag);
        this.firstName = firstName;
        this.lastName = lastName;
        // Assigned after the chained call, so P replaces the O and NI set by the inner
        // constructors; e.g. a passport passenger goes NI, then O, then P.
        this.certType = "P";
    }

    /**
     * A passenger with another document (AddPassengerActivity).
     */
    public ContactRequest(String name, String sex, String certNo, String nationality, String birthday, String validity,
                          String mobile, String defaultFlag) {
        // This level forwards only name, certNo, mobile and defaultFlag; the rest it sets itself
        // below.
        this(name, certNo, mobile, defaultFlag);
        this.sex = sex;
        this.nationality = nationality;
        this.birthday = birthday;
        this.validity = validity;
        // Overrides the NI assigned by the four-argument constructor.
        this.certType = "O";
    }

    /**
     * A passenger with an ID card (AddPassengerActivity). Passengers are the contacts that
     * RemoteApi.getContactList lists: type "1", friendFlag "0".
     */
    public ContactRequest(String name, String certNo, String mobile, String defaultFlag) {
        // Positions map onto the base form's (contactType, mobile, friendFlag), so "1" becomes the
        // type and "0" the friend flag.
        this("1", mobile, "0");
        this.name = name;
        this.certNo = certNo;
        this.defaultFlag = defaultFlag;
        this.certType = "NI";
    }
}

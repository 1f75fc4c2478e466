/*
 * Lazily created singleton that holds the app's access token and app info in memory, and keeps
 * encrypted Gson copies of both, plus a device uuid, in preferences. requestToken wraps the
 * pending-refresh flag and flatMaps it into refreshToken. When invalidateToken has set that flag,
 * refreshToken clears it and runs ensureToken, then the user fetch, then ensureToken again;
 * otherwise it runs ensureToken alone. ensureToken fails offline, emits a cached unexpired token,
 * or applies for a new one, first fetching app info when none is stored or readable.
 * onTokenReceived stamps the expiry, stores the token and publishes it to AppSession.
 */
package com.drabevo.airfares.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drabevo.airfares.app.App;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.utils.CryptoUtils;
import com.drabevo.airfares.base.utils.Logger;
import com.drabevo.airfares.base.utils.Md5Utils;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.base.utils.UtilsHelper;
import com.drabevo.airfares.dao.exception.NoNetworkException;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.AppInfo;
import com.drabevo.airfares.model.TokenApplyRequest;
import com.drabevo.airfares.model.User;

import rx.Observable;

public class TokenManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile TokenManager instance;

    private UtilsHelper prefs = App.getUtils();

    private AccessTokenInfo accessTokenInfo;

    private AppInfo appInfo;

    /**
     * Set by invalidateToken and cleared in refreshToken; while it is true, the next requestToken
     * runs the user fetch between two ensureToken calls.
     */
    private boolean pendingRefresh;

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance =
                            new TokenManager();
                }
            }
        }
        return instance;
    }

    private TokenManager(){}

    // falls back to the encrypted token kept in the preferences when none is held in memory
    private boolean loadCachedToken() {
        // An expired in-memory token is treated like a missing one, so the preferences copy is
        // tried before applying for a new token.
        if (accessTokenInfo == null || isTokenExpired(accessTokenInfo)) {
            String string = prefs.getString("key_access_token");

            if (!TextUtils.isEmpty(string)) {
                try {
                    String result = CryptoUtils.decrypt("CHANGEME", string);
                    AccessTokenInfo cachedToken = new Gson().fromJson(result, AccessTokenInfo.class);
                    if (!isTokenExpired(cachedToken)) {

                        accessTokenInfo = cachedToken;
                        AppSession.sessionContext.accessToken = cachedToken.accessToken;
                        return true;
                    }
                    // An expired stored copy is erased so later calls skip decrypting it; a
                    // decrypt or parse failure leaves the stored string in place.
                    prefs.putString("key_access_token", "");

                } catch (Exception ex) {
                    Logger.e("initApi(" + ex + ")");
                }
            }
            accessTokenInfo = null;
            return false;
        } else {
            // The result of loadAppInfo is ignored here; a valid in-memory token alone returns
            // true.
            loadAppInfo();
            return true;
        }
    }

    private boolean isTokenExpired(AccessTokenInfo accessTokenInfo) {
        // Times are in seconds: a token received at 1000 with expireTime 7200 gets 8200 from
        // onTokenReceived and counts as valid up to and including 8200.
        return System.currentTimeMillis() / 1000 > accessTokenInfo.getAccessTokenTime;
    }

    /**
     * Loads only once. If decryption or parsing fails, appInfo stays null and false is returned.
     */
    private boolean loadAppInfo() {
        if (appInfo == null) {
            String cached = prefs.getString("key_app");

            try {

                final String appString = CryptoUtils.decrypt("CHANGEME", cached);
                appInfo = new Gson().fromJson(appString, AppInfo.class);
            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }
        return appInfo != null;
    }

    public AccessTokenInfo getAccessToken() {
        return accessTokenInfo;
    }

    //detect token, request token from server if needed.
    public Observable<AccessTokenInfo> requestToken() {

        // Observable.just reads pendingRefresh when requestToken is called; refreshToken ignores
        // the passed value and reads the field again.
        return Observable.just(pendingRefresh)
                .flatMap(TokenRefreshMapper.of(this));
    }

    Observable refreshToken(Boolean refresh) {
        if (pendingRefresh) {
            // Cleared before the chain runs, so a later requestToken takes the plain ensureToken
            // path even if this chain fails.
            pendingRefresh = false;
            return TokenManager.getInstance()
                    .ensureToken()
                    .flatMap(UserFetchMapper.instance())
                    .flatMap(UserTokenMapper.of(this));
        } else {
            return ensureToken();
        }
    }

    static Observable getUserObservable(AccessTokenInfo ignored) {
        return UserManager.fetchUser(ignored);
    }

    Observable refreshForUser(User ignored) {
        // The user is not used; the result is whatever token ensureToken finds or obtains at this
        // point.
        return ensureToken();
    }

    private Observable<AccessTokenInfo> ensureToken() {
        // Checked first, so when offline even a valid cached token is not returned.
        if (!AppSession.isNetworkAvailable()) {
            return Observable.error(new NoNetworkException());
        }
        if (loadCachedToken()) {
            return Observable.just(accessTokenInfo);
        } else if (TextUtils.isEmpty(prefs.getString("key_app")) || !loadAppInfo()) {
            // No stored app info, or one that cannot be read: the app applies for it again.
            prefs.putString("key_uuid", AppSession.uuid);
            // onAppInfoReceived stores the app info and continues into applyForToken, so this path
            // still ends with a token.
            return RemoteApi.getAppInfo()
                    .flatMap(AppInfoMapper.of(this));
        } else {
            return applyForToken(appInfo.appId);
        }
    }

    Observable onAppInfoReceived(AppInfo appInfo) {
        // On a failed status the previously held appInfo stays, and the error carries the server's
        // errorCode and replyText.
        if (appInfo.transactionStatus.isSuccess()) {
            this.appInfo = appInfo;
            try {

                String appString = new Gson().toJson(appInfo);
                prefs.putString("key_app", CryptoUtils.encrypt("CHANGEME", appString));

            } catch (Exception ex) {
                // A failed write is only printed; the in-memory appInfo is still used.
                ex.printStackTrace();
            }
            return applyForToken(this.appInfo.appId);
        } else {
            return Observable.error(new ErrorThrowable(appInfo.transactionStatus.errorCode,
                    appInfo.transactionStatus.replyText));
        }
    }

    private Observable<AccessTokenInfo> applyForToken(String appId) {
        long timeStamp = System.currentTimeMillis() / 1000;
        String uuid = prefs.getString("key_uuid");
        // The uuid is stored on first use so later token applications send the same device id, and
        // AppSession.uuid is set to match it.
        if (StringUtils.isEmpty(uuid)) {
            uuid = AppSession.uuid;
            prefs.putString("key_uuid", uuid);
        }
        AppSession.uuid = uuid;
        // The secret comes from the held appInfo, not from appId; with uuid "u1", secret "s" and
        // timestamp 100 the signed string is "u1s100".
        String sign = Md5Utils.md5(uuid + appInfo.appSecret + timeStamp);

        final TokenApplyRequest req = new TokenApplyRequest(uuid, appId, sign, timeStamp + "");

        return RemoteApi.applyToken(req).flatMap(TokenReceivedMapper.of(this));
    }

    final Observable onTokenReceived(AccessTokenInfo credentials) {
        if (credentials.transactionStatus.isSuccess()) {
            // expireTime is relative; it becomes the absolute second count that isTokenExpired
            // compares against.
            credentials.getAccessTokenTime = System.currentTimeMillis() / 1000 + credentials.expireTime;
            this.accessTokenInfo = credentials;
            // Requests hold the shared session context, so a retry sends the new token.
            AppSession.sessionContext.accessToken = credentials.accessToken;
            try {
                String appString = new Gson().toJson(credentials);
                // Stored encrypted so loadCachedToken can restore it; a failed write is only
                // printed.
                prefs.putString("key_access_token", CryptoUtils.encrypt("CHANGEME", appString));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return Observable.just(this.accessTokenInfo);
        } else {
            return Observable.error(new ErrorThrowable(credentials.transactionStatus.errorCode,
                    credentials.transactionStatus.replyText));
        }
    }

    public AccessTokenInfo copyAndClearToken() {
        String appString = new Gson().toJson(accessTokenInfo);
        // The Gson round trip gives a separate copy that clearing the field does not touch; with
        // no token held, toJson yields "null" and null is returned.
        AccessTokenInfo tmpToken = new Gson().fromJson(appString, AccessTokenInfo.class);
        accessTokenInfo = null;
        // AppSession.sessionContext.accessToken is not cleared here.
        prefs.putString("key_access_token", "");
        return tmpToken;
    }

    public AppInfo getAppInfo(){
        return appInfo;
    }

    public void invalidateToken(){
        // Takes effect only on the next requestToken call, which reads the flag at the moment it
        // is made.
        pendingRefresh = true;
    }
}

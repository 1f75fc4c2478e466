/*
 * Builds RxJava Observables for each remote operation as static methods. A typical public method
 * asks TokenManager for a token and flatMaps it through a small Func1 call object that holds the
 * method's arguments. That object calls back into the matching package-private request or fetch
 * method here, which invokes the Retrofit API from RetrofitClient. The result then passes through
 * ResponseHandle.singleResponseFunc, a retry governed by ResponseHandle.retryPredicate, and
 * RxTransformers.defaultTransformer. Variations: getWxAccessToken, getWxUserInfo, getAppInfo,
 * applyToken and refreshLogin skip the token step; cleanFlightQuery, logout and sendVerifyCode
 * skip unwrapping; getGlobalParams and getMyInfo have no retry.
 */
package com.drabevo.airfares.api;

import com.google.gson.Gson;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.RxTransformers;
import com.drabevo.airfares.dao.ResponseHandle;
import com.drabevo.airfares.dao.retrofit.RetrofitClient;
import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.AppIdApplyRequest;
import com.drabevo.airfares.model.AppInfo;
import com.drabevo.airfares.model.AvatarUrl;
import com.drabevo.airfares.model.BaseSessionContext;
import com.drabevo.airfares.model.BaseTransactionStatus;
import com.drabevo.airfares.model.CheckPayStatus;
import com.drabevo.airfares.model.CheckPayStatusRequest;
import com.drabevo.airfares.model.ContactDetailQueryRequest;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.ContactList;
import com.drabevo.airfares.model.ContactListRequest;
import com.drabevo.airfares.model.ContactRequest;
import com.drabevo.airfares.model.ContactResponse;
import com.drabevo.airfares.model.CouponCodeRequest;
import com.drabevo.airfares.model.CouponCodeResponse;
import com.drabevo.airfares.model.DeleteContactRequest;
import com.drabevo.airfares.model.EasemobInfo;
import com.drabevo.airfares.model.EasemobInfoRequest;
import com.drabevo.airfares.model.GlobalParams;
import com.drabevo.airfares.model.HistoryFlightList;
import com.drabevo.airfares.model.HistoryFlightRequest;
import com.drabevo.airfares.model.HomeMenuList;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.MyBill;
import com.drabevo.airfares.model.MyInfo;
import com.drabevo.airfares.model.MyinfoModifyRequest;
import com.drabevo.airfares.model.OrderDetailInfo;
import com.drabevo.airfares.model.OrderInfoRequest;
import com.drabevo.airfares.model.QueryMyCredit;
import com.drabevo.airfares.model.RechargeOrderInfo;
import com.drabevo.airfares.model.RechargeOrderInfoRequest;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.TokenApplyRequest;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.model.VersionInfo;
import com.drabevo.airfares.model.WXAccessToken;
import com.drabevo.airfares.model.WelcomeinfoList;
import com.drabevo.airfares.model.WxLoginRequest;
import com.drabevo.airfares.model.WxUserInfo;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Entry points for the remote service. Most calls first obtain an access token
 * and then issue the actual request with it.
 */
@SuppressWarnings("unchecked")
public class RemoteApi {

    /**
     * RemoteApi declares no instance fields, and every request method shown is static, so this
     * object carries no request state.
     */
    private static RemoteApi instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check, under the
     * lock, stops two threads that both saw null from each creating one.
     */
    public static RemoteApi getInstance() {
        if (null == instance) {
            synchronized (RemoteApi.class) {
                if (null == instance) {
                    instance = new RemoteApi();
                }
            }
        }

        return instance;
    }


    /**
     * Goes straight to the API with the given code, without a TokenManager token. There is no
     * singleResponseFunc and no retry, so the WXAccessToken is emitted as Retrofit parses it.
     */
    public static Observable<WXAccessToken> getWxAccessToken(String code) {
        return RetrofitClient.getInstance()
                .getApi()
                .getWxAccessToken(code)
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * access_token is the caller's value passed through as is, not a token from TokenManager. As
     * with getWxAccessToken, there is no unwrapping and no retry.
     */
    public static Observable<WxUserInfo> getWxUserInfo(String access_token, String openId) {
        return RetrofitClient.getInstance()
                .getApi()
                .getWxUserInfo(access_token, openId)
                .compose(RxTransformers.defaultTransformer());
    }


    /**
     * Here retry comes after compose, while the other token chains retry before compose. A retry
     * therefore resubscribes to the already composed chain.
     */
    public static Observable<RechargeOrderInfo> getRechargeOrder(final RechargeOrderInfoRequest request) {

        return TokenManager.getInstance()
                .requestToken()
                .flatMap(RechargeOrderCall.create(request))
                .flatMap(ResponseHandle.singleResponseFunc())
                .compose(RxTransformers.defaultTransformer())
                .retry(ResponseHandle.retryPredicate());
    }

    /**
     * Sends the captured request as the body unchanged.
     */
    static Observable requestRechargeOrder(RechargeOrderInfoRequest request, AccessTokenInfo info) {
        return RetrofitClient.getInstance().getApi().payRecharge(request);
    }


    /**
     * Reads AppSession.uuid when this method is called, not at subscription. The Retrofit
     * Observable is returned without unwrapping, transformer or retry.
     */
    public static Observable<AppInfo> getAppInfo() {
        return RetrofitClient.getInstance().getApi().appIdApply(new AppIdApplyRequest(AppSession.uuid));
    }


    /**
     * Unwraps the response with singleResponseFunc but adds neither defaultTransformer nor retry,
     * so the caller controls both.
     */
    public static Observable<AccessTokenInfo> applyToken(TokenApplyRequest request) {
        return RetrofitClient.getInstance()
                .getApi()
                .applyToken(request)
                .flatMap(ResponseHandle.singleResponseFunc());
    }

    /**
     * payloads must hold at least four entries, sent in order 0 to 3 after the fixed action
     * "refresh_login". A shorter list throws IndexOutOfBoundsException right here, before any
     * Observable is returned.
     */
    public static Observable<User> refreshLogin(final List<String> payloads) {
        // The payload list is read eagerly, but the request is only sent on subscription. No
        // transformer or retry is applied.
        return RetrofitClient.getInstance().getApi().loginWithTicket("refresh_login", payloads.get(0), payloads.get(1), payloads.get(2), payloads.get(3)).flatMap(ResponseHandle.singleResponseFunc());
    }


    /**
     * Unlike most token chains this one has no retry, so any error from the token, the request or
     * the unwrapping goes straight to the subscriber.
     */
    public static Observable<GlobalParams> getGlobalParams() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(GlobalParamsCall.getInstance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * A new BaseSessionContext is built each time the call object runs, so a retried attempt sends
     * a fresh context rather than a reused one.
     */
    static Observable fetchGlobalParams(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .getGlobalParams(new BaseSessionContext());
    }


    /**
     * HomeMenuCall.instance() supplies the token-to-request step; the rest is the standard unwrap,
     * retry and transform sequence.
     */
    public static Observable<HomeMenuList> getHomeMenu() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(HomeMenuCall.instance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Sends only a fresh BaseSessionContext as the body.
     */
    static Observable fetchHomeMenu(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .queryMenu(new BaseSessionContext());
    }

    /**
     * The page number is sent as its decimal string. For example, 3 becomes "3".
     */
    public static Observable<HistoryFlightList> getHistoryFlights(int pageNo) {
        // HistoryFlightsCall.of captures pageNo when this method runs, so every retry asks for the
        // same page.
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(HistoryFlightsCall.of(pageNo))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    static Observable requestHistoryFlights(int pageNo, AccessTokenInfo info) {
        // Concatenating with the empty string also passes zero and negative numbers through, e.g.
        // -1 is sent as "-1".
        return RetrofitClient.getInstance().getApi().queryHistoryFlights(new HistoryFlightRequest("" + pageNo));
    }


    /**
     * Without singleResponseFunc, the emitted value is the whole BaseTransactionStatus from the
     * response. Callers must check its status themselves.
     */
    public static Observable<BaseTransactionStatus> cleanFlightQuery() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(CleanFlightQueryCall.instance())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * This issues cleanFlightQuery with a new BaseSessionContext.
     */
    static Observable requestCleanFlightQuery(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .cleanFlightQuery(new BaseSessionContext());
    }


    /**
     * Standard token chain around fetchContactList, whose filter values are fixed, so the caller
     * cannot pick a different contact type.
     */
    public static Observable<ContactList> getContactList() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(ContactListCall.instance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Lists the passengers: contact type "1", friendFlag "0".
     */
    static Observable fetchContactList(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .queryContacts(new ContactListRequest("1", "0"));
    }


    /**
     * Emits MyInfo like getMyProfile, but goes through QueryMyInfoCall and has no retry.
     */
    public static Observable<MyInfo> getMyInfo() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(QueryMyInfoCall.instance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Sends two fixed strings as parameters, with no request object and no BaseSessionContext.
     */
    static Observable fetchMyMessage(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .queryMyInfo("get_my_message", "userId");
    }


    /**
     * LoginMapper.of captures the request once, so each retry resends the same credentials.
     */
    public static Observable<User> login(final LoginRequest request) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(LoginMapper.of(request))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }


    /**
     * Passes the LoginRequest to the API unchanged.
     */
    static Observable requestLogin(final LoginRequest request, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .login(request);

    }


    /**
     * As in cleanFlightQuery, the response is not unwrapped by singleResponseFunc.
     */
    public static Observable<BaseTransactionStatus> logout() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(LogoutCall.instance())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * This issues logout with a new BaseSessionContext.
     */
    static Observable requestLogout(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .logout(new BaseSessionContext());
    }


    /**
     * Like logout, the status object is emitted without unwrapping. Each retry resends the same
     * captured request, which can issue the verification code again.
     */
    public static Observable<BaseTransactionStatus> sendVerifyCode(final SendVerifyCodeRequest
                                                                           request) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(SendVerifyCodeCall.create(request))
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Sends the request object as given.
     */
    static Observable requestSendVerifyCode(final SendVerifyCodeRequest
                                                    request, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .sendVerifyCode(request);
    }


    /**
     * WxUserInfoCall captures wxUserInfo. A null argument only fails later, inside flatMap, when
     * requestWxLogin reads its fields, and that error is then subject to retryPredicate.
     */
    public static Observable<User> wxLogin(final WxUserInfo wxUserInfo) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(WxUserInfoCall.create(wxUserInfo))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    static Observable requestWxLogin(final WxUserInfo wxUserInfo, AccessTokenInfo token) {
        // Copies the profile fields into WxLoginRequest in this fixed argument order. sex goes
        // through string concatenation, so a value of 1 is sent as "1".
        return RetrofitClient.getInstance()
                .getApi()
                .weChatLogin(new WxLoginRequest(wxUserInfo.openid, wxUserInfo.nickname,
                        wxUserInfo.sex + "", wxUserInfo.city, wxUserInfo.province,
                        wxUserInfo.country, wxUserInfo.headimgurl,
                        wxUserInfo.unionid, wxUserInfo.openIdType));
    }


    /**
     * Token chain for the app update check; the unwrapped body is emitted as VersionInfo.
     */
    public static Observable<VersionInfo> getVersionInfo() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(VersionInfoCall.getInstance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Sends a fresh BaseSessionContext to the update-check endpoint.
     */
    static Observable fetchVersionInfo(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .checkAppUpdate(new BaseSessionContext());
    }


    /**
     * Standard chain; the result comes from getCooperationApps and is typed as WelcomeinfoList.
     */
    public static Observable<WelcomeinfoList> getWelcomeInfo() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(WelcomeInfoCall.getInstance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Each invocation sends a newly built BaseSessionContext.
     */
    static Observable fetchWelcomeInfo(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .getCooperationApps(new BaseSessionContext());
    }


    /**
     * Uses the shared MyInfoCall, which calls fetchMyInfo below; unlike getMyInfo it retries.
     */
    public static Observable<MyInfo> getMyProfile() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(MyInfoCall.getInstance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Calls the API's getMyInfo with a fresh session context as the only body.
     */
    static Observable fetchMyInfo(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .getMyInfo(new BaseSessionContext());
    }


    /**
     * Emits the ContactId unwrapped from the save response. A retry resends the same
     * ContactRequest.
     */
    public static Observable<ContactId> saveContact(final ContactRequest contactRequest) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(ContactSaveCall.create(contactRequest))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Sends the caller's ContactRequest as is.
     */
    static Observable requestSaveContact(final ContactRequest contactRequest, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .addContact(contactRequest);
    }


    /**
     * The delete response is also unwrapped to a ContactId.
     */
    public static Observable<ContactId> deleteContact(final DeleteContactRequest request) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(ContactDeleteCall.create(request))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Passes the DeleteContactRequest through unchanged.
     */
    static Observable requestDeleteContact(final DeleteContactRequest contactRequest, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .deleteContact(contactRequest);
    }


    /**
     * Both multipart bodies are built here, eagerly, before any subscription. OkHttp's file-backed
     * RequestBody opens the file when the request is written, so each attempt reads the file's
     * contents at that time.
     */
    public static Observable<AvatarUrl> uploadAvatar(File file) {
        Gson gson = new Gson();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field is named "file" and carries only the last path segment, e.g. a file at
        // /tmp/a.png is sent as "a.png".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Only the sessionContext field of a new BaseSessionContext is serialised to JSON; it
        // travels as a separate part instead of a request body as in the other calls.
        String sessionJson = gson.toJson(new BaseSessionContext().sessionContext);
        RequestBody sessionBody = RequestBody.create(MediaType.parse("multipart/form-data"), sessionJson);

        // The same sessionBody and part are captured once and reused on every retry.
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(AvatarUploadCall.create(sessionBody, part))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Forwards the two prepared parts to the upload endpoint unchanged.
     */
    static Observable requestUploadAvatar(final RequestBody body, final MultipartBody.Part part, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .uploadAvatar(body, part);
    }


    /**
     * Result is unwrapped to a ContactId; the captured request is reused on retry.
     */
    public static Observable<ContactId> modifyMyInfo(MyinfoModifyRequest request) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(MyInfoModifyCall.create(request))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }


    /**
     * Sends the MyinfoModifyRequest as the body.
     */
    static Observable requestModifyMyInfo(final MyinfoModifyRequest request, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .modifyMyInfo(request);
    }


    /**
     * OrderDetailCall keeps orderNo, so every attempt asks for the same order.
     */
    public static Observable<OrderDetailInfo> getOrderDetail(String orderNo) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(OrderDetailCall.create(orderNo))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Wraps the order number in an OrderInfoRequest for each attempt.
     */
    static Observable fetchOrderDetail(String orderNo, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .queryOrderInfo(new OrderInfoRequest(orderNo));
    }


    /**
     * Standard chain; the order number is fixed at call time.
     */
    public static Observable<CheckPayStatus> getCheckPayStatus(String orderNumber) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(CheckPayStatusCall.create(orderNumber))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * A new CheckPayStatusRequest is built around the same order number on each attempt.
     */
    static Observable fetchCheckPayStatus(String orderNumber, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .queryPayStatus(new CheckPayStatusRequest(orderNumber));
    }


    /**
     * Shared QueryMyCreditCall instance, since the call needs no arguments.
     */
    public static Observable<QueryMyCredit> getQueryMyCredit() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(QueryMyCreditCall.getInstance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Sends a fresh BaseSessionContext to the credit query.
     */
    static Observable fetchMyCredit(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .queryMyCredit(new BaseSessionContext());
    }


    /**
     * Argument-free chain through the shared MyBillCall instance.
     */
    public static Observable<MyBill> getMyBill() {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(MyBillCall.getInstance())
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * The bill query body is only a new session context.
     */
    static Observable fetchMyBill(AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .queryMyBill(new BaseSessionContext());
    }


    /**
     * ContactDetailCall captures id once for all attempts.
     */
    public static Observable<ContactResponse> getContactDetail(String id) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(ContactDetailCall.create(id))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Builds a ContactDetailQueryRequest around the id on every attempt.
     */
    static Observable fetchContactDetail(String id, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .queryContactDetail(new ContactDetailQueryRequest(id));
    }


    /**
     * EasemobInfoCall.of captures the id, so retries repeat the same lookup.
     */
    public static Observable<EasemobInfo> getEasemobInfo(String easemobId) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(EasemobInfoCall.of(easemobId))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * The Easemob id is wrapped in EasemobInfoRequest as given.
     */
    static Observable fetchEasemobInfo(String easemobId, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .getEasemobInfo(new EasemobInfoRequest(easemobId));
    }


    /**
     * CouponCodeMapper.of captures the request, so a retry submits the same coupon request again.
     */
    public static Observable<CouponCodeResponse> getCouponCode(CouponCodeRequest couponCodeRequest) {
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(CouponCodeMapper.of(couponCodeRequest))
                .flatMap(ResponseHandle.singleResponseFunc())
                .retry(ResponseHandle.retryPredicate())
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * Sends the CouponCodeRequest unchanged to couponCodeRecharge.
     */
    static Observable requestCouponCode(CouponCodeRequest couponCodeRequest, AccessTokenInfo token) {
        return RetrofitClient.getInstance()
                .getApi()
                .couponCodeRecharge(couponCodeRequest);
    }


}

/*
 * Declares the app's backend calls as a Retrofit interface, each returning an RxJava 1 Observable
 * that issues its HTTP request only when subscribed. Most endpoints POST a JSON body (a session
 * context or a request model) to a path relative to the Retrofit base URL and decode the reply
 * into the declared model type. The exceptions are two form-encoded posts, one multipart avatar
 * upload and two WeChat GETs that carry absolute URLs. Callers typically pass these Observables
 * through the ResponseHandle functions to get status checking, retries and unified ErrorThrowable
 * errors.
 */
package com.drabevo.airfares.dao;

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
import com.drabevo.airfares.model.Response;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.TokenApplyRequest;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.model.VersionInfo;
import com.drabevo.airfares.model.WXAccessToken;
import com.drabevo.airfares.model.WelcomeinfoList;
import com.drabevo.airfares.model.WxLoginRequest;
import com.drabevo.airfares.model.WxUserInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Only the session context is sent; the whole home menu comes back as one HomeMenuList.
     */
    @POST("system/queryMenu")
    Observable<HomeMenuList> queryMenu(@Body BaseSessionContext sessionContext);

    /**
     * 微信三方登录
     */
    @POST("user/weChatLogin")
    Observable<User> weChatLogin(@Body WxLoginRequest request);

    /**
     * 获取全局参数
     */
    @POST("app/getGlobalParams")
    Observable<GlobalParams> getGlobalParams(@Body BaseSessionContext sessionContext);

    /**
     * 账号登录
     */
    @POST("user/login")
    Observable<User> login(@Body LoginRequest request);

    /**
     * 账号登出
     */
    @POST("user/logout")
    Observable<BaseTransactionStatus> logout(@Body BaseSessionContext sessionContext);

    /**
     * 获取用户基本信息
     */
    @POST("user/getMyInfo")
    Observable<MyInfo> getMyInfo(@Body BaseSessionContext sessionContext);

    /**
     * 修改个人信息
     */
    @POST("user/modifyMyInfo")
    Observable<ContactId> modifyMyInfo(@Body MyinfoModifyRequest request);

    /**
     * 历史航班查询
     */
    @POST("flight/FlightQueryHistory")
    Observable<HistoryFlightList> queryHistoryFlights(@Body HistoryFlightRequest req);

    /**
     * Clears the flight query history on the server; the reply holds only a transaction status,
     * with no data.
     */
    @POST("flight/CleanFlightQuery")
    Observable<BaseTransactionStatus> cleanFlightQuery(@Body BaseSessionContext sessionContext);

    /**
     * 充值
     */
    @POST("cash/pay")
    Observable<RechargeOrderInfo> payRecharge(@Body RechargeOrderInfoRequest req);

    /**
     * 查看支付状态
     */
    @POST("cash/payStatusQuery")
    Observable<CheckPayStatus> queryPayStatus(@Body CheckPayStatusRequest request);

    /**
     * 获取短信验证码
     */
    @POST("system/sendVerifyCode")
    Observable<BaseTransactionStatus> sendVerifyCode(@Body SendVerifyCodeRequest request);

    /**
     * 查看我的余额
     */
    @POST("user/queryMyCredit")
    Observable<QueryMyCredit> queryMyCredit(@Body BaseSessionContext sessionContext);

    /**
     * 我的账单
     */
    @POST("user/myBill")
    Observable<MyBill> queryMyBill(@Body BaseSessionContext sessionContext);

    /**
     * app版本更新
     */
    @POST("app/appUpdate")
    Observable<VersionInfo> checkAppUpdate(@Body BaseSessionContext sessionContext);

    /**
     * Sends an AppIdApplyRequest and returns the AppInfo the server assigns.
     */
    @POST("app/appIdApply")
    Observable<AppInfo> appIdApply(@Body AppIdApplyRequest request);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("user/loginWithTicket")
    Observable<User> loginWithTicket(@Field("service") String service, @Field("userId")
            String userId, @Field("timestamp") String timestamp, @Field("ticket") String ticket, @Field
            ("signature") String signature);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("user/queryMyInfo")
    Observable<Response<MyInfo>> queryMyInfo(@Field("service") String service, @Field("userId") String userId);

    /**
     * 联系人列表
     */
    @POST("app/qryContact")
    Observable<ContactList> queryContacts(@Body ContactListRequest request);

    /**
     * 添加联系人
     */
    @POST("user/addContact")
    Observable<ContactId> addContact(@Body ContactRequest request);

    /**
     * 删除联系人
     */
    @POST("user/deleteContact")
    Observable<ContactId> deleteContact(@Body DeleteContactRequest request);

    /**
     * 联系人详情
     */
    @POST("user/contactDetailQuery")
    Observable<ContactResponse> queryContactDetail(@Body ContactDetailQueryRequest request);

    /**
     * Loads the cooperating apps list, returned as a WelcomeinfoList.
     */
    @POST("app/getCooperationApp")
    Observable<WelcomeinfoList> getCooperationApps(@Body BaseSessionContext sessionContext);

    /**
     * Exchanges a TokenApplyRequest for an AccessTokenInfo.
     */
    @POST("app/tokenApply")
    Observable<AccessTokenInfo> applyToken(@Body TokenApplyRequest req);

    /**
     * 头像上传
     */
    @Multipart
    @POST("user/avatarUpload")
    Observable<AvatarUrl> uploadAvatar(@Part("sessionContext") RequestBody sessionContext, @Part
            MultipartBody.Part file);

    /**
     * 环信用户信息
     */
    @POST("user/getEasemobInfo")
    Observable<EasemobInfo> getEasemobInfo(@Body EasemobInfoRequest request);

    /**
     * 订单详情
     */
    @POST("order/orderInfo")
    Observable<OrderDetailInfo> queryOrderInfo(@Body OrderInfoRequest request);

    /**
     * 充值券码
     */
    @POST("user/couponCodeRecharge")
    Observable<CouponCodeResponse> couponCodeRecharge(@Body CouponCodeRequest request);


    /**
     * The absolute URL bypasses the base URL and already fixes appid, secret and grant_type.
     * Retrofit appends the code argument as a further query parameter, so only the authorization
     * code varies per call.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=authorization_code")
    Observable<WXAccessToken> getWxAccessToken(@Query("code") String code);

    /**
     * Also absolute, and the second step of WeChat OAuth. It needs the access_token and openid
     * obtained from the access_token exchange above.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxUserInfo> getWxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);


}

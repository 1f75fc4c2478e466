/*
 * Runs WeChat login and handles WeChat's answers to both login and share requests, then closes
 * without a transition animation. On the first resume it opens WeChat with an authorization
 * request. WeChat's answer comes back through an intent to onCreate or onNewIntent, and
 * api.handleIntent passes it to onResp. A login code is handed to WXManager, which gets a token
 * and the user info; that profile is then sent to UserManager. Every login outcome ends in
 * finishLogin, which posts a "weixin_login" result on MessageBus and closes the screen.
 */
package com.drabevo.airfares.wxapi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drabevo.airfares.R;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.base.MessageBus;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.model.WXLoginResult;
import com.drabevo.airfares.model.WxUserInfo;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private static final int TYPE_LOGIN = ConstantsAPI.COMMAND_SENDAUTH;
    private static final int TYPE_SHARE = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;

    private IWXAPI api;
    /**
     * pendingAuth is set once in onCreate, so the authorization request goes out on the first
     * resume only. respReceived is set by any onResp call. authSent marks that WeChat was opened,
     * so a later resume with no answer counts as an abandoned login.
     */
    private boolean pendingAuth;
    private boolean respReceived;
    private boolean authSent = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_LOGIN_APP_ID", true);
        // If the launching intent already carries WeChat's answer, onResp runs here and sets
        // respReceived before the first onResume, which then skips the new request.
        api.handleIntent(getIntent(), this);
        api.registerApp("YOUR_WECHAT_LOGIN_APP_ID");
        pendingAuth = true;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        respReceived = true;
        // A denied authorization always ends as a failed login. OK and cancel are split by request
        // type, so a share outcome only shows a toast and closes the screen.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show(getString(R.string.sc_auth_denied));
                finishLogin(null);
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case TYPE_LOGIN:
                        // Only a SendAuth.Resp carries the authorization code that WXManager
                        // exchanges. The screen stays open, with the progress dialog still
                        // showing, until that chain reaches finishLogin.
                        if (resp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp) resp).code;
                            loginWithCode(code);
                        }
                        break;
                    case TYPE_SHARE:
                        ToastUtils.show("分享成功");
                        // finish() is called before startActivity. The order-list web page
                        // therefore opens as a new screen while this one is already closing.
                        finish();
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY_URL", "http://app.example/web-front/web/myOrder.html");
                        bundle.putString("BUNDLE_KEY_TITLE", "");
                        startActivity(new Intent(this, CommonWebActivity.class).putExtras(bundle));
                        break;

                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (resp.getType()) {
                    case TYPE_LOGIN:
                        ToastUtils.show(getString(R.string.sc_login_cancel));
                        finishLogin(null);
                        break;
                    case TYPE_SHARE:
                        ToastUtils.show("分享取消");
                        finish();
                        break;
                }
                break;
            // Any other error code, whatever the request type, posts a failed login result and
            // closes the screen.
            default:
                finishLogin(null);
                break;
        }
    }

    private void requestLogin() {
        // The dialog is shown before the install check, so the failure path's finishLogin also
        // dismisses it.
        showProgress(getString(R.string.login_ing));
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(getString(R.string.sc_download_wx));
            finishLogin(null);
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";

            api.sendReq(req);
            // Set only after the request is sent. A later resume with no response then treats the
            // login as abandoned instead of sending it again.
            authSent = true;
        }
    }

    /**
     * 调用微信 api 获取 user info, access token 等
     * @param code          客户端获取的 code
     */
    private void loginWithCode(String code) {
        // The callbacks are the only exits from the token and user-info steps. Both failure
        // callbacks end the login with a null user.
        new WXManager(code, new WXManager.LoginCallback() {
            @Override
            public void onSuccess(WxUserInfo userInfo) {
                ToastUtils.show(getString(R.string.sc_login_success));
                if (userInfo != null) {
                    userInfo.openIdType = "Weixin";
                    try {
                        // This undoes WXManager's Uri.encode. For example, "a b" arrives as
                        // "a%20b" and is decoded back to "a b" before it is submitted.
                        userInfo.nickname = URLDecoder.decode(userInfo.nickname, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    submitWeixinLogin(userInfo);
                }
            }

            @Override
            public void onTokenFailed() {
                ToastUtils.show(getString(R.string.sc_login_failed));
                finishLogin(null);
            }

            @Override
            public void onUserInfoFailed() {
                ToastUtils.show(getString(R.string.sc_getuserinfo_failed));
                finishLogin(null);
            }
        });
    }

    private void submitWeixinLogin(WxUserInfo userInfo) {
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a server reply
        // that arrives later calls no callback here.
        UserManager.getInstance().weixinLogin(userInfo)
                .compose(this.<User>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<User>() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        ToastUtils.show(throwable.msg);
                        finishLogin(null);
                    }

                    @Override
                    public void onSuccess(User user) {
                        handleUser(user);
                    }

                    public void handleUser(User user) {
                        finishLogin(user);
                    }
                });
    }

    /**
     * All login exits pass through here. The posted result's success flag is simply user != null,
     * so callers get the user only on success.
     */
    public void finishLogin(User user) {
        dismissProgress();
        MessageBus.getInstance().post("weixin_login", new WXLoginResult(user != null, user));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 disables the closing animation, so this short-lived screen leaves
        // without a visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user came back from WeChat without any answer being delivered, for example by
        // switching back. The login is closed as failed.
        if (!respReceived && authSent) {
            finishLogin(null);
        }
        // A screen started with WeChat's answer already has it: no second authorization is asked.
        if (pendingAuth && !respReceived) {
            pendingAuth = false;
            requestLogin();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private ProgressDialog progressDialog;

    /**
     * The dialog is built only once. Later calls reuse the first message and cancel setting and
     * only show it again.
     */
    public void showProgressDialog(boolean enableCancel, String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(enableCancel);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(msg);
        }

        progressDialog.show();
    }

    public void showProgress(String msg) {
        showProgressDialog(true, msg);
    }

    public void dismissProgress() {
        // Safe to call before any dialog exists or after it was closed, since every finishLogin
        // path calls it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

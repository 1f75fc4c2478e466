/*
 * Drives the login and verify-code flows for the view. A successful server login is handed to
 * hxLogin, which signs into the Hyphenate chat client. Only after that chat login succeeds is the
 * view told loginSuccess. Errors from either stage reach the view as text through showMsg. Rx
 * subscriptions are registered with mRxManager. onStart subscribes to the weixin_login event and
 * forwards its payload to the view.
 */
package com.drabevo.airfares.ui.user;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.chat.HxHelper;
import com.drabevo.airfares.model.BaseTransactionStatus;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.model.WXLoginResult;

public class UserPresenter extends UserContract.Presenter {
    @Override
    public void login(LoginRequest request) {
        // The subscription is registered with mRxManager instead of being dropped. onPrepare is
        // left empty, so no progress is shown to the view.
        mRxManager.add(mModel.login(request)
                .subscribe(new ResponseSubscriber<User>() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        mView.showMsg(e.msg);
                        Log.d("result", e.msg);
                    }

                    @Override
                    public void onSuccess(User t) {
                        // A server login result does not finish login by itself; the view hears of
                        // success only from the chat login callback.
                        hxLogin(t);
                    }
                }));
    }

    @Override
    public void sendVerifyCode(SendVerifyCodeRequest request) {
        mRxManager.add(mModel.sendVerifyCode(request)
                .subscribe(new ResponseSubscriber<BaseTransactionStatus>() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        mView.showMsg(e.msg);
                    }

                    @Override
                    public void onSuccess(BaseTransactionStatus t) {
                        // A reply with a failed transaction status still arrives here rather than
                        // in onError. In that case its replyText is shown instead of the success
                        // message.
                        if (t.transactionStatus.isSuccess()) {
                            mView.showMsg("发送成功!");
                        } else {
                            mView.showMsg(t.transactionStatus.replyText);
                        }
                    }
                }));
    }

    public void hxLogin(final User user) {
        // Any current chat session is ended before logging in as user.easemobId, so a previously
        // signed-in chat account does not stay active.
        HxHelper.getInstance().logout(false, null);
        /**
         * 重要！！！最示登录环信服务器
         * 这里的username参数，你们需要传使用环信id注册的user，也就是本地注册用户名
         * password是统一密码，所有环信用户登录用一个密码
         */
        EMClient.getInstance().login(user.easemobId,"EASEMOB_PASSWORD_PLACEHOLDER",new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // On chat login success, conversations are loaded first and then the display name
                // is set as the chat nickname.
                EMClient.getInstance().chatManager().loadAllConversations();
                boolean nickUpdated = EMClient.getInstance().updateCurrentUserNick(
                        user.displayName);
                // A failed nickname update is only logged; login is still reported as successful.
                if (!nickUpdated) {
                    Log.e("LoginActivity", "update current user nick fail");
                }

                mView.loginSuccess();
                Log.d("result", "环信登录成功");
            }
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                Log.d("result", "login: onError: " + code + "消息" + message);
                mView.showMsg(message);
            }
        });
    }

    @Override
    public void onStart() {
        // The event payload is cast to WXLoginResult, so any other payload type posted under this
        // key throws ClassCastException.
        mRxManager.on("weixin_login", o -> {
            mView.wxLoginEvent((WXLoginResult) o);
        });
    }


}

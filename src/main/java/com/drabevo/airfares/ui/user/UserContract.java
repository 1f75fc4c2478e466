/*
 * Groups the login screen's three roles. The Model returns Observables for login and for sending a
 * verify code, and the Presenter issues those calls. Results go back through the View's showMsg,
 * loginSuccess and wxLoginEvent.
 */
package com.drabevo.airfares.ui.user;

import com.drabevo.airfares.base.BaseModel;
import com.drabevo.airfares.base.BasePresenter;
import com.drabevo.airfares.base.BaseView;
import com.drabevo.airfares.model.BaseTransactionStatus;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.model.WXLoginResult;

import rx.Observable;

/**
 * 用户
 */

public interface UserContract {
    interface Model extends BaseModel {
        Observable<User> login(LoginRequest request);
        Observable<BaseTransactionStatus> sendVerifyCode(SendVerifyCodeRequest request);
    }

    interface View extends BaseView {
        void showMsg(String msg);
        void loginSuccess();
        void wxLoginEvent(WXLoginResult wxLoginResult);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void login(LoginRequest request);
        public abstract void sendVerifyCode(SendVerifyCodeRequest request);

        /**
         * Default start hook does nothing; UserPresenter overrides it to listen for the
         * weixin_login event.
         */
        @Override
        public void onStart() {

        }
    }

}

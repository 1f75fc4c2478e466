/*
 * Implements the contract's data calls by delegation and returns the Observables it gets. Login
 * goes to the UserManager singleton, and verify-code sending goes to RemoteApi's static call.
 */
package com.drabevo.airfares.ui.user;

import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.model.BaseTransactionStatus;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.User;

import rx.Observable;

public class UserModel implements UserContract.Model {
    @Override
    public Observable<User> login(LoginRequest request) {
        return UserManager.getInstance().login(request);
    }

    @Override
    public Observable<BaseTransactionStatus> sendVerifyCode(SendVerifyCodeRequest request) {
        return RemoteApi.sendVerifyCode(request);
    }
}

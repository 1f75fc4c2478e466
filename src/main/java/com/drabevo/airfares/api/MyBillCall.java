/*
 * A single shared stateless function that maps each access token to the Observable from
 * RemoteApi.fetchMyBill.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class MyBillCall implements Func1 {

    private static final MyBillCall INSTANCE = new MyBillCall();

    private MyBillCall() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchMyBill((AccessTokenInfo) token);
    }
}

/*
 * Stateless singleton, built at class initialisation, that maps each AccessTokenInfo to the
 * Observable from RemoteApi.fetchMyCredit.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class QueryMyCreditCall implements Func1 {

    private static final QueryMyCreditCall INSTANCE = new QueryMyCreditCall();

    private QueryMyCreditCall() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchMyCredit((AccessTokenInfo) token);
    }
}

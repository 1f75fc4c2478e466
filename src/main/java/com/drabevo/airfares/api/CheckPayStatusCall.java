/*
 * Holds one order number and, for every access token flatMap hands it, returns the Observable from
 * RemoteApi.fetchCheckPayStatus for that number. The token is cast to AccessTokenInfo.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class CheckPayStatusCall implements Func1 {

    private final String orderNumber;

    private CheckPayStatusCall(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public static Func1 create(String orderNumber) {
        return createInternal(orderNumber);
    }

    private static Func1 createInternal(String orderNumber) {
        return new CheckPayStatusCall(orderNumber);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchCheckPayStatus(orderNumber, (AccessTokenInfo) token);
    }
}

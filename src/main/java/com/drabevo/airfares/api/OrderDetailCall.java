/*
 * Keeps one order id and maps each access token to RemoteApi.fetchOrderDetail for that id. The
 * cast means a non-AccessTokenInfo emission fails with ClassCastException.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class OrderDetailCall implements Func1 {

    private final String orderId;

    private OrderDetailCall(String orderId) {
        this.orderId = orderId;
    }

    public static Func1 create(String orderId) {
        return createInternal(orderId);
    }

    private static Func1 createInternal(String orderId) {
        return new OrderDetailCall(orderId);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchOrderDetail(orderId, (AccessTokenInfo) token);
    }
}

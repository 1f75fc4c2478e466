/*
 * Adapts an access token into a ranged fetch. It captures a key, offset and limit at creation, and
 * when applied to an emitted AccessTokenInfo it passes all four to ApiCalls.fetchRangeWithToken.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/*package*/ final class AccessTokenArgsFunc implements Func1 {

    private final String key;
    private final int offset;
    private final int limit;

    private AccessTokenArgsFunc(String key, int offset, int limit) {
        this.key = key;
        this.offset = offset;
        this.limit = limit;
    }

    public static Func1 create(String key, int offset, int limit) {
        return new AccessTokenArgsFunc(key, offset, limit);
    }

    /**
     * Any emitted value that is not an AccessTokenInfo fails here with a ClassCastException.
     */
    @Override public Object call(Object accessTokenInfo) {
        return ApiCalls.fetchRangeWithToken(key, offset, limit, (AccessTokenInfo) accessTokenInfo);
    }
}

/*
 * A stateless singleton function that turns an emitted AccessTokenInfo into whatever
 * ApiCalls.emptyResult returns for it. It holds no fields, so every caller shares one instance.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/*package*/ final class AccessTokenMapper implements Func1 {
    private static final AccessTokenMapper INSTANCE = new AccessTokenMapper();
    private AccessTokenMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ApiCalls.emptyResult((AccessTokenInfo) o);
    }
}

/*
 * An Observable source bound to a single AccessTokenInfo. Each subscription hands that stored
 * token and the new subscriber to AccountApi.emitAccessToken, which decides what the subscriber
 * receives.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.Observable;
import rx.Subscriber;

/*package*/ final class AccessTokenOnSubscribe implements Observable.OnSubscribe {

    private final AccessTokenInfo accessTokenInfo;

    private AccessTokenOnSubscribe(AccessTokenInfo accessTokenInfo) {
        this.accessTokenInfo = accessTokenInfo;
    }

    public static Observable.OnSubscribe create(AccessTokenInfo accessTokenInfo) {
        return new AccessTokenOnSubscribe(accessTokenInfo);
    }

    /**
     * This runs once per subscribe, so every subscriber triggers its own emitAccessToken call with
     * the same token.
     */
    @Override
    public void call(Object subscriber) {
        AccountApi.emitAccessToken(accessTokenInfo, (Subscriber) subscriber);
    }
}

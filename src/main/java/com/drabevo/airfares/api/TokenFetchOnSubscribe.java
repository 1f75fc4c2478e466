/*
 * An Observable source that fixes a token, page, keyword and size at creation. On each subscribe
 * it passes them, together with the subscriber, to ApiCalls.emitDecrypted, which drives the
 * subscriber's callbacks.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.Observable;
import rx.Subscriber;

/*package*/ final class TokenFetchOnSubscribe implements Observable.OnSubscribe {

    private final AccessTokenInfo info;
    private final int page;
    private final String keyword;
    private final int size;


    private TokenFetchOnSubscribe(AccessTokenInfo info, int page, String keyword, int size) {
        this.info = info;
        this.page = page;
        this.keyword = keyword;
        this.size = size;
    }

    public static Observable.OnSubscribe create(AccessTokenInfo info, int page, String keyword, int size) {
        return new TokenFetchOnSubscribe(info, page, keyword, size);
    }

    /**
     * Nothing is cached between subscriptions, so each subscriber causes a fresh emitDecrypted
     * call with the same captured arguments.
     */
    @Override public void call(Object subscriber) {
        ApiCalls.emitDecrypted(info, page, keyword, size, (Subscriber) subscriber);
    }
}

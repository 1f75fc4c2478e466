/*
 * An Observable source that fixes a token, page, keyword and size at creation. On each subscribe
 * it passes them, together with the subscriber, to ApiCalls.emitEncrypted.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.Observable;
import rx.Subscriber;

/*package*/ final class TokenRequestOnSubscribe implements Observable.OnSubscribe {

    private final AccessTokenInfo info;
    private final int page;
    private final String keyword;
    private final int size;


    private TokenRequestOnSubscribe(AccessTokenInfo info, int page, String keyword, int size) {
        this.info = info;
        this.page = page;
        this.keyword = keyword;
        this.size = size;
    }

    public static Observable.OnSubscribe create(AccessTokenInfo info, int page, String keyword, int size) {
        return new TokenRequestOnSubscribe(info, page, keyword, size);
    }

    /**
     * Nothing is cached, so every subscription repeats the emitEncrypted call with the same
     * captured arguments.
     */
    @Override public void call(Object subscriber) {
        ApiCalls.emitEncrypted(info, page, keyword, size, (Subscriber) subscriber);
    }
}

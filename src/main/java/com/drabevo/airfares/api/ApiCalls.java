/*
 * Static helpers that wrap range encoding and token retrieval in RxJava 1 Observables. fetchRange
 * gets a token from the TokenManager singleton and flatMaps it into AccessTokenArgsFunc.
 * fetchRangeWithToken and encryptRange instead take a token the caller already holds and wrap it
 * in an OnSubscribe. emitDecrypted and emitEncrypted push exactly one CryptoUtils result to a
 * subscriber and complete, or signal EncryptException. fetchPage, fetchAll and fetchBatch feed
 * their arguments through mapper functions.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.base.utils.CryptoUtils;
import com.drabevo.airfares.dao.exception.EncryptException;
import com.drabevo.airfares.model.AccessTokenInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ApiCalls {




    static Observable fetchRangeWithToken(String mSenceId,int page,int size,AccessTokenInfo accessTokenInfo) {
        return createRangeEmitter(accessTokenInfo,mSenceId,page,size);
    }

    static Observable emptyResult(AccessTokenInfo accessTokenInfo) {
        // Emits one null item and completes; the token argument is not read.
        return Observable.just(null);
    }

    static void emitDecrypted(AccessTokenInfo accessTokenInfo, final int page, final String idName,
                                     final int size, final Subscriber<? super String> subscriber) {
        try {
            // A null token throws inside the try, so the subscriber gets EncryptException rather
            // than a NullPointerException.
            final String sampleString = CryptoUtils.encodeRange(accessTokenInfo.sessionKey, page, idName, accessTokenInfo.sessionSecret, size);

            subscriber.onNext(sampleString);
            subscriber.onCompleted();
        } catch (Exception e) {

            e.printStackTrace();
            // The original exception is only printed; the subscriber receives a new
            // EncryptException that does not carry it as cause.
            subscriber.onError(new EncryptException());
        }
    }

    static void emitEncrypted(AccessTokenInfo accessTokenInfo, int page, final String idName,
                                     final int size, final Subscriber<? super String> subscriber) {
        try {
            // Same one-item contract as emitDecrypted, but through CryptoUtils.encryptRange.
            final String string = CryptoUtils.encryptRange(accessTokenInfo.sessionKey, page, idName, accessTokenInfo.sessionSecret, size);
            subscriber.onNext(string);
            subscriber.onCompleted();
        } catch (Exception e) {

            e.printStackTrace();
            subscriber.onError(new EncryptException());
        }
    }


    private static Observable<String> createRangeEmitter(AccessTokenInfo accessTokenInfo,String mSenceId,int mPage,int mSize) {

        // Observable.create runs the OnSubscribe again for each subscriber, so nothing is computed
        // until subscription.
        return Observable.create(TokenFetchOnSubscribe.create(accessTokenInfo, mPage, mSenceId, mSize));
    }



    public static Observable<String> encryptRange(AccessTokenInfo accessTokenInfo,final String idName, final int page,
                                                        final int size) {
        return Observable.create(TokenRequestOnSubscribe.create(accessTokenInfo, page, idName, size));
    }

    /**
     * Requests a valid access token first, then builds the range for it.
     */
    public static Observable<String> fetchRange(final String idName, final int page,
                                                final int size) {

        // requestToken reads TokenManager's pending-refresh flag now, at this call, not at
        // subscription.
        return TokenManager.getInstance()
                .requestToken()
                .flatMap(AccessTokenArgsFunc.create(idName, page, size));
    }


    static Observable fetchPageAsync(String idName) {
        return fetchPage(idName);
    }

    public static Observable<String> fetchPage(final String idName) {

        return Observable.just(idName)
                .flatMap(StringMapper.create(idName));
    }

    public static Observable<List<String>> fetchAll(String... args) {

        // The whole array is emitted as a single item, not one item per element.
        return Observable.just(args)
                .flatMap(StringArrayMapper.create(args));
    }

    static Observable fetchSpan(String mId, String s) {

        // Only whether s is null chooses the path; its content is never used.
        if (s == null) {
            return TokenManager.getInstance()
                    .requestToken()
                    .flatMap(AccessTokenMapper.instance());
        }

        return fetchRange(mId, 9, 17);
    }

    static Boolean isValidBatch(String[] requests, String s) {

        // Ignores s and only checks that requests is non-null.
        return requests != null;
    }

    static Observable fetchBatch(String[] requests, String[] ids) {

        // A null ids array throws NullPointerException here, before any Observable exists.
        // Example: ids {"a", null, "b"} gives countBatch 2, so results arrive in lists of two.
        int countBatch = 0;
        for (String i : ids) {
            if (i != null) {
                countBatch += 1;
            }
        }

        // results are collected into lists as long as the number of non-null ids
        return Observable.from(requests)
                .filter(StringArrayFilter.create(requests))
                .flatMap(StringLookup.instance())
                .buffer(countBatch);
    }
}

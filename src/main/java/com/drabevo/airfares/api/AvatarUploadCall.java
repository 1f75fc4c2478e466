/*
 * Adapts an avatar upload to RxJava's flatMap. It keeps the session part and the file part it was
 * created with. For each token it receives, it passes them to RemoteApi.requestUploadAvatar and
 * returns that Observable.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Func1;

final class AvatarUploadCall implements Func1 {

    private final RequestBody body;
    private final MultipartBody.Part part;

    private AvatarUploadCall(RequestBody body, MultipartBody.Part part) {
        this.body = body;
        this.part = part;
    }

    public static Func1 create(RequestBody body, MultipartBody.Part part) {
        return createInternal(body, part);
    }

    private static Func1 createInternal(RequestBody body, MultipartBody.Part part) {
        return new AvatarUploadCall(body, part);
    }

    @Override
    public Object call(Object token) {
        // The cast needs the upstream to emit AccessTokenInfo; any other type throws
        // ClassCastException inside flatMap, which reaches the subscriber as an error.
        return RemoteApi.requestUploadAvatar(body, part, (AccessTokenInfo) token);
    }
}

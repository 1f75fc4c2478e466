/*
 * Turns each AccessTokenInfo emitted upstream into the Observable from
 * RemoteApi.requestSaveContact. The ContactRequest given to create is reused unchanged for every
 * emission, so one chain saves the same contact on each attempt.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.ContactRequest;

import rx.functions.Func1;

final class ContactSaveCall implements Func1 {

    private final ContactRequest request;

    private ContactSaveCall(ContactRequest request) {
        this.request = request;
    }

    public static Func1 create(ContactRequest request) {
        return createInternal(request);
    }

    private static Func1 createInternal(ContactRequest request) {
        return new ContactSaveCall(request);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.requestSaveContact(request, (AccessTokenInfo) token);
    }
}

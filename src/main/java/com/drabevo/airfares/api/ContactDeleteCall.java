/*
 * Wraps a DeleteContactRequest so flatMap can turn each access token into the delete call from
 * RemoteApi.requestDeleteContact.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.DeleteContactRequest;

import rx.functions.Func1;

final class ContactDeleteCall implements Func1 {

    /**
     * The same request object is sent again for every token, including tokens that arrive after a
     * retry resubscribes.
     */
    private final DeleteContactRequest request;

    private ContactDeleteCall(DeleteContactRequest request) {
        this.request = request;
    }

    public static Func1 create(DeleteContactRequest request) {
        return createInternal(request);
    }

    private static Func1 createInternal(DeleteContactRequest request) {
        return new ContactDeleteCall(request);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.requestDeleteContact(request, (AccessTokenInfo) token);
    }
}

/*
 * Binds a contact id to the token-based contact detail request, so a chain that emits the token
 * can continue with it through a Func1.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Passes an emitted token to fetchContactDetail for the contact id fixed at creation.
 */
final class ContactDetailCall implements Func1 {

    /**
     * Fixed at creation; each create() call gives a new mapper, one per contact.
     */
    private final String id;

    private ContactDetailCall(String id) {
        this.id = id;
    }

    public static Func1 create(String id) {
        return new ContactDetailCall(id);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchContactDetail(id, (AccessTokenInfo) token);
    }
}

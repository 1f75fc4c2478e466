/*
 * Lets a chain that emits the access token continue with the contact list request through one
 * shared Func1.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps a token to fetchContactList; the cast needs an
 * AccessTokenInfo item.
 */
final class ContactListCall implements Func1 {

    /**
     * Made when the class loads; the private constructor keeps it the only instance.
     */
    private static final ContactListCall INSTANCE = new ContactListCall();

    private ContactListCall(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessTokenInfo) {
        return RemoteApi.fetchContactList((AccessTokenInfo)accessTokenInfo);
    }
}

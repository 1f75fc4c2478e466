/*
 * A stateless singleton function that casts each emitted value to User and returns
 * AccountApi.mapUser of it.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.User;

import rx.functions.Func1;

/*package*/ final class UserMapper implements Func1 {
    private static final UserMapper INSTANCE = new UserMapper();
    private UserMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AccountApi.mapUser((User) o);
    }
}

/*
 * Func1 bound to a UserManager that passes each emitted User to its lookupUser and returns that
 * result; the public static of factory is the only non-private way to create one.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.User;

import rx.functions.Func1;

final class UserLookupMapper implements Func1 {

    private final UserManager userManager;

    private UserLookupMapper(UserManager userManager){
        this.userManager = userManager;
    }

    public static Func1 of(UserManager userManager) {
        return new UserLookupMapper(userManager);
    }

    private static Func1 createInternal(UserManager userManager) {
        return new UserLookupMapper(userManager);
    }

    @Override
    public Object call(Object user) {
        return userManager.lookupUser((User) user);
    }
}

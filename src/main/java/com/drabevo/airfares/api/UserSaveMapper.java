/*
 * Func1 bound to a UserManager that passes each emitted User to its saveUser and returns that
 * result.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.User;

import rx.functions.Func1;

final class UserSaveMapper implements Func1 {

    private final UserManager userManager;

    private UserSaveMapper(UserManager userManager){
        this.userManager = userManager;
    }

    public static Func1 of(UserManager userManager) {
        return new UserSaveMapper(userManager);
    }

    @Override
    public Object call(Object user) {
        // Any item that is not a User fails the cast.
        return userManager.saveUser((User) user);
    }
}

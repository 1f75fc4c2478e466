/*
 * Action1 that forwards each emitted MyInfo to the bound UserManager's onMyInfoLoaded; as an
 * Action1 it returns nothing and only triggers that callback.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.MyInfo;

import rx.functions.Action1;

final class MyInfoAction implements Action1 {

    private final UserManager userManager;

    private MyInfoAction(UserManager userManager){
        this.userManager = userManager;
    }

    public static Action1 of(UserManager userManager) {
        return new MyInfoAction(userManager);
    }

    private static Action1 createInternal(UserManager userManager) {
        return new MyInfoAction(userManager);
    }

    @Override
    public void call(Object user) {
        // Any item that is not a MyInfo fails the cast with ClassCastException.
        userManager.onMyInfoLoaded((MyInfo)user);
    }
}

/*
 * Pairs a login success flag with the resulting User; nothing stops user being null.
 */
package com.drabevo.airfares.model;

public class WXLoginResult {

    public boolean loginSuccess;
    public User user;


    public WXLoginResult(boolean loginSuccess, User user) {
        this.loginSuccess = loginSuccess;
        this.user = user;
    }
}

/*
 * Sets up the process-wide state: the App instance and the preferences helper become available
 * once onCreate runs, then a fresh session uuid is set and the chat helper is initialized.
 */
package com.drabevo.airfares.app;

import android.app.Application;

import com.drabevo.airfares.base.utils.UtilsHelper;
import com.drabevo.airfares.chat.HxHelper;

import java.util.UUID;

/**
 * The application: holds its own instance and the one preferences helper.
 */
public class App extends Application {

    private static App instance;

    private static UtilsHelper utils;

    public static App getInstance() {
        return instance;
    }

    public static UtilsHelper getUtils() {
        return utils;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set before anything below can use App.getUtils(), which returns null until this line
        // runs.
        utils = new UtilsHelper(this);
        // TokenManager replaces it with the uuid kept in the preferences once one is stored.
        AppSession.uuid = UUID.randomUUID().toString();
        HxHelper.getInstance().init(this);
    }
}

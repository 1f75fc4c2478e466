/*
 * Process-wide static session fields plus small helpers on the application context; nothing here
 * is synchronized, and fields without an initializer stay null until some caller sets them.
 */
package com.drabevo.airfares.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabevo.airfares.BuildConfig;
import com.drabevo.airfares.model.SessionContext;

/**
 * Session state shared by the whole process.
 */
public class AppSession {

    /**
     * The one session context every request carries; request constructors write the token into it.
     */
    public static SessionContext sessionContext = new SessionContext();

    public static String uuid;

    public static String servicePhone;

    public static String activityUrl = "";

    public static String activityImg = "";

    public static String sharedQRCode;

    public static String versionName = BuildConfig.VERSION_NAME;

    /**
     * Taken from the build config and kept as a string, e.g. version code 12 becomes "12".
     */
    public static String versionCode = String.valueOf(BuildConfig.VERSION_CODE);

    public static Context getAppContext() {
        // Null until App.onCreate has run.
        return App.getInstance();
    }

    public static String getStringRes(int resId) {
        return getAppContext().getString(resId);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}

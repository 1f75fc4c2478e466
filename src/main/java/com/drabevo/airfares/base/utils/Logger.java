/*
 * Both methods use the tag "airfares", so filtering logcat by it shows this app's lines; log()
 * goes to debug level and e() to error level.
 */
package com.drabevo.airfares.base.utils;

import android.util.Log;

import com.drabevo.airfares.BuildConfig;

/**
 * The app's debug log, written only when BuildConfig.DEBUG_LOG is set; errors are always written.
 */
public class Logger {

    private static final String TAG = "airfares";

    public static void log(String msg) {
        if (BuildConfig.DEBUG_LOG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

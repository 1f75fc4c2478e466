/*
 * Shows short toasts through the application context from AppSession, so no activity is held; the
 * resource form resolves its string and then calls the text form.
 */
package com.drabevo.airfares.base.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.drabevo.airfares.app.AppSession;

/**
 * Short toasts on the application context. Every caller is on the main thread.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(AppSession.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(AppSession.getAppContext().getString(resId));
    }
}

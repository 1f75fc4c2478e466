/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

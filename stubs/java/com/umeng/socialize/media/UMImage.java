/* Stand-in for the Umeng share SDK (not served): only the members this app calls. */
package com.umeng.socialize.media;

import android.content.Context;

/** Not sent anywhere: the share stand-in shares text only. */
public class UMImage {
    public UMImage(Context context, int resId) {
    }
}

/* Stand-in for Jude95 SwipeBackHelper (not served): only the members this app calls. */
package com.jude.swipbackhelper;

import android.app.Activity;

/** The swipe-back state of one activity. The edge-swipe gesture itself is not rebuilt. */
public class SwipeBackPage {
    final Activity mActivity;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
    }

    /**
     * The flag is dropped; in the library it switches the edge swipe on or off.
     */
    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        return this;
    }

    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        return this;
    }
}

/* Stand-in for Jude95 SwipeBackHelper (not served): only the members this app calls. */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps one SwipeBackPage per created activity, from onCreate until onDestroy. */
public class SwipeBackHelper {
    private static final List<SwipeBackPage> pages = new ArrayList<>();

    public static void onCreate(Activity activity) {
        if (findHelperByActivity(activity) == null) pages.add(new SwipeBackPage(activity));
    }

    /**
     * Only checks that onCreate ran, throwing otherwise; the library attaches its swipe layout to
     * the window at this point.
     */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity);
    }

    public static void onDestroy(Activity activity) {
        pages.remove(findHelperByActivity(activity));
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        if (page == null) throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        return page;
    }

    private static SwipeBackPage findHelperByActivity(Activity activity) {
        for (SwipeBackPage page : pages) {
            if (page.mActivity == activity) return page;
        }
        return null;
    }
}

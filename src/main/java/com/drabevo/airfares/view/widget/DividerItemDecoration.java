/*
 * Support-library list divider that draws a drawable resource instead of the theme's default
 * divider.
 */
package com.drabevo.airfares.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * The support library divider drawn with a given drawable; orientation 1 is VERTICAL (a line
 * under each row), 0 HORIZONTAL.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation);
        // The drawable's intrinsic size sets the divider's thickness.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}

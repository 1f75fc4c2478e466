/*
 * ImageView subtype with no added behaviour; its only constructor takes an AttributeSet, as layout
 * inflation supplies.
 */
package com.drabevo.airfares.view.widget.easyrecyclerviewsidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image shown in the floating bubble while a side-bar section is touched.
 */
public class EasyFloatingImageView extends ImageView {
    public EasyFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/* Stand-in for zhy percent-support-extends (not served): used by this app only as a LinearLayout. */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Percent attributes in layouts are not read here, so children are sized as in a plain
 * LinearLayout.
 */
public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

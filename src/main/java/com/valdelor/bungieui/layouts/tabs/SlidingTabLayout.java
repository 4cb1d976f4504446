package com.valdelor.bungieui.layouts.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip under the name the older layouts use; it is the StvanTabLayout strip.
 */
public class SlidingTabLayout extends StvanTabLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

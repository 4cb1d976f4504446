/*
 * Blocks touches on the tab strip while the view is disabled by consuming every event here, so the
 * tab strip's own scrolling and tap handling never runs; when enabled, each event goes straight to
 * the parent class.
 */
package com.valdelor.bungiemobile.experiences.common.views.disableable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valdelor.bungiemobile.experiences.common.views.tabs.SlidingTabLayout;

/**
 * Custom SlidingTabLayout which can be disabled (prevents scrolling)
 */
public class DisableableSlidingTabLayout extends SlidingTabLayout {

    public DisableableSlidingTabLayout(Context context) {
        super(context);
    }

    public DisableableSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableableSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (this.isEnabled()) ? super.onTouchEvent(ev) : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, returning true takes every gesture away from the child tab views and
        // sends it to onTouchEvent above, which then consumes it.
        return (this.isEnabled()) ? super.onInterceptTouchEvent(ev) : true;
    }
}

/*
 * A tab layout that ignores user touches while the view is disabled. Both touch hooks consume
 * every event without passing it to the base tab layout, so tabs can't be tapped or dragged.
 */
package com.valdelor.bungieui.views.disableable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valdelor.bungieui.layouts.tabs.StvanTabLayout;

public class DisableableSlidingTabLayout extends StvanTabLayout {

    public DisableableSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (this.isEnabled()) {
            return super.onTouchEvent(e);
        } else {
            // Returning true claims the gesture, so it is neither handled nor passed on to a
            // parent.
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (this.isEnabled()) {
            return super.onInterceptTouchEvent(e);
        } else {
            // Intercepting everything while disabled keeps the child tab views from seeing any
            // touch.
            return true;
        }
    }
}

/*
 * While a touch gesture on this pager is being handled, disables the nearest SwipeRefreshLayout
 * ancestor, and enables it again when the gesture lifts or is cancelled. The ancestor is looked up
 * once on attach and dropped on detach. When there is no such ancestor, touches go straight to
 * ViewPager.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SwipeOverridingViewPager extends ViewPager {

    private ViewGroup m_swipeView;

    public SwipeOverridingViewPager(Context context) {
        this(context, null);
    }

    public SwipeOverridingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Done once per attach rather than on every touch event. A null result means no
        // SwipeRefreshLayout sits above this pager.
        m_swipeView = findSwipeView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        m_swipeView = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(m_swipeView != null) {
            m_swipeView.setEnabled(false);

            // Only ACTION_UP and ACTION_CANCEL re-enable the ancestor; every other action leaves it disabled.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    m_swipeView.setEnabled(true);
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Walks up getParent until it reaches a SwipeRefreshLayout or runs out of parents, so the
     * nearest match wins. Returns null when the chain ends without one.
     */
    private ViewGroup findSwipeView() {
        ViewParent p = getParent();
        while(p != null && !(p instanceof SwipeRefreshLayout)) {
            p = p.getParent();
        }

        if(p instanceof SwipeRefreshLayout) {
            return (ViewGroup) p;
        } else {
            return null;
        }
    }
}

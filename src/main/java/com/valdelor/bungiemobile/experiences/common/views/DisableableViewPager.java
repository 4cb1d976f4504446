/*
 * Wraps the support ViewPager so swiping can be turned off, either from XML through the
 * swipingEnabled attribute or at runtime through setPagingEnabled. While swiping is off, both
 * touch handlers return false before the pager sees the event. It also reports the current page to
 * CurrentPageTracker callers by delegating to getCurrentItem.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valdelor.bungiemobile.R;

/**
 * ViewPager which can disable paging input
 */
public class DisableableViewPager extends ViewPager implements CurrentPageTracker {

    /**
     * Both touch handlers read this flag on every event, so a change takes effect from the next
     * touch.
     */
    private boolean m_pagingEnabled = true;

    @SuppressWarnings("UnusedDeclaration")
    public DisableableViewPager(Context context) {
        this(context, null);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Obtain all of the values from the attributes.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DisableableViewPager, 0, 0);
        if (a != null) {
            try {
                m_pagingEnabled = a.getBoolean(R.styleable.DisableableViewPager_swipingEnabled, true);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // Returning false means this view does not consume the touch, so a drag never starts.
        return m_pagingEnabled ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return m_pagingEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setPagingEnabled(final boolean enabled) {
        m_pagingEnabled = enabled;
    }

    @Override
    public int getCurrentPage() {
        return getCurrentItem();
    }
}

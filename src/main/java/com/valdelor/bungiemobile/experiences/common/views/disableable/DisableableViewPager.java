package com.valdelor.bungiemobile.experiences.common.views.disableable;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valdelor.bungiemobile.R;

/**
 * Custom ViewPager which can be swiped enabled / disabled
 */
public class DisableableViewPager extends ViewPager {
    /**
     * Defaults to enabled. The constructor can override it from XML, and setPagingEnabled can
     * change it at runtime.
     */
    private boolean m_swipingEnabled = true;

    public DisableableViewPager(final Context context) {
        this(context, null);
    }

    public DisableableViewPager(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisableableViewPager(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DisableableViewPager, defStyle, 0);
        if (a != null) {
            try {
                // If the attribute is absent, swiping stays enabled.
                m_swipingEnabled = a.getBoolean(R.styleable.DisableableViewPager_swipingEnabled, true);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the attribute
                // throws.
                a.recycle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled leaves the touch unhandled, so it goes back to the parent
        // instead of turning pages.
        return (m_swipingEnabled) ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting while disabled lets page contents still get their touches.
        return (m_swipingEnabled) ? super.onInterceptTouchEvent(ev) : false;
    }

    /**
     * Set ViewPager swipe enabled, disabled
     */
    public void setPagingEnabled(boolean enabled) {
        m_swipingEnabled = enabled;
    }

    /**
     * Get the current page set (if ViewPager is not yet initialized, it will return 0)
     */
    public int getCurrentPage() {
        return getCurrentItem();
    }
}

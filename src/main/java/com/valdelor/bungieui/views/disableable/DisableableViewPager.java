/*
 * A ViewPager whose swipe paging can be turned off, either from the XML attribute swipingEnabled
 * (true by default) or later with setPagingEnabled. When off, both touch hooks refuse events, but
 * pages can still be changed in code.
 */
package com.valdelor.bungieui.views.disableable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.valdelor.bungieui.R;

public class DisableableViewPager extends ViewPager {
    private boolean m_swipingEnabled = true;

    public DisableableViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisableableViewPager(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is only used for the attribute lookup below; it is not passed to the base
        // constructor.
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DisableableViewPager, defStyle, 0);
        try {
            m_swipingEnabled = a.getBoolean(R.styleable.DisableableViewPager_swipingEnabled, true);
        } finally {
            // Recycling inside finally returns the TypedArray even if reading the attribute
            // throws.
            a.recycle();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (m_swipingEnabled) {
            return super.onTouchEvent(e);
        } else {
            // Returning false leaves the gesture unhandled, so the event goes back up to the
            // parent.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (m_swipingEnabled) {
            return super.onInterceptTouchEvent(e);
        } else {
            // Not intercepting means child views of each page still get their touches while paging
            // is off.
            return false;
        }
    }

    public void setPagingEnabled(boolean enable) {
        m_swipingEnabled = enable;
    }

    /**
     * Same value as getCurrentItem.
     */
    public int getCurrentPage() {
        return this.getCurrentItem();
    }

}

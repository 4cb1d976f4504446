/*
 * A DrawerLayout whose drawers stay locked closed to user gestures and are unlocked only while a
 * drawer is open, so opening has to be started from code. It registers itself as the layout's
 * drawer listener, relays each drawer event to a listener set from outside, and takes no part in
 * touch handling while its alpha is zero.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LegendDrawerLayout extends DrawerLayout implements DrawerLayout.DrawerListener {
    /**
     * The outside listener that receives each relayed event; while null, drawer events only drive
     * the lock mode changes.
     */
    private DrawerListener m_listener;

    public LegendDrawerLayout(Context context) {
        this(context, null);
    }

    public LegendDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);

        // Calls the parent's setter directly, because the override below only stores the outside
        // listener and would not register this class.
        super.setDrawerListener(this);
    }

    @Override
    public void setDrawerListener(DrawerListener listener) {
        m_listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean dispatch = getAlpha() != 0;
        return dispatch && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // At alpha zero this returns true and takes every event from the children, and
        // onTouchEvent then returns false, so nothing in a fully transparent layout reacts.
        boolean dispatch = getAlpha() != 0;
        return !dispatch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (m_listener != null) {
            m_listener.onDrawerSlide(drawerView, slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Unlocking once open lets the user swipe the drawer shut; onDrawerClosed locks it again.
        setDrawerLockMode(LOCK_MODE_UNLOCKED);

        if (m_listener != null) {
            m_listener.onDrawerOpened(drawerView);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);

        if (m_listener != null) {
            m_listener.onDrawerClosed(drawerView);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (m_listener != null) {
            m_listener.onDrawerStateChanged(newState);
        }
    }
}

/*
 * Extends the support DrawerLayout so that touches landing on a registered character pager view
 * are left to that pager instead of being intercepted by the drawer. setPagerContainer registers
 * the view. onInterceptTouchEvent checks each event's raw screen coordinates against that view's
 * on-screen bounds, and only touches outside those bounds go to the normal drawer interception.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.views;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/***
 * Custom DrawerLayout which handles pass through touch events for the
 * character-select view pager.
 */
public class TorrinoDrawerLayout extends DrawerLayout {
    private static final String FRAGMENT_TAG = "NavDrawerFragment";
    /**
     * Reused by viewContains on every touch, so getLocationOnScreen writes into the same
     * two-element array each time.
     */
    private final int[] m_location = new int[2];

    private View m_characterPager;

    public TorrinoDrawerLayout(Context context) {
        this(context, null);
    }

    public TorrinoDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorrinoDrawerLayout(Context context, AttributeSet attrs,
                                int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // Raw coordinates are screen-relative, which matches getLocationOnScreen. Returning false
        // here lets the event continue down to the pager.
        if (m_characterPager != null && viewContains(m_characterPager, (int)ev.getRawX(), (int)ev.getRawY())) {
            // Do nothing and let the pager handle it
        }
        else {
            try {
                handled = super.onInterceptTouchEvent(ev);
            }
            catch (NullPointerException e) {
                handled = false;
            }
            catch(ArrayIndexOutOfBoundsException e) {
            }
        }
        return handled;
    }

    private boolean viewContains(View view, int rawX, int rawY) {
        if (view == null){
            return false;
        }

        view.getLocationOnScreen(m_location);
        int x = m_location[0];
        int y = m_location[1];

        int w = view.getWidth();
        int h = view.getHeight();

        // Edges count as inside: with the view at x=100 and width 200, rawX 300 is inside and 301
        // is outside.
        if (rawX < x || rawX > x + w || rawY < y || rawY > y + h) {
            return false;
        }
        return true;
    }

    public void setPagerContainer(View view) {
        m_characterPager = view;
    }
}

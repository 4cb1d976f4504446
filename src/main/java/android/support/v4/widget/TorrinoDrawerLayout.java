/*
 * Keeps the navigation drawer from taking touches that land on a registered pager view, so that
 * view keeps its own swipes. Touches elsewhere go to the normal DrawerLayout logic, and a
 * NullPointerException or ArrayIndexOutOfBoundsException thrown there counts as no intercept.
 * Until setPagerContainer is called, every touch goes to the superclass.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valdelor.bungiemobile.platform.TorrinoLog;

public class TorrinoDrawerLayout extends DrawerLayout {
    private static final String FRAGMENT_TAG = "NavDrawerFragment";

    public TorrinoDrawerLayout(Context context) {
        this(context, null);
    }

    public TorrinoDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorrinoDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View m_characterPager;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // Both sides are in screen coordinates: raw event positions against getLocationOnScreen.
        if (m_characterPager != null && viewContains(m_characterPager, (int) ev.getRawX(), (int) ev.getRawY())) {
            intercept = false;
        } else {
            try {
                intercept = super.onInterceptTouchEvent(ev);
            } catch (NullPointerException e) {
                intercept = false;
            } catch (ArrayIndexOutOfBoundsException e) {
                intercept = false;
            }
        }

        return intercept;
    }

    /**
     * This overrides a package-private DrawerLayout method, which is reachable only because the
     * class is declared in the same package.
     */
    @Override
    void cancelChildViewTouch() {
        try {
            super.cancelChildViewTouch();
        } catch (Exception ex) {
            TorrinoLog.exception(ex);
        }
    }

    /**
     * Every viewContains call reuses this buffer, so hit tests do not allocate.
     */
    private final int[] m_location = new int[2];

    private boolean viewContains(View view, int rx, int ry) {
        boolean isInBounds;
        if (view != null) {
            int[] l = m_location;
            view.getLocationOnScreen(l);
            int x = l[0];
            int y = l[1];
            int w = view.getWidth();
            int h = view.getHeight();

            // Edges count as inside: a view at x=100 with width 50 accepts rx from 100 through
            // 150.
            if (rx < x || rx > x + w || ry < y || ry > y + h) {
                isInBounds = false;
            } else {
                isInBounds = true;
            }
        } else {
            isInBounds = false;
        }
        return isInBounds;
    }

    public void setPagerContainer(View characterPager) {
        m_characterPager = characterPager;
    }
}

/*
 * A ScrollView that reports every scroll position change and every touch event to a single
 * optional listener. setListener replaces any earlier listener, and passing null turns the reports
 * off. On a touch, the listener is told before the scroll view handles the event.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TriumphsScrollView extends ScrollView {
    public TriumphsScrollView(Context context) {
        this(context, null);
    }

    public TriumphsScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriumphsScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface Listener {
        void onScrollViewInteracted();
    }

    public void setListener(final Listener listener) {
        this.m_listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // This runs for any change of scroll position, including scrolls made from code, so those
        // are reported too.
        super.onScrollChanged(l, t, oldl, oldt);

        if (m_listener != null) {
            m_listener.onScrollViewInteracted();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (m_listener != null) {
            m_listener.onScrollViewInteracted();
        }

        return super.onTouchEvent(ev);
    }

    private Listener m_listener;
}

/*
 * Extends the platform WebView so that one optional listener hears about each scroll change as a
 * delta rather than as absolute positions. The onScrollChanged override lets the platform handle
 * the change first, then reports the difference between new and old offsets to the listener that
 * was last set. With no listener set, scrolling only runs the default behavior.
 */
package com.valdelor.app.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

@SuppressWarnings("unused")
public class ObservableWebView extends WebView {

    //-------------------------------------------------------
    // Interface(s)
    //-------------------------------------------------------
    public interface OnScrollListener {
        void onScrolled(ObservableWebView webView, int deltaX, int deltaY);
    }

    //-------------------------------------------------------
    // Members
    //-------------------------------------------------------
    private OnScrollListener m_onScrollListener;

    //-------------------------------------------------------
    // Constructor(s)
    //-------------------------------------------------------
    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int newScrollX, int newScrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(newScrollX, newScrollY, oldScrollX, oldScrollY);
        if (m_onScrollListener != null) {
            // Deltas are new minus old, so scrolling down from y=100 to y=140 reports deltaY=40,
            // and scrolling back up reports a negative value.
            m_onScrollListener.onScrolled(this, newScrollX - oldScrollX, newScrollY - oldScrollY);
        }
    }

    //-------------------------------------------------------
    // Accessor(s)
    //-------------------------------------------------------
    public OnScrollListener getOnScrollListener() {
        return m_onScrollListener;
    }
    /**
     * Sets a listener that will get notified when the view is scrolled.
     *
     * @param onScrollListener the listener to set
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.m_onScrollListener = onScrollListener;
    }

}

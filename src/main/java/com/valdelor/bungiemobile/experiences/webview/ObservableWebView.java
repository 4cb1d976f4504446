/*
 * Reports a web view's scroll movement to one optional listener as a change in position rather
 * than absolute coordinates. The view's own scroll callback computes the deltas and forwards them,
 * and the listener can be swapped or cleared at any time through its setter.
 */
package com.valdelor.bungiemobile.experiences.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    public interface OnScrollListener {
        void onScrolled(ObservableWebView p_webView, int p_deltaX, int p_deltaY);
    }

    // Member Variables

    private OnScrollListener m_onScrollListener;

    // Constructors

    protected ObservableWebView() {
        super(null);
    }

    public ObservableWebView(Context p_context) {
        super(p_context);
    }

    public ObservableWebView(Context p_context, AttributeSet p_attrs) {
        super(p_context, p_attrs);
    }

    // View Overrides

    /**
     * This will be called when the web view itself detects that it's scroll position has changed
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (m_onScrollListener != null) {
            // Deltas are the new offset minus the old one, so scrolling down from 100 to 140
            // reports a y delta of 40 and scrolling back up reports negative values.
            m_onScrollListener.onScrolled(this, l - oldl, t - oldt);
        }

    }

    // Public Methods

    public OnScrollListener getOnScrollListener() {
        return m_onScrollListener;
    }

    public void setOnScrollListener(OnScrollListener p_listener) {
        m_onScrollListener = p_listener;
    }

}

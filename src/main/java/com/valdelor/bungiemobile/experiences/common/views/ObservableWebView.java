/*
 * Reports each scroll change to one optional listener, as the difference between the new and old
 * scroll positions.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that tells a listener how far it scrolled.
 */
public class ObservableWebView extends WebView {
    public interface OnScrollListener {
        void onScrolled(ObservableWebView webView, int deltaX, int deltaY);
    }

    private OnScrollListener m_onScrollListener;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (m_onScrollListener != null) {
            // Deltas are signed: scrolling down from top 100 to 140 reports deltaY 40, and
            // scrolling back up reports -40.
            m_onScrollListener.onScrolled(this, left - oldLeft, top - oldTop);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        m_onScrollListener = listener;
    }
}

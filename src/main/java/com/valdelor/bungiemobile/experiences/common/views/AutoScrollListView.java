package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that, when asked, shows its last row again after its next size change (for example once
 * the keyboard has opened).
 */
public class AutoScrollListView extends ListView {
    private boolean m_scrollToBottomOnNextSizeChange;

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToBottomOnNextSizeChange() {
        m_scrollToBottomOnNextSizeChange = true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (m_scrollToBottomOnNextSizeChange) {
            m_scrollToBottomOnNextSizeChange = false;
            post(new Runnable() {
                @Override
                public void run() {
                    setSelection(getCount() - 1);
                }
            });
        }
    }
}

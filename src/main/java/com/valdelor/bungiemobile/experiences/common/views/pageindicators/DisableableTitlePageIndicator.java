/*
 * A PagerTabStrip whose touch handling can be switched off. setPagingEnabled stores the flag and
 * also sets the view's enabled state. While the flag is false, every touch event returns false
 * without reaching PagerTabStrip's own handling.
 */
package com.valdelor.bungiemobile.experiences.common.views.pageindicators;

import android.content.Context;
import android.support.v4.view.PagerTabStrip;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisableableTitlePageIndicator extends PagerTabStrip implements DisableablePageIndicator {

    private boolean m_pagingEnabled = true;

    public DisableableTitlePageIndicator(Context context) {
        this(context, null);
    }

    public DisableableTitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (m_pagingEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public void setPagingEnabled(boolean enabled) {
        m_pagingEnabled = enabled;
        setEnabled(enabled);
    }
}

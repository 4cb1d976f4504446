/*
 * A frame layout that by default consumes every touch event reaching its own onTouchEvent, so
 * those touches stop here; setBlockTouch(false) restores normal frame layout handling.
 */
package com.valdelor.app.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * This class is a {@link FrameLayout} which is used to block touch events.
 */
public class BlockingView extends FrameLayout {
    private boolean m_blockTouch = true;

    public BlockingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BlockingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBlockTouch(boolean blockTouch) {
        m_blockTouch = blockTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true claims the event, so it is not handed back up to the parent.
        if (m_blockTouch) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

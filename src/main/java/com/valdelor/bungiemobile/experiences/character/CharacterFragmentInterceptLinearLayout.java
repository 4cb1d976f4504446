/*
 * A LinearLayout that takes touch events away from its children whenever it is fully transparent,
 * so the layout itself receives them. At any other alpha it intercepts as a plain LinearLayout
 * does.
 */
package com.valdelor.bungiemobile.experiences.character;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CharacterFragmentInterceptLinearLayout extends LinearLayout {
    public CharacterFragmentInterceptLinearLayout(Context context) {
        this(context, null);
    }

    public CharacterFragmentInterceptLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterFragmentInterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * Uses an exact 0.0f comparison. Any alpha above zero, such as 0.01 partway through a fade,
     * falls back to normal interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If the alpha is 0 then it's not being displayed and should be intercepting touch events
        return getAlpha() == 0.0f || super.onInterceptTouchEvent(ev);
    }
}

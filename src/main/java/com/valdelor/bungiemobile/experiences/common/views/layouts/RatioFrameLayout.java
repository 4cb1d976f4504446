/*
 * Sets the frame's height from the width it is offered, by dividing that width by the
 * width-to-height ratio; otherwise it measures like a plain frame.
 */
package com.valdelor.bungiemobile.experiences.common.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width by a width:height ratio.
 */
public class RatioFrameLayout extends FrameLayout {
    private float m_widthHeightRatio = 1.0f;

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWidthHeightRatio(float widthHeightRatio) {
        m_widthHeightRatio = widthHeightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only with a known width and a positive ratio; otherwise the parent's height spec
        // is kept. Example: width 1080 and ratio 1.5 give an exact height of 720.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && m_widthHeightRatio > 0) {
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) / m_widthHeightRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

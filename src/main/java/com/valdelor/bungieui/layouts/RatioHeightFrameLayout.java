/*
 * A FrameLayout that keeps a fixed height-to-width ratio, read from height_width_ratio (default 1)
 * or set in code; it mirrors RatioFrameLayout but derives width from height first. When the
 * derived side is not fixed, getLargestChildSize measures the children unconstrained on that side
 * and the layout grows to the largest child's size plus padding. Children must use the nested
 * LayoutParams, whose ignoreWrappedSize flag comes from the same RatioFrameLayout_Layout
 * attributes used by RatioFrameLayout, so one XML attribute works for children of either class.
 */
package com.valdelor.bungieui.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungieui.R;

public class RatioHeightFrameLayout extends FrameLayout {
    /**
     * Height divided by width, the inverse of the ratio RatioFrameLayout uses.
     */
    private float m_ratio;

    public RatioHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioHeightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioHeightFrameLayout);
        m_ratio = a.getFloat(R.styleable.RatioHeightFrameLayout_height_width_ratio, 1.0f);
        a.recycle();
    }

    public void setHeightWidthRatio(float ratio) {
        m_ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Height wins when it is bounded: for height 200 EXACTLY and ratio 0.5, width becomes
        // round(200 / 0.5) = 400, raised to the widest child plus padding if the width spec was
        // UNSPECIFIED or AT_MOST.
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            widthSize = Math.round(heightSize / m_ratio);

            if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
                Point p = getLargestChildSize(MeasureSpec.UNSPECIFIED, heightMeasureSpec);
                widthSize = Math.max(widthSize, p.x);
            }
            widthMode = MeasureSpec.EXACTLY;
        } else if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            heightSize = Math.round(widthSize * m_ratio);

            if (heightMode == MeasureSpec.UNSPECIFIED) {
                Point p = getLargestChildSize(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
                heightSize = Math.max(heightSize, p.y);
            }
            heightMode = MeasureSpec.EXACTLY;
        }

        // Both specs keep their original sizes when neither side is bounded; otherwise the derived
        // side arrives as EXACTLY.
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    private Point getLargestChildSize(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != View.GONE) {
                this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

                // The cast relies on checkLayoutParams and the generateLayoutParams overrides
                // giving every child this class's LayoutParams.
                LayoutParams lp = (LayoutParams)child.getLayoutParams();
                if (!lp.ignoreWrappedSize) {
                    maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
            }
        }

        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        return new Point(maxWidth, maxHeight);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes ViewGroup convert them through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added.
        return p instanceof RatioHeightFrameLayout.LayoutParams;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new RatioHeightFrameLayout.LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RatioHeightFrameLayout.LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public final boolean ignoreWrappedSize;

        public LayoutParams() {
            this(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            this.ignoreWrappedSize = false;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout_Layout);
            this.ignoreWrappedSize = a.getBoolean(R.styleable.RatioFrameLayout_Layout_ignoreWrappedSize, false);
            a.recycle();
        }
    }
}

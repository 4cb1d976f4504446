/*
 * A FrameLayout that keeps a fixed width-to-height ratio, read from the width_height_ratio
 * attribute (default 1) or set in code. Whenever one side's spec is EXACTLY or AT_MOST, onMeasure
 * derives the other side from it. When the derived side is not fixed, getLargestChildSize measures
 * the children unconstrained on that side, so the box grows past the ratio only to fit its largest
 * child. Children must carry this class's LayoutParams, whose ignoreWrappedSize flag leaves a
 * child out of that fit; the layout-params overrides keep the cast in getLargestChildSize valid.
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

public class RatioFrameLayout extends FrameLayout {
    private float m_ratio = 1.0f;

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        m_ratio = a.getFloat(R.styleable.RatioFrameLayout_width_height_ratio, 1.0f);
        a.recycle();
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the ratio; the new value is used the next time the layout is measured.
     */
    public void setWidthHeightRatio(float ratio) {
        m_ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width wins when it is bounded: for width 300 EXACTLY and ratio 1.5, height becomes
        // round(300 / 1.5) = 200, and if a child needs 250 including margins and padding, height
        // grows to 250. When neither side is bounded the specs pass through unchanged.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            heightSize = Math.round(widthSize / m_ratio);

            if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
                Point p = getLargestChildSize(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
                heightSize = Math.max(heightSize, p.y);
            }
            // The derived side is always handed to FrameLayout as EXACTLY, so the computed size
            // becomes the final height.
            heightMode = MeasureSpec.EXACTLY;
        } else if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            widthSize = Math.round(heightSize * m_ratio);

            if (widthMode == MeasureSpec.UNSPECIFIED) {
                Point p = getLargestChildSize(MeasureSpec.UNSPECIFIED, heightMeasureSpec);
                widthSize = Math.max(widthSize, p.x);
            }
            widthMode = MeasureSpec.EXACTLY;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    private Point getLargestChildSize(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != View.GONE) {
                // Measures the child fully, so its measured size is replaced when the final
                // super.onMeasure call measures the children again.
                this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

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
        return p instanceof LayoutParams;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    /**
     * Drops the incoming params' sizes and margins and returns WRAP_CONTENT defaults, so a child
     * added with params of another type keeps none of their values.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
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

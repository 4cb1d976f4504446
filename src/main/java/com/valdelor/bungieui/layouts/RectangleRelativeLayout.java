/*
 * A layout that ties one side of itself to the other by a ratio read from relative_size_ratio or
 * set in code. onMeasure first checks that its own layout params are not both WRAP_CONTENT or both
 * MATCH_PARENT. It then measures twice: once with the incoming specs, then again with the
 * dependent side fixed to the measured free side times the ratio.
 */
package com.valdelor.bungieui.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valdelor.bungieui.R;

public class RectangleRelativeLayout extends ForegroundRelativeLayout {
    private float m_ratio = 1.0f;

    public RectangleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectangleRelativeLayout);
        // Walks only the attributes actually set; without relative_size_ratio the ratio stays at
        // the field's 1.0.
        for (int i=a.getIndexCount()-1; i>=0; --i) {
            int index = a.getIndex(i);
            if (index == R.styleable.RectangleRelativeLayout_relative_size_ratio) {
                this.setRatio(a.getFloat(index, 1.0f));
            }
        }
        a.recycle();
    }

    public float getRatio() {
        return m_ratio;
    }

    public void setRatio(float ratio) {
        m_ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final ViewGroup.LayoutParams params = getLayoutParams();
        validateParams(params);
        // A WRAP_CONTENT height makes height follow width; any other height makes width follow
        // height.
        final boolean resizeDependsOnWidth = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        if (resizeDependsOnWidth) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // For a measured width of 300 and ratio 0.5 the height is fixed at 150; the cast
            // truncates, so width 201 with ratio 0.75 gives 150, not 151.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * getRatio()), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Mirror case: a measured height of 200 and ratio 1.5 fixes the width at 300.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() * getRatio()), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static void validateParams(final ViewGroup.LayoutParams params) {
        final int height = params.height;
        final int width = params.width;
        // Only these two equal pairs are rejected; for example, a WRAP_CONTENT height with a
        // MATCH_PARENT or fixed width passes.
        if ((height == ViewGroup.LayoutParams.WRAP_CONTENT && width == ViewGroup.LayoutParams.WRAP_CONTENT) ||
                (height == ViewGroup.LayoutParams.MATCH_PARENT && width == ViewGroup.LayoutParams.MATCH_PARENT)) {
            throw new IllegalStateException("width and height have invalid values");
        }
    }
}

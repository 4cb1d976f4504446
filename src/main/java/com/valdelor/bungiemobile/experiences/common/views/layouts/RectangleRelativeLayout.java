/*
 * Extends ForegroundRelativeLayout with the same two-pass ratio measuring as RectangleFrameLayout,
 * but it picks the base side from the layout params instead of an attribute. The constructor reads
 * only the ratio. onMeasure validates the params, measures once to get the base side, then
 * measures again with the other side fixed.
 */
package com.valdelor.bungiemobile.experiences.common.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;

/**
 * The base side is chosen from the layout params. A WRAP_CONTENT height is set from width times
 * ratio; any other height sets width to height times ratio.
 */
public class RectangleRelativeLayout extends ForegroundRelativeLayout {
    private static final float DEFAULT_RATIO  = 1.0f;

    public RectangleRelativeLayout(Context context) {
        this(context, null);
    }

    public RectangleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        float ratio = DEFAULT_RATIO;

        int [] proj = R.styleable.RectangleRelativeLayout;
        TypedArray typedarray = context.obtainStyledAttributes(attrs, proj);
        int count = typedarray.getIndexCount();
        for(int i = 0; i < count; ++i) {
            int attr = typedarray.getIndex(i);

            switch (attr) {
                case 0:
                {
                    ratio = typedarray.getFloat(attr, DEFAULT_RATIO);
                    setRatio(ratio);
                    break;
                }
            }
        }

        typedarray.recycle();
    }

    // --------------
    // Properties
    // --------------
    private float m_ratio = DEFAULT_RATIO;
    public float getRatio() { return m_ratio; }
    public void setRatio(float ratio) { m_ratio = ratio; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final ViewGroup.LayoutParams params = getLayoutParams();
        validateParams(params);

        // For example, a WRAP_CONTENT height with a measured width of 200 and a ratio of 0.75
        // becomes an exact height of 150.
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)(width * getRatio()), MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The same ratio value gives the inverse proportion from the WRAP_CONTENT branch: with
            // a ratio of 2 and a height of 100, the width becomes 200.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = getMeasuredHeight();
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)(height * getRatio()), MeasureSpec.EXACTLY);
            // Runs RelativeLayout measurement again so the children are measured against the
            // forced width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // --------------
    // Private methods
    // --------------
    private static void validateParams(final ViewGroup.LayoutParams params) {
        // Throws IllegalStateException when both sides are WRAP_CONTENT or both are MATCH_PARENT,
        // before onMeasure does any measuring.
        if ((params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) ||
                (params.height == ViewGroup.LayoutParams.MATCH_PARENT && params.width == ViewGroup.LayoutParams.MATCH_PARENT)) {
            throw new IllegalStateException("width and height have invalid values");
        }
    }
}

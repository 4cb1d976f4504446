/*
 * Keeps a fixed ratio between width and height by measuring twice. The constructor reads the
 * constrained dimension and the ratio from XML attributes. onMeasure lets FrameLayout measure the
 * base side from the parent spec, then fixes the other side to the base times the ratio and
 * measures again, so children are measured against the final size.
 */
package com.valdelor.bungiemobile.experiences.common.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

public class RectangleFrameLayout extends FrameLayout {
    public static final int CONSTRAINT_WIDTH  = 0;
    public static final int CONSTRAINT_HEIGHT = 1;

    private static final float DEFAULT_RATIO  = 1.0f;

    public RectangleFrameLayout(Context context) {
        this(context, null);
    }

    public RectangleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        float ratio = DEFAULT_RATIO;

        int [] proj = R.styleable.RectangleFrameLayout;
        TypedArray typedarray = context.obtainStyledAttributes(attrs, proj);
        int count = typedarray.getIndexCount();
        for(int i = 0; i < count; ++i) {
            int attr = typedarray.getIndex(i);

            switch (attr) {
                case R.styleable.RectangleFrameLayout_constraint_dimension:
                {
                    // The base side defaults to width when the attribute is absent.
                    m_constraintDimension = typedarray.getInt(R.styleable.RectangleFrameLayout_constraint_dimension, CONSTRAINT_WIDTH);
                    break;
                }
                case R.styleable.RectangleFrameLayout_rectangle_frame_ratio:
                    ratio = typedarray.getFloat(attr, DEFAULT_RATIO);
                    setRatio(ratio);
                    break;
            }
        }

        typedarray.recycle();
    }

    // --------------
    // Properties
    // --------------
    private int m_constraintDimension = CONSTRAINT_WIDTH;
    private float m_ratio = DEFAULT_RATIO;
    public float getRatio() { return m_ratio; }
    public void setRatio(float ratio) { m_ratio = ratio; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final ViewGroup.LayoutParams params = getLayoutParams();
        validateParams(params);

        // Any value other than CONSTRAINT_WIDTH, not only CONSTRAINT_HEIGHT, takes the height
        // branch.
        if (m_constraintDimension == CONSTRAINT_WIDTH) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            // The product is truncated: a measured width of 301 with a ratio of 0.5 gives an exact
            // height of 150.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)(width * getRatio()), MeasureSpec.EXACTLY);

            // The second pass re-measures the children against the forced height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = getMeasuredHeight();
            // Here the ratio multiplies height to get width, so a ratio of 2 with a height of 100
            // gives a width of 200.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)(height * getRatio()), MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // --------------
    // Private methods
    // --------------
    private static void validateParams(final ViewGroup.LayoutParams params) {
        // Throws when both sides are WRAP_CONTENT or both are MATCH_PARENT; every other
        // combination passes, and the check runs before any measuring.
        if ((params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) ||
            (params.height == ViewGroup.LayoutParams.MATCH_PARENT && params.width == ViewGroup.LayoutParams.MATCH_PARENT)) {
            throw new IllegalStateException("width and height have invalid values");
        }
    }
}

/*
 * A frame layout that sizes one side from the other using a float ratio read from XML attributes.
 * The constructor reads the ratio and which dimension is the constraint. During measurement it
 * first lets the normal layout decide the free dimension, then measures again with the other side
 * forced to an exact size derived from it. Layout params must not use wrap_content for both sides
 * or match_parent for both sides.
 */
package com.valdelor.bungieui.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungieui.R;

/**
 * A FrameLayout that constrains itself to a rectangle
 */
public class RectangleFrameLayout extends FrameLayout {
    // Member Variables

    /**
     * 0 = width constraint
     * 1 = height constraint
     */
    private int m_constraintDimension = 0;
    /**
     * Defaults to 1.0, which gives a square when no ratio attribute is set.
     */
    private float m_ratio = 1.0f;

    // Constructor

    public RectangleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Load attribute values
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectangleFrameLayout);
        int attrs_len = typedArray.getIndexCount();
        for (int i = 0; i < attrs_len; ++i) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.RectangleFrameLayout_rectangle_frame_ratio) {
                setRatio(typedArray.getFloat(attr, 1.0f));
            }
            else if (attr == R.styleable.RectangleFrameLayout_constraint_dimension) {
                // Any value other than 0 is treated as the height-constraint case in onMeasure.
                m_constraintDimension = typedArray.getInt(R.styleable.RectangleFrameLayout_constraint_dimension, 0);
            }
        }
        // Recycling returns the typed array to the system pool; it must not be read after this
        // line.
        typedArray.recycle();
    }

    // Public Methods

    public float getRatio() {
        return m_ratio;
    }

    public void setRatio(float p_ratio) {
        m_ratio = p_ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before any measuring, so bad layout params throw an IllegalStateException on the
        // first measure pass.
        validateParams(getLayoutParams());

        // Measure with the original spec
        if (m_constraintDimension == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The second pass fixes the height from the width just measured, for example a width
            // of 333 with ratio 0.5 gives 166.5, truncated to 166 by the int cast.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * getRatio()), MeasureSpec.EXACTLY));
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Mirror case: the width becomes the measured height times the ratio, so a height of
            // 200 with ratio 1.5 gives an exact width of 300.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (getMeasuredHeight() * getRatio()), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Check if width/height is properly set in given params
     */
    private static void validateParams(ViewGroup.LayoutParams params) {
        if ((params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) ||
                (params.height == ViewGroup.LayoutParams.MATCH_PARENT && params.width == ViewGroup.LayoutParams.MATCH_PARENT)) {
            throw new IllegalStateException("width and height have invalid values");
        }
    }
}

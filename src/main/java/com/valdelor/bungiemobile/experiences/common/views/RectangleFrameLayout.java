package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

/**
 * One side is derived from the other: height is width times the ratio when height wraps, otherwise
 * width is height times the ratio.
 */
public class RectangleFrameLayout extends FrameLayout {

    //
    // Constants
    //
    private static final float DEFAULT_RATIO;

    static {
        // A ratio of 1 gives a square.
        DEFAULT_RATIO = 1;
    }


    //
    // Instance fields
    //
    private float m_ratio = DEFAULT_RATIO;


    // Constructor

    public RectangleFrameLayout(Context context) {
        this(context, null);
    }

    public RectangleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Load attributes

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectangleFrameLayout);

        final int n = a.getIndexCount();
        // Only attributes present in the layout appear here, so an unset ratio keeps the default.
        for (int i = 0; i < n; ++i) {
            final int attr = a.getIndex(i);

            switch (attr) {

                case 0:
                    setRatio(a.getFloat(attr, DEFAULT_RATIO));
                    break;

                default:
                    break;
            }
        }

        a.recycle();
    }


    // Methods

    public float getRatio() {
        return m_ratio;
    }

    public void setRatio(float ratio) {
        // Does not request layout. The new ratio takes effect at the next measure.
        m_ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Validate

        final ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params must be set before measuring.
        validateParams(params);

        // Derive one dimension from the other using the ratio

        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int specSize = MeasureSpec.getSize(widthMeasureSpec);
            // A width spec of 300 with ratio 0.5 forces the height to exactly 150. The width is
            // still measured with its own spec.
            final int widthOnMeasure = (int) (specSize * getRatio());
            final int heightMeasureSpecOfMode = MeasureSpec.makeMeasureSpec(widthOnMeasure, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpecOfMode);

        } else {
            final int specSize = MeasureSpec.getSize(heightMeasureSpec);
            // With any height other than WRAP_CONTENT, even a fixed width is replaced here. A
            // height spec of 200 with ratio 1.5 forces the width to 300.
            final int heightOnMeasure = (int) (specSize * getRatio());
            final int widthMeasureSpecOfMode = MeasureSpec.makeMeasureSpec(heightOnMeasure, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpecOfMode, heightMeasureSpec);
        }
    }

    private static void validateParams(ViewGroup.LayoutParams params) {

        // If both sides wrap or both match the parent, there is no side to derive from, so the
        // layout is rejected. Mixed or fixed pairs pass.
        final boolean paramsAreInvalid = (params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT)
                || (params.height == ViewGroup.LayoutParams.MATCH_PARENT && params.width == ViewGroup.LayoutParams.MATCH_PARENT);

        if (paramsAreInvalid) {
            throw new IllegalStateException("width and height have invalid values");
        }
    }
}

/*
 * Fixes the layout's aspect ratio while measuring. When height is WRAP_CONTENT, height is set to
 * width times the ratio; otherwise width is set to height times the ratio, and the adjusted spec
 * goes to the parent class as EXACTLY. The ratio defaults to 1 and can come from XML or from
 * setRatio. Layout params where both sides wrap, or both match the parent, throw an exception on
 * every measure.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;

public class RectangleRelativeLayout extends ForegroundRelativeLayout {


    //
    // Constants
    //
    private static final float DEFAULT_RATIO;

    static {
        DEFAULT_RATIO = 1;
    }


    //
    // Instance fields
    //
    private float m_ratio = DEFAULT_RATIO;


    // Constructor

    public RectangleRelativeLayout(Context context) {
        this(context, null);
    }

    public RectangleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Load attributes

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectangleRelativeLayout);

        // Only attributes actually set in XML are visited; index 0 is the first entry of the
        // RectangleRelativeLayout styleable and is read as the ratio.
        final int n = a.getIndexCount();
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

    /**
     * This only stores the ratio; no layout is requested here, so it takes effect at the next
     * measure pass.
     */
    public void setRatio(float ratio) {
        m_ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Validate

        final ViewGroup.LayoutParams params = getLayoutParams();
        validateParams(params);

        // Derive one dimension from the other using the ratio

        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int specSize = MeasureSpec.getSize(widthMeasureSpec);
            // When height wraps, height becomes width times the ratio. For example 400 times 0.25
            // gives exactly 100.
            final int widthOnMeasure = (int) (specSize * getRatio());
            final int heightMeasureSpecOfMode = MeasureSpec.makeMeasureSpec(widthOnMeasure, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpecOfMode);

        } else {
            final int specSize = MeasureSpec.getSize(heightMeasureSpec);
            // Width is replaced even when it is fixed in XML; a height spec of 300 with a ratio of
            // 2 gives an exact width of 600, truncated toward zero.
            final int heightOnMeasure = (int) (specSize * getRatio());
            final int widthMeasureSpecOfMode = MeasureSpec.makeMeasureSpec(heightOnMeasure, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpecOfMode, heightMeasureSpec);
        }
    }

    private static void validateParams(ViewGroup.LayoutParams params) {

        // Throws only for the both-wrap and both-match-parent pairs; any other combination, such
        // as a fixed width with a wrapped height, is accepted.
        final boolean paramsAreInvalid = (params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT)
                || (params.height == ViewGroup.LayoutParams.MATCH_PARENT && params.width == ViewGroup.LayoutParams.MATCH_PARENT);

        if (paramsAreInvalid) {
            throw new IllegalStateException("width and height have invalid values");
        }
    }
}

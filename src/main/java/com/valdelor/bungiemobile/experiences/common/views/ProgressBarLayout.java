/*
 * Frame layout that paints a filled rectangle from its left edge across a fraction of its width,
 * behind its children. The fill color comes from the progress_bar_fill_color attribute or from
 * setFillColorResId, and the fraction from setFraction or setProgress. Each setter invalidates the
 * view so that onDraw repaints with the new value.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

/**
 * Draws the progress of a task as a partially filled rectangle.
 */
public class ProgressBarLayout extends FrameLayout {


    //
    // Constructors
    //
    public ProgressBarLayout(final Context context) {
        this(context, null, 0);
    }

    public ProgressBarLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // m_paint already exists here, even though the field is declared below, because field
        // initializers run before the rest of the constructor body.
        m_paint.setColor(Color.WHITE);
        m_paint.setStyle(Paint.Style.FILL);

        parseAttributes(context, attrs);

        // FrameLayout skips onDraw by default; without this line the bar would never be painted.
        setWillNotDraw(false);

        // The layout editor shows the bar half full.
        if(isInEditMode()) {
            m_fraction = 0.5f;
        }
    }


    //
    // Instance fields
    //
    private Paint m_paint = new Paint();

    protected float m_fraction;


    //
    // Methods
    //
    public void setFraction(final float fraction) {
        // The value is clamped to the range 0 to 1, so callers may pass any value; 1.3 becomes 1
        // and -0.2 becomes 0.
        m_fraction = fraction;

        //noinspection SuspiciousNameCombination
        m_fraction = Math.min(1f, m_fraction);
        //noinspection SuspiciousNameCombination
        m_fraction = Math.max(0, m_fraction);

        invalidate();
    }

    public void setProgress(final int progress, final int max) {
        float fraction = 0;
        // A max of zero yields an empty bar instead of dividing by zero. Otherwise 3 of 4 gives
        // 0.75, and 5 of 4 is clamped to 1.
        if (max != 0) {
            fraction = (float)progress / (float)max;
        }
        setFraction(fraction);
    }

    public void setFillColorResId(final int fillColorResId) {

        Context context = this.getContext();
        if (context != null) {
            Resources resources = context.getResources();
            int fillColor = resources.getColor(fillColorResId);
            m_paint.setColor(fillColor);
            invalidate();
        }
    }

    private void parseAttributes(final Context context, final AttributeSet attrs) {

        if (context != null && attrs != null) {

            // Obtain all of the values from the attributes.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarLayout);

            if (a != null) {
                int fillColor = a.getColor(R.styleable.ProgressBarLayout_progress_bar_fill_color, Color.WHITE);
                m_paint.setColor(fillColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar is drawn after the background and before the children; a view 300 px wide at
        // 0.75 fills 225 px beneath any child views.
        float drawWidth = getWidth() * m_fraction;
        //noinspection UnnecessaryLocalVariable,SuspiciousNameCombination
        float drawHeight = getHeight();

        canvas.drawRect(0, 0, drawWidth, drawHeight, m_paint);
    }
}

/*
 * Grows or shrinks the text size so the current text fits on one line across the view's inner
 * width and within nine tenths of its inner height. Every path that can change the text or the
 * bounds (measure, text change and size change) calls refitText. refitText searches font sizes on
 * a separate Paint and then applies the result in pixels.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;

/**
 * {@link TextView} which resizes its font so the text fits within its bounds.
 */
public class FitTextView extends TextView {

    private static final String TAG = FitTextView.class.getSimpleName();

    private static final float DEFAULT_MAX_FONT = 800;
    /**
     * Share of the inner height used as the vertical size cap; an inner height of 100 px caps the
     * font at 90 px.
     */
    private static final float VERTICAL_FONT_SCALING_FACTOR = 0.9f;

    //
    // Instance fields
    //
    private float m_maxFontSize = DEFAULT_MAX_FONT;
    /**
     * Scratch copy of the view's paint, so the trial sizes tried during the search never alter the
     * paint the view draws with.
     */
    private Paint m_paint;


    // Constructor

    public FitTextView(final Context context) {
        this(context, null);
    }

    public FitTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initialise(attrs);
    }

    private void initialise(final AttributeSet attrs) {
        m_paint = new Paint();
        m_paint.set(this.getPaint());

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FitTextView);
            m_maxFontSize = a.getDimension(R.styleable.FitTextView_maxFontSize, DEFAULT_MAX_FONT);
            a.recycle();
        }
    }


    // Methods

    /**
     * Re-sizes the font so the text fills the view's bounds.
     */
    private void refitText(String text, int textWidth, int textHeight) {
        // Fitting is skipped while either size is zero, as it is before the view has been
        // measured.
        if ((textHeight > 0) && (textWidth > 0)) {
            float targetTextSizeVertical = ((textHeight - getPaddingTop() - getPaddingBottom()) * VERTICAL_FONT_SCALING_FACTOR);

            float targetWidth = textWidth - getPaddingLeft() - getPaddingRight();

            float upperBound = m_maxFontSize;
            float lowerBound = 2;  // Lowest possible font size

            // The view's paint is copied again so that a typeface or style set since construction
            // is used when measuring.
            m_paint.set(this.getPaint());

            // Binary search for the largest font size that stays within the view's width.
            while ((upperBound - lowerBound) > 0.25f) {
                // Each step halves the range, which starts between 2 and m_maxFontSize; with the
                // default of 800 the loop ends after twelve steps, once the range is 0.25 or less.
                // lowerBound is then the last size whose width stayed below targetWidth, or 2 if
                // none did.
                float test = (upperBound + lowerBound) / 2;
                m_paint.setTextSize(test);
                if (m_paint.measureText(text) >= targetWidth) {
                    upperBound = test;
                } else {
                    lowerBound = test;
                }
            }

            float targetTextSizeHorizontal = lowerBound;
            // The smaller of the two caps is truncated to whole pixels; for example, caps of 90
            // and 47.6 give 47 px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) Math.min(targetTextSizeVertical, targetTextSizeHorizontal));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int finalWidth = this.getMeasuredWidth();
        int finalHeight = this.getMeasuredHeight();
        String text = this.getText().toString();

        refitText(text, finalWidth, finalHeight);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        refitText(text.toString(), getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if ((h != oldh) || (w != oldw)) {
            refitText(this.getText().toString(), w, h);
        }
    }
}

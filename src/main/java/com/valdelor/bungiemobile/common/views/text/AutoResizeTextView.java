package com.valdelor.bungiemobile.common.views.text;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.valdelor.bungienet.platform.TorrinoLog;

/**
 * Shrinks the text in 2 px steps, never below mMinTextSize, until it fits the view height (the
 * default) or its width. In height mode, text that still overflows at the minimum size can be cut
 * to an ellipsis.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // A text change forces a new fit, starting again from the original size.
        mNeedsResize = true;
        // Since this view may be reused, it is good to reset the text
        // size
        resetTextSize();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (w != oldw || h != oldh) {
            // A resize is forced only on a real size change; onLayout then does the work.
            mNeedsResize = true;
        }
    }

    /**
     * Override the set text size to update our internal reference values
     */
    @Override
    public void setTextSize(final float size) {
        super.setTextSize(size);
        mTextSize = getTextSize();
    }

    /**
     * Override the set text size to update our internal reference values
     */
    @Override
    public void setTextSize(final int unit, final float size) {
        super.setTextSize(unit, size);
        mTextSize = getTextSize();
    }

    /**
     * Override the set line spacing to update our internal reference values
     */
    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    /**
     * Set the upper text size limit and invalidate the view
     */
    public void setMaxTextSize(final float maxTextSize) {
        mMaxTextSize = maxTextSize;
        requestLayout();
        invalidate();
    }

    /**
     * Return upper text size limit
     */
    public float getMaxTextSize() {
        return mMaxTextSize;
    }

    /**
     * Set the lower text size limit and invalidate the view
     */
    public void setMinTextSize(final float minTextSize) {
        mMinTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    /**
     * Return lower text size limit
     */
    public float getMinTextSize() {
        return mMinTextSize;
    }

    /**
     * Set flag to add ellipsis to text that overflows at the smallest text size
     */
    public void setAddEllipsis(final boolean addEllipsis) {
        mAddEllipsis = addEllipsis;
    }

    /**
     * Return flag to add ellipsis to text that overflows at the smallest text
     * size
     */
    public boolean getAddEllipsis() {
        return mAddEllipsis;
    }

    /**
     * Reset the text to the original size
     */
    @SuppressWarnings("WeakerAccess")
    public void resetTextSize() {
        // A size of 0 or less means no size has been recorded yet. Resetting also raises the max
        // back to the original size, which replaces any value from setMaxTextSize.
        if (mTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mMaxTextSize = mTextSize;
        }
    }

    /**
     * Resize the text size with default width and height
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The usable area leaves out compound padding, which covers padding and any compound
        // drawables.
        int w = right - left - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
        int h = bottom - top - this.getCompoundPaddingBottom() - this.getCompoundPaddingTop();

        // Do the resize if it has changed or if forced
        if (changed || mNeedsResize) {
            resizeText(w, h);
        }

        super.onLayout(changed, left, top, right, bottom);
    }


    /**
     * Resize the text size with specified width and height Text size will not be resized to a value larger than mMaxTextSize New text size will not be
     * smaller than mMinTextSize
     */
    @SuppressWarnings("SameParameterValue")
    public void resizeText(int width, int height) {
        CharSequence text = getText();

        // Do not resize if the view does not have dimensions or there is no
        // text or if mTextSize has not been initialized
        if (text == null || text.length() == 0 || height <= 0 || width <= 0 || mTextSize == 0) {
            // mTextSize is 0 when no size was recorded, so there is no starting size to shrink
            // from.
            return;
        }

        // Get the text view's paint object
        final TextPaint textPaint = getPaint();

        // If there is a max text size set, use the lesser of that and the
        // default text size
        float targetTextSize = mMaxTextSize > 0 ? Math.min(mTextSize, mMaxTextSize) : mTextSize;

        float textSize = targetTextSize;
        int textHeight;

        if (mFitWidth) { // If we're shrinking to fit width, we'll base this on the text width
            final String textString = text.toString();

            float textWidth = textPaint.measureText(textString);
            // From 40 with a minimum of 16 the sizes go 38, 36, … 16. From 17 the next step clamps
            // to 16. The loop stops at the minimum even if the text is still too wide. This mode
            // changes only the paint size and never adds an ellipsis.
            while (((int) textWidth) > width && textSize > mMinTextSize) {
                textSize = Math.max(textSize - 2, mMinTextSize);
                textPaint.setTextSize(textSize);
                textWidth = textPaint.measureText(textString);
            }
        } else if (mFitHeight) {
            textHeight = getTextHeight(text, textPaint, width, textSize);
            while (textHeight > height && textSize > mMinTextSize) {
                textSize = Math.max(textSize - 2, mMinTextSize);
                textHeight = getTextHeight(text, textPaint, width, textSize);
            }

            // Total size overflow
            if (mAddEllipsis && textSize == mMinTextSize && textHeight > height) {
                // Measure using a StaticLayout instance
                final StaticLayout staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
                    mSpacingMult, mSpacingAdd, false);

                // Check that we have a least one line of rendered text
                if (staticLayout.getLineCount() > 0) {
                    // Since the line at the specific vertical position would
                    // be cut off,
                    // we must trim up to the previous line
                    final int lastLine = staticLayout.getLineForVertical(height) - 1;

                    // If the text would not even fit on a single line, clear
                    // it
                    if (lastLine < 0) {
                        text = "";
                    }
                    // Otherwise, trim to the previous line and add an ellipsis
                    else {
                        final int start = staticLayout.getLineStart(lastLine);
                        int end = staticLayout.getLineEnd(lastLine);
                        float lineWidth = staticLayout.getLineWidth(lastLine);
                        final float ellipseWidth = textPaint.measureText("...");

                        // Trim characters off until we have enough room to add
                        // the ellipsis
                        try {
                            // Removes one character per pass from the end of the last visible line
                            // until the line plus "..." fits. Any exception, such as end dropping
                            // below start, is logged and the text is left as it was.
                            while (width < lineWidth + ellipseWidth) {
                                lineWidth = textPaint.measureText(text.subSequence(start, --end + 1).toString());
                            }
                            text = text.subSequence(0, end) + "...";
                        } catch (Exception e) {
                            TorrinoLog.exception(e);
                        }
                    }
                }
            }
        }

        // Some devices try to auto adjust line spacing, so force default line spacing
        // and invalidate the layout as a side effect
        setText(text);
        // The paint size is set after setText because setText runs onTextChanged, which restores
        // the original size. Setting the paint directly leaves mTextSize as the original size for
        // the next fit.
        textPaint.setTextSize(textSize);
        setLineSpacing(mSpacingAdd, mSpacingMult);

        // Reset force resize flag
        mNeedsResize = false;
    }

    // Set the text size of the text paint object and use a static layout to
    // render text off screen before measuring
    private int getTextHeight(CharSequence source, TextPaint paint, int width, float textSize) {
        // Update the text paint object
        paint.setTextSize(textSize);

        // Make the static layout measurements
        final StaticLayout staticLayout = new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
        // Gives the wrapped height at the given width and size; the paint keeps this size
        // afterwards.
        return staticLayout.getHeight();
    }

    public interface OnTextResizeListener {
    }

    public void setOnResizeListener(final OnTextResizeListener listener) {
    }

    private boolean mNeedsResize = false;
    /**
     * Field initializers run after the superclass constructor, so any onTextChanged call made from
     * that constructor sees mTextSize as 0, which resetTextSize skips.
     */
    private float mTextSize = getTextSize();
    private float mMaxTextSize = 0;
    /**
     * Sizes are in pixels, so the default floor is 16 px.
     */
    private float mMinTextSize = 16;
    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;

    private boolean mAddEllipsis = true;

    private boolean mFitHeight = true;
    private boolean mFitWidth;
}

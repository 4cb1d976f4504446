/*
 * Image loader view that measures itself from its drawable's aspect ratio when one dimension is
 * WRAP_CONTENT and the other is MATCH_PARENT. onMeasure takes the given dimension, or the
 * drawable's intrinsic one when the spec size is 0. It derives the other dimension through
 * calculateAspectWidth or calculateAspectHeight, shrinks both to fit an AT_MOST bound and sets the
 * drawable's bounds to the result. Other layout params use the intrinsic size multiplied by
 * m_scale, which setScale updates before requesting a new layout. Without a drawable or layout
 * params, ImageView's own measuring runs.
 */
package com.valdelor.bungiemobile.experiences.common.views.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * Custom Image View which can be resized to max size image
 */
public class ResizableImageView extends LoaderImageView {
    /**
     * Applied only in the intrinsic-size branch of onMeasure; it starts at 1.0, so by default that
     * branch reports the drawable's own size.
     */
    private float m_scale;

    public ResizableImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        m_scale = 1.0f;
    }

    public ResizableImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableImageView(final Context context) {
        this(context, null);
    }

    /**
     * Returns 0 when there is no drawable; a drawable without an intrinsic size reports -1.
     */
    private int getDrawableWidth() {
        final Drawable drawable = getDrawable();

        int retValue = 0;
        if (drawable != null) {
            retValue = drawable.getIntrinsicWidth();
        }
        return retValue;
    }

    private int getDrawableHeight() {
        final Drawable drawable = getDrawable();

        int retValue = 0;
        if (drawable != null) {
            retValue = drawable.getIntrinsicHeight();
        }

        return retValue;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final Drawable drawable = getDrawable();

        if (drawable != null) {
            final ViewGroup.LayoutParams layout = this.getLayoutParams();
            if (layout != null) {
                if (layout.width == ViewGroup.LayoutParams.WRAP_CONTENT
                        && layout.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // Using target height if possible
                    int height = MeasureSpec.getSize(heightMeasureSpec);
                    // A spec size of 0 falls back to the drawable's natural height.
                    if (0 == height) {
                        height = this.getDrawableHeight();
                    }
                    int width = calculateAspectWidth(height);
                    // Example: for a 400x200 drawable and a height of 300, the width is 600; with
                    // an AT_MOST width of 450, the width becomes 450 and the height
                    // ceil(200*450/400) = 225.
                    if (MeasureSpec.AT_MOST == MeasureSpec.getMode(widthMeasureSpec)) {
                        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
                        if (width > maxWidth) {
                            width = maxWidth;
                            height = calculateAspectHeight(width);
                        }
                    }
                    setMeasuredDimension(width, height);
                    drawable.setBounds(0, 0, width, height);
                } else if (layout.width == ViewGroup.LayoutParams.MATCH_PARENT
                        && layout.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Using target width if possible
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    if (0 == width) {
                        width = this.getDrawableWidth();
                    }
                    // Example: for a 400x200 drawable and a width of 300, the height is
                    // ceil(200*0.75) = 150.
                    int height = calculateAspectHeight(width);
                    if (MeasureSpec.AT_MOST == MeasureSpec.getMode(heightMeasureSpec)) {
                        final int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
                        if (height > maxHeight) {
                            height = maxHeight;
                            width = calculateAspectWidth(height);
                        }
                    }
                    setMeasuredDimension(width, height);
                    drawable.setBounds(0, 0, width, height);
                } else {
                    // Default for rarer cases - similar to ImageView code for
                    // FIT_CENTER/FIT_START/FIT_END
                    // - maintain actual image dimensions.
                    int width = this.getDrawableWidth();
                    int height = this.getDrawableHeight();
                    setScaledMeasuredDimension(width, height);
                }
            } else {
                // Default for rarer cases - similar to ImageView code for
                // FIT_CENTER/FIT_START/FIT_END
                // - maintain actual image dimensions.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The casts truncate toward zero; for example, 101x51 at scale 0.5 gives 50x25.
     */
    protected final void setScaledMeasuredDimension(final int measuredWidth, final int measuredHeight) {
        final int scaledWidth = (int) (measuredWidth * m_scale);
        final int scaledHeight = (int) (measuredHeight * m_scale);
        setMeasuredDimension(scaledWidth, scaledHeight);
    }

    /**
     * Rounds up, so the derived side is never a pixel short of the exact ratio.
     */
    private int calculateAspectWidth(final int targetHeight) {
        return (int) Math.ceil(this.getDrawableWidth() * ((float) targetHeight / this.getDrawableHeight()));
    }

    private int calculateAspectHeight(final int targetWidth) {
        return (int) Math.ceil(this.getDrawableHeight() * ((float) targetWidth / this.getDrawableWidth()));
    }

    /**
     * Automatically resizes image by scale
     */
    public void setScale(final float scale) {
        m_scale = scale;
        // The new scale only takes effect in the next onMeasure, so a layout pass is requested.
        requestLayout();
    }
}

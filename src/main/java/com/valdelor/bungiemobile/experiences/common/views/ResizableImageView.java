/*
 * Loader image view that sizes itself from its drawable's aspect ratio. When one side matches the
 * parent and the other wraps, the matched side takes the spec size and calculateAspectWidth or
 * calculateAspectHeight derives the other. If an AT_MOST limit is exceeded, both sides are shrunk
 * back in proportion. Any other pair of layout params uses the drawable's intrinsic size times
 * m_scale, and without a drawable or layout params the view measures as its parent class does.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ResizableImageView extends LoaderImageView {

    /**
     * Multiplier used only on the intrinsic-size path; setScale requests a new layout so that it
     * applies at once.
     */
    private float m_scale = 1;

    public ResizableImageView(Context context) {
        this(context, null);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns 0 when there is no drawable.
     */
    private int getDrawableWidth() {
        int drawableWidth = 0;
        Drawable d = getDrawable();
        if(d != null) {
            drawableWidth = d.getIntrinsicWidth();
        }
        return drawableWidth;
    }

    private int getDrawableHeight() {
        int drawableHeight = 0;
        Drawable d = getDrawable();
        if(d != null) {
            drawableHeight = d.getIntrinsicHeight();
        }
        return drawableHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        Drawable d = getDrawable();
        if (d != null) {

            ViewGroup.LayoutParams params = getLayoutParams();

            if(params != null) {

                if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    height = MeasureSpec.getSize(heightMeasureSpec);
                    // A spec size of 0 falls back to the drawable's own height.
                    if (height == 0) {
                        height = getDrawableHeight();
                    }
                    width = calculateAspectWidth(height);

                    // For example, a 200 by 100 drawable in a slot 300 px tall needs 600 px of
                    // width; under an AT_MOST limit of 400 the width becomes 400 and the height is
                    // recomputed as 200.
                    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
                        if (width > maxWidth) {
                            width = maxWidth;
                            height = calculateAspectHeight(width);
                        }
                    }

                    setMeasuredDimension(width, height);
                    d.setBounds(0, 0, width, height);

                } else if (params.width == ViewGroup.LayoutParams.MATCH_PARENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    width = MeasureSpec.getSize(widthMeasureSpec);
                    if (width == 0) {
                        width = getDrawableWidth();
                    }
                    height = calculateAspectHeight(width);

                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
                        if (height > maxHeight) {
                            height = maxHeight;
                            width = calculateAspectWidth(height);
                        }
                    }

                    setMeasuredDimension(width, height);
                    d.setBounds(0, 0, width, height);

                } else {
                    // This path ignores both specs and the padding; a 100 by 50 drawable with a
                    // scale of 1.5 measures 150 by 75.
                    width = getDrawableWidth();
                    height = getDrawableHeight();
                    setScaledMeasuredDimension(width, height);
                }

            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected final void setScaledMeasuredDimension(int measuredWidth, int measuredHeight) {
        int scaledWidth = (int) (measuredWidth * m_scale);
        int scaledHeight = (int) (measuredHeight * m_scale);
        setMeasuredDimension(scaledWidth, scaledHeight);
    }

    private int calculateAspectWidth(int height) {
        // Rounds up so the derived side is never a pixel short; a 3 by 2 drawable at a height of 5
        // gives ceil(7.5) = 8.
        return (int) Math.ceil(getDrawableWidth() *
                ((float) height / getDrawableHeight()));
    }

    private int calculateAspectHeight(int width) {
        return (int) Math.ceil(getDrawableHeight() *
                ((float) width / getDrawableWidth()));
    }

    public void setScale(float scale) {
        m_scale = scale;
        requestLayout();
    }
}

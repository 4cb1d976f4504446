/*
 * Measures an ImageView so its size follows the drawable's aspect ratio. With no drawable it
 * measures to zero. When the width and height layout params are equal, it uses the drawable's
 * intrinsic size. Otherwise, a wrap_content width takes the height from the parent's spec and
 * derives the width from it; any other width takes the width from the spec and derives the height.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Displays an ImageView scaled to match the size of the drawable along one dimension while keeping
 * its aspect ratio.
 */
public class AspectScaleImageView extends ImageView {

    public AspectScaleImageView(Context context) {
        super(context);
    }

    public AspectScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a drawable there is no aspect ratio to follow.
        Drawable d = getDrawable();
        if (d == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        // sizeDimension is the width param and otherDimension the height param. Each may be a
        // pixel size or one of the MATCH_PARENT or WRAP_CONTENT constants.
        int sizeDimension = params.width;
        int otherDimension = params.height;

        int intrinsicWidth = d.getIntrinsicWidth();
        int intrinsicHeight = d.getIntrinsicHeight();

        // Equal params cover both wrap_content, both match_parent, or the same fixed size. In each
        // of these cases the incoming spec sizes are ignored.
        if (sizeDimension == otherDimension) {
            // both layout dimensions are equal: use the drawable's intrinsic size
            int width = View.MeasureSpec.makeMeasureSpec(intrinsicWidth, View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(intrinsicHeight, View.MeasureSpec.EXACTLY);
            setMeasuredDimension(width, height);
            return;
        }

        // if width is wrap_content calculate the width from the height, else the height from the width
        boolean useHeightToCalcWidth = sizeDimension == ViewGroup.LayoutParams.WRAP_CONTENT;

        int width;
        int height;
        if (useHeightToCalcWidth) {
            // Only the spec's size is read and its mode is ignored. A spec size of 0 therefore
            // yields a measured size of 0 by 0.
            height = View.MeasureSpec.getSize(heightMeasureSpec);

            // Example: a height of 300 from the spec and a 200x100 drawable give a ratio of 3.0
            // and a width of 600.
            float ratio = 1.0f * height / intrinsicHeight;
            width = Math.round(intrinsicWidth * ratio);
        } else {
            width = View.MeasureSpec.getSize(widthMeasureSpec);

            // Example: a width of 400 from the spec and a 200x100 drawable give a ratio of 2.0 and
            // a height of 200.
            float ratio = 1.0f * width / intrinsicWidth;
            height = Math.round(intrinsicHeight * ratio);
        }

        width = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        setMeasuredDimension(width, height);
    }

}

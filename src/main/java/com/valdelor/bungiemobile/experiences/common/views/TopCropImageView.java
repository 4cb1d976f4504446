/*
 * Scales its drawable to cover the whole view while keeping the image's top edge in place, so
 * overflow is cut from the bottom or equally from both sides. The constructors force the MATRIX
 * scale type, and setFrame rebuilds the image matrix from the measured size on each layout before
 * ImageView applies the frame.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {

    public TopCropImageView(Context appContext, AttributeSet set) {
        super(appContext, set);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context appContext, AttributeSet set, int defStyle) {
        super(appContext, set, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context appContext) {
        super(appContext);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        final Matrix matrix = getImageMatrix();
        float scaleFactor, dx = 0, dy = 0;

        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            final int drawableWidth = drawable.getIntrinsicWidth();
            final int drawableHeight = drawable.getIntrinsicHeight();

            // Compares aspect ratios without dividing. A drawable relatively wider than the view
            // is scaled to the view's height, otherwise to its width. Example: view 100x100 and
            // drawable 200x100 give 200*100 > 100*100, so the scale is 1.0.
            if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
                scaleFactor = (float) viewHeight / (float) drawableHeight;
            } else {
                scaleFactor = (float) viewWidth / (float) drawableWidth;
            }

            // Half the horizontal overflow, which centres the image left to right: (200*1.0 -
            // 100)/2 = 50 shifts it 50px left. dy stays 0, so vertical overflow is cut from the
            // bottom.
            dx = (drawableWidth * scaleFactor - viewWidth) / 2.0f;
        } else {
            scaleFactor = 1.0f;
        }

        matrix.setScale(scaleFactor, scaleFactor);

        if (dx > 0) {
            matrix.postTranslate(-dx, dy);
        }

        setImageMatrix(matrix);

        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }

}

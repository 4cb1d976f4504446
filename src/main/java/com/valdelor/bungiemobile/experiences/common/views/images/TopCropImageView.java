/*
 * Image view that scales its drawable through a matrix so that the image covers the view on both
 * axes, keeps the top edge in place and centers the overflow horizontally. The matrix is rebuilt
 * in setFrame each time the frame is assigned, using the measured size, which is why every
 * constructor switches the scale type to MATRIX.
 */
package com.valdelor.bungiemobile.experiences.common.views.images;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Custom ImageView which keeps the top of the image and crops the rest (Use for full bleed images)
 */
public class TopCropImageView extends ImageView {
    private final static String TAG = TopCropImageView.class.getSimpleName();

    public TopCropImageView(final Context appContext, final AttributeSet attrs) {
        super(appContext, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(final Context appContext, final AttributeSet attrs, final int defStyle) {
        super(appContext, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(final Context appContext) {
        super(appContext);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final Matrix matrix = getImageMatrix();
        float scaleFactor = 1;
        float yTranslation = 0;

        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();

        final Drawable drawable = getDrawable();
        // With no drawable, the matrix is reset to a scale of 1 with no shift.
        if (drawable != null) {
            // Calculate height / width ratio
            final int drawableBitmapWidth = drawable.getIntrinsicWidth();
            final int drawableBitmapHeight = drawable.getIntrinsicHeight();
            final float heightRatio = viewHeight / (float) drawableBitmapHeight;
            final float widthRatio = viewWidth / (float) drawableBitmapWidth;

            // Taking the larger ratio makes the image cover the view. Example: a 100x100 drawable
            // in a 150x300 view scales by 3 to 300x300 and shifts left by 75. In a 300x150 view it
            // also scales by 3, with no shift and 150 px cropped below.
            scaleFactor = Math.max(heightRatio, widthRatio);
            final float scaledDrawableWidth = scaleFactor * drawableBitmapWidth;
            yTranslation = ((scaledDrawableWidth - viewWidth) / 2);
        }

        matrix.setScale(scaleFactor, scaleFactor);
        // Center the image horizontally; the top edge stays anchored
        if (yTranslation > 0) {
            matrix.postTranslate(-yTranslation, 0);
        }
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}

/*
 * Scales the image to cover the view while keeping its top edge in place, cropping from the bottom
 * or equally from both sides. The MATRIX scale type set in every constructor makes ImageView use
 * the matrix that setFrame rebuilds each time the frame is set.
 */
package com.valdelor.bungiemobile.imageloader.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropLoaderImageView extends LoaderImageView {

    private static final String TAG = TopCropLoaderImageView.class.getSimpleName();

    public TopCropLoaderImageView(Context appContext, AttributeSet attrs, int defStyle) {
        super(appContext, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public TopCropLoaderImageView(Context appContext, AttributeSet attrs) {
        super(appContext, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public TopCropLoaderImageView(Context appContext) {
        super(appContext);
        setScaleType(ImageView.ScaleType.MATRIX);
    }
    
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final Matrix matrix = getImageMatrix();
        float scaleFactor = 1, widthDifference = 0;
        final int vWidth = getMeasuredWidth();
        final int vHeight = getMeasuredHeight();
        final Drawable drawable = getDrawable();
        if (drawable != null){
            final int dWidth = drawable.getIntrinsicWidth();
            final int dHeight = drawable.getIntrinsicHeight();
            final float scaleFactorH = (float) vHeight / dHeight;
            final float scaleFactorW = (float) vWidth / dWidth;
            // Taking the larger ratio makes both dimensions fill the view. For example, a 100x100
            // view with a 200x100 image gives ratios 1 and 0.5, so the scale is 1, the width is
            // 200 and the shift is 50 to the left.
            scaleFactor = Math.max(scaleFactorH, scaleFactorW);
            final float widthToUse = dWidth * scaleFactor;
            widthDifference = (widthToUse - vWidth) / 2;
        }
        // Without a drawable the scale stays 1 and no shift is applied.
        matrix.setScale(scaleFactor, scaleFactor);
        if (widthDifference > 0){
            matrix.postTranslate(-widthDifference, 0);
        }
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}

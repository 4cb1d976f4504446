package com.valdelor.core.imageloader.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * {@link LoaderImageView} that starts from the top instead of being centered.
 */
public class TopCropLoaderImageView extends LoaderImageView {

    /**
     * Forces MATRIX scaling so the matrix built in setFrame decides placement.
     */
    public TopCropLoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Subclass isn't necessarily calling our onDraw to handle scaling, so do
        // our matrix setup before view specified coordinates are set.
        Matrix matrix = getImageMatrix();
        float scale;
        float dx = 0;

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        final Drawable drawable = getDrawable();
        if (drawable != null) {
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final int intrinsicHeight = drawable.getIntrinsicHeight();

            final float scaleX = width / (float) intrinsicWidth;
            final float scaleY = height / (float) intrinsicHeight;

            scale = Math.max(scaleX, scaleY);

            dx = (intrinsicWidth * scale - width) / 2;
        } else {
            scale = 1.f;
        }

        // Built before super.setFrame so the matrix is ready when the new frame takes effect.
        // Without a drawable the scale stays 1.
        matrix.setScale(scale, scale);

        if (dx > 0) {
            matrix.postTranslate(-dx, 0);
        }

        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}

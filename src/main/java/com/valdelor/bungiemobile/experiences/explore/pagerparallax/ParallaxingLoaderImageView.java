/*
 * Image view that loads its picture, scales it to cover the view and pans it sideways by the
 * fraction m_offset, which onParallax sets. Each onDraw rebuilds the image matrix from the current
 * size, drawable and offset, so a new offset needs only invalidate().
 */
package com.valdelor.bungiemobile.experiences.explore.pagerparallax;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valdelor.core.imageloader.views.LoaderImageView;

public class ParallaxingLoaderImageView extends LoaderImageView implements ParallaxListener {
    private static final String TAG = ParallaxingLoaderImageView.class.getSimpleName();
    /**
     * Fraction of the overflow width to shift left: 0.5 centres the image and 0 keeps its left
     * edge.
     */
    private float m_offset = 0.5f;

    public ParallaxingLoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for the matrix set in onDraw to be used when drawing.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Matrix matrix = getImageMatrix();

        float scale;
        float translateX = 0;

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Drawable d = getDrawable();
        // A drawable without an intrinsic width can never overflow the view, so the loop below would not end
        if (d != null && d.getIntrinsicWidth() > 0) {
            int drawableWidth = d.getIntrinsicWidth();
            float scaleY = viewHeight / (float)d.getIntrinsicHeight();
            float scaleX = viewWidth / (float)drawableWidth;
            // Example: a 1080x600 view and an 800x400 drawable give scaleY 1.5 and scaleX 1.35, so
            // scale is 1.5; the overflow is 1200 - 1080 = 120, and at offset 0.5 the shift is 60.
            scale = Math.max(scaleY, scaleX);
            // Grow the scale until the image is wider than the view, leaving room to pan
            float dx = 0;
            while (dx <= 0) {
                dx = drawableWidth * scale - viewWidth;
                if (dx <= 0) {
                    // Example: a 1000-wide drawable in a 1000-wide view starts with overflow 0, so
                    // scale goes from 1 to 2.2 and the overflow becomes 1200.
                    scale += 1.2f;
                }
            }
            translateX = dx * m_offset;
        } else {
            scale = 1.f;
        }

        matrix.setScale(scale, scale);
        // Only a positive shift is applied; at offset 0 or below, the image stays at its left
        // edge.
        if (translateX > 0) {
            matrix.postTranslate(-translateX, 0);
        }

        setImageMatrix(matrix);
        super.onDraw(canvas);
    }

    @Override
    public void onParallax(float offset, int xOffset) {
        m_offset = offset;
        invalidate();
    }
}

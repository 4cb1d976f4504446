/*
 * Paints a bitmap through a clamped BitmapShader, so one rounded-rectangle draw fills the bounds
 * with the image. The constructor fixes the source rectangle, either subRect or the whole bitmap.
 * onBoundsChange then maps that rectangle onto the new bounds through the shader's matrix, and
 * draw fills the bounds using the current corner radius. fromDrawable wraps any other drawable by
 * first rendering it into a bitmap.
 */
package com.valdelor.bungiemobile.imageloader.displayers.rounded;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap, or the part of it that subRect names, scaled to the bounds with rounded corners.
 */
public class RoundedDrawable extends Drawable {
    /**
     * Anti-aliasing smooths the curved edges, and bitmap filtering smooths the image when the
     * matrix scales it.
     */
    private final Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final BitmapShader m_shader;
    private final RectF m_source;
    /**
     * This stays empty until onBoundsChange, so draw paints nothing before bounds are set.
     */
    private final RectF m_bounds = new RectF();
    private final Matrix m_matrix = new Matrix();
    private float m_cornerRadius;

    public RoundedDrawable(Resources resources, Bitmap bitmap, float cornerRadius, Rect subRect) {
        m_cornerRadius = cornerRadius;
        // CLAMP repeats the edge pixels beyond the bitmap. This only shows when the source
        // rectangle reaches past the bitmap's edges.
        m_shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        m_paint.setShader(m_shader);
        // The source is measured in bitmap pixels. For example, subRect (10,10,60,60) draws only
        // that 50x50 region, and the intrinsic size becomes 50x50.
        m_source = (subRect != null) ? new RectF(subRect) : new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * A RoundedDrawable of the drawable's picture, with no corner radius until setCornerRadius.
     */
    public static Drawable fromDrawable(Resources resources, Drawable drawable) {
        // Null and already rounded drawables come back unchanged, so wrapping twice adds no second
        // layer.
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }

        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1. The max turns them into a 1x1 bitmap,
            // because createBitmap throws for a size of 0 or less.
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // This sets the bounds of the drawable passed in, which stay changed after the call.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        // A radius of 0 draws square corners until setCornerRadius is called.
        return new RoundedDrawable(resources, bitmap, 0, null);
    }

    public void setCornerRadius(float cornerRadius) {
        m_cornerRadius = cornerRadius;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        m_bounds.set(bounds);
        // FILL stretches without keeping the aspect ratio. A 100x50 source in 200x200 bounds
        // scales x by 2 and y by 4.
        m_matrix.setRectToRect(m_source, m_bounds, Matrix.ScaleToFit.FILL);
        m_shader.setLocalMatrix(m_matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(m_bounds, m_cornerRadius, m_cornerRadius, m_paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is that of the source rectangle, rounded, not of the whole bitmap.
        return Math.round(m_source.width());
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(m_source.height());
    }

    @Override
    public void setAlpha(int alpha) {
        m_paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        m_paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // This always returns TRANSLUCENT, since the rounded corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}

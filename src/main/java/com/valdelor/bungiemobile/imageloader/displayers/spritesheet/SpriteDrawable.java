/*
 * A BitmapDrawable whose size, bounds and drawing all come from one sprite rectangle inside a
 * larger bitmap. draw copies that source region, scaled into the canvas clip bounds. The intrinsic
 * size getters report the sprite's size, so layouts measure the sprite rather than the whole
 * sheet. Both setBounds overloads ignore the bounds they are given and pin them at the origin.
 * With a null sprite rect, every method falls back to plain BitmapDrawable behaviour.
 */
package com.valdelor.bungiemobile.imageloader.displayers.spritesheet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * Draws only the sprite region of a sprite sheet bitmap.
 */
public class SpriteDrawable extends BitmapDrawable {
    private static final String TAG = SpriteDrawable.class.getSimpleName();

    private final Rect m_spriteRect;

    public SpriteDrawable(Resources resources, Bitmap bitmap, Rect spriteRect) {
        super(resources, bitmap);
        this.m_spriteRect = spriteRect;
        // Goes through the overridden setBounds, so the sprite-sized bounds apply from
        // construction.
        this.setBounds(this.m_spriteRect);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.m_spriteRect != null) {
            Bitmap bitmap = getBitmap();
            // The destination is the current clip bounds, so the sprite region stretches to
            // whatever area the canvas allows.
            canvas.drawBitmap(bitmap, m_spriteRect, canvas.getClipBounds(), null);
        }
        else {
            super.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Reporting the sprite's height rather than the bitmap's keeps wrap_content views sized to
        // a single sprite.
        return (m_spriteRect != null) ? m_spriteRect.height() : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return (m_spriteRect != null) ? m_spriteRect.width() : super.getIntrinsicWidth();
    }

    @Override
    public void setBounds(Rect bounds) {
        if (m_spriteRect != null) {
            super.setBounds(0, 0, m_spriteRect.right, m_spriteRect.bottom);
        }
        else {
            super.setBounds(bounds);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (m_spriteRect != null) {
            super.setBounds(0, 0, m_spriteRect.width(), m_spriteRect.height());
        }
        else {
            super.setBounds(left, top, right, bottom);
        }
    }
}

/*
 * Cuts a single sprite out of a whole sprite-sheet bitmap. The constructor fixes the source
 * rectangle on the sheet and precomputes a destination rectangle of the same size at the origin.
 * Each createDrawable call allocates a new bitmap of that size, copies the region into it through
 * a Canvas and wraps it in a BitmapDrawable.
 */
package com.valdelor.bungiemobile.imageloader.displayers.spritesheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valdelor.bungiemobile.imageloader.displayers.Displayer;

public class CuttingSpriteDisplayer implements Displayer {

    private final Resources m_resources;
    private final Rect m_spriteRect;
    private final Paint m_paint;
    private final Rect m_destRect;

    public CuttingSpriteDisplayer(Rect spriteRect, Context context) {
        m_resources = context.getResources();

        m_spriteRect = spriteRect;

        m_paint = new Paint();
        // The destination starts at (0,0) with the sprite's width and height, so drawBitmap copies
        // pixels one to one without scaling; for a sprite rect (64,32)-(96,64) this gives
        // (0,0)-(32,32).
        m_destRect = new Rect();
        m_destRect.left = 0;
        m_destRect.top = 0;
        m_destRect.right = m_spriteRect.width();
        m_destRect.bottom = m_spriteRect.height();
    }

    @Override
    public Drawable createDrawable(Object transformedImage) {
        Bitmap completeSpriteSheet = (Bitmap)transformedImage;
        // Uses the sheet's pixel config so the cut sprite keeps the same format as its source.
        Bitmap cutSprite = Bitmap.createBitmap(m_spriteRect.width(), m_spriteRect.height(), completeSpriteSheet.getConfig());

        Canvas canvas = new Canvas(cutSprite);
        canvas.drawBitmap(completeSpriteSheet, m_spriteRect, m_destRect, m_paint);

        return new BitmapDrawable(m_resources, cutSprite);
    }

    @Override
    public boolean urlCacheable() {
        return false;
    }
}

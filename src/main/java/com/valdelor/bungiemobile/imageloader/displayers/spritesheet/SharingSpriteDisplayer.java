/*
 * Builds SpriteDrawables that show one rectangle of a shared sprite-sheet bitmap. The rectangle is
 * rescaled when the delivered bitmap is not the size the sheet rectangle describes. Both rects are
 * fixed at construction, and each createDrawable call works on a fresh copy, so one displayer can
 * serve many calls. urlCacheable returns false.
 */
package com.valdelor.bungiemobile.imageloader.displayers.spritesheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.valdelor.bungiemobile.imageloader.displayers.Displayer;

public class SharingSpriteDisplayer implements Displayer {
    private final Rect m_spriteRect;
    private final Rect m_sheetRect;
    private final Resources m_resources;

    public SharingSpriteDisplayer(Rect spriteRect, Rect sheetRect, Context context) {
        m_resources = context.getResources();
        m_spriteRect = new Rect(spriteRect);
        m_sheetRect = sheetRect;
    }

    @Override
    public Drawable createDrawable(Object image) {
        // Input must be a Bitmap; anything else throws ClassCastException.
        Bitmap bitmap = (Bitmap)image;

        // Scale the sprite rect to match the actual bitmap provided
        int actualWidth  = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();
        // Work on a copy so the scaling below never alters the stored sprite rect.
        Rect spriteRect = new Rect(m_spriteRect);
        // Example: the sheet rect is 1024x512 but the bitmap is 512x256, so both ratios are 0.5
        // and sprite (100,50,200,150) becomes (50,25,100,75). Compound assignment truncates any
        // fraction toward zero.
        if (actualWidth != m_sheetRect.width() || actualHeight != m_sheetRect.height()) {
            double lWidthRatio  = (double)actualWidth  / m_sheetRect.width();
            double lHeightRatio = (double)actualHeight / m_sheetRect.height();

            spriteRect.left   *= lWidthRatio;
            spriteRect.right  *= lWidthRatio;
            spriteRect.top    *= lHeightRatio;
            spriteRect.bottom *= lHeightRatio;
        }

        return new SpriteDrawable(m_resources, bitmap, spriteRect);
    }

    @Override
    public boolean urlCacheable() {
        return false;
    }

}

/*
 * Wraps a decoded Bitmap in a BitmapDrawable built with the context's Resources, so the drawable
 * is scaled for the display density. Any other object is logged as an error and yields null.
 */
package com.valdelor.core.imageloader.displayers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valdelor.bungiemobile.base.log.Logger;

public class BitmapDisplayer implements Displayer {
    private final static String TAG = "BitmapDisplayer";

    Resources m_resources;

    public BitmapDisplayer(Context context) {
        m_resources = context.getResources();
    }

    @Override
    public Drawable createDrawable(Object image) {
        if (image instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) image;
            return new BitmapDrawable(m_resources, bitmap);
        } else {
            Logger.e(TAG, "BitmapDisplayer received a transformed image that was NOT a Bitmap");
        }
        // Callers must handle null for non-bitmap input.
        return null;
    }
}

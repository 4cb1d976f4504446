/*
 * Wraps a decoded Bitmap in a BitmapDrawable built against the Context's Resources, so density
 * scaling follows the app's display metrics. Any other input is logged as an error and yields
 * null, and urlCacheable always returns true.
 */
package com.valdelor.bungiemobile.imageloader.displayers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class BitmapDisplayer implements Displayer {
    private static final String TAG = BitmapDisplayer.class.getSimpleName();

    /**
     * Fetched once in the constructor and used for every drawable this displayer builds.
     */
    Resources m_resources;

    public BitmapDisplayer(Context context) {
        this.m_resources = context.getResources();
    }

    @Override
    public Drawable createDrawable(Object transformedImage) {
        // Stays null for non-Bitmap input, so callers must handle a null drawable.
        BitmapDrawable drawable = null;
        if (transformedImage instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) transformedImage;

            drawable = new BitmapDrawable(this.m_resources, bitmap);
        }
        else {
            Log.e(TAG, "BitmapDisplayer received a transformed image that was NOT a Bitmap");
        }

        return drawable;
    }

    @Override
    public boolean urlCacheable() {
        return true;
    }
}

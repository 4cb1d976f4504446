/*
 * Extends the bitmap displayer so it also accepts raw GIF bytes. Bitmap input goes through the
 * parent's BitmapDrawable path. Anything else is cast to byte[] and turned into an animated
 * GifDrawable that is started at once. urlCacheable is inherited and returns true.
 */
package com.valdelor.bungiemobile.imageloader.displayers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class GifOrBitmapDisplayer extends BitmapDisplayer {

    public GifOrBitmapDisplayer(Context context) {
        super(context);
    }

    @Override
    public Drawable createDrawable(Object transformedImage) {
        Drawable drawable;
        if (transformedImage instanceof Bitmap) {
            drawable = super.createDrawable(transformedImage);
        }
        else {
            // Any non-Bitmap object must be a byte[]; other types fail with ClassCastException in
            // the cast.
            drawable = createGifDrawable(transformedImage);
        }

        return drawable;
    }

    private GifDrawable createGifDrawable(Object transformedImage) {
        GifDrawable gifDrawable = null;
        byte[] gifData = (byte[]) transformedImage;
        try {
            gifDrawable = new GifDrawable(gifData);
            gifDrawable.start();
        } catch (IOException e) {
            // GIF data that fails to parse is printed and returns null instead of throwing.
            e.printStackTrace();
        }
        return gifDrawable;
    }
}

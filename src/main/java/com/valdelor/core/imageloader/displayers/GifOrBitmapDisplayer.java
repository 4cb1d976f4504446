/*
 * Turns loaded image data into a Drawable: a Bitmap goes through the parent BitmapDisplayer, and
 * any other data is decoded as GIF bytes into an animation that is already playing.
 */
package com.valdelor.core.imageloader.displayers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valdelor.bungienet.platform.TorrinoLog;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

// Displays bitmaps as usual; any other data is treated as raw GIF bytes.
public class GifOrBitmapDisplayer extends BitmapDisplayer {
    public GifOrBitmapDisplayer(Context context) {
        super(context);
    }

    @Override
    public Drawable createDrawable(Object data) {
        return (data instanceof Bitmap) ? super.createDrawable(data) : createGifDrawable(data);
    }

    private GifDrawable createGifDrawable(Object data) {
        // Non-Bitmap data must be a byte array, or this cast throws.
        byte[] gifByteArray = (byte[])data;

        GifDrawable gifFromStream = null;
        try {
            gifFromStream = new GifDrawable(gifByteArray);
            gifFromStream.start();
        } catch (IOException e) {
            // A decode failure is only logged, so the caller receives null.
            TorrinoLog.exception(e);
        }
        return gifFromStream;
    }
}

/*
 * Reports a bitmap's memory size as the bytes its pixels occupy, via getByteCount.
 */
package com.valdelor.bungiemobile.imageloader.transformers.bitmap;

import android.graphics.Bitmap;

public final class BitmapUtils {

    public static int calculateSize(final Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}

/*
 * Reports a bitmap's pixel data size in bytes, via getByteCount.
 */
package com.valdelor.core.imageloader.transformers.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapUtils {

    public static int calculateSize(Bitmap image) {
        return image.getByteCount();
    }

}

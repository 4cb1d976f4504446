/*
 * Holds a decoded Bitmap as a transform result. Its size is reported as the bitmap's byte count,
 * and sharing is always allowed.
 */
package com.valdelor.bungiemobile.imageloader.transformers.bitmap;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.valdelor.bungiemobile.imageloader.transformers.TransformResult;

public class BitmapTransformResult implements TransformResult {
    /**
     * Exposed as Object through getImage and as Bitmap through getBitmap for callers that need the
     * typed value.
     */
    protected final Bitmap m_image;

    public BitmapTransformResult(Bitmap bitmap) {
        this.m_image = bitmap;
    }

    public Bitmap getBitmap() {
        return this.m_image;
    }

    @Override
    public Object getImage() {
        return m_image;
    }

    /**
     * Bitmap.getByteCount needs API 12, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public int getImageSize() {
        return BitmapUtils.calculateSize(m_image);
    }

    @Override
    public boolean okToShareImage() {
        return true;
    }
}

/*
 * Wraps one decoded Bitmap as a pipeline result that is always marked shareable. Its size is the
 * bitmap's pixel byte count via BitmapUtils, and getImage and getBitmap return the same object.
 */
package com.valdelor.core.imageloader.transformers.bitmap;

import android.graphics.Bitmap;

import com.valdelor.core.imageloader.transformers.TransformResult;

public class BitmapTransformResult implements TransformResult{
    protected final Bitmap m_image;

    public BitmapTransformResult(Bitmap image) {
        this.m_image = image;
    }

    public Bitmap getBitmap() {
        return m_image;
    }

    @Override
    public Object getImage() {
        return m_image;
    }

    @Override
    public int getImageSize() {
        return BitmapUtils.calculateSize(m_image);
    }

    @Override
    public boolean okToShareImage() {
        return true;
    }
}

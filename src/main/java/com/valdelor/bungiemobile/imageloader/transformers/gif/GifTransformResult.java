/*
 * Wraps a GIF's raw bytes as a transform result: the byte array is the image, its length is the
 * size, and sharing is always allowed.
 */
package com.valdelor.bungiemobile.imageloader.transformers.gif;

import android.graphics.Bitmap;

import com.valdelor.bungiemobile.imageloader.transformers.TransformResult;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapUtils;

public class GifTransformResult implements TransformResult {
    public GifTransformResult(final byte[] gif) {
        m_gifImage = gif;
        // Only a null byte array makes the bitmap fallbacks below apply.
        m_bitmapImage = null;
    }

    @Override
    public Object getImage() {
        return (null != m_gifImage) ? m_gifImage : m_bitmapImage;
    }

    @Override
    public int getImageSize() {
        return (null != m_gifImage) ? m_gifImage.length : BitmapUtils.calculateSize(m_bitmapImage);
    }

    @Override
    public boolean okToShareImage() {
        return true;
    }

    private final byte[] m_gifImage;

    private final Bitmap m_bitmapImage;
}

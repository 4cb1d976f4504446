/*
 * Wraps a GIF's raw bytes as a transform result, handing back the byte array as the image and its
 * length as its size. The only constructor sets the bitmap field to null, so it is used only when
 * the byte array itself is null.
 */
package com.valdelor.core.imageloader.transformers.gif;

import android.graphics.Bitmap;

import com.valdelor.core.imageloader.transformers.TransformResult;
import com.valdelor.core.imageloader.transformers.bitmap.BitmapUtils;

public class GifTransformResult implements TransformResult {

    private final byte[] m_gifImage;
    private final Bitmap m_bitmapImage;

    public GifTransformResult(byte[] gifImage) {
        m_gifImage = gifImage;
        m_bitmapImage = null;
    }

    @Override
    public Object getImage() {
        // A null byte array falls back to the bitmap field, which is null here.
        if (m_gifImage == null) {
            return m_bitmapImage;
        }
        else {
            return m_gifImage;
        }
    }

    @Override
    public int getImageSize() {
        if (m_gifImage != null) {
            // Size is the raw byte count, so a 2048-byte GIF reports 2048.
            return m_gifImage.length;
        }
        else {
            return BitmapUtils.calculateSize(m_bitmapImage);
        }
    }

    @Override
    public boolean okToShareImage() {
        return true;
    }
}

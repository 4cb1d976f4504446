/*
 * Decodes an image stream into a Bitmap in two passes. A bounds-only decode reads the source size,
 * a power-of-two sample size is picked to fit the target box, and the full decode then runs,
 * reusing a pooled bitmap as inBitmap when one is big enough. The stream must support mark and
 * reset so the second pass can reread it. All instances share one static buffer and decode one at
 * a time under its lock.
 */
package com.valdelor.core.imageloader.transformers.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.core.imageloader.cache.recycling.BitmapPool;
import com.valdelor.core.imageloader.transformers.Transform;
import com.valdelor.core.imageloader.transformers.TransformResult;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Class which transforms an {@link InputStream} to a {@link Bitmap}
 */
public class BitmapTransform implements Transform {

    protected final int m_maxWidth;
    protected final int m_maxHeight;
    private boolean m_canceled;
    private BitmapFactory.Options m_options;
    protected final float m_scaleFactor;

    /**
     * This 16 KiB scratch buffer is lent to each decode, and the lock on it keeps two decodes from
     * using it at once.
     */
    protected static final byte[] s_decodeTempStorage = new byte[16384];

    public BitmapTransform(final int maxWidth, final int maxHeight) {
        int cookedMaxWidth = (int) (maxWidth * 1.5);
        // Targets are 1.5 times the request, so 400 x 300 becomes 600 x 450.
        int cookedMaxHeight = (int) (maxHeight * 1.5);

        // If the size is <= 0 then either the device didn't like our layout or
        // the ImageView was destroyed and we couldn't get a size.
        if (cookedMaxWidth <= 0 || cookedMaxHeight <= 0) {
            cookedMaxWidth = 2048;
            cookedMaxHeight = 2048;
        }

        m_maxWidth = cookedMaxWidth;
        m_maxHeight = cookedMaxHeight;
        m_scaleFactor = 0.0f;

        m_options = new BitmapFactory.Options();
    }

    @Override
    public TransformResult transformImage(InputStream is, BitmapPool pool) {
        BitmapTransformResult result = null;
        synchronized (s_decodeTempStorage) {
            try {
                // The options object persists between calls, so each field the decode reads is
                // reset here.
                m_options.inTempStorage = s_decodeTempStorage;
                m_options.inJustDecodeBounds = true;
                m_options.inSampleSize = 1;
                m_options.inBitmap = null;
                m_options.inMutable = true;

                // If the stream cannot mark and reset, reset throws IOException, which is caught
                // below, and the method returns null.
                is.mark(Integer.MAX_VALUE);

                // Decode to get the dimensions
                BitmapFactory.decodeStream(is, null, m_options);
                is.reset();

                final int targetWidth;
                final int targetHeight;

                int sourceWidth = m_options.outWidth;
                int sourceHeight = m_options.outHeight;
                if(m_scaleFactor != 0) {
                    targetWidth = (int)(sourceWidth * m_scaleFactor);
                    targetHeight = (int)(sourceHeight * m_scaleFactor);
                } else {
                    targetWidth = m_maxWidth;
                    targetHeight = m_maxHeight;
                }

                // Halves until both dimensions fit. A 2000 x 1500 source with a 600 x 450 target
                // goes to 1000 x 750, then 500 x 375, so inSampleSize ends at 4.
                while (sourceWidth > targetWidth || sourceHeight > targetHeight) {
                    m_options.inSampleSize *= 2;
                    sourceHeight /= 2;
                    sourceWidth /= 2;
                }

                Bitmap result2 = null;
                if (pool != null) {
                    // The pool reads outWidth, outHeight and inSampleSize from these options, so
                    // this lookup must come after the bounds pass and the sampling loop.
                    Bitmap inBitmap = pool.getBitmapFromReusableSet(m_options);
                    if (inBitmap != null) {
                        m_options.inBitmap = inBitmap;
                    }
                }

                m_options.inJustDecodeBounds = false;

                if (!m_canceled) {
                    result2 = BitmapFactory.decodeStream(is, null, m_options);
                    if (result2 != null) {
                        result = new BitmapTransformResult(result2);
                    }
                }

            } catch (IOException e) {
                TorrinoLog.exception(e);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }

        if(getClass() != o.getClass()) {
            return false;
        }

        final BitmapTransform other = (BitmapTransform)o;

        return m_maxWidth == other.m_maxWidth &&
                m_maxHeight == other.m_maxHeight &&
                m_scaleFactor == other.m_scaleFactor;
    }

    @Override
    public int hashCode() {
        // The scale factor is left out, which stays consistent with equals because equal instances
        // share both dimensions.
        return new HashCodeBuilder(7, 33).append(m_maxWidth).append(m_maxHeight).toHashCode();
    }

}

/*
 * Keeps a thread-safe set of bitmaps whose memory a decoder can reuse, with a running byte total.
 * A caller passes decode options after a bounds pass. getBitmapFromReusableSet drops null or
 * immutable entries along the way, then removes and returns the first bitmap whose allocation can
 * hold the decode. The fit check multiplies the sampled dimensions by the candidate's bytes per
 * pixel. evictAll and trimMemory empty the set and zero the total.
 */
package com.valdelor.core.imageloader.cache.recycling;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.core.imageloader.transformers.bitmap.BitmapUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BitmapPool {
    private final static  String TAG = "BitmapPool";

    private final Set m_reusableBitmaps;
    private int m_maxPoolSizeBytes;
    private int m_currentSize;

    public BitmapPool(int maxSize) {
        m_maxPoolSizeBytes = maxSize;
        // Every iteration below also locks this set, because a synchronized set's iterator is not
        // guarded by the wrapper itself.
        m_reusableBitmaps = Collections.synchronizedSet(new HashSet());
    }

    private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        // We can re-use if the byte size of the new bitmap is smaller than the
        // reusable bitmap candidate allocation byte count.
        int width = targetOptions.outWidth / targetOptions.inSampleSize;
        int height = targetOptions.outHeight / targetOptions.inSampleSize;
        // Example: outWidth 1000, outHeight 800, inSampleSize 2 and an ARGB_8888 candidate give
        // 500 x 400 x 4 = 800,000 bytes, which the candidate must already have allocated. The
        // candidate's config is used here, not one taken from the options.
        int byteCount = width * height * getBytesPerPixel(candidate.getConfig());
        return byteCount <= candidate.getAllocationByteCount();
    }

    /**
     * A helper function to return the byte usage per pixel of a bitmap based on its configuration.
     */
    private static int getBytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565) {
            return 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        // Any other config, or null, counts as one byte per pixel.
        return 1;
    }

    public void evictAll() {
        if (m_reusableBitmaps != null) {
            synchronized (m_reusableBitmaps) {
                m_reusableBitmaps.clear();
                m_currentSize = 0;
            }
        }
    }

    public Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
        Bitmap bitmap = null;

        if (m_reusableBitmaps != null) {
            synchronized (m_reusableBitmaps) {
                if (!m_reusableBitmaps.isEmpty()) {
                    for (Iterator it = m_reusableBitmaps.iterator(); it.hasNext(); ) {
                        Bitmap currentBitmap = (Bitmap) it.next();
                        if (currentBitmap == null || !currentBitmap.isMutable()) {
                            Logger.d(TAG, "Removing cached bitmap, null? " + (currentBitmap == null));
                            if (currentBitmap != null) {
                                Logger.d(TAG, "Mutable? " + currentBitmap.isMutable());
                            }

                            it.remove();
                            // The total is rebuilt from the remaining entries rather than
                            // decremented, since a null entry has no size to subtract.
                            recalculateSize();
                        } else if (canUseForInBitmap(currentBitmap, options)) {
                            bitmap = currentBitmap;
                            // The chosen bitmap leaves the pool, so its bytes come off the total
                            // before it goes to the decoder.
                            m_currentSize -= BitmapUtils.calculateSize(bitmap);
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    private void recalculateSize() {
        synchronized (m_reusableBitmaps) {
            m_currentSize = 0;
            for (Iterator it = m_reusableBitmaps.iterator(); it.hasNext(); ) {
                Bitmap bitmap = (Bitmap) it.next();
                if (bitmap != null) {
                    m_currentSize += BitmapUtils.calculateSize(bitmap);
                }
            }
        }
    }

    public void trimMemory() {
        evictAll();
    }
}

/*
 * Holds mutable bitmaps that are no longer displayed, so a later decode can reuse one through
 * BitmapFactory.Options.inBitmap instead of allocating. addBitmapForReuse puts a bitmap in and
 * evicts others when the byte budget would be reached, and getBitmapFromReusableSet takes out the
 * first bitmap big enough for the decode the options describe. m_currentSize tracks the pooled
 * bytes, and every change to it or to the set happens while holding the set's lock, which
 * trimForAdd relies on its caller to hold.
 */
package com.valdelor.bungiemobile.imageloader.cache.recycling;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build.VERSION_CODES;
import android.util.Log;

import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapUtils;
import com.valdelor.bungiemobile.utilities.OsUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Simple bitmap pool. The aim is to reuse any bitmaps that are no
 * longer referenced
 */
public class BitmapPool {
    public static final float DEFAULT_MAX_SIZE = 0.1f;
    private static final String TAG = BitmapPool.class.getSimpleName();
    private final Set<Bitmap> m_reusableBitmaps;

    private int m_maxPoolSizeBytes;
    private int m_currentSize;

    public BitmapPool() {
        this(DEFAULT_MAX_SIZE);
    }

    public BitmapPool(float percent) {
        // Turns a fraction of the runtime's maximum heap into bytes; the default 0.1 with a 256 MB
        // heap gives about 26 MB.
        this(calculateMemCacheSizePercent(percent));
    }


    public BitmapPool(int maxPoolSizeBytes) {
        m_maxPoolSizeBytes = maxPoolSizeBytes;
        // A synchronized set still needs an explicit lock for iteration, which is why the methods
        // below lock on this set.
        m_reusableBitmaps = Collections.synchronizedSet(new HashSet<Bitmap>());
    }

    private static int calculateMemCacheSizePercent(float percent) {
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("calculateMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
        }
        return Math.round(percent * Runtime.getRuntime().maxMemory());
    }

    @TargetApi(VERSION_CODES.KITKAT)
    private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        if (!OsUtils.hasKitKat()) {
            // Before KitKat the dimensions must match exactly and the
            // bitmap must not be sub-sampled.
            return (candidate.getWidth() == targetOptions.outWidth
                    && candidate.getHeight() == targetOptions.outHeight && targetOptions.inSampleSize == 1);
        } else {
            // The decode yields the source size divided by the sample size; 1000 x 800 at
            // inSampleSize 2 with a candidate in ARGB_8888 needs 500 * 400 * 4 = 800000 bytes,
            // which the candidate's allocation must cover, with bytes per pixel taken from the
            // candidate's config.
            int width = targetOptions.outWidth / targetOptions.inSampleSize;
            int height = targetOptions.outHeight / targetOptions.inSampleSize;
            int byteCount = width * height * getBytesPerPixel(candidate.getConfig());
            return byteCount <= candidate.getAllocationByteCount();
        }
    }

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
        // Any other config, including null, is counted as one byte per pixel.
        return 1;
    }

    public boolean addBitmapForReuse(Bitmap bitmap) {
        boolean added = false;
        if (null != m_reusableBitmaps && bitmap != null) {
            synchronized (m_reusableBitmaps) {
                if (bitmap.isMutable()) {
                    int size = BitmapUtils.calculateSize(bitmap);
                    // Trims when the new total would reach the budget; with a budget of 100, 90 in
                    // use and a 30-byte bitmap, entries are dropped until at least 30 bytes are
                    // free.
                    if ((m_currentSize + size) >= m_maxPoolSizeBytes) {
                        Log.d(TAG, "The pool is full. (" + m_currentSize + "/" + m_maxPoolSizeBytes + ") " + size);
                        trimForAdd(size);
                    }

                    // The size is counted even when the trim emptied the pool without freeing
                    // enough, so a bitmap larger than the whole budget still goes in.
                    m_currentSize += size;
                    added = m_reusableBitmaps.add(bitmap);
                } else {
                    Log.d(TAG, "Bitmap was not mutable");
                }
            }
        }

        return added;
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
                    final Iterator<Bitmap> iterator = m_reusableBitmaps.iterator();
                    Bitmap item;
                    while (iterator.hasNext()) {
                        item = iterator.next();
                        if (null != item && item.isMutable()) {
                            // Only the first fitting bitmap is taken, and it leaves the pool so no
                            // other decode can reuse it at the same time.
                            if (canUseForInBitmap(item, options)) {
                                bitmap = item;
                                m_currentSize -= BitmapUtils.calculateSize(bitmap);
                                iterator.remove();
                                break;
                            }
                        } else {
                            Log.d(TAG, "Removing cached bitmap, null? " + (null == item));
                            if (null != item) {
                                Log.d(TAG, "Mutable? " + item.isMutable());
                            }
                            // Null or no-longer-mutable entries cannot be decoded into, so they
                            // are dropped and the byte total is recounted from what remains.
                            iterator.remove();
                            recalculateSize();
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    private void trimForAdd(int size) {
        Log.d(TAG, "Trimming pool...");
        final Iterator<Bitmap> it = m_reusableBitmaps.iterator();
        // HashSet order decides which bitmaps go, so eviction is not by age or size; the loop
        // stops once enough bytes are free or the set is empty.
        while ((m_maxPoolSizeBytes - m_currentSize) < size && m_reusableBitmaps.size() > 0) {
            Bitmap next = it.next();
            it.remove();
            m_currentSize -= BitmapUtils.calculateSize(next);
        }
    }

    private void recalculateSize() {
        synchronized (m_reusableBitmaps) {
            m_currentSize = 0;
            for (Bitmap bitmap : m_reusableBitmaps) {
                if (bitmap != null) {
                    m_currentSize += BitmapUtils.calculateSize(bitmap);
                }
            }
        }
    }

    public void trimMemory() {
        // Drops every pooled bitmap and resets the byte count to zero.
        evictAll();
    }
}

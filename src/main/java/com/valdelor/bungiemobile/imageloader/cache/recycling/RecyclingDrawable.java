/*
 * Wraps a displayed drawable that came from a cache item, holding one reference on the item from
 * construction until the drawable stops being shown. Views report display changes through
 * setIsDisplayed; when the display count falls to zero after at least one display and the bitmap
 * is still usable, the item reference is given back and the inner drawable is dropped.
 */
package com.valdelor.bungiemobile.imageloader.cache.recycling;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valdelor.bungiemobile.imageloader.cache.MemoryCacheItem;

/**
 * If the drawable is removed (unused) from all views it will requeue the bitmap.
 */
public class RecyclingDrawable extends ProxyDrawable {
    @SuppressWarnings("unused")
    private static final String TAG = RecyclingDrawable.class.getSimpleName();

    private MemoryCacheItem m_item;
    /**
     * Starts at 1 because the first setIsDisplayed(true) only sets m_hasBeenDisplayed; for example
     * true, true, false, false goes 1, 2, 1, 0 and releases on the last call.
     */
    private int m_displayRefCount = 1;
    private boolean m_hasBeenDisplayed;

    public RecyclingDrawable(Drawable proxyDrawable, MemoryCacheItem item) {
        super(proxyDrawable);
        m_item = item;
        take();
    }

    public void setIsDisplayed(boolean displayed) {
        synchronized (this) {
            if (displayed) {
                if (!m_hasBeenDisplayed) {
                    m_hasBeenDisplayed = true;
                } else {
                    ++m_displayRefCount;
                }
            } else {
                --m_displayRefCount;
            }
            checkState();
        }
    }

    public Bitmap getBitmap() {
        Drawable proxy = getProxy();
        if (proxy instanceof BitmapDrawable) {
            return ((BitmapDrawable) proxy).getBitmap();
        }
        return null;
    }

    private synchronized void checkState() {
        if (isUnused()) {
            giveback();
        }
    }

    public boolean isUnused() {
        // After giveback the proxy is null, so hasValidBitmap is false and later calls cannot
        // release the item twice.
        return m_displayRefCount <= 0 && m_hasBeenDisplayed && hasValidBitmap();
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    private synchronized void take() {
        if (m_item != null) {
            m_item.take();
        }
    }

    private synchronized void giveback() {
        if (null != m_item) {
            m_item.giveBack();
            m_item = null;
            setProxy(null);
        }
    }
}

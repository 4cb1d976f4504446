package com.valdelor.core.imageloader.cache.recycling;

import android.graphics.drawable.Drawable;

import com.valdelor.core.imageloader.cache.MemoryCacheItem;

/**
 * RecyclingDrawable is a ProxyDrawable that holds a MemoryCacheItem and takes a reference
 * to it when created.
 *
 * RecyclingDrawable should only be used as a lightweight wrapper around the MemoryCacheItem,
 * it does not resize images.
 */
public class RecyclingDrawable extends ProxyDrawable {

    private static final String TAG = RecyclingDrawable.class.getSimpleName();

    /**
     * Number of times this drawable has been displayed.
     */
    private int m_displayRefCount = 1;

    private MemoryCacheItem m_item;

    public RecyclingDrawable(Drawable target, MemoryCacheItem item) {
        super(target);

        m_item = item;
        // Every instance takes one reference on the item when created. A null item is skipped.
        take();
    }

    private synchronized void take() {
        if (m_item != null) {
            m_item.take();
        }
    }
}

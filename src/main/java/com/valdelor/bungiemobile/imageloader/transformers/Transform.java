package com.valdelor.bungiemobile.imageloader.transformers;

import com.valdelor.bungiemobile.imageloader.cache.recycling.BitmapPool;

import java.io.InputStream;

/**
 * Transforms an image stream into a result, optionally reusing
 * bitmaps from the given pool.
 */
public interface Transform {
    /**
     * Returns null when the stream cannot be decoded.
     */
    TransformResult transformImage(InputStream imageStream, BitmapPool bitmapPool);
}

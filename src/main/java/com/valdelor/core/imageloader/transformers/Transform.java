/*
 * Turns an image byte stream, optionally reusing pooled bitmaps, into a result.
 */
package com.valdelor.core.imageloader.transformers;

import com.valdelor.core.imageloader.cache.recycling.BitmapPool;

import java.io.InputStream;

public interface Transform {
    TransformResult transformImage(InputStream is, BitmapPool pool);
}

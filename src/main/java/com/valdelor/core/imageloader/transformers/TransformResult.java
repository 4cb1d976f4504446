package com.valdelor.core.imageloader.transformers;

/**
 * BitmapTransformResult reports getImageSize in bytes from Bitmap.getByteCount.
 */
public interface TransformResult {
    boolean okToShareImage(); //Is it okay to share these results with other pending requests in the pipeline
    int getImageSize();
    Object getImage();
}

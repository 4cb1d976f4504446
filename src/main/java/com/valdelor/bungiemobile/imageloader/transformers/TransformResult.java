/*
 * Contract for a transform's output: the image object, its size and a share flag.
 */
package com.valdelor.bungiemobile.imageloader.transformers;

public interface TransformResult {
    Object getImage();

    int getImageSize();

    boolean okToShareImage();
}

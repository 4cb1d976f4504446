/*
 * Callbacks through which a LoaderImageView reports each load's start, success or failure, passing
 * itself.
 */
package com.valdelor.bungiemobile.imageloader.views;

public interface ImageViewLoadListener {
    public void imageLoadBegan(LoaderImageView imageView);
    public void imageLoadSuccessful(LoaderImageView imageView);
    public void imageLoadFailed(LoaderImageView imageView);
}

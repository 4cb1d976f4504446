package com.valdelor.bungiemobile.imageloader;

/**
 * A listener interface for listening to events of image request.
 *
 */
public interface ImageLoadListener {

    /**
     * This is called when {@link ImageRequester#loadImage(String, DrawableReceiver, Transform, Displayer, ImageLoadListener)
     * ImageRequester.loadImage} has to request the image from the network.  It is posted to the main thread.
     */
    void imageLoadBegan();

    /**
     * This is called if the image was successfully loaded and displayed
     */
    void imageLoadSuccessful();

    /**
     * This is called if for some reason we were unable to load and/or display the image in question
     */
    void imageLoadFailed();
}

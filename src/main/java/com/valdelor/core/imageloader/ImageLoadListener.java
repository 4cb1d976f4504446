package com.valdelor.core.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void imageLoadBegan(); // Called by automatically by loadImage, do not call manually
    /**
     * ImageRequester calls this directly, without posting to the main thread.
     */
    void imageLoadFailed();
    void imageLoadSuccessful();
    void onBitmap(Bitmap bitmap);
}

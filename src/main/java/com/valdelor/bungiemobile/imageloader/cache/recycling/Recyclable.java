package com.valdelor.bungiemobile.imageloader.cache.recycling;

import android.graphics.Bitmap;

/**
 * For holders of a Bitmap whose displayed state is tracked.
 */
public interface Recyclable {
    /**
     * Sets whether this Recyclable is being displayed.
     *
     * @param isDisplayed Whether this Recyclable is being displayed.
     */
    public void setIsDisplayed(boolean isDisplayed);
    public Bitmap getBitmap();
}

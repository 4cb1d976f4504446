/*
 * Accepts a Drawable to place on some display target.
 */
package com.valdelor.core.imageloader.receivers;

import android.graphics.drawable.Drawable;

public interface DrawableReceiver {
    void setDrawableOnTarget(Drawable drawable);
}

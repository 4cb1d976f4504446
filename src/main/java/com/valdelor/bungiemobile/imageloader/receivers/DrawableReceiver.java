/*
 * Callback contract for delivering a finished Drawable to whatever target displays it.
 */
package com.valdelor.bungiemobile.imageloader.receivers;

import android.graphics.drawable.Drawable;

public interface DrawableReceiver {
    void setDrawableOnTarget(Drawable drawable);
}

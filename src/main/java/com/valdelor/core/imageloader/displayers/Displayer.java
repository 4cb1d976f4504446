/*
 * Converts a decoded image object into a Drawable for display.
 */
package com.valdelor.core.imageloader.displayers;

import android.graphics.drawable.Drawable;

public interface Displayer {
    Drawable createDrawable(Object image);
}

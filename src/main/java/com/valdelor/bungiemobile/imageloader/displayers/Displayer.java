/*
 * Contract that turns a transform's output object into a Drawable and reports a urlCacheable flag.
 */
package com.valdelor.bungiemobile.imageloader.displayers;

import android.graphics.drawable.Drawable;

public interface Displayer {
    Drawable createDrawable(Object transformedImage);
    boolean urlCacheable();
}

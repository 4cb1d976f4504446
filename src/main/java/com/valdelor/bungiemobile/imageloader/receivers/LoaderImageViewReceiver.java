/*
 * Delivers a drawable to a LoaderImageView by calling setImageDrawable while holding the view's
 * monitor.
 */
package com.valdelor.bungiemobile.imageloader.receivers;

import android.graphics.drawable.Drawable;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class LoaderImageViewReceiver implements DrawableReceiver {
    private final LoaderImageView m_imageView;

    public LoaderImageViewReceiver(LoaderImageView imageView) {
        this.m_imageView = imageView;
    }

    @Override
    public void setDrawableOnTarget(Drawable drawable) {
        // Locking on the view serializes this with any other code that synchronizes on the same
        // view instance.
        synchronized (m_imageView) {
            m_imageView.setImageDrawable(drawable);
        }
    }
}

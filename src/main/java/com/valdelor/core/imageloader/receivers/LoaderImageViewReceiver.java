package com.valdelor.core.imageloader.receivers;

import android.graphics.drawable.Drawable;

import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * {@link DrawableReceiver} which sets {@link Drawable} on an
 * {@link LoaderImageView} instance. Implementation redirects all the
 * {@link LoaderImageView} instance synchronization issues to this
 * {@link LoaderImageView} and its mutex.
 */
public class LoaderImageViewReceiver implements DrawableReceiver {
    private final LoaderImageView m_imageView;

    public LoaderImageViewReceiver(LoaderImageView imageView) {
        m_imageView = imageView;
    }

    @Override
    public void setDrawableOnTarget(Drawable d) {
        // Locks on the view instance itself, so other code synchronizing on the same view cannot
        // interleave with this change.
        synchronized (m_imageView) {
            m_imageView.setImageDrawable(d);
        }
    }
}

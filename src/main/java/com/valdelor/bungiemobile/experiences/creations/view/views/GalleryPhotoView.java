package com.valdelor.bungiemobile.experiences.creations.view.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valdelor.core.imageloader.views.LoaderImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The current app's zoomable image: an image view that loads through the image loader and pans
 * and pinch-zooms through a PhotoViewAttacher (the older media.views.GalleryPhotoView on the current
 * LoaderImageView, with the attacher's tap, matrix and scale calls its screens make).
 */
public class GalleryPhotoView extends LoaderImageView {
    private final PhotoViewAttacher m_attacher;

    public GalleryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_attacher = new PhotoViewAttacher(this);
    }

    public void setZoomable(boolean zoomable) {
        m_attacher.setZoomable(zoomable);
    }

    public float getScale() {
        return m_attacher.getScale();
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        m_attacher.setOnPhotoTapListener(listener);
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        m_attacher.setOnMatrixChangeListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // null while the super constructor runs
        if (m_attacher != null) {
            m_attacher.update();
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        m_attacher.setOnLongClickListener(listener);
    }
}

package com.valdelor.bungiemobile.experiences.media.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A gallery page's image: loaded through the image loader, and pinch-zoomable where zoom is on.
 * The zoom attacher takes the view's touches, so a long press reaches the listener through it.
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

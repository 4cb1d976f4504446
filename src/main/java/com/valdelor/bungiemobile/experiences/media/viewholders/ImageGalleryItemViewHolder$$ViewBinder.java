/*
 * Fills the four view fields of an ImageGalleryItemViewHolder from a view tree by resource id, and
 * clears them again on unbind.
 */
package com.valdelor.bungiemobile.experiences.media.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.experiences.media.views.GalleryPhotoView;
import com.valdelor.bungiemobile.R;

public class ImageGalleryItemViewHolder$$ViewBinder<T extends ImageGalleryItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing; only the photo
    // view and the title are cast, because the spinner and the icon are stored as plain Views.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressSpinner'");
    target.progressSpinner = view;
    view = finder.findRequiredView(source, R.id.video_icon, "field 'videoIconView'");
    target.videoIconView = view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
  }

  /**
   * Nulling the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.progressSpinner = null;
    target.videoIconView = null;
    target.titleView = null;
  }
}

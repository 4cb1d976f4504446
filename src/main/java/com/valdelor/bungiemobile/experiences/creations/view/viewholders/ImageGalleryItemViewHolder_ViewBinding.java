/*
 * Butter Knife binding that fills an ImageGalleryItemViewHolder's fields by id and clears them
 * again on unbind.
 */
package com.valdelor.bungiemobile.experiences.creations.view.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.media.views.GalleryPhotoView;

public class ImageGalleryItemViewHolder_ViewBinding<T extends ImageGalleryItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so binding fails if the source lacks any of the four ids or a view
   * has the wrong type.
   */
  public ImageGalleryItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredViewAsType(source, R.id.creation_image_view, "field 'imageView'", GalleryPhotoView.class);
    target.progressSpinner = finder.findRequiredView(source, R.id.creation_progress, "field 'progressSpinner'");
    target.videoIconView = finder.findRequiredView(source, R.id.creation_video_icon, "field 'videoIconView'");
    target.titleView = finder.findRequiredViewAsType(source, R.id.creation_title, "field 'titleView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws; the fields are nulled so the holder keeps no references to views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.progressSpinner = null;
    target.videoIconView = null;
    target.titleView = null;

    this.target = null;
  }
}

/*
 * Binds the image, progress spinner, video icon and title views of a gallery item into an
 * ImageGalleryItemViewHolder, and clears them again. inject finds each id in source through the
 * ButterKnife Finder, throws IllegalStateException when a view is absent, and casts it to the
 * field's type. reset nulls all four fields. ButterKnife.inject in the holder's constructor drives
 * inject.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.media.views.GalleryPhotoView;

public class ImageGalleryItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.ImageGalleryItemViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.media_item_imageview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362205' for field 'imageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The image view must really be a GalleryPhotoView. Any other class under this id fails the
    // cast with ClassCastException.
    target.imageView = (GalleryPhotoView) view;
    view = finder.findById(source, R.id.MEDIA_progressBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362204' for field 'progressSpinner' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The spinner and video icon are stored as plain View, so no cast limits which widget the
    // layout uses for them.
    target.progressSpinner = view;
    view = finder.findById(source, R.id.MEDIA_video_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362206' for field 'videoIconView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.videoIconView = view;
    view = finder.findById(source, R.id.MEDIA_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362207' for field 'titleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
  }

  /**
   * Drops every reference to the item's views. Reading any field afterwards yields null until
   * inject runs again.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.ImageGalleryItemViewHolder target) {
    target.imageView = null;
    target.progressSpinner = null;
    target.videoIconView = null;
    target.titleView = null;
  }
}

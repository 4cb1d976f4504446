/*
 * Butter Knife binder that builds an ImageGalleryItemViewHolder_ViewBinding, passing the finder so
 * it can look up the holder's views in the source.
 */
package com.valdelor.bungiemobile.experiences.creations.view.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageGalleryItemViewHolder_ViewBinder implements ViewBinder<ImageGalleryItemViewHolder> {
  @Override public Unbinder bind(Finder finder, ImageGalleryItemViewHolder target, Object source) {
    return new ImageGalleryItemViewHolder_ViewBinding<>(target, finder, source);
  }
}

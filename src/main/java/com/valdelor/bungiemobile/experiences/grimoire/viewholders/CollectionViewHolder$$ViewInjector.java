/*
 * Finds the collection tile's progress bar and image view in the source by resource id through the
 * ButterKnife finder and assigns them to the holder's package-private fields, failing fast if
 * either is missing; reset clears both.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class CollectionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CollectionViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.grimoire_tile_progress_bar);
    // Both views are required: a missing one throws rather than leaving a null field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362056' for field 'm_progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_progressBar = (ProgressBar) view;
    view = finder.findById(source, R.id.grimoire_tile_loader_image_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362055' for field 'm_loaderImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_loaderImageView = (LoaderImageView) view;
  }

  /**
   * Drops both view references back to null.
   */
  public static void reset(CollectionViewHolder target) {
    target.m_progressBar = null;
    target.m_loaderImageView = null;
  }
}

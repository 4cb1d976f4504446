/*
 * Wires the gallery view. bind finds the GalleryPager view in the source, casts it to ViewPager
 * and stores it in m_galleryPager, failing if the view is missing; unbind sets the field back to
 * null.
 */
package com.valdelor.bungiemobile.experiences.media.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import com.valdelor.bungiemobile.R;

public class ImageGalleryFragment$$ViewBinder<T extends com.valdelor.bungiemobile.experiences.media.fragments.ImageGalleryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.GalleryPager, "field 'm_galleryPager'");
    target.m_galleryPager = finder.<ViewPager>castView(view, R.id.GalleryPager, "field 'm_galleryPager'");
  }

  @Override
  public void unbind(T target) {
    target.m_galleryPager = null;
  }
}

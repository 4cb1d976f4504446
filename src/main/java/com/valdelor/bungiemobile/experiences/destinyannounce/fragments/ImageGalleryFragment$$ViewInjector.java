/*
 * Binds ImageGalleryFragment's m_galleryPager to the gallery_pager ViewPager found through the
 * ButterKnife finder, and throws IllegalStateException when the layout lacks it; reset undoes the
 * binding.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ImageGalleryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImageGalleryFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.gallery_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362123' for field 'm_galleryPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_galleryPager = (ViewPager) view;
  }

  /**
   * Nulling the field drops the reference to the old ViewPager, so the next inject binds the pager
   * of the new view.
   */
  public static void reset(ImageGalleryFragment target) {
    target.m_galleryPager = null;
  }
}

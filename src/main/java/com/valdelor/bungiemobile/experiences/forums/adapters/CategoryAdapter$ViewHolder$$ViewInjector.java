/*
 * Binds the three views of a category row to the fields of CategoryAdapter.ViewHolder, and can
 * clear them again. inject looks up each id in source through the finder and fails fast with an
 * IllegalStateException naming the id and field when a view is absent. reset nulls the same fields
 * so the holder no longer references the views.
 */
package com.valdelor.bungiemobile.experiences.forums.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * Helper class used by ButterKnife to set bindings.
 */
public class CategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CategoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.title_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.title_textview + "' for field 'm_title' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares a TextView under this id; any other view type throws
    // ClassCastException here.
    target.m_title = (TextView) view;

    view = finder.findById(source, R.id.subtitle_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.subtitle_textview + "' for field 'm_subtitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_subtitle = (TextView) view;

    view = finder.findById(source, R.id.banner_imageview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.banner_imageview + "' for field 'm_banner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_banner = (LoaderImageView) view;
  }

  public static void reset(CategoryAdapter.ViewHolder target) {
    target.m_title = null;
    target.m_subtitle = null;
    target.m_banner = null;
  }
}

/*
 * Binds the header row's single TextView to TagListAdapter.HeaderViewHolder.m_headerTextView and
 * throws IllegalStateException with the id and field name when the view is missing; reset sets
 * that field back to null.
 */
package com.valdelor.bungiemobile.experiences.forums.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

/**
 * Helper class used by ButterKnife to set bindings.
 */
public class TagListAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TagListAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.header_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.header_textview + "' for field 'm_headerTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_headerTextView = (TextView) view;
  }

  public static void reset(TagListAdapter.HeaderViewHolder target) {
    target.m_headerTextView = null;
  }
}

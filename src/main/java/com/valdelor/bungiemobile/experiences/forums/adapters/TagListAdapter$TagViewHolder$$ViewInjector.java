/*
 * Binds the tag row's single TextView to TagListAdapter.TagViewHolder.m_tagTextView and throws
 * IllegalStateException with the id and field name when the view is absent; reset nulls the field
 * again.
 */
package com.valdelor.bungiemobile.experiences.forums.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

/**
 * Helper class used by ButterKnife to set bindings.
 */
public class TagListAdapter$TagViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TagListAdapter.TagViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.tag_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tag_textview + "' for field 'm_tagTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tagTextView = (TextView) view;
  }

  public static void reset(TagListAdapter.TagViewHolder target) {
    target.m_tagTextView = null;
  }
}

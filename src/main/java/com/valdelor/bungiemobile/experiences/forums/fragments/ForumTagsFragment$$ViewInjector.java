/*
 * Binds the fragment's tag list field to the view with that id in the given source, failing fast
 * when it is absent, and clears the field again on reset.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ForumTagsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.forums.fragments.ForumTagsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tags_listview);
    // The field is required, so a missing view stops injection here rather than leaving the field
    // null for the fragment to hit later.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131362001" + "' for field 'm_tagListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tagListView = (android.widget.ListView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.forums.fragments.ForumTagsFragment target) {
    target.m_tagListView = null;
  }
}

/*
 * Binds the fragment's topics ListView from the source view hierarchy, throwing
 * IllegalStateException when it is missing; inject needs an inflated layout.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ForumTopicListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.topics_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362009' for field 'm_topicsListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_topicsListView = (ListView) view;
  }

  /**
   * Drops the view reference; m_topicsListView stays null until inject runs again.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListFragment target) {
    target.m_topicsListView = null;
  }
}

/*
 * Finds the media list view by id in the given source and assigns it to
 * DestinyMediaFragment.m_listView. It throws IllegalStateException when the view is missing, so a
 * successful inject always leaves the field set. reset clears the field to null.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class DestinyMediaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyMediaFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.media_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361906' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_listView = (ListView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyMediaFragment target) {
    target.m_listView = null;
  }
}

/*
 * Binds the fragment's m_listView to the news_fragment_listview view found through the ButterKnife
 * finder, and throws IllegalStateException when the layout lacks it; reset undoes the binding.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class DestinyNewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DestinyNewsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.news_fragment_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361918' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_listView = (ListView) view;
  }

  /**
   * Nulling the field drops the fragment's reference to the old ListView, so the next inject
   * starts from a fresh view.
   */
  public static void reset(DestinyNewsFragment target) {
    target.m_listView = null;
  }
}

/*
 * Binds the fragment's ListView from R.id.about_listview on inject, failing if the layout lacks
 * that id. reset clears the field so the fragment keeps no reference to a destroyed view.
 */
package com.valdelor.bungiemobile.experiences.group.about;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GroupAboutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, GroupAboutFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_listview, "field 'm_aboutListView'");
    target.m_aboutListView = (ListView) view;
  }

  public static void reset(GroupAboutFragment target) {
    target.m_aboutListView = null;
  }
}

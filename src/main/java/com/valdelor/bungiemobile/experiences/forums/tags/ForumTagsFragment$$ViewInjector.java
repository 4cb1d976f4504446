/*
 * Binds the fragment's tag ListView and clears it again. inject finds the view with id
 * tags_listview in the source and stores it in m_tagListView; reset sets that field back to null.
 */
package com.valdelor.bungiemobile.experiences.forums.tags;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ForumTagsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.forums.tags.ForumTagsFragment target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, naming the field in its message, when no view with
    // this id exists.
    view = finder.findRequiredView(source, R.id.tags_listview, "field 'm_tagListView'");
    target.m_tagListView = (ListView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.forums.tags.ForumTagsFragment target) {
    target.m_tagListView = null;
  }
}

/*
 * Binds ForumTopicListLoaderFragment's topics ListView from its layout when the fragment's view is
 * made, and clears that field when unbinding.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written for ForumTopicListLoaderFragment's list; the class its ForumTopicListFragment_ViewBinder names).
public class ForumTopicListLoaderFragment_ViewBinding<T extends ForumTopicListLoaderFragment> implements Unbinder {
  protected T target;

  public ForumTopicListLoaderFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no R.id.topics_listview or that view is not
    // a ListView.
    target.m_topicsListView = finder.findRequiredViewAsType(source, R.id.topics_listview, "field 'm_topicsListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_topicsListView = null;

    this.target = null;
  }
}

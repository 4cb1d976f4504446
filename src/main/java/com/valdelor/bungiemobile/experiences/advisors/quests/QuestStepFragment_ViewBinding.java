/*
 * Binds the view with id R.id.listview in the given source to the target's m_listView as a
 * LinearAdapterLayout, and fails if that view is missing or has another type. unbind clears the
 * field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import com.valdelor.bungiemobile.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;

public class QuestStepFragment_ViewBinding<T extends QuestStepFragment> implements Unbinder {
  protected T target;

  public QuestStepFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_listView = finder.findRequiredViewAsType(source, R.id.listview, "field 'm_listView'", LinearAdapterLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_listView = null;

    this.target = null;
  }
}

/*
 * Butter Knife binding for QuestDetailFragment: the R.id.listview view, a RecyclerView, is found
 * in the source and assigned to the fragment's m_listView, and unbind nulls it and drops the
 * target.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from QuestDetailFragment's @BindView fields; the class its QuestDetailFragment_ViewBinder names).
public class QuestDetailFragment_ViewBinding<T extends QuestDetailFragment> implements Unbinder {
  protected T target;

  public QuestDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_listView = finder.findRequiredViewAsType(source, R.id.listview, "field 'm_listView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Once unbound, the target is null, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_listView = null;

    this.target = null;
  }
}

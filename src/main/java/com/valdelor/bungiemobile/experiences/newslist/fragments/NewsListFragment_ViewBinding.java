package com.valdelor.bungiemobile.experiences.newslist.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from NewsListFragment's annotations; the class its NewsListFragment_ViewBinder names).
public class NewsListFragment_ViewBinding<T extends NewsListFragment> implements Unbinder {
  protected T target;

  public NewsListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.listview, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}

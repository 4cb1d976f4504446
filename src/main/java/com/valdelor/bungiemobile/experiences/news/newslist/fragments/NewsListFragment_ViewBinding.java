/*
 * Binds the RecyclerView of a NewsListFragment from a view tree and releases it in unbind, which
 * may be called only once.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a RecyclerView.
    target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_news_list_recycler_view, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_recyclerView = null;
  }
}

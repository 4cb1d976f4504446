/*
 * Wires the media fragment's list view. bind looks up the view with id MediaListView in the given
 * source, casts it to a RecyclerView and stores it in m_listView, and unbind sets that field back
 * to null.
 */
package com.valdelor.bungiemobile.experiences.media.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import com.valdelor.bungiemobile.R;

public class DestinyMediaFragment$$ViewBinder<T extends com.valdelor.bungiemobile.experiences.media.fragments.DestinyMediaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MediaListView, "field 'm_listView'");
    target.m_listView = finder.<RecyclerView>castView(view, R.id.MediaListView, "field 'm_listView'");
  }

  @Override
  public void unbind(T target) {
    target.m_listView = null;
  }
}

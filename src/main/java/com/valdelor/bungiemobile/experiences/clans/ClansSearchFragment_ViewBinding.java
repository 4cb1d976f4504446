/*
 * Binds ClansSearchFragment's recycler list, content container and search view from an inflated
 * layout into its fields, and nulls them again on unbind. Every lookup is required, so the view
 * tree passed in must hold all three ids.
 */
package com.valdelor.bungiemobile.experiences.clans;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClansSearchFragment_ViewBinding implements Unbinder {
  private ClansSearchFragment target;

  public ClansSearchFragment_ViewBinding(ClansSearchFragment target, View source) {
    this.target = target;

    // This typed lookup throws if recycler_view is missing or is not a RecyclerView, so a bad
    // layout fails here and not later.
    target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'm_recyclerView'", RecyclerView.class);
    target.m_contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'm_contentContainer'");
    target.m_searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'm_searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    ClansSearchFragment target = this.target;
    // Unbind works once only: the first call nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_recyclerView = null;
    target.m_contentContainer = null;
    target.m_searchView = null;
  }
}

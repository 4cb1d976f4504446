/*
 * Fills a PgcrFragment's recycler view and loading view fields from its layout and clears them
 * again on unbind.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

public class PgcrFragment_ViewBinding<T extends PgcrFragment> implements Unbinder {
  protected T target;

  public PgcrFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: ButterKnife throws if either view is missing or of another type, naming
    // the field in its message.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.torrino_pagecontrolleditemlist_recyclerview, "field 'm_recyclerView'", RecyclerView.class);
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.torrino_activity_view_loadview, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;
    target.m_loadingView = null;

    this.target = null;
  }
}

/*
 * Looks up the header and activity views by id in the source and stores them in the holder's
 * package-private fields. unbind nulls both fields and the stored target. findRequiredView fails
 * when either id is missing.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class StatsBestRecentGameListItem$ViewHolder_ViewBinding<T extends StatsBestRecentGameListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsBestRecentGameListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_headerView = finder.findRequiredView(source, R.id.HeaderView, "field 'm_headerView'");
    target.m_activityView = finder.findRequiredView(source, R.id.ActivityView, "field 'm_activityView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_headerView = null;
    target.m_activityView = null;

    this.target = null;
  }
}

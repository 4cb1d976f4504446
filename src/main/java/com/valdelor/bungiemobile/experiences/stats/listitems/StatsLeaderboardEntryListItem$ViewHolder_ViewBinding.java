/*
 * Looks up the rank, icon, player and value views by id in the source and casts each one to
 * TextView or LoaderImageView. findRequiredViewAsType fails if an id is missing or its view has
 * another type. unbind clears all four fields and the target.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsLeaderboardEntryListItem$ViewHolder_ViewBinding<T extends StatsLeaderboardEntryListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsLeaderboardEntryListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_rankTextView = finder.findRequiredViewAsType(source, R.id.RankTextView, "field 'm_rankTextView'", TextView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.IconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_playerTextView = finder.findRequiredViewAsType(source, R.id.PlayerTextView, "field 'm_playerTextView'", TextView.class);
    target.m_valueTextView = finder.findRequiredViewAsType(source, R.id.ValueTextView, "field 'm_valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target marks that unbind has already run, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_rankTextView = null;
    target.m_iconImageView = null;
    target.m_playerTextView = null;
    target.m_valueTextView = null;

    this.target = null;
  }
}

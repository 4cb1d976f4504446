/*
 * Binds the title TextView and the four entry container views by id onto the leaderboard holder.
 * The containers are plain Views, which the holder's constructor then wraps as entry holders.
 * unbind nulls the five fields and the target, and a repeated call throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class StatsLeaderboardListItem$ViewHolder_ViewBinding<T extends StatsLeaderboardListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsLeaderboardListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.TitleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_entryView0 = finder.findRequiredView(source, R.id.EntryView0, "field 'm_entryView0'");
    target.m_entryView1 = finder.findRequiredView(source, R.id.EntryView1, "field 'm_entryView1'");
    target.m_entryView2 = finder.findRequiredView(source, R.id.EntryView2, "field 'm_entryView2'");
    target.m_entryView3 = finder.findRequiredView(source, R.id.EntryView3, "field 'm_entryView3'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_entryView0 = null;
    target.m_entryView1 = null;
    target.m_entryView2 = null;
    target.m_entryView3 = null;

    this.target = null;
  }
}

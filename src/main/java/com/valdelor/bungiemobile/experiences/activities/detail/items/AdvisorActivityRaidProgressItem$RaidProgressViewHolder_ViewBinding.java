/*
 * Sets and clears the single raid progress field of a RaidProgressViewHolder. The constructor
 * looks the view up by id and casts it, and unbind() nulls it and forgets the holder, so unbind()
 * may run only once.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsRaidProgressView;

public class AdvisorActivityRaidProgressItem$RaidProgressViewHolder_ViewBinding<T extends AdvisorActivityRaidProgressItem.RaidProgressViewHolder>
    implements Unbinder {
  protected T target;

  public AdvisorActivityRaidProgressItem$RaidProgressViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Fails at once if the id is absent or the view is not an AdvisorsRaidProgressView.
    target.m_raidProgressView = finder.findRequiredViewAsType(source, R.id.advisor_activity_raid_progress, "field 'm_raidProgressView'", AdvisorsRaidProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind(), since the reference was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_raidProgressView = null;

    this.target = null;
  }
}

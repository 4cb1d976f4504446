/*
 * Binds the wins and losses progress views of a trials ticket row into the holder's fields by
 * resource ID, and unbind nulls them again.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.AdvisorsTrialsWinLossProgressView;

public class AdvisorActivityTrialsTicketItem$TrialsTicketViewHolder_ViewBinding<T extends AdvisorActivityTrialsTicketItem.TrialsTicketViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityTrialsTicketItem$TrialsTicketViewHolder_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    // Both fields use the same view class, so only their IDs tell the wins row from the losses
    // row. A missing or mistyped view throws.
    target.m_winsProgressView = finder.findRequiredViewAsType(source, R.id.winsProgressView, "field 'm_winsProgressView'", AdvisorsTrialsWinLossProgressView.class);
    target.m_lossesProgressView = finder.findRequiredViewAsType(source, R.id.lossesProgressView, "field 'm_lossesProgressView'", AdvisorsTrialsWinLossProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_winsProgressView = null;
    target.m_lossesProgressView = null;

    this.target = null;
  }
}

/*
 * Links ButterKnife's binding lookup to the primary Trials view holder: bind hands the finder,
 * holder and source to a new binding object, which later clears those fields.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsTrialsPrimaryListItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorsTrialsPrimaryListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsTrialsPrimaryListItem.ViewHolder target, Object source) {
    return new AdvisorsTrialsPrimaryListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Links ButterKnife's binding lookup to the secondary Trials view holder: bind hands the finder,
 * holder and source to a new binding object, which later clears those fields.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsTrialsSecondaryListItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorsTrialsSecondaryListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsTrialsSecondaryListItem.ViewHolder target, Object source) {
    return new AdvisorsTrialsSecondaryListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

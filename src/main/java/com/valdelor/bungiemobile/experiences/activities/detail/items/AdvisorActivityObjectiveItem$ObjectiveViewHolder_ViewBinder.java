/*
 * Connects ObjectiveViewHolder to its binding: bind() hands the holder, finder and source view to
 * a new binding, which fills the holder's view fields at once.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityObjectiveItem$ObjectiveViewHolder_ViewBinder implements ViewBinder<AdvisorActivityObjectiveItem.ObjectiveViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityObjectiveItem.ObjectiveViewHolder target, Object source) {
    // The returned Unbinder is the only handle that can later clear the fields this call sets.
    return new AdvisorActivityObjectiveItem$ObjectiveViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands ButterKnife the binder for a BoxViewHolder. bind only builds the matching binding object,
 * which does the view lookups and later the unbinding.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EquipmentRatingsViewHolder$BoxViewHolder_ViewBinder
  implements ViewBinder<EquipmentRatingsViewHolder.BoxViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, EquipmentRatingsViewHolder.BoxViewHolder target, Object source) {
    return new EquipmentRatingsViewHolder$BoxViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife the binder for EquipmentRatingsViewHolder. bind only creates the binding
 * object, which performs the view lookups and owns unbinding.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EquipmentRatingsViewHolder_ViewBinder
  implements ViewBinder<EquipmentRatingsViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, EquipmentRatingsViewHolder target, Object source) {
    return new EquipmentRatingsViewHolder_ViewBinding<>(target, finder, source);
  }
}

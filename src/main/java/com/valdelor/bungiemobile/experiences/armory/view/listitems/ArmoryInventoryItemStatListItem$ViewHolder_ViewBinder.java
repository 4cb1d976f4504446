/*
 * Connects ButterKnife to the stat row holder: bind creates the binding that fills the title,
 * number and bar fields and returns it for later unbinding.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArmoryInventoryItemStatListItem$ViewHolder_ViewBinder
  implements ViewBinder<ArmoryInventoryItemStatListItem.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ArmoryInventoryItemStatListItem.ViewHolder target, Object source)
  {
    return new ArmoryInventoryItemStatListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

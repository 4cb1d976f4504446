/*
 * Lets ButterKnife bind a general row's view holder; bind builds the binding for that holder and
 * returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArmoryInventoryItemGeneralListItem$ViewHolder_ViewBinder
  implements ViewBinder<ArmoryInventoryItemGeneralListItem.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ArmoryInventoryItemGeneralListItem.ViewHolder target, Object source)
  {
    return new ArmoryInventoryItemGeneralListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

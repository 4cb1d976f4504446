/*
 * Lets ButterKnife bind a callout stat view holder by passing the work to the matching binding
 * class.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArmoryInventoryItemCalloutStatListItem$ViewHolder_ViewBinder
  implements ViewBinder<ArmoryInventoryItemCalloutStatListItem.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ArmoryInventoryItemCalloutStatListItem.ViewHolder target, Object source)
  {
    // The returned binding is also the Unbinder that later clears the holder's fields.
    return new ArmoryInventoryItemCalloutStatListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Supplies ButterKnife with the binder for the description row's view holder; bind returns a
 * binding that fills the holder's views from the given source.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewArmoryItemDescriptionListItem$ViewHolder_ViewBinder implements ViewBinder<ViewArmoryItemDescriptionListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ViewArmoryItemDescriptionListItem.ViewHolder target, Object source) {
    return new ViewArmoryItemDescriptionListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

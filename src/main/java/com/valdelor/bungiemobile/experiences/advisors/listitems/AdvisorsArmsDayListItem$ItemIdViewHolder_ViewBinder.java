/*
 * Butter Knife entry point for the arms day order icon holder: bind creates the binding that sets
 * and later clears the holder's single image field.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsArmsDayListItem$ItemIdViewHolder_ViewBinder implements ViewBinder<AdvisorsArmsDayListItem.ItemIdViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsArmsDayListItem.ItemIdViewHolder target, Object source) {
    return new AdvisorsArmsDayListItem$ItemIdViewHolder_ViewBinding<>(target, finder, source);
  }
}

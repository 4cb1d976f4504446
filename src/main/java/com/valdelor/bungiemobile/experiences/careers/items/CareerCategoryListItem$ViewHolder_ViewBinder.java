/*
 * Gives Butter Knife the factory for a career category row's view holder: bind returns a new
 * binding that fills the holder's views and can later clear them.
 */
package com.valdelor.bungiemobile.experiences.careers.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareerCategoryListItem$ViewHolder_ViewBinder
    implements ViewBinder<CareerCategoryListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CareerCategoryListItem.ViewHolder target, Object source) {
    return new CareerCategoryListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

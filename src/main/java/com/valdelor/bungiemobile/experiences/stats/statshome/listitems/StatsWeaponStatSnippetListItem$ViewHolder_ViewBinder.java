/*
 * ButterKnife view binder for the weapon stat row holder: bind returns a new binding that fills
 * the holder's image field and its two text fields from the source.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsWeaponStatSnippetListItem$ViewHolder_ViewBinder implements ViewBinder<StatsWeaponStatSnippetListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, StatsWeaponStatSnippetListItem.ViewHolder target, Object source) {
    return new StatsWeaponStatSnippetListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

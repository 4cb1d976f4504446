/*
 * Implements ButterKnife's ViewBinder for the spinner adapter's CharacterViewHolder. bind passes
 * the target, the Finder and the raw source to the matching _ViewBinding, whose constructor looks
 * up the holder's views; that binding is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.accountview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NavDrawerDestinyAccountSpinnerAdapter$CharacterViewHolder_ViewBinder implements ViewBinder<NavDrawerDestinyAccountSpinnerAdapter.CharacterViewHolder> {
  @Override public Unbinder bind(Finder finder, NavDrawerDestinyAccountSpinnerAdapter.CharacterViewHolder target, Object source) {
    return new NavDrawerDestinyAccountSpinnerAdapter$CharacterViewHolder_ViewBinding<>(target, finder, source);
  }
}

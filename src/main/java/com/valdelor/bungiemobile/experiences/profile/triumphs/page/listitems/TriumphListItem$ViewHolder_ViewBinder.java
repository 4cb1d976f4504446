/*
 * Connects the ButterKnife ViewBinder interface to TriumphListItem.ViewHolder. bind passes the
 * target and the view source to a new TriumphListItem$ViewHolder_ViewBinding, and that constructor
 * does all the view lookups.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TriumphListItem$ViewHolder_ViewBinder implements ViewBinder<TriumphListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TriumphListItem.ViewHolder target, Object source) {
    return new TriumphListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

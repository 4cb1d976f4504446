/*
 * Connects the ButterKnife ViewBinder interface to TriumphInfoViewHolder. bind passes the target
 * and source to a new TriumphInfoViewHolder_ViewBinding, which does the view lookups.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TriumphInfoViewHolder_ViewBinder implements ViewBinder<TriumphInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TriumphInfoViewHolder target, Object source) {
    return new TriumphInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}

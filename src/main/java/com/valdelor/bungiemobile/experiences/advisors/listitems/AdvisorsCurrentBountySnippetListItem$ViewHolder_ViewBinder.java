/*
 * Connects butterknife to the current-bounty ViewHolder. bind passes the finder, the holder and
 * the source view to a new ViewBinding, which assigns the holder's fields right away and is
 * returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsCurrentBountySnippetListItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorsCurrentBountySnippetListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsCurrentBountySnippetListItem.ViewHolder target, Object source) {
    return new AdvisorsCurrentBountySnippetListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the DestinyAccountErrorViewHolder_ViewBinding that fills the holder's three view fields
 * from the given source.
 */
package com.valdelor.bungiemobile.experiences.account.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DestinyAccountErrorViewHolder_ViewBinder implements ViewBinder<DestinyAccountErrorViewHolder> {
  @Override public Unbinder bind(Finder finder, DestinyAccountErrorViewHolder target, Object source) {
    return new DestinyAccountErrorViewHolder_ViewBinding<>(target, finder, source);
  }
}

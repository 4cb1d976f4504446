/*
 * Creates the view binding for a StatRankViewHolder; calling unbind on the result clears the
 * holder's widget fields.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatRankViewHolder_ViewBinder implements ViewBinder<StatRankViewHolder> {
  @Override public Unbinder bind(Finder finder, StatRankViewHolder target, Object source) {
    return new StatRankViewHolder_ViewBinding<>(target, finder, source);
  }
}

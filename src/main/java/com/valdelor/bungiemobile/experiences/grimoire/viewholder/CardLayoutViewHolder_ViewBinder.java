/*
 * Creates the view binding for a CardLayoutViewHolder; calling unbind on the returned Unbinder
 * clears the holder's widget fields.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardLayoutViewHolder_ViewBinder implements ViewBinder<CardLayoutViewHolder> {
  @Override public Unbinder bind(Finder finder, CardLayoutViewHolder target, Object source) {
    return new CardLayoutViewHolder_ViewBinding<>(target, finder, source);
  }
}

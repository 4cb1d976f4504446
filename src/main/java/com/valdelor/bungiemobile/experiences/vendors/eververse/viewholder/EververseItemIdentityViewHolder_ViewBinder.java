/*
 * Butter Knife entry point for the item identity holder: bind only builds a ViewBinding, which
 * looks up and assigns the views at once and is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EververseItemIdentityViewHolder_ViewBinder implements ViewBinder<EververseItemIdentityViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EververseItemIdentityViewHolder target, Object source) {
    return new EververseItemIdentityViewHolder_ViewBinding<>(target, finder, source);
  }
}

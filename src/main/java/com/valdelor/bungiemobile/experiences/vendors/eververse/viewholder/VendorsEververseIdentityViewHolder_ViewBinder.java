/*
 * Butter Knife entry point for the vendor identity holder: bind creates the ViewBinding, which
 * does the lookups, and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VendorsEververseIdentityViewHolder_ViewBinder implements ViewBinder<VendorsEververseIdentityViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VendorsEververseIdentityViewHolder target, Object source) {
    return new VendorsEververseIdentityViewHolder_ViewBinding<>(target, finder, source);
  }
}

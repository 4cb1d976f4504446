/*
 * Gives Butter Knife a binder for the vendor row's view holder: each bind call builds a new
 * binding object that fills the holder's view fields and can later unbind them.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorListItem$ViewHolder_ViewBinder implements ViewBinder<VendorListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VendorListItem.ViewHolder target, Object source) {
    return new VendorListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

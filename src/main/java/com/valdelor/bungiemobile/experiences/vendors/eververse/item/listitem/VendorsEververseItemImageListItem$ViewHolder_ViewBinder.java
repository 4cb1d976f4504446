/*
 * Lets Butter Knife's binder lookup bind the image row's holder: each bind call returns a new
 * binding that fills the holder's view field from the given source.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseItemImageListItem$ViewHolder_ViewBinder implements ViewBinder<VendorsEververseItemImageListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, VendorsEververseItemImageListItem.ViewHolder target, Object source) {
    return new VendorsEververseItemImageListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

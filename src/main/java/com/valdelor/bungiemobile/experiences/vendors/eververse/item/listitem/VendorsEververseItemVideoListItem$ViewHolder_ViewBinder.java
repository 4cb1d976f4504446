/*
 * Lets Butter Knife's binder lookup bind the video row's holder: each bind call returns a new
 * binding that fills the holder's view field from the source.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseItemVideoListItem$ViewHolder_ViewBinder implements ViewBinder<VendorsEververseItemVideoListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, VendorsEververseItemVideoListItem.ViewHolder target, Object source) {
    return new VendorsEververseItemVideoListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

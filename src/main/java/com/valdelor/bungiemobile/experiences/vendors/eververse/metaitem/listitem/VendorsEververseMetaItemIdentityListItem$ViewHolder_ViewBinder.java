/*
 * Supplies the binder that ButterKnife looks up for the identity list item's view holder; bind
 * only hands target, finder and source to a new binding object, which does the actual work.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem.listitem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseMetaItemIdentityListItem$ViewHolder_ViewBinder implements ViewBinder<VendorsEververseMetaItemIdentityListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, VendorsEververseMetaItemIdentityListItem.ViewHolder target, Object source) {
    return new VendorsEververseMetaItemIdentityListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

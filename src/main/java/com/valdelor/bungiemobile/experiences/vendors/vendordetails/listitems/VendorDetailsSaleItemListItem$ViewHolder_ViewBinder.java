/*
 * Adapts the sale item ViewHolder to ButterKnife's ViewBinder contract: bind fills the holder's
 * view fields from the source and returns the binding as the Unbinder that clears them later.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorDetailsSaleItemListItem$ViewHolder_ViewBinder implements ViewBinder<VendorDetailsSaleItemListItem.ViewHolder> {
    @Override public Unbinder bind(Finder finder, VendorDetailsSaleItemListItem.ViewHolder target, Object source) {
        return new VendorDetailsSaleItemListItem$ViewHolder_ViewBinding<>(target, finder, source);
    }
}

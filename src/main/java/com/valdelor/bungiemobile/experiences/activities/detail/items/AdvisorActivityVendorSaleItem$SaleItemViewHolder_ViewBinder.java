/*
 * Butter Knife entry point for the sale item view holder: bind creates the binding object that
 * does the view lookups, and returns it as the Unbinder that later clears them.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AdvisorActivityVendorSaleItem$SaleItemViewHolder_ViewBinder implements ViewBinder<AdvisorActivityVendorSaleItem.SaleItemViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorActivityVendorSaleItem.SaleItemViewHolder target, Object source) {
    return new AdvisorActivityVendorSaleItem$SaleItemViewHolder_ViewBinding<>(target, finder, source);
  }
}

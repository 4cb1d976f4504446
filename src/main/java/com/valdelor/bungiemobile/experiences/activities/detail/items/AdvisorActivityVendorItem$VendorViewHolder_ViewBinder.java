/*
 * Adapts the binding interface for AdvisorActivityVendorItem's VendorViewHolder by passing the
 * finder, holder and source view to its binding class.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityVendorItem$VendorViewHolder_ViewBinder implements ViewBinder<AdvisorActivityVendorItem.VendorViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityVendorItem.VendorViewHolder target, Object source) {
    return new AdvisorActivityVendorItem$VendorViewHolder_ViewBinding<>(target, finder, source);
  }
}

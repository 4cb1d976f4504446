/*
 * Binds an item identity row's view holder by creating the binding object that fills its view
 * fields; the returned Unbinder is what later clears them.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseItemIdentityListItem$ViewHolder_ViewBinder implements ViewBinder<VendorsEververseItemIdentityListItem.ViewHolder> {
  @Override
  public Unbinder bind(@NonNull Finder finder, @NonNull VendorsEververseItemIdentityListItem.ViewHolder target, @Nullable Object source) {
    return new VendorsEververseItemIdentityListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

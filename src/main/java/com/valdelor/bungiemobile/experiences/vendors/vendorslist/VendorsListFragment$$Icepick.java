/*
 * Saves and restores the fragment's m_firstVendorLoaded flag in the instance-state Bundle, under a
 * key prefixed with this class name, so the one-time auto-selection of the first vendor is not
 * repeated after recreation.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist;

import android.os.Bundle;

import icepick.Injector;

public class VendorsListFragment$$Icepick<T extends VendorsListFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.valdelor.bungiemobile.experiences.vendors.vendorslist.VendorsListFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // With no saved state the flag keeps its default of false.
    if (state == null) return;
    target.m_firstVendorLoaded = H.getBoolean(state, "m_firstVendorLoaded");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "m_firstVendorLoaded", target.m_firstVendorLoaded);
  }

}

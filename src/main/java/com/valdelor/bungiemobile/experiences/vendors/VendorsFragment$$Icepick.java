/*
 * Saves and restores VendorsFragment.m_currentPage in the instance-state bundle, so the selected
 * vendor tab survives recreation. Keys are prefixed with this class name. A null bundle on first
 * creation returns early and leaves the field at zero, so the first tab shows.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import android.os.Bundle;

import icepick.Injector;

// Generated code from Icepick. Do not modify!
public class VendorsFragment$$Icepick<T extends com.valdelor.bungiemobile.experiences.vendors.VendorsFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.valdelor.bungiemobile.experiences.vendors.VendorsFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.m_currentPage = H.getInt(state, "m_currentPage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "m_currentPage", target.m_currentPage);
  }
}

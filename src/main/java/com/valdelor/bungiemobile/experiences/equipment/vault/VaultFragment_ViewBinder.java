/*
 * Creates the VaultFragment_ViewBinding that fills the fragment's list field; the returned
 * Unbinder releases it.
 */
package com.valdelor.bungiemobile.experiences.equipment.vault;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VaultFragment_ViewBinder implements ViewBinder<VaultFragment> {
  @Override public Unbinder bind(Finder finder, VaultFragment target, Object source) {
    return new VaultFragment_ViewBinding<>(target, finder, source);
  }
}

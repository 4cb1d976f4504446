/*
 * Copies three required extras from a source through a Dart finder into fields of the fragment, in
 * a fixed order. It stops with an IllegalStateException at the first key that is absent. Each
 * value is cast to its field's type, so an extra of the wrong type fails with a
 * ClassCastException.
 */
package com.valdelor.bungiemobile.common.masterdetail;

import com.f2prateek.dart.Dart;

public class MasterDetailContainerFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, MasterDetailContainerFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "MASTER_FACTORY");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'MASTER_FACTORY' for field 'm_masterFragmentFactory' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_masterFragmentFactory = (FragmentFactory) temp;
    temp = finder.getExtra(source, "SHOW_CHARACTER_SELECTOR");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'SHOW_CHARACTER_SELECTOR' for field 'm_showCharacterSelector' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The Boolean extra is unboxed into a primitive boolean field; the null check just above keeps
    // that from throwing.
    target.m_showCharacterSelector = (java.lang.Boolean) temp;
    temp = finder.getExtra(source, "SHOW_VAULT");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'SHOW_VAULT' for field 'm_showVault' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_showVault = (java.lang.Boolean) temp;
  }
}

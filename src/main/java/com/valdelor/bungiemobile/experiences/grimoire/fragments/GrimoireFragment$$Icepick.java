/*
 * Saves the fragment's current root title into the instance-state Bundle under a class-prefixed
 * key and restores it later. This lets the displayed grimoire level be found again by name after
 * the fragment is recreated.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import android.os.Bundle;

import icepick.Injector;

// Generated code from Icepick. Do not modify!
public class GrimoireFragment$$Icepick<T extends com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the field keeps its value and the superclass
    // restore is skipped as well.
    if (state == null) {
      return;
    }
    target.m_currentRootTitle = H.getString(state, "m_currentRootTitle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "m_currentRootTitle", target.m_currentRootTitle);
  }

}

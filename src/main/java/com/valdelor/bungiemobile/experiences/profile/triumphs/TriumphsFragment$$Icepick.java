/*
 * Saves and restores TriumphsFragment's selected tab index in instance-state bundles for Icepick,
 * under a key prefixed with this class's name.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

public class TriumphsFragment$$Icepick<T extends com.valdelor.bungiemobile.experiences.profile.triumphs.TriumphsFragment> extends icepick.Injector.Object<T> {
  private static final icepick.Injector.Helper H = new icepick.Injector.Helper("com.valdelor.bungiemobile.experiences.profile.triumphs.TriumphsFragment$$Icepick.");

  @Override public void restore(T target, android.os.Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its current value.
    if (state == null) {
      return;
    }
    target.m_selectedPageIndex = H.getInt(state, "m_selectedPageIndex");
    super.restore(target, state);
  }

  @Override public void save(T target, android.os.Bundle state) {
    // Superclass state is written before this field and restored after it, so save and restore
    // mirror each other.
    super.save(target, state);
    H.putInt(state, "m_selectedPageIndex", target.m_selectedPageIndex);
  }
}

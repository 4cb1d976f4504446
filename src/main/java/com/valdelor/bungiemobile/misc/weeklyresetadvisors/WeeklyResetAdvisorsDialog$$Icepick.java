/*
 * Saves and restores the dialog's m_lastPageIndex in a state bundle through a helper built with
 * this class's full name. Restore does nothing for a null bundle, so the field keeps its value.
 * Save calls the parent first, and restore calls it last.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors;

import android.os.Bundle;

import icepick.Injector;

public class WeeklyResetAdvisorsDialog$$Icepick<T extends WeeklyResetAdvisorsDialog> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.valdelor.bungiemobile.misc.weeklyresetadvisors.WeeklyResetAdvisorsDialog$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.m_lastPageIndex = H.getInt(state, "m_lastPageIndex");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "m_lastPageIndex", target.m_lastPageIndex);
  }
}

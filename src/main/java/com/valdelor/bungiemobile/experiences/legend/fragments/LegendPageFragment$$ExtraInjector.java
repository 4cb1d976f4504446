/*
 * Copies the CHARACTER_ID and IS_CURRENT_USER extras from a source into a LegendPageFragment's
 * fields, and throws IllegalStateException when either extra is missing.
 */
package com.valdelor.bungiemobile.experiences.legend.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class LegendPageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.legend.fragments.LegendPageFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CHARACTER_ID");
    if (null == value) {
      // A missing character id stops injection at once, so the boolean extra is never read.
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_characterId = (DestinyCharacterId)value;
    value = finder.getExtra(source, "IS_CURRENT_USER");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'IS_CURRENT_USER' for field 'm_isCurrentUser' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The Boolean is unboxed into the primitive field, so this extra must hold a Boolean.
    target.m_isCurrentUser = (Boolean)value;
  }
}

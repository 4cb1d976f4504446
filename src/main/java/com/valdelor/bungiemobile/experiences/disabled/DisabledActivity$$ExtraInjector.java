/*
 * Copies the extras of the intent that launched DisabledActivity into its fields, reading each one
 * through the given finder. The feature class and redirect intent are required, and a missing one
 * throws IllegalStateException. The unmet dependency set is optional.
 */
package com.valdelor.bungiemobile.experiences.disabled;

import android.content.Intent;

import com.f2prateek.dart.Dart;

import java.util.EnumSet;

public class DisabledActivity$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final DisabledActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "DISABLED_FEATURE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DISABLED_FEATURE' for field 'm_disabledFeature' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_disabledFeature = (Class) object;

    object = finder.getExtra(source, "DISABLED_ACTIVITY_INTENT");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DISABLED_ACTIVITY_INTENT' for field 'm_disabledActivityIntent' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_disabledActivityIntent = (Intent) object;

    object = finder.getExtra(source, "DISABLED_UNMET_DEPENDENCIES");
    // When this extra is absent the field stays null, and updateExplanation then leaves the text
    // alone.
    if (object != null) {
      target.m_unmetDependencies = (EnumSet) object;
    }
  }
}

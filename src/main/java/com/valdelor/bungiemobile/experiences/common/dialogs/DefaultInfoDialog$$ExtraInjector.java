/*
 * Copies the dialog's argument values into its fields. Title, subtitle and message are required: a
 * missing key, or a key mapped to null, throws IllegalStateException. The icon resource id and
 * icon path are assigned only when present, so otherwise those fields keep their current values.
 * Each key literal must match the matching ARG_ constant in DefaultInfoDialog.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs;

import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class DefaultInfoDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.common.dialogs.DefaultInfoDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "DefaultInfoDialog_TITLE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DefaultInfoDialog_TITLE' for field 'm_title' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_title = (String) object;
    object = finder.getExtra(source, "DefaultInfoDialog_SUBTITLE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DefaultInfoDialog_SUBTITLE' for field 'm_subtitle' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_subtitle = (String) object;
    object = finder.getExtra(source, "DefaultInfoDialog_MESSAGE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DefaultInfoDialog_MESSAGE' for field 'm_message' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_message = (String) object;
    object = finder.getExtra(source, "DefaultInfoDialog_ICON_RES_ID");
    if (object != null) {
      // The boxed Integer is unboxed into the primitive field. When the extra is absent,
      // m_iconResID stays at its int default of 0, which onViewCreated reads as "no icon
      // resource".
      target.m_iconResID = (int) (Integer) object;
    }
    object = finder.getExtra(source, "DefaultInfoDialog_ARG_ICON_PATH");
    if (object != null) {
      target.m_iconPath = (String) object;
    }
  }
}

/*
 * Copies the dialog's argument extras into its fields through a Dart finder. The activity hash is
 * required, and a missing one throws before anything else is read. The other five keys are
 * optional: a missing key leaves its field at whatever value it already holds.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class AdvisorsActivityInfoDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, AdvisorsActivityInfoDialog target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ARG_ACTIVITY_HASH");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_ACTIVITY_HASH' for field 'm_activityHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_activityHash = (Long) value;
    value = finder.getExtra(source, "ARG_EXPIRATION_DATE");
    if (value != null) {
      target.m_expirationDate = (DateTime) value;
    }
    value = finder.getExtra(source, "ARG_ICON_PATH");
    if (value != null) {
      target.m_iconPath = (String) value;
    }
    value = finder.getExtra(source, "ARG_IS_COMPLETE");
    if (value != null) {
      // The boxed Boolean is unboxed into the primitive field, which is safe here because null was
      // ruled out just above.
      target.m_isComplete = (Boolean) value;
    }
    value = finder.getExtra(source, "ARG_SKULL_INDEXES");
    if (value != null) {
      target.m_skullIndexes = (ArrayList<Integer>) value;
    }
    value = finder.getExtra(source, "ARG_REWARD_INDEXES");
    if (value != null) {
      target.m_rewardIndexes = (ArrayList<Integer>) value;
    }
  }
}

/*
 * Reads the elder challenge dialog's arguments by key and stores them in its fields. The challenge
 * and the completion flag must be present, or an IllegalStateException is thrown. The icon path is
 * optional; when it is absent, the field keeps whatever value it already had.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorElderChallenge;
import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class AdvisorsElderChallengeDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, AdvisorsElderChallengeDialog target, Object source) {
    Object extra = finder.getExtra(source, "ARG_ELDER_CHALLENGE");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'ARG_ELDER_CHALLENGE' for field 'm_elderChallenge' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_elderChallenge = (BnetDestinyAdvisorElderChallenge) extra;
    extra = finder.getExtra(source, "ARG_ICON_PATH");
    if (extra != null) {
      target.m_iconPath = (String) extra;
    }
    extra = finder.getExtra(source, "ARG_IS_COMPLETE");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'ARG_IS_COMPLETE' for field 'm_isComplete' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Because of the null check above, this cast and unboxing never see a missing value.
    target.m_isComplete = (Boolean) extra;
  }
}

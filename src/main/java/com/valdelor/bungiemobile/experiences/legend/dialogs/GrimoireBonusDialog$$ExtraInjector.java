/*
 * Reads the bonus advisor data extra into GrimoireBonusDialog.m_bonusAdvisorData. The extra is
 * required and a missing one throws IllegalStateException, so when inject returns, the field is
 * set.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.f2prateek.dart.Dart;

public class GrimoireBonusDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final GrimoireBonusDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "GrimoireBonusDialog_ARG_BONUS_ADVISOR_DATA");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'GrimoireBonusDialog_ARG_BONUS_ADVISOR_DATA' for field 'm_bonusAdvisorData' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_bonusAdvisorData = (BnetDestinyGrimoireBonusAdvisorData) object;
  }
}

/*
 * Copies the two launch extras that QuestStepFragment.newInstance stores under "STEP_DEF" and
 * "QUEST_STATUS" into the fragment's fields, reading each through the Dart finder. A missing extra
 * throws IllegalStateException. The step hash is cast to Long and unboxed into the primitive long
 * field.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.f2prateek.dart.Dart;

public class QuestStepFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final QuestStepFragment target, Object source) {
    Object extra = null;

    extra = finder.getExtra(source, "STEP_DEF");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'STEP_DEF' for field 'm_stepItemHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_stepItemHash = (Long) extra;

    extra = finder.getExtra(source, "QUEST_STATUS");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'QUEST_STATUS' for field 'm_questStatus' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_questStatus = (BnetDestinyQuestStatus) extra;
  }
}

/*
 * Copies the two launch extras that QuestDetailFragment.newInstance stores under "CHARACTER_ID"
 * and "QUEST_STATUS" into the fragment's fields, reading each through the Dart finder from the
 * given source. If an extra is missing, this throws IllegalStateException. A value of the wrong
 * type fails its cast with ClassCastException.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.f2prateek.dart.Dart;

public class QuestDetailFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final QuestDetailFragment target, Object source) {
    Object extra = null;

    extra = finder.getExtra(source, "CHARACTER_ID");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // If this assignment runs and QUEST_STATUS is then missing, m_characterId stays set while the
    // method throws.
    target.m_characterId = (DestinyCharacterId) extra;

    extra = finder.getExtra(source, "QUEST_STATUS");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'QUEST_STATUS' for field 'm_questStatus' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_questStatus = (BnetDestinyQuestStatus) extra;
  }
}

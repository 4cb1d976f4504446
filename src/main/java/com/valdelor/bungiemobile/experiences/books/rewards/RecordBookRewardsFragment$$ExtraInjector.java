/*
 * Copies the "REWARD_MODELS" extra, looked up through the Dart finder, into the fragment's
 * m_rewardModels field. The key matches the one newInstance writes into the fragment's arguments.
 */
package com.valdelor.bungiemobile.experiences.books.rewards;

import com.valdelor.bungiemobile.experiences.books.progress.model.ProgressionRewardModel;
import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class RecordBookRewardsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, RecordBookRewardsFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "REWARD_MODELS");
    // The extra is required, so a missing value throws instead of leaving the field null.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'REWARD_MODELS' for field 'm_rewardModels' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_rewardModels = (ArrayList<ProgressionRewardModel>) object;
  }
}

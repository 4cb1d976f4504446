/*
 * Copies the required "ARG_ACTIVITY_HASH" and "ARG_MILESTONE_ACTIVITY" values from a source object
 * into the fragment's m_activityHash and m_milestoneActivity fields through a Dart finder,
 * throwing IllegalStateException when either is null.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.milestone;

import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestoneActivity;
import com.f2prateek.dart.Dart;

public class DestinyActivityDetailFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final DestinyActivityDetailFragment target, Object source) {
    Object value = null;
    // These keys are the ones DestinyActivityDetailFragment.newInstance writes into the arguments
    // Bundle.
    value = finder.getExtra(source, "ARG_ACTIVITY_HASH");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ARG_ACTIVITY_HASH' for field 'm_activityHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_activityHash = (Long) value;
    value = finder.getExtra(source, "ARG_MILESTONE_ACTIVITY");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ARG_MILESTONE_ACTIVITY' for field 'm_milestoneActivity' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_milestoneActivity = (BnetDestinyPublicMilestoneActivity) value;
  }
}

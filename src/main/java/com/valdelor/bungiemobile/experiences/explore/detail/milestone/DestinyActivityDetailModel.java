/*
 * Holds the activity hash and milestone activity that DestinyActivityDetailFragment copies in
 * during registerLoaders, so its loadDefinitions and updateEntry read them from here; both are
 * null until set.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.milestone;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestoneActivity;

public class DestinyActivityDetailModel extends RxFragmentAutoModel {
    private BnetDestinyPublicMilestoneActivity m_milestoneActivity;
    private Long m_activityHash;

    public Long getActivityHash() {
        return m_activityHash;
    }

    public void setActivityHash(final Long hash) {
        m_activityHash = hash;
    }

    public BnetDestinyPublicMilestoneActivity getMilestoneActivity() {
        return m_milestoneActivity;
    }

    public void setMilestoneActivity(final BnetDestinyPublicMilestoneActivity activity) {
        m_milestoneActivity = activity;
    }
}

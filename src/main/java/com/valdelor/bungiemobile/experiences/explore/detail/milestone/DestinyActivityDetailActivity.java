/*
 * Reads an activity hash and a public milestone activity from the launching Bundle and hosts a
 * DestinyActivityDetailFragment built from them, with refresh off and no sign-in required.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.milestone;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestoneActivity;

public class DestinyActivityDetailActivity extends TorrinoActivity {
    Long m_activityHash;
    BnetDestinyPublicMilestoneActivity m_milestoneActivity;

    public static final String EXTRA_ACTIVITY_HASH = CreationItemActivity.class.getName() + ".ENTRY_ID";
    public static final String EXTRA_MILESTONE_ACTIVITY = CreationItemActivity.class.getName() + ".ENTRY_TYPE";

    @Override
    protected void parseExtras(final Bundle extras) {
        // getSerializable returns null for an absent key, and a null hash then fails once
        // newInstance unboxes it for putLong.
        m_activityHash = (Long) extras.getSerializable(EXTRA_ACTIVITY_HASH);
        m_milestoneActivity = (BnetDestinyPublicMilestoneActivity) extras.getSerializable(EXTRA_MILESTONE_ACTIVITY);
    }

    @Override
    protected Fragment createContentFragment(final Bundle savedInstanceState) {
        // The values go in as newInstance arguments, which stores them under the fragment's own
        // ARG_ keys rather than these extra keys.
        return DestinyActivityDetailFragment.newInstance(m_activityHash, m_milestoneActivity);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }
}

/*
 * Prepares everything a vendor reputation row shows, all computed once in the constructor from the
 * vendor's advisor data and the world database. The progress numbers and the icon come from the
 * vendor's progression and its definition, and the vendor definition is looked up by hash. The
 * rank text is formatted from string resources. The getters only return these precomputed values,
 * so the Context is used only while the object is built.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.models;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyVendorAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class AdvisorsVendorReputation {
    /**
     * Points earned toward the next level, paired with m_nextLevelAt to drive the progress bar.
     */
    private final int m_progressToNextLevel;
    private final int m_nextLevelAt;

    private BnetDestinyVendorDefinition m_vendorDefinition;

    private final String m_rankText;
    private final String m_iconPath;

    public AdvisorsVendorReputation(long vendorHash, BnetDestinyVendorAdvisorData advisorVendor,
                                    Context context, BnetDatabaseWorld worldDB) {
        //grab these values from advisorVendor.progression
        int rewardVendorProgressToNextLevel = 0;
        // The zero defaults cover both a missing progression and null fields inside it, so the row
        // then shows level 0 with no progress.
        int rewardVendorNextLevelAt = 0;
        int rewardVendorLevel = 0;
        String iconPath = null;

        BnetDestinyProgression progression = advisorVendor.progression;
        if (progression != null) {
            rewardVendorProgressToNextLevel = progression.progressToNextLevel == null ? 0 : progression.progressToNextLevel;
            rewardVendorNextLevelAt = progression.nextLevelAt == null ? 0 : progression.nextLevelAt;
            rewardVendorLevel = progression.level == null ? 0 : progression.level;
            // The progression hash selects the progression definition, whose icon becomes the
            // row's icon; without a progression the icon path stays null.
            long progressionHash = progression.progressionHash;
            BnetDestinyProgressionDefinition progressionDefinition = worldDB.getBnetDestinyProgressionDefinition(progressionHash);
            iconPath = progressionDefinition.icon;
        }

        m_progressToNextLevel = rewardVendorProgressToNextLevel;
        m_nextLevelAt = rewardVendorNextLevelAt;
        m_vendorDefinition = worldDB.getBnetDestinyVendorDefinition(vendorHash);
        m_iconPath = iconPath;

        // A threshold of 0 means there is no next level to show, for example when nextLevelAt was
        // null, so only the level is formatted.
        boolean needsNextLevelToBeDisplayed = (m_nextLevelAt != 0);
        if (needsNextLevelToBeDisplayed) {
            // Example: level 2 with 1500 of 2500 points passes the arguments 2, 1500 and 2500 to
            // the progress format in that order.
            m_rankText = context.getString(R.string.ADVISORS_REPUTATION_ITEM_rank_progress_format, rewardVendorLevel, m_progressToNextLevel, m_nextLevelAt);
        } else {
            m_rankText = context.getString(R.string.ADVISORS_REPUTATION_ITEM_rank_no_progress_format, rewardVendorLevel);
        }
    }

    public int getNextLevelAt() {
        return m_nextLevelAt;
    }

    public int getProgressToNextLevel() {
        return m_progressToNextLevel;
    }

    public String getRankText() {
        return m_rankText;
    }

    public BnetDestinyVendorDefinition getVendorDefinition() {
        return m_vendorDefinition;
    }

    public String getIconPath() {
        return m_iconPath;
    }
}

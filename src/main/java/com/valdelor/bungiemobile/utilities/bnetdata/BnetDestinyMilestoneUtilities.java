/*
 * Provides two lookups on a milestone. The first finds one of its reward categories by the hash in
 * a RewardCategoryType constant. The second loads the milestone's definition from the app's world
 * database by milestone hash. Both return null when the milestone or the field they need is
 * missing. The returned category has the type that BnetDestinyMilestoneRewardCategoryUtilities
 * reads entries from.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardCategory;

public abstract class BnetDestinyMilestoneUtilities {

    public static BnetDestinyMilestoneRewardCategory getRewardCategoryType(BnetDestinyMilestone milestone, RewardCategoryType rewardCategoryType) {
        if (milestone != null && milestone.getRewards() != null) {
            long rewardCategoryHash = rewardCategoryType.m_rewardCategoryHash;
            for (BnetDestinyMilestoneRewardCategory category : milestone.getRewards()) {
                // Categories with a null hash are skipped before unboxing, and the first match
                // wins.
                if (category.getRewardCategoryHash() != null && category.getRewardCategoryHash() == rewardCategoryHash) {
                    return category;
                }
            }
        }
        return null;
    }

    public static BnetDestinyMilestoneDefinition getDefinition(BnetDestinyMilestone milestone, Context context) {
        if (milestone != null && milestone.getMilestoneHash() != null) {
            // The hash is unboxed only after the null check above, so a missing hash cannot throw.
            long milestoneHash = milestone.getMilestoneHash();
            return BnetApp.get(context).assetManager().worldDatabase().getDestinyMilestoneDefinition(milestoneHash);
        }
        return null;
    }

    /**
     * Only Clan is defined, so getRewardCategoryType can search for that one hash alone.
     */
    public enum RewardCategoryType {
        Clan(1064137897L);

        private final long m_rewardCategoryHash;

        RewardCategoryType(long categoryHash) {
            m_rewardCategoryHash = categoryHash;
        }

    }
}

/*
 * Picks a reward entry out of a milestone reward category by the hash held in a RewardEntryType
 * constant, and reports whether that entry is earned. isRewardEntryEarned builds on
 * getRewardEntry, so both treat a missing category, entry list or matching entry the same way.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardCategory;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntry;

public abstract class BnetDestinyMilestoneRewardCategoryUtilities {

    public static BnetDestinyMilestoneRewardEntry getRewardEntry(BnetDestinyMilestoneRewardCategory rewardCategory, RewardEntryType entryType) {
        if (rewardCategory != null && rewardCategory.getEntries() != null) {
            long rewardEntryHash = entryType.m_rewardEntryHash;
            for (BnetDestinyMilestoneRewardEntry entry : rewardCategory.getEntries()) {
                // Entries with a null hash are skipped before unboxing, and the first match is
                // returned.
                if (entry.getRewardEntryHash() != null && entry.getRewardEntryHash() == rewardEntryHash) {
                    return entry;
                }
            }
        }
        return null;
    }

    public static boolean isRewardEntryEarned(BnetDestinyMilestoneRewardCategory rewardCategory, RewardEntryType entryType) {

        BnetDestinyMilestoneRewardEntry rewardEntry = getRewardEntry(rewardCategory, entryType);
        // Boolean.TRUE.equals treats a null earned flag as not earned, so a missing entry and a
        // missing flag both give false.
        return rewardEntry != null && Boolean.TRUE.equals(rewardEntry.getEarned());
    }

    /**
     * Each constant's hash is compared against an entry's reward entry hash in getRewardEntry.
     */
    public enum RewardEntryType {
        ClanNightfall(3789021730L),
        ClanTrials(2043403989L),
        ClanRaid(964120289L),
        ClanCrucible(2112637710L);

        private final long m_rewardEntryHash;

        RewardEntryType(long hashId) {
            m_rewardEntryHash = hashId;
        }

    }
}

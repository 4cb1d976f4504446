/*
 * Collects the distinct item hashes that a milestone can reward by matching the live milestone
 * instance against its definition. It checks two sources in order. First come the instance's
 * reward categories and entries, looked up by hash in the definition's reward maps. Then come the
 * instance's available quests, looked up in the definition's quest map. A shared set rejects
 * repeats while a list keeps first-seen order. A null at any level skips only that branch, and a
 * null argument yields an empty list.
 */
package com.valdelor.bungiemobile.experiences.progress.milestones;

import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneQuest;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneQuestDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneQuestRewardItem;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardCategory;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntry;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class D2Milestones {

    public static List<Long> getMilestoneRewardItemHashes(BnetDestinyMilestone milestoneInstance, BnetDestinyMilestoneDefinition milestoneDefinition) {
        final List<Long> itemHashes = new ArrayList<>();
        // The set answers whether a hash was already taken, and the list keeps the order in which
        // hashes were first found, which the set alone would not.
        final HashSet<Long> uniqueItemHashes = new HashSet<>();

        if ( milestoneInstance != null && milestoneDefinition != null) {
            if (milestoneInstance.getRewards() != null) {
                for (final BnetDestinyMilestoneRewardCategory rewardCategoryInstance : milestoneInstance.getRewards()) {

                    if (rewardCategoryInstance.getEntries() != null) {
                        for (final BnetDestinyMilestoneRewardEntry rewardEntryInstance : rewardCategoryInstance.getEntries()) {

                            // Both hashes are keys into the definition's maps. A null key, or a
                            // missing rewards map, skips this entry instead of failing the whole
                            // walk.
                            if (rewardCategoryInstance.getRewardCategoryHash() != null && rewardEntryInstance.getRewardEntryHash() != null && milestoneDefinition.getRewards() != null) {
                                final BnetDestinyMilestoneRewardCategoryDefinition rewardCategoryDef = milestoneDefinition.getRewards().get(rewardCategoryInstance.getRewardCategoryHash());
                                if (rewardCategoryDef != null && rewardCategoryDef.getRewardEntries() != null) {
                                    final BnetDestinyMilestoneRewardEntryDefinition rewardEntryDef = rewardCategoryDef.getRewardEntries().get(rewardEntryInstance.getRewardEntryHash());
                                    if (rewardEntryDef != null && rewardEntryDef.getItems() != null) {
                                        for (final BnetDestinyItemQuantity destinyItemQuantity : rewardEntryDef.getItems()) {
                                            final Long itemHash = destinyItemQuantity.getItemHash();

                                            // Example: entries giving items 10, 20 and 10 add 10
                                            // and then 20. The second 10 is already in the set, so
                                            // it is skipped.
                                            if (itemHash != null && !uniqueItemHashes.contains(itemHash)) {
                                                uniqueItemHashes.add(itemHash);
                                                itemHashes.add(itemHash);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Quest rewards are gathered after category rewards, so an item found in both keeps
            // its earlier place. A missing quest list or quest map skips this whole pass.
            if(milestoneInstance.getAvailableQuests() != null && milestoneDefinition.getQuests() != null) {
                for(BnetDestinyMilestoneQuest milestoneQuestInstance : milestoneInstance.getAvailableQuests()) {
                    final Long questItemHash = milestoneQuestInstance.getQuestItemHash();

                    if (questItemHash != null) {
                        // The quest's item hash is the key into the definition's quest map. A
                        // quest with no matching definition adds nothing.
                        final BnetDestinyMilestoneQuestDefinition questDef = milestoneDefinition.getQuests().get(questItemHash);
                        if(questDef != null && questDef.getQuestRewards() != null && questDef.getQuestRewards().getItems() != null) {
                            for(BnetDestinyMilestoneQuestRewardItem questRewardItem : questDef.getQuestRewards().getItems()) {
                                final Long itemHash = questRewardItem.getItemHash();

                                // Uses the same set as the category pass, so a quest reward of 20
                                // after the categories gave 10 and 20 leaves the list as 10, 20.
                                if (itemHash != null && !uniqueItemHashes.contains(itemHash)) {
                                    uniqueItemHashes.add(itemHash);
                                    itemHashes.add(itemHash);
                                }
                            }
                        }
                    }
                }
            }
        }

        return itemHashes;
    }
}

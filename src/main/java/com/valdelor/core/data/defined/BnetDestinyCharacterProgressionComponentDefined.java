/*
 * Resolves the definitions behind one character's progression data (milestones, their reward items
 * and quest objectives, factions and their vendors, progressions, quest items and the seasonal
 * artifact) into lookup tables keyed by hash. The constructor stores the raw component and
 * immediately runs populate, which walks each part of that component in turn. populate asks
 * DefinitionCaches for each definition and writes the results into the public LongSparseArray
 * fields. Callers then read those tables by hash instead of querying the caches themselves. Every
 * table is filled once, at construction, and nothing here clears or refreshes it later.
 */
package com.valdelor.core.data.defined;

import androidx.collection.LongSparseArray;

import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneQuest;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneQuestDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneQuestRewardItem;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneQuestRewardsDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardCategory;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntry;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.progression.BnetDestinyFactionProgression;
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.core.data.DefinitionCaches;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Each table is keyed by the hash that appears in the raw component, so a caller holding a raw
 * entry can look up its definition directly; a missing hash in the raw data simply leaves no
 * entry.
 */
public class BnetDestinyCharacterProgressionComponentDefined extends BaseDefined {

    /**
     * Raw progression component as received; may be null, in which case every table stays empty
     * and m_artifactDefinition stays null.
     */
    public final BnetDestinyCharacterProgressionComponent m_data;

    // These are defined definitions for progressions and their details
    public final LongSparseArray<BnetDestinyProgressionDefinition> m_progressionDefinitions = new LongSparseArray<>();

    // These are defined definitions for milestone definitions
    public final LongSparseArray<BnetDestinyMilestoneDefinition> m_milestoneDefinitions = new LongSparseArray<>();

    // These are defined definitions for factions
    public final LongSparseArray<BnetDestinyFactionDefinition> m_factionDefinitions = new LongSparseArray<>();

    // These are defined definitions for quest items
    public final LongSparseArray<BnetDestinyInventoryItemDefinition> m_questItemDefinitions = new LongSparseArray<>();

    // These are defined definitions for the associated rewards items for available milestone quests
    public final LongSparseArray<BnetDestinyInventoryItemDefinition> m_rewardItemDefinitions = new LongSparseArray<>();

    // These are defined definitions for vendors
    public final LongSparseArray<BnetDestinyVendorDefinition> m_vendorDefinitions = new LongSparseArray<>();

    /**
     * Objective definitions for the step objectives of each milestone's available quests, keyed by
     * objective hash.
     */
    public final LongSparseArray<BnetDestinyObjectiveDefinition> m_objectiveDefinitions = new LongSparseArray<>();
    /**
     * Stays null unless the component has a seasonal artifact with a non-null artifact hash.
     */
    public BnetDestinyArtifactDefinition m_artifactDefinition = null;

    /**
     * Field initializers run after super() returns and before this body, so the tables already
     * exist when populate runs; m_data must be assigned before populate because populate reads
     * only m_data, not the data parameter.
     */
    public BnetDestinyCharacterProgressionComponentDefined(BnetDestinyCharacterProgressionComponent data, BnetDestinyProfileResponse profileResponse, DefinitionCaches definitionCaches) {
        super(profileResponse, definitionCaches);

        m_data = data;
        populate(profileResponse, definitionCaches);
    }
    @Override
    public int hashCode() {
        // Two instances wrapping equal components hash alike; without data the identity-based hash
        // from the superclass is used.
        if (m_data != null) {
            return m_data.hashCode();
        }
        return super.hashCode();
    }
    /**
     * The profileResponse parameter is not read here; all lookups go through definitionCaches.
     */
    protected void populate(BnetDestinyProfileResponse profileResponse, DefinitionCaches definitionCaches) {
        if (m_data != null) {

            if (m_data.getMilestones() != null) {
                // Only the map's values are used; each milestone carries its own hash, which
                // becomes the key in the output tables.
                for (BnetDestinyMilestone milestone : m_data.getMilestones().values()) {
                    if (milestone.getMilestoneHash() != null) {
                        BnetDestinyMilestoneDefinition milestoneDefinition = definitionCaches.getMilestoneDefinition(milestone.getMilestoneHash());

                        // Item hashes already resolved for this milestone, shared by the
                        // reward-entry pass and the quest-reward pass so an item listed in both is
                        // looked up once. It is recreated per milestone, so the same item in two
                        // milestones is looked up again and simply overwrites its earlier entry.
                        HashSet<Long> itemHashes = new HashSet<>();

                        m_milestoneDefinitions.put(milestone.getMilestoneHash(), milestoneDefinition);

                        if (milestone.getRewards() != null) {
                            for (BnetDestinyMilestoneRewardCategory category : milestone.getRewards()) {
                                if (category.getEntries() != null) {
                                    for (BnetDestinyMilestoneRewardEntry entry : category.getEntries()) {
                                        // A reward entry is resolved through two levels of the
                                        // milestone definition: the category hash picks a category
                                        // definition, then the entry hash picks the entry
                                        // definition that lists the actual items.
                                        if (category.getRewardCategoryHash() != null && entry.getRewardEntryHash() != null) {
                                            if (milestoneDefinition.getRewards() != null) {
                                                BnetDestinyMilestoneRewardCategoryDefinition rewardCategoryDefinition = milestoneDefinition.getRewards().get(category.getRewardCategoryHash());
                                                if (rewardCategoryDefinition != null) {
                                                    if (rewardCategoryDefinition.getRewardEntries() != null) {
                                                        // An entry hash with no matching definition is
                                                        // skipped silently rather than recorded.
                                                        BnetDestinyMilestoneRewardEntryDefinition rewardEntryDefinition = rewardCategoryDefinition.getRewardEntries().get(entry.getRewardEntryHash());
                                                        if (rewardEntryDefinition != null) {
                                                            if (rewardEntryDefinition.getItems() != null) {
                                                                for (BnetDestinyItemQuantity quantity : rewardEntryDefinition.getItems()) {
                                                                    if (quantity.getItemHash() != null) {
                                                                        // Example: if one entry lists item 100 twice and a
                                                                        // quest reward also lists 100, getItemDefinition is
                                                                        // called for 100 only on its first sighting.
                                                                        if (!itemHashes.contains(quantity.getItemHash())) {
                                                                            itemHashes.add(quantity.getItemHash());

                                                                            BnetDestinyInventoryItemDefinition rewardItemDefinition = definitionCaches.getItemDefinition(quantity.getItemHash());

                                                                            m_rewardItemDefinitions.put(quantity.getItemHash(), rewardItemDefinition);

                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Objectives and quest rewards are gathered only when the milestone
                        // currently has at least one available quest.
                        if (milestone.getAvailableQuests() != null && milestone.getAvailableQuests().size() > 0) {
                            // The objective loop below does not use the quest definitions, but it
                            // still runs only when the milestone definition has a quests map.
                            if (milestoneDefinition.getQuests() != null) {

                                for (BnetDestinyMilestoneQuest availableQuest : milestone.getAvailableQuests()) {

                                    // Status and its step objectives are checked first because a
                                    // quest may report no progress yet.
                                    if (availableQuest.getStatus() != null && availableQuest.getStatus().getStepObjectives() != null && availableQuest.getStatus().getStepObjectives().size() > 0) {
                                        for (BnetDestinyObjectiveProgress objectiveProgress : availableQuest.getStatus().getStepObjectives()) {
                                            if (objectiveProgress.getObjectiveHash() != null) {
                                                m_objectiveDefinitions.put(objectiveProgress.getObjectiveHash(), definitionCaches.getObjectiveDefinition(objectiveProgress.getObjectiveHash()));
                                            }
                                        }
                                    }

                                }

                                // Reward items come from every quest in the milestone definition,
                                // not just the quests listed as available.
                                for (BnetDestinyMilestoneQuestDefinition availableQuestDefinition : milestoneDefinition.getQuests().values()) {
                                    if (availableQuestDefinition.getQuestRewards() != null && availableQuestDefinition.getQuestRewards().getItems() != null) {
                                        for (BnetDestinyMilestoneQuestRewardItem rewardItem : availableQuestDefinition.getQuestRewards().getItems()) {
                                            if (rewardItem.getItemHash() != null) {
                                                // Uses the same per-milestone set as the
                                                // reward-entry pass, so items already taken from
                                                // reward categories are not fetched again.
                                                if (!itemHashes.contains(rewardItem.getItemHash())) {
                                                    itemHashes.add(rewardItem.getItemHash());

                                                    BnetDestinyInventoryItemDefinition rewardItemDefinition = definitionCaches.getItemDefinition(rewardItem.getItemHash());

                                                    m_rewardItemDefinitions.put(rewardItem.getItemHash(), rewardItemDefinition);
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                        }

                    }
                }
            }

            // Factions are keyed by their own hash; each faction also pulls in the vendors it
            // lists.
            if (m_data.getFactions() != null) {
                for (BnetDestinyFactionProgression faction: m_data.getFactions().values()) {
                    if (faction.getFactionHash() != null) {
                        BnetDestinyFactionDefinition factionDefinition = definitionCaches.getFactionDefinition(faction.getFactionHash());

                        // Vendor definitions are stored before the faction itself; vendors shared
                        // by several factions end up under one key, with the last lookup kept.
                        if (factionDefinition.getVendors() != null) {
                            for (BnetDestinyFactionVendorDefinition factionVendor : factionDefinition.getVendors()) {
                                if (factionVendor.getVendorHash() != null) {
                                    BnetDestinyVendorDefinition vendorDefinition = definitionCaches.getVendorDefinition(factionVendor.getVendorHash());

                                    m_vendorDefinitions.put(factionVendor.getVendorHash(), vendorDefinition);
                                }
                            }
                        }

                        // The faction is stored even when it lists no vendors.
                        m_factionDefinitions.put(faction.getFactionHash(), factionDefinition);
                    }
                }
            }

            // One progression definition per progression hash; entries without a hash are skipped.
            if (m_data.getProgressions() != null) {
                for (BnetDestinyProgression progression : m_data.getProgressions().values()) {
                    if (progression.getProgressionHash() != null) {
                        BnetDestinyProgressionDefinition progressionDefinition = definitionCaches.getProgressionDefinition(progression.getProgressionHash());

                        m_progressionDefinitions.put(progression.getProgressionHash(), progressionDefinition);
                    }

                }
            }

            // Quests are a list rather than a map, so a repeated quest hash is looked up again and
            // overwrites the earlier entry.
            if (m_data.getQuests() != null) {
                for (BnetDestinyQuestStatus quest : m_data.getQuests()) {
                    if (quest.getQuestHash() != null) {
                        // The quest hash is resolved as an inventory item definition, since each
                        // quest here is looked up as an item.
                        BnetDestinyInventoryItemDefinition questItemDefinition = definitionCaches.getItemDefinition(quest.getQuestHash());

                        m_questItemDefinitions.put(quest.getQuestHash(), questItemDefinition);
                    }
                }
            }

            // Both the artifact and its hash must be present; otherwise m_artifactDefinition keeps
            // its initial null.
            if (m_data.getSeasonalArtifact() != null) {
                if (m_data.getSeasonalArtifact().getArtifactHash() != null) {
                    BnetDestinyArtifactDefinition artifactDefinition = definitionCaches.getArtifactDefinition(m_data.getSeasonalArtifact().getArtifactHash());
                    m_artifactDefinition = artifactDefinition;
                }
            }
        }
    }
}

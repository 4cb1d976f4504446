/*
 * Builds a display-ready model of one advisor activity by merging the server's activity contract,
 * the character's advisor data and static definitions looked up in the world database. The
 * constructor does all the work in a single pass. It copies status and display fields, then
 * resolves hashes into definitions and builds the objective, tier (with rewards and rounds),
 * faction, vendor, bounty and quest sub-models. Last it gathers skulls and picks the title,
 * subtitle and description text. Definition-based members are only filled when the world database
 * is loaded, while status, display, text and extended skull data are read regardless. Badge
 * strings are computed at the end by a static helper from the activity definition and the finished
 * tier list.
 */
package com.valdelor.bungiemobile.experiences.activities.home.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityBountyData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityFactionData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityObjectiveData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityQuestData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityRewardData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityRoundData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityTierData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityVendorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyActivityAdvisorRound;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivityCompletionStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivityExtendedContent;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivityTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivityTierExtendedContent;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorDisplayData;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinySkullCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityRewardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyCombatantDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEnemyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Every field is public and set once by the constructor. The final list fields still hold ordinary
 * ArrayLists that the constructor fills, and they are left empty when their source data is absent.
 */
public class AdvisorActivityData {
    @SuppressWarnings("unused")
    private static final String TAG = AdvisorActivityData.class.getSimpleName();

    public final BnetDestinyAdvisorActivity m_activity;
    /**
     * Stays at its default of false when the status or its boxed active flag is missing.
     */
    public boolean m_active;
    public DateTime m_startDate;
    public DateTime m_endDate;
    /**
     * Boxed so that it can be true, false or null, where null means the server sent no completion
     * flag.
     */
    public Boolean m_complete;
    public Long m_categoryHash;
    public String m_bannerImagePath;
    public String m_iconImagePath;
    public BnetDestinyActivityDefinition m_activityDefinition;
    public BnetDestinyActivityTypeDefinition m_activityTypeDefinition;
    /**
     * When present, this definition takes precedence over the event and activity definitions when
     * choosing the title and description.
     */
    public BnetDestinyActivityDefinition m_playlistDefinition;
    public BnetDestinyActivityTypeDefinition m_playlistTypeDefinition;
    public BnetDestinySpecialEventDefinition m_eventDefinition;
    public BnetDestinyPlaceDefinition m_placeDefinition;
    public BnetDestinyDestinationDefinition m_destinationDefinition;
    /**
     * Holds one entry per server tier, in server order, each carrying its own flattened rewards
     * and numbered rounds.
     */
    public final List<AdvisorActivityTierData> m_tiers;
    /**
     * Filled from the activity's extended skull categories, or failing that from the sole tier's
     * categories.
     */
    public final List<BnetDestinySkullDefinition> m_skulls;
    public final List<AdvisorActivityObjectiveData> m_objectives;
    public AdvisorActivityFactionData m_factionData;
    public AdvisorActivityVendorData m_vendorData;
    public final List<AdvisorActivityBountyData> m_bounties;
    public final List<AdvisorActivityQuestData> m_quests;

    public final String m_identifier;
    public final String m_category;
    public final List<String> m_badges;
    /**
     * Holds the advisor type category, not the activity name. The resolved name goes into
     * m_subtitle unless it equals the category, ignoring case.
     */
    public final String m_title;
    public final String m_subtitle;
    public final String m_description;

    /**
     * advisorData may be null: then no faction progression is found, no bounties are kept, and
     * quests carry a null status. context is only needed for reward models and badge strings.
     */
    public AdvisorActivityData(Context context, BnetDestinyAdvisorActivity activity, BnetDestinyAdvisorDataV2 advisorData) {
        m_activity = activity;
        m_bounties = new ArrayList<>();
        m_quests = new ArrayList<>();
        m_tiers = new ArrayList<>();
        m_skulls = new ArrayList<>();
        m_objectives = new ArrayList<>();

        // Text values are gathered in locals and assigned to the final fields at the end, because
        // each final field must be assigned exactly once after every branch has run.
        final String identifier = activity.identifier;
        String category = null;
        String title = null;
        String subtitle = null;
        String description = null;

        BnetDestinyFactionDefinition factionDefinition = null;
        BnetDestinyProgressionDefinition progressionDefinition = null;
        BnetDestinyProgression progression = null;

        final BnetDestinyAdvisorStatus activityStatus = activity.status;
        if (activityStatus != null) {
            // The flag is a boxed Boolean, and unboxing a null into the primitive field would
            // throw a NullPointerException, hence the check.
            if (activityStatus.active != null) {
                m_active = activityStatus.active;
            }
            m_startDate = activityStatus.startDate;
            m_endDate = activityStatus.expirationDate;
        }

        final BnetDestinyAdvisorActivityCompletionStatus activityCompletion = activity.completion;
        if (activityCompletion != null) {
            if (activityCompletion.complete != null) {
                m_complete = activityCompletion.complete;
            }
        }

        final BnetDestinyAdvisorDisplayData displayData = activity.display;
        if (displayData != null) {
            m_categoryHash = displayData.categoryHash;
            m_bannerImagePath = displayData.image;
            m_iconImagePath = displayData.icon;
            // Flavor text is only the starting subtitle. It is replaced by the playlist or
            // activity type name when one is resolved further down.
            subtitle = displayData.flavor;

            category = displayData.advisorTypeCategory;
        }

        // When this database is null, every definition-based member stays null or empty, and the
        // text falls back to the category and flavor alone.
        final BnetDatabaseWorld database = BnetApp.assetManager().worldDatabase;
        if (database != null) {
            if (displayData != null) {
                if (displayData.activityHash != null) {
                    // The activity type can only be resolved through the activity definition's own
                    // type hash, so both lookups form a chain.
                    m_activityDefinition = database.getBnetDestinyActivityDefinition(displayData.activityHash);
                    if (m_activityDefinition.activityTypeHash != null) {
                        m_activityTypeDefinition = database.getBnetDestinyActivityTypeDefinition(m_activityDefinition.activityTypeHash);
                    }
                }
                if (displayData.playlistHash != null) {
                    m_playlistDefinition = database.getBnetDestinyActivityDefinition(displayData.playlistHash);
                    if (m_playlistDefinition.activityTypeHash != null) {
                        m_playlistTypeDefinition = database.getBnetDestinyActivityTypeDefinition(m_playlistDefinition.activityTypeHash);
                    }
                }
                if (displayData.eventHash != null) {
                    m_eventDefinition= database.getBnetDestinySpecialEventDefinition(displayData.eventHash);
                }
                if (displayData.placeHash != null) {
                    m_placeDefinition = database.getBnetDestinyPlaceDefinition(displayData.placeHash);
                }
                if (displayData.destinationHash != null) {
                    m_destinationDefinition = database.getBnetDestinyDestinationDefinition(displayData.destinationHash);
                }
                if (displayData.factionHash != null) {
                    factionDefinition = database.getBnetDestinyFactionDefinition(displayData.factionHash);
                }

                // This sits inside the display-data check, so an activity without display data
                // gets no progression even when it has a progression hash. The definition and the
                // character's progression are both keyed by the same hash.
                if (activity.progressionHash != null) {
                    progressionDefinition = database.getBnetDestinyProgressionDefinition(activity.progressionHash);
                    if (advisorData != null) {
                        if (advisorData.progressions != null) {
                            progression = advisorData.progressions.get(activity.progressionHash);
                        }
                    }
                }
            }

            final BnetDestinyAdvisorActivityExtendedContent activityExtendedContent = activity.extended;
            if (activityExtendedContent != null) {
                if (activityExtendedContent.objectives != null && activityExtendedContent.objectives.size() > 0) {
                    for (BnetDestinyObjectiveProgress objective : activityExtendedContent.objectives) {
                        // Objectives without a hash are skipped, so m_objectives can be shorter
                        // than the server list.
                        if (objective.objectiveHash != null) {
                            BnetDestinyObjectiveDefinition objectiveDefinition = database.getBnetDestinyObjectiveDefinition(objective.objectiveHash);
                            AdvisorActivityObjectiveData objectiveData = new AdvisorActivityObjectiveData(objective, objectiveDefinition);
                            m_objectives.add(objectiveData);
                        }
                    }
                }
            }

            if (activity.activityTiers != null && activity.activityTiers.size() > 0) {
                for (BnetDestinyAdvisorActivityTier activityTier : activity.activityTiers) {
                    // Reward items from all reward definitions of the tier are flattened into one
                    // list. For example, two definitions with two items each give four entries,
                    // and items without a hash are dropped.
                    final List<AdvisorActivityRewardData> rewards = new ArrayList<>();
                    if (activityTier.rewards != null && activityTier.rewards.size() > 0) {
                        for (BnetDestinyActivityRewardDefinition reward : activityTier.rewards) {
                            if (reward.rewardItems != null && reward.rewardItems.size() > 0) {
                                for (BnetDestinyItemQuantity rewardItem : reward.rewardItems) {
                                    if (rewardItem.itemHash != null) {
                                        BnetDestinyInventoryItemDefinition itemDefinition = database.getBnetDestinyInventoryItemDefinition(rewardItem.itemHash);
                                        AdvisorActivityRewardData rewardData = new AdvisorActivityRewardData(context, rewardItem, itemDefinition);
                                        rewards.add(rewardData);
                                    }
                                }
                            }
                        }
                    }

                    final List<AdvisorActivityRoundData> rounds = new ArrayList<>();
                    final BnetDestinyAdvisorActivityTierExtendedContent activityTierExtendedContent = activityTier.extended;
                    if (activityTierExtendedContent != null) {
                        if (activityTierExtendedContent.rounds != null && activityTierExtendedContent.rounds.size() > 0) {
                            // The counter advances for every round, including ones that produce no
                            // entry. Numbers are therefore 1-based server positions: if round 2
                            // has neither boss nor race, the list holds rounds 1 and 3.
                            int roundNumber = 0;
                            for (BnetDestinyActivityAdvisorRound round : activityTierExtendedContent.rounds) {
                                roundNumber++;

                                // A round is described by its boss if it has one, otherwise by its enemy race
                                AdvisorActivityRoundData roundData = null;
                                // A hash of zero is treated the same as a missing hash, so neither
                                // zero nor null triggers a lookup.
                                if (round.bossCombatantHash != null && round.bossCombatantHash != 0) {
                                    BnetDestinyCombatantDefinition combatantDefinition = database.getBnetDestinyCombatantDefinition(round.bossCombatantHash);
                                    roundData = new AdvisorActivityRoundData(roundNumber, round, combatantDefinition);
                                }
                                if (roundData == null) {
                                    if (round.enemyRaceHash != null && round.enemyRaceHash != 0) {
                                        BnetDestinyEnemyRaceDefinition raceDefinition = database.getBnetDestinyEnemyRaceDefinition(round.enemyRaceHash);
                                        roundData = new AdvisorActivityRoundData(roundNumber, round, raceDefinition);
                                    }
                                }
                                if (roundData != null) {
                                    rounds.add(roundData);
                                }
                            }
                        }
                    }

                    // A tier is kept even when it has no rewards and no rounds, so m_tiers always
                    // matches the server tier count when the database is present.
                    AdvisorActivityTierData tierData = new AdvisorActivityTierData(activityTier, rewards, rounds);
                    m_tiers.add(tierData);
                }
            }

            if (displayData != null) {
                // The faction model needs a resolved definition, while the progression and its
                // definition may still be null here.
                if (displayData.factionHash != null && factionDefinition != null) {
                    m_factionData = new AdvisorActivityFactionData(factionDefinition, progression, progressionDefinition);
                }
            }

            if (activity.vendorHash != null && activity.vendorHash != 0) {
                BnetDestinyVendorDefinition vendorDefinition = database.getBnetDestinyVendorDefinition(activity.vendorHash);
                BnetDestinyCharacterVendor vendor = null;
                m_vendorData = new AdvisorActivityVendorData(vendorDefinition, vendor);
            }

            // A bounty is kept only when the character's advisor data has a status for it. Hashes
            // without a status are dropped entirely.
            if (activity.bountyHashes != null && activity.bountyHashes.size() > 0) {
                Map<Long, BnetDestinyQuestStatus> bounties = null;
                if (advisorData != null && advisorData.bounties != null) {
                    bounties = advisorData.bounties;
                }

                for (Long bountyHash : activity.bountyHashes) {
                    BnetDestinyQuestStatus bountyStatus = null;
                    if (bounties != null) {
                        bountyStatus = bounties.get(bountyHash);
                    }
                    if (bountyStatus != null) {
                        BnetDestinyInventoryItemDefinition itemDefinition = database.getBnetDestinyInventoryItemDefinition(bountyHash);
                        AdvisorActivityBountyData bountyData = new AdvisorActivityBountyData(itemDefinition, bountyStatus);
                        m_bounties.add(bountyData);
                    }
                }
            }

            // Unlike bounties, every quest hash produces an entry, with a null status when the
            // advisor data lacks one.
            if (activity.questHashes != null && activity.questHashes.size() > 0) {
                Map<Long, BnetDestinyQuestStatus> questStatuses = null;
                if (advisorData != null && advisorData.quests != null) {
                    questStatuses = advisorData.quests;
                }

                for (Long questHash : activity.questHashes) {
                    BnetDestinyQuestStatus questStatus = null;
                    if (questStatuses != null) {
                        questStatus = questStatuses.get(questHash);
                    }
                    BnetDestinyInventoryItemDefinition itemDefinition = database.getBnetDestinyInventoryItemDefinition(questHash);
                    AdvisorActivityQuestData questData = new AdvisorActivityQuestData(itemDefinition, questStatus);
                    m_quests.add(questData);
                }
            }
        }

        // The flag is set as soon as any extended category exists, even one with no skulls. Empty
        // extended categories therefore still suppress the tier fallback below.
        boolean hasExtendedSkullCategoryData = false;
        if (activity.extended != null) {
            if (activity.extended.skullCategories != null && activity.extended.skullCategories.size() > 0) {
                for (BnetDestinySkullCategory skullCategory : activity.extended.skullCategories) {
                    hasExtendedSkullCategoryData = true;
                    if (skullCategory.skulls != null && skullCategory.skulls.size() > 0) {
                        m_skulls.addAll(skullCategory.skulls);
                    }
                }
            }
        }
        // Without extended skull data, fall back to the skulls of a single tier
        if (!hasExtendedSkullCategoryData) {
            // Only a single tier is used for the fallback. With zero or several tiers no skulls
            // are taken, and without the database m_tiers is empty, so this never applies.
            if (m_tiers.size() == 1) {
                final AdvisorActivityTierData tier = m_tiers.get(0);
                if (tier.m_activityTier.skullCategories != null && tier.m_activityTier.skullCategories.size() > 0) {
                    for (BnetDestinySkullCategory skullCategory : tier.m_activityTier.skullCategories) {
                        if (skullCategory.skulls != null && skullCategory.skulls.size() > 0) {
                            m_skulls.addAll(skullCategory.skulls);
                        }
                    }
                }
            }
        }

        // Text source precedence is playlist, then special event, then activity. An event supplies
        // no subtitle, so the display flavor survives in that case.
        if (m_playlistDefinition != null) {
            title = m_playlistDefinition.activityName;
            description = m_playlistDefinition.activityDescription;
            if (m_playlistTypeDefinition != null) {
                subtitle = m_playlistTypeDefinition.activityTypeName;
            }
        } else if (m_eventDefinition != null) {
            title = m_eventDefinition.title;
            description = m_eventDefinition.description;
        } else if (m_activityDefinition!= null) {
            title = m_activityDefinition.activityName;
            description = m_activityDefinition.activityDescription;
            if (m_activityTypeDefinition != null) {
                subtitle = m_activityTypeDefinition.activityTypeName;
            }
        }

        // The vendor summary banner is used only when the display data gave no banner image,
        // whether null or empty.
        if ((m_bannerImagePath == null || m_bannerImagePath.length() == 0) && m_vendorData != null) {
            final BnetDestinyVendorSummaryDefinition vendorSummaryDefinition = m_vendorData.m_vendorDefinition.summary;
            if (vendorSummaryDefinition != null) {
                m_bannerImagePath = vendorSummaryDefinition.vendorBanner;
            }
        }

        // This must run after the tier loop, because level and light level come from m_tiers.
        m_badges = getBadges(context, m_activityDefinition, m_tiers);

        m_identifier = identifier;
        m_category = category;

        // Example: category "Strikes" with title "strikes" keeps the flavor or type name as the
        // subtitle, while title "Nightfall" becomes the subtitle itself. A null title always
        // yields a null subtitle.
        m_title = category;
        if (title != null && category != null && title.equalsIgnoreCase(category)) {
            m_subtitle = subtitle;
        } else {
            m_subtitle = title;
        }

        m_description = description;
    }

    @SuppressLint("StringFormatMatches")
    private static List<String> getBadges(Context context, BnetDestinyActivityDefinition activityDefinition, final List<AdvisorActivityTierData> tiers) {
        final List<String> result = new ArrayList<>();

        boolean matchmaking = false;
        Integer fireteamMin = null;
        Integer fireteamMax = null;

        Integer level = null;
        Integer recommendedLightLevel = null;

        if (activityDefinition != null) {
            // Comparing against Boolean.TRUE treats a null isMatchmade as false without unboxing
            // it.
            matchmaking = Boolean.TRUE.equals(activityDefinition.isMatchmade);
            fireteamMin = activityDefinition.minParty;
            fireteamMax = activityDefinition.maxParty;
        }

        // Level values are shown only for a single-tier activity, because with several tiers there
        // is no single value to show.
        if (tiers.size() == 1) {
            final AdvisorActivityTierData tier = tiers.get(0);
            level = tier.m_displayLevel;
            recommendedLightLevel = tier.m_recommendedLightLevel;
        }

        if (matchmaking) result.add(context.getString(R.string.RAIDS_matchmaking));
        if (fireteamMin != null && fireteamMax != null) {
            // The values are compared through intValue because == on two Integer objects compares
            // references. Equal party limits, such as 3 and 3, give the single-size string, while
            // 1 and 6 give the range string.
            if (fireteamMin.intValue() == fireteamMax.intValue()) {
                result.add(context.getString(R.string.ACTIVITY_fireteamSingle, fireteamMin));
            } else {
                result.add(context.getString(R.string.ACTIVITY_fireteamMultiple, fireteamMin, fireteamMax));
            }
        }
        if (level != null) result.add(context.getString(R.string.ACTIVITY_level, level));
        if (recommendedLightLevel != null) result.add(context.getString(R.string.ACTIVITY_recommendedlightlevelsingle, recommendedLightLevel));

        return result;
    }
}

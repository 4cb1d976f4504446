/*
 * Serves definition lookups against BnetDatabase tables, decoding each row with the definition
 * type's DESERIALIZER and, for single lookups, substituting a fixed placeholder when the query
 * yields null. The init block builds one placeholder per definition type from empty collections,
 * zero numbers, true Booleans, first enum constants and the caller's defaultNullString, and stores
 * it in a private val that nothing reassigns. Each get...(id) method passes a Long id and a table
 * name to queryWithLong; getDestinyHistoricalStatsDefinition uses queryWithString with a String
 * key instead. The getAll... properties call queryAll on every read and fall back to an empty
 * list.
 */
package com.valdelor.bungienet.platform.codegen.database

import com.valdelor.bungienet.platform.codegen.contracts.achievements.BnetDestinyAchievementDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivityDifficultyTierCollectionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivityFamilyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivityInteractableDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivityLoadoutRestrictionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySelectableSkullCollectionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySelectableSkullCollectionSelectionType
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySelectableSkullExclusionGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySkullCategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySkullCollectionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySkullSubcategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.activitymodifiers.BnetDestinyActivityModifierDefinition
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactDefinition
import com.valdelor.bungienet.platform.codegen.contracts.breakertypes.BnetDestinyBreakerTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.checklists.BnetDestinyChecklistDefinition
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleAcquisitionBlock
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleDefinition
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleStateBlock
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyGlobalConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyPathfinderConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyRewardPassRankSealImages
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinySeasonalHubRankIconImages
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityCuratorBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDurationEstimate
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityGuidedBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityMatchmakingBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityRequirementsBlock
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyBondDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyClassDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyEquipmentSlotDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyEquippingBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemActionBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemCraftingBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemGearsetBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemInventoryBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemInvestmentStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemMetricBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemObjectiveBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemPreviewBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemQualityBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSackBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSetBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSourceBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemStatBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSummaryBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemTalentGridBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemTranslationBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemValueBlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirementSetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyMedalTierDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectivePerkEntryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveStatEntryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinySandboxPatternDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatsCategoryType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatsMergeMethod
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyUnlockDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetUnitType
import com.valdelor.bungienet.platform.codegen.contracts.director.BnetDestinyActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.energytypes.BnetDestinyEnergyTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionCreatorSettings
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionSearcherSettings
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionSettingsControl
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValues
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankDefinition
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankIconBackgroundsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyItemFilterDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEnergyCapacityEntry
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEnergyCostEntry
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEquipableItemSetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyInventoryItemConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemTierTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemTierTypeInfusionBlock
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyParentItemOverride
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungienet.platform.codegen.contracts.lore.BnetDestinyLoreDefinition
import com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricDefinition
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneDefinition
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneType
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.powercaps.BnetDestinyPowerCapDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationChildBlock
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeChildrenBlock
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeRequirementsBlock
import com.valdelor.bungienet.platform.codegen.contracts.progression.BnetDestinyProgressionLevelRequirementDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordCompletionBlock
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordExpirationBlock
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordIntervalBlock
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordTitleBlock
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetSchemaRecordStateBlock
import com.valdelor.bungienet.platform.codegen.contracts.reporting.BnetDestinyReportReasonCategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sacks.BnetDestinySackRewardItemListDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinyEventCardDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinyEventCardImages
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonPassDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonPassImages
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonPreviewDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyInsertPlugActionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyPlugSetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketCategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.traits.BnetDestinyTraitDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetBucketCategory
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetBucketScope
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDamageType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityModeCategory
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityTreeChildSortMode
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyAmmunitionType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBreakerType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyEnergyType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGatingScope
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyObjectiveGrantStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyObjectiveUiStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationDisplayStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationScreenStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionScope
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRace
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordToastStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordValueStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinySocketCategoryStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinySocketVisibility
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStatAggregationType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStatCategory
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyUnlockValueUIStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorProgressionType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetEquippingItemBlockAttributes
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderCodeOptionType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderLabelFieldType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionAvailability
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionControlType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionDisplayFormat
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionSearchFilterType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionValueProviderType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionVisibility
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemLocation
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetPlugAvailabilityMode
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetPlugUiStyles
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetSocketTypeActionType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetSpecialItemType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTierType
import com.valdelor.bungienet.platform.database.BnetDatabase

import java.util.ArrayList
import java.util.EnumSet
import java.util.LinkedHashMap

/**
 * Takes two arguments. defaultNullString is every String argument passed in init. statusListener
 * goes unchanged to the BnetDatabase constructor. That superclass constructor runs before init
 * here, so all placeholder fields are still unassigned while it runs. defaultNullString is not
 * kept in a property, so its text lives on only inside the placeholder objects.
 */
class BnetDatabaseWorld(
    defaultNullString: String,
    statusListener: BnetDatabase.StatusListener
) : BnetDatabase(statusListener) {
    /**
     * Eighty-four private vals, one per placeholder, each declared without an initializer. Kotlin
     * therefore requires init to assign every one exactly once, and adding a field without a
     * matching assignment fails to compile. Being vals, they cannot be replaced after
     * construction. Every getter fallback hands out the very object stored here, nested lists and
     * maps included.
     */
    private val m_nullBnetDestinyActivityDefinition: BnetDestinyActivityDefinition
    private val m_nullBnetDestinyActivityModeDefinition: BnetDestinyActivityModeDefinition
    private val m_nullBnetDestinyActivityTypeDefinition: BnetDestinyActivityTypeDefinition
    private val m_nullBnetDestinyBondDefinition: BnetDestinyBondDefinition
    private val m_nullBnetDestinyClassDefinition: BnetDestinyClassDefinition
    private val m_nullBnetDestinyGenderDefinition: BnetDestinyGenderDefinition
    private val m_nullBnetDestinyRaceDefinition: BnetDestinyRaceDefinition
    private val m_nullBnetDestinyDamageTypeDefinition: BnetDestinyDamageTypeDefinition
    private val m_nullBnetDestinyEquipmentSlotDefinition: BnetDestinyEquipmentSlotDefinition
    private val m_nullBnetDestinyFactionDefinition: BnetDestinyFactionDefinition
    private val m_nullBnetDestinyInventoryBucketDefinition: BnetDestinyInventoryBucketDefinition
    /**
     * Holds the largest placeholder. It is the fallback for getDestinyInventoryItemDefinition, so
     * every item id whose query yields null resolves to this one shared object and its shared
     * nested blocks.
     */
    private val m_nullBnetDestinyInventoryItemDefinition: BnetDestinyInventoryItemDefinition
    private val m_nullBnetDestinyItemCategoryDefinition: BnetDestinyItemCategoryDefinition
    private val m_nullBnetDestinyDestinationDefinition: BnetDestinyDestinationDefinition
    private val m_nullBnetDestinyLocationDefinition: BnetDestinyLocationDefinition
    private val m_nullBnetDestinyPlaceDefinition: BnetDestinyPlaceDefinition
    private val m_nullBnetDestinyMaterialRequirementSetDefinition: BnetDestinyMaterialRequirementSetDefinition
    private val m_nullBnetDestinyMedalTierDefinition: BnetDestinyMedalTierDefinition
    private val m_nullBnetDestinyObjectiveDefinition: BnetDestinyObjectiveDefinition
    private val m_nullBnetDestinySandboxPerkDefinition: BnetDestinySandboxPerkDefinition
    private val m_nullBnetDestinyProgressionDefinition: BnetDestinyProgressionDefinition
    private val m_nullBnetDestinySandboxPatternDefinition: BnetDestinySandboxPatternDefinition
    private val m_nullBnetDestinyRewardSourceDefinition: BnetDestinyRewardSourceDefinition
    private val m_nullBnetDestinyStatDefinition: BnetDestinyStatDefinition
    private val m_nullBnetDestinyStatGroupDefinition: BnetDestinyStatGroupDefinition
    private val m_nullBnetDestinyTalentGridDefinition: BnetDestinyTalentGridDefinition
    private val m_nullBnetDestinyUnlockDefinition: BnetDestinyUnlockDefinition
    private val m_nullBnetDestinyVendorDefinition: BnetDestinyVendorDefinition
    private val m_nullBnetDestinyVendorGroupDefinition: BnetDestinyVendorGroupDefinition
    private val m_nullBnetDestinyTraitDefinition: BnetDestinyTraitDefinition
    private val m_nullBnetDestinyPlugSetDefinition: BnetDestinyPlugSetDefinition
    private val m_nullBnetDestinySocketCategoryDefinition: BnetDestinySocketCategoryDefinition
    private val m_nullBnetDestinySocketTypeDefinition: BnetDestinySocketTypeDefinition
    private val m_nullBnetDestinySocialCommendationDefinition: BnetDestinySocialCommendationDefinition
    private val m_nullBnetDestinySocialCommendationNodeDefinition: BnetDestinySocialCommendationNodeDefinition
    private val m_nullBnetDestinyEventCardDefinition: BnetDestinyEventCardDefinition
    /**
     * Its placeholder receives two explicit null arguments. A fallback season from
     * getDestinySeasonDefinition therefore holds null in those two slots, where the other
     * placeholders carry values.
     */
    private val m_nullBnetDestinySeasonDefinition: BnetDestinySeasonDefinition
    private val m_nullBnetDestinySeasonPassDefinition: BnetDestinySeasonPassDefinition
    private val m_nullBnetDestinySackRewardItemListDefinition: BnetDestinySackRewardItemListDefinition
    private val m_nullBnetDestinyReportReasonCategoryDefinition: BnetDestinyReportReasonCategoryDefinition
    private val m_nullBnetDestinyRecordDefinition: BnetDestinyRecordDefinition
    private val m_nullBnetDestinyProgressionLevelRequirementDefinition: BnetDestinyProgressionLevelRequirementDefinition
    private val m_nullBnetDestinyPresentationNodeDefinition: BnetDestinyPresentationNodeDefinition
    private val m_nullBnetDestinyPowerCapDefinition: BnetDestinyPowerCapDefinition
    private val m_nullBnetDestinyMilestoneDefinition: BnetDestinyMilestoneDefinition
    private val m_nullBnetDestinyMetricDefinition: BnetDestinyMetricDefinition
    private val m_nullBnetDestinyLoreDefinition: BnetDestinyLoreDefinition
    private val m_nullBnetDestinyLoadoutColorDefinition: BnetDestinyLoadoutColorDefinition
    private val m_nullBnetDestinyLoadoutConstantsDefinition: BnetDestinyLoadoutConstantsDefinition
    private val m_nullBnetDestinyLoadoutIconDefinition: BnetDestinyLoadoutIconDefinition
    private val m_nullBnetDestinyLoadoutNameDefinition: BnetDestinyLoadoutNameDefinition
    private val m_nullBnetDestinyEquipableItemSetDefinition: BnetDestinyEquipableItemSetDefinition
    private val m_nullBnetDestinyInventoryItemConstantsDefinition: BnetDestinyInventoryItemConstantsDefinition
    private val m_nullBnetDestinyItemTierTypeDefinition: BnetDestinyItemTierTypeDefinition
    private val m_nullBnetDestinyIconDefinition: BnetDestinyIconDefinition
    private val m_nullBnetDestinyItemFilterDefinition: BnetDestinyItemFilterDefinition
    private val m_nullBnetDestinyGuardianRankConstantsDefinition: BnetDestinyGuardianRankConstantsDefinition
    private val m_nullBnetDestinyGuardianRankDefinition: BnetDestinyGuardianRankDefinition
    private val m_nullBnetDestinyFireteamFinderActivityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition
    private val m_nullBnetDestinyFireteamFinderActivitySetDefinition: BnetDestinyFireteamFinderActivitySetDefinition
    private val m_nullBnetDestinyFireteamFinderConstantsDefinition: BnetDestinyFireteamFinderConstantsDefinition
    private val m_nullBnetDestinyFireteamFinderLabelDefinition: BnetDestinyFireteamFinderLabelDefinition
    private val m_nullBnetDestinyFireteamFinderLabelGroupDefinition: BnetDestinyFireteamFinderLabelGroupDefinition
    private val m_nullBnetDestinyFireteamFinderOptionDefinition: BnetDestinyFireteamFinderOptionDefinition
    private val m_nullBnetDestinyFireteamFinderOptionGroupDefinition: BnetDestinyFireteamFinderOptionGroupDefinition
    private val m_nullBnetDestinyEnergyTypeDefinition: BnetDestinyEnergyTypeDefinition
    private val m_nullBnetDestinyActivityGraphDefinition: BnetDestinyActivityGraphDefinition
    private val m_nullBnetDestinyGlobalConstantsDefinition: BnetDestinyGlobalConstantsDefinition
    private val m_nullBnetDestinyCollectibleDefinition: BnetDestinyCollectibleDefinition
    private val m_nullBnetDestinyChecklistDefinition: BnetDestinyChecklistDefinition
    private val m_nullBnetDestinyBreakerTypeDefinition: BnetDestinyBreakerTypeDefinition
    private val m_nullBnetDestinyArtifactDefinition: BnetDestinyArtifactDefinition
    private val m_nullBnetDestinyActivityModifierDefinition: BnetDestinyActivityModifierDefinition
    private val m_nullBnetDestinyActivityDifficultyTierCollectionDefinition: BnetDestinyActivityDifficultyTierCollectionDefinition
    private val m_nullBnetDestinyActivityFamilyDefinition: BnetDestinyActivityFamilyDefinition
    private val m_nullBnetDestinyActivityInteractableDefinition: BnetDestinyActivityInteractableDefinition
    private val m_nullBnetDestinyActivityLoadoutRestrictionDefinition: BnetDestinyActivityLoadoutRestrictionDefinition
    private val m_nullBnetDestinyActivitySelectableSkullCollectionDefinition: BnetDestinyActivitySelectableSkullCollectionDefinition
    private val m_nullBnetDestinyActivitySelectableSkullExclusionGroupDefinition: BnetDestinyActivitySelectableSkullExclusionGroupDefinition
    private val m_nullBnetDestinyActivitySkullCategoryDefinition: BnetDestinyActivitySkullCategoryDefinition
    private val m_nullBnetDestinyActivitySkullCollectionDefinition: BnetDestinyActivitySkullCollectionDefinition
    private val m_nullBnetDestinyActivitySkullSubcategoryDefinition: BnetDestinyActivitySkullSubcategoryDefinition
    private val m_nullBnetDestinyAchievementDefinition: BnetDestinyAchievementDefinition
    /**
     * Unlike the others, this placeholder backs a String-keyed lookup,
     * getDestinyHistoricalStatsDefinition. It also does not end in the 0L, 0, true run that closes
     * many of the other placeholders.
     */
    private val m_nullBnetDestinyHistoricalStatsDefinition: BnetDestinyHistoricalStatsDefinition

    /**
     * Runs once per instance, after the BnetDatabase constructor. Across every placeholder here,
     * numeric arguments are zero (0, 0L or 0f) and no Boolean argument is false. Collections are
     * fresh empty ArrayList, LinkedHashMap or EnumSet objects, enum slots take values()[0], and
     * String arguments are defaultNullString. values()[0] indexes the first declared constant, so
     * an enum with no constants would throw ArrayIndexOutOfBoundsException here and abort
     * construction. Each values() call also allocates a new array.
     */
    init {
        // This is the fallback for getDestinyActivityDefinition. It opens with three
        // display-properties blocks in a row, each a separate object built from identical
        // arguments. A swap among them compiles and leaves the placeholder unchanged, so their
        // order has to be checked against the constructor by hand. The matchmaking block takes
        // (true, 0, 0, 0, true), the guided block three zeros, the curator block (0, true), and
        // the duration estimate two zeros and defaultNullString. The mode type slot takes the
        // first BnetDestinyActivityModeType constant.
        m_nullBnetDestinyActivityDefinition =
            BnetDestinyActivityDefinition(
                BnetDestinyDisplayPropertiesDefinition(
                    defaultNullString,
                    defaultNullString,
                    defaultNullString,
                    0L,
                    ArrayList(),
                    defaultNullString,
                    true
                ),
                BnetDestinyDisplayPropertiesDefinition(
                    defaultNullString,
                    defaultNullString,
                    defaultNullString,
                    0L,
                    ArrayList(),
                    defaultNullString,
                    true
                ),
                BnetDestinyDisplayPropertiesDefinition(
                    defaultNullString,
                    defaultNullString,
                    defaultNullString,
                    0L,
                    ArrayList(),
                    defaultNullString,
                    true
                ),
                defaultNullString,
                0,
                0,
                0L,
                0L,
                0L,
                0,
                defaultNullString,
                ArrayList(),
                ArrayList(),
                true,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                BnetDestinyActivityRequirementsBlock(
                    ArrayList(),
                    ArrayList()
                ),
                0L,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                BnetDestinyActivityMatchmakingBlockDefinition(
                    true,
                    0,
                    0,
                    0,
                    true
                ),
                BnetDestinyActivityGuidedBlockDefinition(
                    0,
                    0,
                    0
                ),
                0L,
                BnetDestinyActivityModeType.values()[0],
                ArrayList(),
                ArrayList(),
                ArrayList(),
                true,
                ArrayList(),
                ArrayList(),
                BnetDestinyActivityCuratorBlockDefinition(
                    0,
                    true
                ),
                BnetDestinyActivityDurationEstimate(
                    0,
                    0,
                    defaultNullString
                ),
                0L,
                0,
                true
            )

        // This is the fallback for getDestinyActivityModeDefinition. Mode type and mode category
        // are different enum types, so passing them in the wrong order fails to compile. That does
        // not hold for the adjacent true, true pair or the two strings. The call ends with an
        // extra Int 0 ahead of the closing 0L, 0, true.
        m_nullBnetDestinyActivityModeDefinition = BnetDestinyActivityModeDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            BnetDestinyActivityModeType.values()[0],
            BnetDestinyActivityModeCategory.values()[0],
            true,
            true,
            ArrayList(),
            defaultNullString,
            LinkedHashMap(),
            true,
            0,
            0L,
            0,
            true
        )

        // Consists of a display block plus the closing 0L, 0, true and nothing else. The bond,
        // place, unlock and achievement placeholders pass this same argument list under their own
        // types. Each of them still builds its own display block.
        m_nullBnetDestinyActivityTypeDefinition = BnetDestinyActivityTypeDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0,
            true
        )

        // Built from a fresh display block of its own. It shares no object with the activity type
        // placeholder beside it, even though the arguments match.
        m_nullBnetDestinyBondDefinition = BnetDestinyBondDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0,
            true
        )

        // The BnetDestinyClass enum comes first and the display block second, the reverse of many
        // placeholders here, which lead with the display block. The two LinkedHashMap arguments
        // are separate empty maps. The call closes with 0L, 0L, 0, true.
        m_nullBnetDestinyClassDefinition = BnetDestinyClassDefinition(
            BnetDestinyClass.values()[0],
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            LinkedHashMap(),
            LinkedHashMap(),
            0L,
            0L,
            0,
            true
        )

        // Like the class placeholder, it puts its enum, BnetDestinyGender, ahead of the display
        // block. It is the fallback for getDestinyGenderDefinition.
        m_nullBnetDestinyGenderDefinition = BnetDestinyGenderDefinition(
            BnetDestinyGender.values()[0],
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0,
            true
        )

        // Here the enum, BnetDestinyRace, follows the display block. Race and gender placeholders
        // therefore differ in argument order, even though each carries one enum and one display
        // block. Two empty LinkedHashMaps come next, then 0L, 0, true.
        m_nullBnetDestinyRaceDefinition = BnetDestinyRaceDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyRace.values()[0],
            LinkedHashMap(),
            LinkedHashMap(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyDamageTypeDefinition. BnetDestinyColor gets four Int
        // zeros, and each placeholder that carries a color builds its own BnetDestinyColor, so
        // none share one. The damage slot takes the first BnetDamageType constant, the same one
        // the sandbox perk and item placeholders use for their damage slots.
        m_nullBnetDestinyDamageTypeDefinition = BnetDestinyDamageTypeDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            true,
            BnetDamageType.values()[0],
            BnetDestinyColor(
                0,
                0,
                0,
                0
            ),
            0L,
            0,
            true
        )

        // Between the display block and the closing 0L, 0, true sit two 0L values, a true flag and
        // one empty list.
        m_nullBnetDestinyEquipmentSlotDefinition = BnetDestinyEquipmentSlotDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0L,
            true,
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyFactionDefinition. One LinkedHashMap and one
        // ArrayList, both new and empty, sit among four 0L values before the closing triple. A
        // faction miss therefore yields empty collections rather than null ones.
        m_nullBnetDestinyFactionDefinition = BnetDestinyFactionDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            LinkedHashMap(),
            0L,
            0L,
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyInventoryBucketDefinition. Three enums take their
        // first constants: BnetBucketScope and BnetBucketCategory, then BnetItemLocation after two
        // Int zeros. Three true flags follow before the closing triple.
        m_nullBnetDestinyInventoryBucketDefinition = BnetDestinyInventoryBucketDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetBucketScope.values()[0],
            BnetBucketCategory.values()[0],
            0,
            0,
            BnetItemLocation.values()[0],
            true,
            true,
            true,
            0L,
            0,
            true
        )

        // This is the largest placeholder, and every nested block gets its own fresh defaults. The
        // equipping block uses an empty EnumSet of BnetEquippingItemBlockAttributes. The plug
        // block builds two separate empty BnetPlugUiStyles sets, so they are never the same set
        // object. Energy capacity and energy cost each take the first BnetDestinyEnergyType
        // constant with zero amounts. The source block takes the first BnetTorrinoMembershipType
        // constant. Near the end, the item type, subtype, class, breaker type and damage type each
        // take their enum's first constant. Long runs of defaultNullString make positional shifts
        // here especially easy to miss.
        m_nullBnetDestinyInventoryItemDefinition = BnetDestinyInventoryItemDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            ArrayList(),
            0L,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            BnetDestinyColor(
                0,
                0,
                0,
                0
            ),
            true,
            true,
            true,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            BnetDestinyItemActionBlockDefinition(
                defaultNullString,
                defaultNullString,
                true,
                defaultNullString,
                defaultNullString,
                0,
                ArrayList(),
                ArrayList(),
                defaultNullString,
                defaultNullString,
                0L,
                true,
                true,
                true
            ),
            BnetDestinyItemCraftingBlockDefinition(
                0L,
                ArrayList(),
                ArrayList(),
                0L,
                ArrayList()
            ),
            BnetDestinyItemInventoryBlockDefinition(
                defaultNullString,
                0,
                0L,
                0L,
                0L,
                true,
                defaultNullString,
                BnetTierType.values()[0],
                defaultNullString,
                defaultNullString,
                defaultNullString,
                true,
                0L
            ),
            BnetDestinyItemSetBlockDefinition(
                ArrayList(),
                true,
                true,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString
            ),
            BnetDestinyItemStatBlockDefinition(
                true,
                0L,
                LinkedHashMap(),
                true,
                0L
            ),
            0L,
            BnetDestinyEquippingBlockDefinition(
                0L,
                defaultNullString,
                0L,
                0L,
                EnumSet.noneOf(
                    BnetEquippingItemBlockAttributes::class.java
                ),
                BnetDestinyAmmunitionType.values()[0],
                ArrayList(),
                0L
            ),
            BnetDestinyItemTranslationBlockDefinition(
                defaultNullString,
                0L,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                true
            ),
            BnetDestinyItemPreviewBlockDefinition(
                defaultNullString,
                0L,
                0L,
                defaultNullString,
                ArrayList()
            ),
            BnetDestinyItemQualityBlockDefinition(
                ArrayList(),
                0,
                defaultNullString,
                0L,
                ArrayList(),
                0L,
                0L,
                ArrayList(),
                ArrayList()
            ),
            BnetDestinyItemValueBlockDefinition(
                ArrayList(),
                defaultNullString
            ),
            BnetDestinyItemSourceBlockDefinition(
                ArrayList(),
                ArrayList(),
                BnetTorrinoMembershipType.values()[0],
                ArrayList()
            ),
            BnetDestinyItemObjectiveBlockDefinition(
                ArrayList(),
                ArrayList(),
                true,
                0L,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                true
            ),
            BnetDestinyItemMetricBlockDefinition(
                ArrayList()
            ),
            BnetDestinyItemPlugDefinition(
                ArrayList(),
                defaultNullString,
                0L,
                true,
                0L,
                0L,
                0L,
                ArrayList(),
                defaultNullString,
                EnumSet.noneOf(
                    BnetPlugUiStyles::class.java
                ), BnetPlugAvailabilityMode.values()[0],
                defaultNullString,
                EnumSet.noneOf(
                    BnetPlugUiStyles::class.java
                ),
                true,
                BnetDestinyParentItemOverride(
                    ArrayList(),
                    defaultNullString
                ),
                BnetDestinyEnergyCapacityEntry(
                    0,
                    0L,
                    BnetDestinyEnergyType.values()[0]),
                BnetDestinyEnergyCostEntry(
                    0,
                    0L,
                    BnetDestinyEnergyType.values()[0]
                )
            ),
            BnetDestinyItemGearsetBlockDefinition(
                0,
                ArrayList()
            ),
            BnetDestinyItemSackBlockDefinition(defaultNullString, defaultNullString, 0, defaultNullString, true),
            BnetDestinyItemSocketBlockDefinition(
                defaultNullString,
                ArrayList(),
                ArrayList(),
                ArrayList()
            ),
            BnetDestinyItemSummaryBlockDefinition(0),
            BnetDestinyItemTalentGridBlockDefinition(
                0L,
                defaultNullString,
                defaultNullString,
                BnetDamageType.values()[0],
                defaultNullString
            ),
            ArrayList(),
            ArrayList(),
            0L,
            0L,
            ArrayList(),
            true,
            ArrayList(),
            true,
            true,
            ArrayList(),
            BnetSpecialItemType.values()[0],
            BnetDestinyItemType.values()[0],
            BnetDestinyItemSubType.values()[0],
            BnetDestinyClass.values()[0],
            BnetDestinyBreakerType.values()[0],
            0L,
            true,
            ArrayList(),
            ArrayList(),
            BnetDamageType.values()[0],
            0L,
            0L,
            true,
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // Uses the same four enum firsts as the item placeholder's tail (breaker type, item type,
        // subtype and class), but in a different arrangement. Here the breaker type comes before
        // three strings, and item type, subtype and class follow them. Two empty lists and a true
        // precede the closing triple.
        m_nullBnetDestinyItemCategoryDefinition = BnetDestinyItemCategoryDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            true,
            true,
            defaultNullString,
            defaultNullString,
            BnetDestinyBreakerType.values()[0],
            defaultNullString,
            defaultNullString,
            defaultNullString,
            BnetDestinyItemType.values()[0],
            BnetDestinyItemSubType.values()[0],
            BnetDestinyClass.values()[0],
            defaultNullString,
            ArrayList(),
            ArrayList(),
            true,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyDestinationDefinition. Two 0L values and three
        // separate empty lists precede the closing triple.
        m_nullBnetDestinyDestinationDefinition = BnetDestinyDestinationDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0L,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // One of the placeholders with no display block. It holds a 0L, an empty list and the
        // closing triple, all on one line.
        m_nullBnetDestinyLocationDefinition = BnetDestinyLocationDefinition(0L, ArrayList(), 0L, 0, true)
        // Has the same shape as the activity type placeholder: a display block and the closing
        // triple.
        m_nullBnetDestinyPlaceDefinition = BnetDestinyPlaceDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0,
            true
        )

        // Just an empty list and the closing triple. As the fallback for
        // getDestinyMaterialRequirementSetDefinition, a miss gives a requirement set whose list
        // has size 0.
        m_nullBnetDestinyMaterialRequirementSetDefinition = BnetDestinyMaterialRequirementSetDefinition(ArrayList(), 0L, 0, true)
        // Its only String, defaultNullString, comes first. An Int 0 follows, ahead of the 0L, 0,
        // true run.
        m_nullBnetDestinyMedalTierDefinition = BnetDestinyMedalTierDefinition(defaultNullString, 0, 0L, 0, true)
        // This is the fallback for getDestinyObjectiveDefinition. BnetDestinyUnlockValueUIStyle
        // fills three separate slots and BnetDestinyObjectiveGrantStyle fills two, each with its
        // first constant. The perk entry pairs 0L with a grant style. The stat entry wraps an
        // investment stat of (0L, 0, true) together with another grant style. Two of the UI-style
        // slots sit side by side near the end, so swapping them compiles and leaves this
        // placeholder unchanged.
        m_nullBnetDestinyObjectiveDefinition = BnetDestinyObjectiveDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0,
            BnetDestinyGatingScope.values()[0],
            0L,
            true,
            true,
            true,
            BnetDestinyUnlockValueUIStyle.values()[0],
            defaultNullString,
            BnetDestinyObjectivePerkEntryDefinition(
                0L,
                BnetDestinyObjectiveGrantStyle.values()[0]
            ),
            BnetDestinyObjectiveStatEntryDefinition(
                BnetDestinyItemInvestmentStatDefinition(
                    0L,
                    0,
                    true
                ),
                BnetDestinyObjectiveGrantStyle.values()[0]
            ),
            0,
            true,
            true,
            BnetDestinyUnlockValueUIStyle.values()[0],
            BnetDestinyUnlockValueUIStyle.values()[0],
            defaultNullString,
            BnetDestinyObjectiveUiStyle.values()[0],
            0L,
            0,
            true
        )

        // This is the fallback for getDestinySandboxPerkDefinition. A string, a true flag and the
        // first BnetDamageType constant follow the display block. The call closes with 0L, 0L, 0,
        // true.
        m_nullBnetDestinySandboxPerkDefinition = BnetDestinySandboxPerkDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            true,
            BnetDamageType.values()[0],
            0L,
            0L,
            0,
            true
        )

        // Uses BnetDestinyProgressionDisplayPropertiesDefinition, whose eight arguments open with
        // four strings, one more than the common display block's three. The rest matches the
        // common block's tail. The color again gets four zeros, and the scope takes its first
        // constant. This is the fallback for getDestinyProgressionDefinition.
        m_nullBnetDestinyProgressionDefinition = BnetDestinyProgressionDefinition(
            BnetDestinyProgressionDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyProgressionScope.values()[0],
            true,
            defaultNullString,
            ArrayList(),
            true,
            0L,
            BnetDestinyColor(
                0,
                0,
                0,
                0
            ),
            defaultNullString,
            ArrayList(),
            0L,
            0,
            true
        )

        // Has no display block. Five 0L values, the first BnetDestinyItemSubType constant and an
        // empty list precede the closing triple. Five Longs in a row can be reordered without any
        // compile error, so their positions rest on counting alone.
        m_nullBnetDestinySandboxPatternDefinition = BnetDestinySandboxPatternDefinition(
            0L,
            0L,
            0L,
            0L,
            0L,
            BnetDestinyItemSubType.values()[0],
            ArrayList(),
            0L,
            0,
            true
        )

        // Consists of a display block, the first BnetDestinyRewardSourceCategory constant and the
        // closing triple.
        m_nullBnetDestinyRewardSourceDefinition = BnetDestinyRewardSourceDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyRewardSourceCategory.values()[0],
            0L,
            0,
                true
        )

        // This is the fallback for getDestinyStatDefinition. Aggregation type and stat category
        // are different enums, split by a true flag, so mixing them up fails to compile.
        m_nullBnetDestinyStatDefinition = BnetDestinyStatDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyStatAggregationType.values()[0],
            true,
            BnetDestinyStatCategory.values()[0],
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyStatGroupDefinition. It holds two Int zeros, an empty
        // list and an empty LinkedHashMap, with no display block.
        m_nullBnetDestinyStatGroupDefinition = BnetDestinyStatGroupDefinition(
            0,
            0,
            ArrayList(),
            LinkedHashMap(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyTalentGridDefinition. Between the leading 0, 0, 0L
        // and the closing triple sit three lists, one map and one more list, all new and empty.
        m_nullBnetDestinyTalentGridDefinition = BnetDestinyTalentGridDefinition(
            0,
            0,
            0L,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            LinkedHashMap(),
            ArrayList(),
            0L,
            0,
            true
        )

        // Has the activity type placeholder's shape: a display block and the closing triple.
        m_nullBnetDestinyUnlockDefinition = BnetDestinyUnlockDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyVendorDefinition. Its display type,
        // BnetDestinyVendorDisplayPropertiesDefinition, takes fourteen arguments, including six
        // strings in a row. The body has nine empty ArrayList arguments in a row, a true, then
        // three more. Each ArrayList() takes its element type from the parameter it fills, so
        // these arguments are interchangeable. A miscounted run is caught only if the total count
        // or a neighbouring type changes.
        m_nullBnetDestinyVendorDefinition = BnetDestinyVendorDefinition(
            BnetDestinyVendorDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                ArrayList(),
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyVendorProgressionType.values()[0],
            defaultNullString,
            defaultNullString,
            0L,
            true,
            true,
            0L,
            0,
            0,
            ArrayList(),
            ArrayList(),
            defaultNullString,
            defaultNullString,
            defaultNullString,
            true,
            true,
            defaultNullString,
            true,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            true,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyVendorGroupDefinition. An Int 0 and one string
        // precede the closing triple.
        m_nullBnetDestinyVendorGroupDefinition = BnetDestinyVendorGroupDefinition(
            0,
            defaultNullString,
            0L,
            0,
                true
        )

        // This is the fallback for getDestinyTraitDefinition. One string follows the display
        // block, then the closing triple.
        m_nullBnetDestinyTraitDefinition = BnetDestinyTraitDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyPlugSetDefinition. An empty list and a true flag
        // follow the display block, so a plug set miss has zero entries in that list.
        m_nullBnetDestinyPlugSetDefinition = BnetDestinyPlugSetDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            ArrayList(),
            true,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinySocketCategoryDefinition. The first
        // BnetDestinySocketCategoryStyle constant sits between two 0L values.
        m_nullBnetDestinySocketCategoryDefinition = BnetDestinySocketCategoryDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            BnetDestinySocketCategoryStyle.values()[0],
            0L,
            0,
            true
        )

        // This is the fallback for getDestinySocketTypeDefinition. The insert-plug action pairs an
        // Int 0 with the first BnetSocketTypeActionType constant. Five true flags in a row follow
        // the first BnetDestinySocketVisibility constant. Since the flags are identical, a
        // misplaced one cannot show up in this placeholder.
        m_nullBnetDestinySocketTypeDefinition = BnetDestinySocketTypeDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyInsertPlugActionDefinition(
                0,
                BnetSocketTypeActionType.values()[0]
            ),
            ArrayList(),
            0L,
            BnetDestinySocketVisibility.values()[0],
            true,
            true,
            true,
            true,
            true,
            ArrayList(),
            0L,
            0,
            true
        )

        // After the display block come a string, a zeroed color, two Int zeros, a 0L and an empty
        // list, then the closing triple. This type is read in bulk through
        // getAllDestinySocialCommendationDefinition.
        m_nullBnetDestinySocialCommendationDefinition = BnetDestinySocialCommendationDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            BnetDestinyColor(
                0,
                0,
                0,
                0
            ),
            0,
            0,
            0L,
            ArrayList(),
            0L,
            0,
            true
        )

        // Here the color comes before the string, the reverse of the commendation placeholder
        // above. Two empty lists sit between 0L values.
        m_nullBnetDestinySocialCommendationNodeDefinition = BnetDestinySocialCommendationNodeDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyColor(
                0,
                0,
                0,
                0
            ),
            defaultNullString,
            0L,
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyEventCardDefinition. BnetDestinyEventCardImages takes
        // seven strings, all defaultNullString, so every image slot in a fallback event card holds
        // the same text. Longs and two empty lists fill the rest, and the call ends 0L, 0L, 0,
        // true.
        m_nullBnetDestinyEventCardDefinition = BnetDestinyEventCardDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            BnetDestinyColor(
                0,
                0,
                0,
                0
            ),
            BnetDestinyEventCardImages(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString
            ),
            0L,
            0L,
            ArrayList(),
            0L,
            0L,
            0L,
            defaultNullString,
            0L,
            ArrayList(),
            0L,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinySeasonDefinition. The two null arguments after the
        // Int 0 are the only nulls passed anywhere in init, so code reading a fallback season has
        // to handle null in those two slots. The season preview block holds three strings and an
        // empty list.
        m_nullBnetDestinySeasonDefinition = BnetDestinySeasonDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            0,
            null,
            null,
            0L,
            ArrayList(),
            0L,
            0L,
            0L,
            ArrayList(),
            0L,
            BnetDestinySeasonPreviewDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                ArrayList()
            ),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinySeasonPassDefinition. Two 0L values, a string, a
        // zeroed color and an images block of two strings precede the closing triple.
        m_nullBnetDestinySeasonPassDefinition = BnetDestinySeasonPassDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0L,
            defaultNullString,
            BnetDestinyColor(
                0,
                0,
                0,
                0
            ),
            BnetDestinySeasonPassImages(
                defaultNullString,
                defaultNullString
            ),
            0L,
            0,
            true
        )

        // Consists of nothing but the closing 0L, 0, true. The exclusion group placeholder further
        // down is built the same way.
        m_nullBnetDestinySackRewardItemListDefinition = BnetDestinySackRewardItemListDefinition(
            0L,
            0,
            true
        )

        // Holds a display block, one empty LinkedHashMap, then the closing triple.
        m_nullBnetDestinyReportReasonCategoryDefinition = BnetDestinyReportReasonCategoryDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            LinkedHashMap(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyRecordDefinition. The title block holds true, two
        // maps and 0L, and the completion block two zeros, true and the first toast style. The
        // state block holds 0 and two strings, the expiration block true and two strings, and the
        // interval block two lists and 0. BnetDestinyPresentationNodeType[0] appears both inside
        // the child block and again near the end.
        m_nullBnetDestinyRecordDefinition = BnetDestinyRecordDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyScope.values()[0],
            BnetDestinyPresentationChildBlock(
                BnetDestinyPresentationNodeType.values()[0],
                ArrayList(),
                BnetDestinyPresentationDisplayStyle.values()[0]
            ),
            0L,
            ArrayList(),
            BnetDestinyRecordValueStyle.values()[0],
            true,
            true,
            BnetDestinyRecordTitleBlock(
                true,
                LinkedHashMap(),
                LinkedHashMap(),
                0L
            ),
            BnetDestinyRecordCompletionBlock(
                0,
                0,
                true,
                BnetDestinyRecordToastStyle.values()[0]
            ),
            BnetSchemaRecordStateBlock(
                0,
                defaultNullString,
                defaultNullString
            ),
            BnetDestinyPresentationNodeRequirementsBlock(defaultNullString),
            BnetDestinyRecordExpirationBlock(
                true,
                defaultNullString,
                defaultNullString
            ),
            BnetDestinyRecordIntervalBlock(
                ArrayList(),
                ArrayList(),
                0
            ),
            ArrayList(),
            defaultNullString,
            BnetDestinyPresentationNodeType.values()[0],
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // Holds an empty list followed by 0L, 0L, 0, true.
        m_nullBnetDestinyProgressionLevelRequirementDefinition = BnetDestinyProgressionLevelRequirementDefinition(
            ArrayList(),
            0L,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyPresentationNodeDefinition. The children block takes
        // five separate empty lists, so every list in a fallback node's children block is empty.
        // BnetDestinyPresentationNodeType takes its first constant twice, and the display and
        // screen styles take theirs.
        m_nullBnetDestinyPresentationNodeDefinition = BnetDestinyPresentationNodeDefinition(
            BnetDestinyDisplayPropertiesDefinition(defaultNullString, defaultNullString, defaultNullString, 0L, ArrayList(),
                defaultNullString, true),
            defaultNullString,
            defaultNullString,
            BnetDestinyPresentationNodeType.values()[0],
            true,
            BnetDestinyScope.values()[0],
            0L,
            0L,
            BnetDestinyPresentationNodeChildrenBlock(ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList()),
            BnetDestinyPresentationDisplayStyle.values()[0],
            BnetDestinyPresentationScreenStyle.values()[0],
            BnetDestinyPresentationNodeRequirementsBlock(
                defaultNullString
            ),
            true,
            0,
            BnetDestinyPresentationNodeType.values()[0],
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyPowerCapDefinition. An Int 0 precedes the closing
        // triple.
        m_nullBnetDestinyPowerCapDefinition = BnetDestinyPowerCapDefinition(
            0,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyMilestoneDefinition. Four true flags sit in a row,
        // followed by two LinkedHashMaps, and a third map comes after a list. The call ends with
        // an Int 0 before 0L, 0, true.
        m_nullBnetDestinyMilestoneDefinition = BnetDestinyMilestoneDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            BnetDestinyMilestoneType.values()[0],
            true,
            defaultNullString,
            true,
            true,
            true,
            true,
            LinkedHashMap(),
            LinkedHashMap(),
            defaultNullString,
            ArrayList(),
            LinkedHashMap(),
            true,
            ArrayList(),
            0,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyMetricDefinition. A 0L, a true, the first
        // presentation node type constant and three empty lists precede the closing triple.
        m_nullBnetDestinyMetricDefinition = BnetDestinyMetricDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            true,
            BnetDestinyPresentationNodeType.values()[0],
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyLoreDefinition, with one string after the display
        // block.
        m_nullBnetDestinyLoreDefinition = BnetDestinyLoreDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            0L,
            0,
            true
        )

        // Holds a single string and the closing triple. The loadout icon and loadout name
        // placeholders below take the identical four arguments.
        m_nullBnetDestinyLoadoutColorDefinition = BnetDestinyLoadoutColorDefinition(
            defaultNullString,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyLoadoutConstantsDefinition. Two strings, an Int 0 and
        // five separate empty lists follow the display block.
        m_nullBnetDestinyLoadoutConstantsDefinition = BnetDestinyLoadoutConstantsDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            defaultNullString,
            0,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyLoadoutIconDefinition. It takes the same four
        // arguments as the color placeholder.
        m_nullBnetDestinyLoadoutIconDefinition = BnetDestinyLoadoutIconDefinition(
            defaultNullString,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyLoadoutNameDefinition, built like the color and icon
        // placeholders.
        m_nullBnetDestinyLoadoutNameDefinition = BnetDestinyLoadoutNameDefinition(
            defaultNullString,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyEquipableItemSetDefinition. Two empty lists follow
        // the display block.
        m_nullBnetDestinyEquipableItemSetDefinition = BnetDestinyEquipableItemSetDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyInventoryItemConstantsDefinition. After one empty
        // list come fifteen defaultNullString arguments in a row. Every slot gets the same value,
        // so a shifted or miscounted string position is invisible in this placeholder and has to
        // be checked against the constructor.
        m_nullBnetDestinyInventoryItemConstantsDefinition = BnetDestinyInventoryItemConstantsDefinition(
            ArrayList(),
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            0L,
            0,
            true
        )

        // The infusion block takes 0f, the only Float argument in init, and an Int 0.
        m_nullBnetDestinyItemTierTypeDefinition = BnetDestinyItemTierTypeDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyItemTierTypeInfusionBlock(
                0f,
                0
            ),
            0L,
            0,
            true
        )

        // Holds five strings and the closing triple, with no display block.
        m_nullBnetDestinyIconDefinition = BnetDestinyIconDefinition(
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            0L,
            0,
            true
        )

        // Holds an empty list and the closing triple, on one line.
        m_nullBnetDestinyItemFilterDefinition = BnetDestinyItemFilterDefinition(ArrayList(), 0L, 0, true)
        // This is the fallback for getDestinyGuardianRankConstantsDefinition. The icon backgrounds
        // block takes thirteen strings, all defaultNullString, so a fallback shows the same text
        // in every background slot.
        m_nullBnetDestinyGuardianRankConstantsDefinition = BnetDestinyGuardianRankConstantsDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0,
            ArrayList(),
            0L,
            BnetDestinyGuardianRankIconBackgroundsDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString
            ),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyGuardianRankDefinition. An Int 0, a 0L and three
        // strings follow the display block.
        m_nullBnetDestinyGuardianRankDefinition = BnetDestinyGuardianRankDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0,
            0L,
            defaultNullString,
            defaultNullString,
            defaultNullString,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyFireteamFinderActivityGraphDefinition. Seven empty
        // lists fall in two runs, three then four, separated by a 0L, and an eighth follows a
        // true. The child sort mode takes its first constant, then 0 comes ahead of the closing
        // triple.
        m_nullBnetDestinyFireteamFinderActivityGraphDefinition = BnetDestinyFireteamFinderActivityGraphDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyColor(
                0,
                0,
                0,
                0
            ),
            true,
            0L,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            true,
            ArrayList(),
            BnetDestinyActivityTreeChildSortMode.values()[0],
            0,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyFireteamFinderActivitySetDefinition. It holds an Int
        // 0 and four empty lists, then the closing triple.
        m_nullBnetDestinyFireteamFinderActivitySetDefinition = BnetDestinyFireteamFinderActivitySetDefinition(
            0,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // Two display blocks, built separately from the same arguments, sit in the first and
        // fourth positions. Two lists lie between them and one comes after.
        m_nullBnetDestinyFireteamFinderConstantsDefinition = BnetDestinyFireteamFinderConstantsDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            ArrayList(),
            ArrayList(),
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyFireteamFinderLabelDefinition. It holds an Int 0, a
        // 0L and the first BnetFireteamFinderLabelFieldType constant.
        m_nullBnetDestinyFireteamFinderLabelDefinition = BnetDestinyFireteamFinderLabelDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0,
            0L,
            BnetFireteamFinderLabelFieldType.values()[0],
            0L,
            0,
            true
        )

        // Holds a display block, an Int 0, then the closing triple. The option group placeholder
        // has the same shape.
        m_nullBnetDestinyFireteamFinderLabelGroupDefinition = BnetDestinyFireteamFinderLabelGroupDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyFireteamFinderOptionDefinition. Availability is an
        // empty EnumSet of BnetFireteamFinderOptionAvailability, so a fallback option carries no
        // availability flags. Creator and searcher settings each get their own settings control of
        // (first control type, 0, 0) rather than one shared control object. The values block nests
        // a second display block alongside the first display-format and value-provider constants
        // and an empty list.
        m_nullBnetDestinyFireteamFinderOptionDefinition = BnetDestinyFireteamFinderOptionDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0,
            0L,
            BnetFireteamFinderCodeOptionType.values()[0],
            EnumSet.noneOf(
                BnetFireteamFinderOptionAvailability::class.java
            ),
            BnetFireteamFinderOptionVisibility.values()[0],
            defaultNullString,
            BnetDestinyFireteamFinderOptionCreatorSettings(
                BnetDestinyFireteamFinderOptionSettingsControl(
                    BnetFireteamFinderOptionControlType.values()[0],
                    0,
                    0
                )
            ),
            BnetDestinyFireteamFinderOptionSearcherSettings(
                BnetDestinyFireteamFinderOptionSettingsControl(
                    BnetFireteamFinderOptionControlType.values()[0],
                    0,
                    0
                ),
                BnetFireteamFinderOptionSearchFilterType.values()[0]
            ),
            BnetDestinyFireteamFinderOptionValues(
                BnetDestinyDisplayPropertiesDefinition(defaultNullString,
                    defaultNullString,
                    defaultNullString,
                    0L,
                    ArrayList(),
                    defaultNullString,
                    true),
                defaultNullString,
                BnetFireteamFinderOptionDisplayFormat.values()[0],
                BnetFireteamFinderOptionValueProviderType.values()[0],
                ArrayList()
            ),
            0L,
            0,
            true
        )

        // Takes the same arguments as the label group placeholder, under the option group type.
        m_nullBnetDestinyFireteamFinderOptionGroupDefinition = BnetDestinyFireteamFinderOptionGroupDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyEnergyTypeDefinition. Its enum slot takes the first
        // BnetDestinyEnergyType constant, the same one the item placeholder gives its energy
        // capacity and cost entries. Three 0L values precede the closing triple.
        m_nullBnetDestinyEnergyTypeDefinition = BnetDestinyEnergyTypeDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            true,
            BnetDestinyEnergyType.values()[0],
            0L,
            0L,
            0L,
            0,
            true
        )

        // Holds six empty lists and the closing triple.
        m_nullBnetDestinyActivityGraphDefinition = BnetDestinyActivityGraphDefinition(
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyGlobalConstantsDefinition. The pathfinder block ends
        // in its own 0L, 0, true, so that run appears twice in this placeholder. Thirteen 0L
        // values in a row come before the rank seal images (four strings) and the hub rank icons
        // (three strings), and positions in that run are held only by counting. Three empty
        // LinkedHashMaps come later.
        m_nullBnetDestinyGlobalConstantsDefinition = BnetDestinyGlobalConstantsDefinition(
            BnetDestinyPathfinderConstantsDefinition(
                0L,
                ArrayList(),
                LinkedHashMap(),
                LinkedHashMap(),
                0L,
                0,
                true
            ),
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            BnetDestinyRewardPassRankSealImages(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                defaultNullString
            ),
            BnetDestinySeasonalHubRankIconImages(
                    defaultNullString,
                    defaultNullString,
                    defaultNullString
            ),
            0L,
            0L,
            LinkedHashMap(),
            LinkedHashMap(),
            LinkedHashMap(),
            0L,
            0L,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyCollectibleDefinition. The acquisition block takes
        // two 0L values, and the state block pairs 0L with a requirements block holding one
        // string. Its presentation child block is built like the record placeholder's, from the
        // first node type and display style constants, but is a separate object.
        m_nullBnetDestinyCollectibleDefinition = BnetDestinyCollectibleDefinition(
            BnetDestinyDisplayPropertiesDefinition(defaultNullString, defaultNullString, defaultNullString, 0L,
                ArrayList(), defaultNullString, true),
            BnetDestinyScope.values()[0],
            defaultNullString,
            0L,
            0L,
            BnetDestinyCollectibleAcquisitionBlock(
                    0L,
                    0L
            ),
            BnetDestinyCollectibleStateBlock(
                    0L,
                    BnetDestinyPresentationNodeRequirementsBlock(defaultNullString)
            ),
            BnetDestinyPresentationChildBlock(
                BnetDestinyPresentationNodeType.values()[0],
                ArrayList(),
                BnetDestinyPresentationDisplayStyle.values()[0]
            ),
            BnetDestinyPresentationNodeType.values()[0],
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // A string, the first BnetDestinyScope constant and an empty list follow the display
        // block.
        m_nullBnetDestinyChecklistDefinition = BnetDestinyChecklistDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            defaultNullString,
            BnetDestinyScope.values()[0],
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyBreakerTypeDefinition. It takes the first
        // BnetDestinyBreakerType constant, as the item and item category placeholders do.
        m_nullBnetDestinyBreakerTypeDefinition = BnetDestinyBreakerTypeDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyBreakerType.values()[0],
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyArtifactDefinition. Its translation block repeats the
        // item placeholder's argument list (string, 0L, four lists, true) but is its own instance.
        m_nullBnetDestinyArtifactDefinition = BnetDestinyArtifactDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            BnetDestinyItemTranslationBlockDefinition(
                defaultNullString,
                0L,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                true
            ),
            ArrayList(),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyActivityModifierDefinition. Two true flags follow the
        // display block.
        m_nullBnetDestinyActivityModifierDefinition = BnetDestinyActivityModifierDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            true,
            true,
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyActivityDifficultyTierCollectionDefinition. It holds
        // one empty list and the closing triple.
        m_nullBnetDestinyActivityDifficultyTierCollectionDefinition = BnetDestinyActivityDifficultyTierCollectionDefinition(
            ArrayList(),
            0L,
            0,
            true
        )

        // Holds four empty lists and the closing triple.
        m_nullBnetDestinyActivityFamilyDefinition = BnetDestinyActivityFamilyDefinition(
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList(),
            0L,
            0,
            true
        )

        // Holds one empty list and the closing triple.
        m_nullBnetDestinyActivityInteractableDefinition = BnetDestinyActivityInteractableDefinition(
            ArrayList(),
            0L,
            0,
            true
        )

        // A 0L and an empty list precede the closing triple.
        m_nullBnetDestinyActivityLoadoutRestrictionDefinition = BnetDestinyActivityLoadoutRestrictionDefinition(
            0L,
            ArrayList(),
            0L,
            0,
            true
        )

        // BnetDestinyActivitySelectableSkullCollectionSelectionType is built by a constructor call
        // with three Int zeros, not by values()[0] as the enum slots are. Empty lists sit on both
        // sides of it.
        m_nullBnetDestinyActivitySelectableSkullCollectionDefinition = BnetDestinyActivitySelectableSkullCollectionDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            ArrayList(),
            BnetDestinyActivitySelectableSkullCollectionSelectionType(0, 0, 0),
            ArrayList(),
            0L,
            0,
            true
        )

        // Holds only the closing triple, like the sack reward item list placeholder.
        m_nullBnetDestinyActivitySelectableSkullExclusionGroupDefinition =
            BnetDestinyActivitySelectableSkullExclusionGroupDefinition(
                0L,
                0,
                true
            )

        // Its argument order differs from its neighbours: 0L, 0, true comes before a trailing
        // empty list instead of closing the call. Copying another placeholder's tail here would
        // misplace those values.
        m_nullBnetDestinyActivitySkullCategoryDefinition = BnetDestinyActivitySkullCategoryDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0,
            true,
            ArrayList()
        )

        // Holds one empty list and the closing triple.
        m_nullBnetDestinyActivitySkullCollectionDefinition = BnetDestinyActivitySkullCollectionDefinition(
            ArrayList(),
            0L,
            0,
            true
        )

        // After the display block come a 0L, an Int 0 and an empty list, then 0L, 0, true, so 0L
        // and 0 each appear twice.
        m_nullBnetDestinyActivitySkullSubcategoryDefinition = BnetDestinyActivitySkullSubcategoryDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0,
            ArrayList(),
            0L,
            0,
            true
        )

        // Holds a display block plus the closing triple.
        m_nullBnetDestinyAchievementDefinition = BnetDestinyAchievementDefinition(
            BnetDestinyDisplayPropertiesDefinition(
                defaultNullString,
                defaultNullString,
                defaultNullString,
                0L,
                ArrayList(),
                defaultNullString,
                true
            ),
            0L,
            0,
            true
        )

        // This is the fallback for getDestinyHistoricalStatsDefinition. Four enums take their
        // first constants: stats group type, stats category type, unit type and merge method. Six
        // strings are spread among them. The call ends 0, 0L with no trailing true.
        m_nullBnetDestinyHistoricalStatsDefinition = BnetDestinyHistoricalStatsDefinition(
            defaultNullString,
            BnetDestinyStatsGroupType.values()[0],
            ArrayList(),
            ArrayList(),
            BnetDestinyStatsCategoryType.values()[0],
            defaultNullString,
            defaultNullString,
            defaultNullString,
            BnetUnitType.values()[0],
            defaultNullString,
            BnetDestinyStatsMergeMethod.values()[0],
            defaultNullString,
            0,
            0L
        )
    }

    /**
     * Passes the id, the table name and the type's DESERIALIZER to queryWithLong, and returns the
     * placeholder whenever that call yields null, so callers never get null back. The table name
     * is a plain string, so a mismatch with the real table is not caught at compile time.
     */
    fun getDestinyActivityDefinition(id: Long): BnetDestinyActivityDefinition =
        queryWithLong(id, "DestinyActivityDefinition", BnetDestinyActivityDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyActivityDefinition

    /**
     * A null lookup yields the placeholder carrying the first BnetDestinyActivityModeType and mode
     * category constants.
     */
    fun getDestinyActivityModeDefinition(id: Long): BnetDestinyActivityModeDefinition =
        queryWithLong(id, "DestinyActivityModeDefinition", BnetDestinyActivityModeDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyActivityModeDefinition

    /**
     * A miss returns the modifier placeholder, whose two flags are both true.
     */
    fun getDestinyActivityModifierDefinition(id: Long): BnetDestinyActivityModifierDefinition =
        queryWithLong(id, "DestinyActivityModifierDefinition", BnetDestinyActivityModifierDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyActivityModifierDefinition

    /**
     * A val with a custom getter and no backing field, so every read runs a fresh queryAll. Read
     * it once and keep the list rather than reading it inside a loop. A null from queryAll becomes
     * a new empty ArrayList, so a null result and an empty table both give size 0.
     */
    val getAllDestinyActivityModeDefinition: List<BnetDestinyActivityModeDefinition>
        get() = queryAll("DestinyActivityModeDefinition", BnetDestinyActivityModeDefinition.DESERIALIZER, null) ?: ArrayList()

    /**
     * A miss returns the activity type placeholder, whose display block is a separate object from
     * the activity placeholder's.
     */
    fun getDestinyActivityTypeDefinition(id: Long): BnetDestinyActivityTypeDefinition =
        queryWithLong(id, "DestinyActivityTypeDefinition", BnetDestinyActivityTypeDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyActivityTypeDefinition

    /**
     * A miss reports the first BnetDestinyClass constant, so callers comparing against that
     * constant cannot tell a miss from a real row by the enum alone.
     */
    fun getDestinyClassDefinition(id: Long): BnetDestinyClassDefinition =
        queryWithLong(id, "DestinyClassDefinition", BnetDestinyClassDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyClassDefinition

    /**
     * A miss reports the first BnetDestinyGender constant and the shared fallback display block.
     */
    fun getDestinyGenderDefinition(id: Long): BnetDestinyGenderDefinition =
        queryWithLong(id, "DestinyGenderDefinition", BnetDestinyGenderDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyGenderDefinition

    /**
     * A miss returns a race with the first BnetDestinyRace constant and two empty maps.
     */
    fun getDestinyRaceDefinition(id: Long): BnetDestinyRaceDefinition =
        queryWithLong(id, "DestinyRaceDefinition", BnetDestinyRaceDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyRaceDefinition

    /**
     * A miss returns zero color components and the first BnetDamageType constant.
     */
    fun getDestinyDamageTypeDefinition(id: Long): BnetDestinyDamageTypeDefinition =
        queryWithLong(id, "DestinyDamageTypeDefinition", BnetDestinyDamageTypeDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyDamageTypeDefinition

    /**
     * A faction miss carries an empty map and an empty list, not null collections.
     */
    fun getDestinyFactionDefinition(id: Long): BnetDestinyFactionDefinition =
        queryWithLong(id, "DestinyFactionDefinition", BnetDestinyFactionDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyFactionDefinition

    /**
     * A miss reports zero in both Int slots, plus the first scope, category and location
     * constants.
     */
    fun getDestinyInventoryBucketDefinition(id: Long): BnetDestinyInventoryBucketDefinition =
        queryWithLong(id, "DestinyInventoryBucketDefinition", BnetDestinyInventoryBucketDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyInventoryBucketDefinition

    /**
     * Every id whose query yields null maps to the one item placeholder. Code that caches results
     * by id will therefore see many ids pointing at the same object.
     */
    fun getDestinyInventoryItemDefinition(id: Long): BnetDestinyInventoryItemDefinition =
        queryWithLong(id, "DestinyInventoryItemDefinition", BnetDestinyInventoryItemDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyInventoryItemDefinition

    /**
     * A miss returns a destination whose three lists are all empty.
     */
    fun getDestinyDestinationDefinition(id: Long): BnetDestinyDestinationDefinition =
        queryWithLong(id, "DestinyDestinationDefinition", BnetDestinyDestinationDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyDestinationDefinition

    /**
     * A miss returns a set with an empty requirement list.
     */
    fun getDestinyMaterialRequirementSetDefinition(id: Long): BnetDestinyMaterialRequirementSetDefinition =
        queryWithLong(id, "DestinyMaterialRequirementSetDefinition", BnetDestinyMaterialRequirementSetDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyMaterialRequirementSetDefinition

    /**
     * A miss returns the objective placeholder, with every UI-style slot on its first constant.
     */
    fun getDestinyObjectiveDefinition(id: Long): BnetDestinyObjectiveDefinition =
        queryWithLong(id, "DestinyObjectiveDefinition", BnetDestinyObjectiveDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyObjectiveDefinition

    /**
     * A miss returns a perk whose damage slot is the first BnetDamageType constant.
     */
    fun getDestinySandboxPerkDefinition(id: Long): BnetDestinySandboxPerkDefinition =
        queryWithLong(id, "DestinySandboxPerkDefinition", BnetDestinySandboxPerkDefinition.DESERIALIZER)
            ?: m_nullBnetDestinySandboxPerkDefinition

    /**
     * A miss returns the progression placeholder, with its four-string display block.
     */
    fun getDestinyProgressionDefinition(id: Long): BnetDestinyProgressionDefinition =
        queryWithLong(id, "DestinyProgressionDefinition", BnetDestinyProgressionDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyProgressionDefinition

    /**
     * A miss returns the first aggregation type and stat category constants.
     */
    fun getDestinyStatDefinition(id: Long): BnetDestinyStatDefinition =
        queryWithLong(id, "DestinyStatDefinition", BnetDestinyStatDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyStatDefinition

    /**
     * A miss returns a stat group with an empty list and an empty map.
     */
    fun getDestinyStatGroupDefinition(id: Long): BnetDestinyStatGroupDefinition =
        queryWithLong(id, "DestinyStatGroupDefinition", BnetDestinyStatGroupDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyStatGroupDefinition

    /**
     * A miss returns a grid whose lists and map are all empty.
     */
    fun getDestinyTalentGridDefinition(id: Long): BnetDestinyTalentGridDefinition =
        queryWithLong(id, "DestinyTalentGridDefinition", BnetDestinyTalentGridDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyTalentGridDefinition

    /**
     * A miss returns the vendor placeholder, with its long run of empty lists.
     */
    fun getDestinyVendorDefinition(id: Long): BnetDestinyVendorDefinition =
        queryWithLong(id, "DestinyVendorDefinition", BnetDestinyVendorDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyVendorDefinition

    /**
     * A miss returns a vendor group holding 0 and one string.
     */
    fun getDestinyVendorGroupDefinition(id: Long): BnetDestinyVendorGroupDefinition =
        queryWithLong(id, "DestinyVendorGroupDefinition", BnetDestinyVendorGroupDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyVendorGroupDefinition

    /**
     * A miss returns a trait with one defaultNullString after its display block.
     */
    fun getDestinyTraitDefinition(id: Long): BnetDestinyTraitDefinition =
        queryWithLong(id, "DestinyTraitDefinition", BnetDestinyTraitDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyTraitDefinition

    /**
     * A miss returns a plug set whose list is empty.
     */
    fun getDestinyPlugSetDefinition(id: Long): BnetDestinyPlugSetDefinition =
        queryWithLong(id, "DestinyPlugSetDefinition", BnetDestinyPlugSetDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyPlugSetDefinition

    /**
     * A miss returns the first BnetDestinySocketCategoryStyle constant.
     */
    fun getDestinySocketCategoryDefinition(id: Long): BnetDestinySocketCategoryDefinition =
        queryWithLong(id, "DestinySocketCategoryDefinition", BnetDestinySocketCategoryDefinition.DESERIALIZER)
            ?: m_nullBnetDestinySocketCategoryDefinition

    /**
     * A miss returns the first visibility constant and five true flags.
     */
    fun getDestinySocketTypeDefinition(id: Long): BnetDestinySocketTypeDefinition =
        queryWithLong(id, "DestinySocketTypeDefinition", BnetDestinySocketTypeDefinition.DESERIALIZER)
            ?: m_nullBnetDestinySocketTypeDefinition

    /**
     * Re-queries on each read. A null result becomes an empty list, and entries are read as non-null.
     */
    val getAllDestinySocialCommendationDefinition: List<BnetDestinySocialCommendationDefinition>
        get() = queryAll(
            "DestinySocialCommendationDefinition", BnetDestinySocialCommendationDefinition.DESERIALIZER, null
        ) ?: ArrayList()

    /**
     * Re-queries on each read. A null result becomes an empty list, and entries are read as non-null.
     */
    val getAllDestinySocialCommendationNodeDefinition: List<BnetDestinySocialCommendationNodeDefinition>
        get() = queryAll(
            "DestinySocialCommendationNodeDefinition", BnetDestinySocialCommendationNodeDefinition.DESERIALIZER, null
        ) ?: ArrayList()

    /**
     * A miss returns an event card whose seven image strings are all defaultNullString.
     */
    fun getDestinyEventCardDefinition(id: Long): BnetDestinyEventCardDefinition =
        queryWithLong(id, "DestinyEventCardDefinition", BnetDestinyEventCardDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyEventCardDefinition

    /**
     * Unlike the other fallbacks, the one returned here holds two null slots.
     */
    fun getDestinySeasonDefinition(id: Long): BnetDestinySeasonDefinition =
        queryWithLong(id, "DestinySeasonDefinition", BnetDestinySeasonDefinition.DESERIALIZER)
            ?: m_nullBnetDestinySeasonDefinition

    /**
     * A miss returns a pass with a zeroed color and two image strings.
     */
    fun getDestinySeasonPassDefinition(id: Long): BnetDestinySeasonPassDefinition =
        queryWithLong(id, "DestinySeasonPassDefinition", BnetDestinySeasonPassDefinition.DESERIALIZER)
            ?: m_nullBnetDestinySeasonPassDefinition

    /**
     * Re-queries on each read. A null result becomes an empty list, and entries are read as non-null.
     */
    val getAllDestinyReportReasonCategoryDefinition: List<BnetDestinyReportReasonCategoryDefinition>
        get() = queryAll(
            "DestinyReportReasonCategoryDefinition", BnetDestinyReportReasonCategoryDefinition.DESERIALIZER, null
        )?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns the record placeholder, with all of its nested blocks empty or zeroed.
     */
    fun getDestinyRecordDefinition(id: Long): BnetDestinyRecordDefinition =
        queryWithLong(id, "DestinyRecordDefinition", BnetDestinyRecordDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyRecordDefinition

    /**
     * Looks up one node by id. A miss returns the node placeholder, whose children block has five
     * empty lists.
     */
    fun getDestinyPresentationNodeDefinition(id: Long): BnetDestinyPresentationNodeDefinition =
        queryWithLong(id, "DestinyPresentationNodeDefinition", BnetDestinyPresentationNodeDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyPresentationNodeDefinition

    /**
     * Re-queries on each read, and entries are read as non-null. Single rows come from
     * getDestinyPresentationNodeDefinition instead.
     */
    val getAllDestinyPresentationNodeDefinition: List<BnetDestinyPresentationNodeDefinition>
        get() = queryAll(
            "DestinyPresentationNodeDefinition", BnetDestinyPresentationNodeDefinition.DESERIALIZER, null
        ) ?: ArrayList()

    /**
     * A miss returns a power cap holding an Int 0 ahead of the closing triple.
     */
    fun getDestinyPowerCapDefinition(id: Long): BnetDestinyPowerCapDefinition =
        queryWithLong(id, "DestinyPowerCapDefinition", BnetDestinyPowerCapDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyPowerCapDefinition

    /**
     * A miss returns a milestone with three empty maps.
     */
    fun getDestinyMilestoneDefinition(id: Long): BnetDestinyMilestoneDefinition =
        queryWithLong(id, "DestinyMilestoneDefinition", BnetDestinyMilestoneDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyMilestoneDefinition

    /**
     * A miss returns a metric with three empty lists.
     */
    fun getDestinyMetricDefinition(id: Long): BnetDestinyMetricDefinition =
        queryWithLong(id, "DestinyMetricDefinition", BnetDestinyMetricDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyMetricDefinition

    /**
     * A miss returns lore holding one defaultNullString after its display block.
     */
    fun getDestinyLoreDefinition(id: Long): BnetDestinyLoreDefinition =
        queryWithLong(id, "DestinyLoreDefinition", BnetDestinyLoreDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyLoreDefinition

    /**
     * A miss returns a color definition holding one string.
     */
    fun getDestinyLoadoutColorDefinition(id: Long): BnetDestinyLoadoutColorDefinition =
        queryWithLong(id, "DestinyLoadoutColorDefinition", BnetDestinyLoadoutColorDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyLoadoutColorDefinition

    /**
     * filterNotNull builds a new list without null entries. If queryAll returns [a, null, b], this
     * property gives [a, b], of size 2. From Java the getter is named
     * getGetAllDestinyLoadoutColorDefinition().
     */
    val getAllDestinyLoadoutColorDefinition: List<BnetDestinyLoadoutColorDefinition>
        get() = queryAll("DestinyLoadoutColorDefinition", BnetDestinyLoadoutColorDefinition.DESERIALIZER, null)?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns constants with five empty lists.
     */
    fun getDestinyLoadoutConstantsDefinition(id: Long): BnetDestinyLoadoutConstantsDefinition =
        queryWithLong(id, "DestinyLoadoutConstantsDefinition", BnetDestinyLoadoutConstantsDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyLoadoutConstantsDefinition

    /**
     * A miss returns the icon placeholder, shaped like the color one.
     */
    fun getDestinyLoadoutIconDefinition(id: Long): BnetDestinyLoadoutIconDefinition =
        queryWithLong(id, "DestinyLoadoutIconDefinition", BnetDestinyLoadoutIconDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyLoadoutIconDefinition

    /**
     * Each read runs queryAll again and copies the result through filterNotNull, so two reads
     * return two distinct lists.
     */
    val getAllDestinyLoadoutIconDefinition: List<BnetDestinyLoadoutIconDefinition>
        get() = queryAll("DestinyLoadoutIconDefinition", BnetDestinyLoadoutIconDefinition.DESERIALIZER, null)?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns the name placeholder, shaped like the color and icon ones.
     */
    fun getDestinyLoadoutNameDefinition(id: Long): BnetDestinyLoadoutNameDefinition =
        queryWithLong(id, "DestinyLoadoutNameDefinition", BnetDestinyLoadoutNameDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyLoadoutNameDefinition

    /**
     * Dropping nulls can make the list shorter than what queryAll produced. A result of [null]
     * becomes an empty list, just as a null result does.
     */
    val getAllDestinyLoadoutNameDefinition: List<BnetDestinyLoadoutNameDefinition>
        get() = queryAll("DestinyLoadoutNameDefinition", BnetDestinyLoadoutNameDefinition.DESERIALIZER, null)?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns a set with two empty lists.
     */
    fun getDestinyEquipableItemSetDefinition(id: Long): BnetDestinyEquipableItemSetDefinition =
        queryWithLong(id, "DestinyEquipableItemSetDefinition", BnetDestinyEquipableItemSetDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyEquipableItemSetDefinition

    /**
     * A miss returns constants whose fifteen string slots all hold defaultNullString.
     */
    fun getDestinyInventoryItemConstantsDefinition(id: Long): BnetDestinyInventoryItemConstantsDefinition =
        queryWithLong(id, "DestinyInventoryItemConstantsDefinition", BnetDestinyInventoryItemConstantsDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyInventoryItemConstantsDefinition

    /**
     * A miss returns constants whose thirteen icon background strings all hold defaultNullString.
     */
    fun getDestinyGuardianRankConstantsDefinition(id: Long): BnetDestinyGuardianRankConstantsDefinition =
        queryWithLong(id, "DestinyGuardianRankConstantsDefinition", BnetDestinyGuardianRankConstantsDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyGuardianRankConstantsDefinition

    /**
     * A miss returns a rank with an Int 0 and three strings.
     */
    fun getDestinyGuardianRankDefinition(id: Long): BnetDestinyGuardianRankDefinition =
        queryWithLong(id, "DestinyGuardianRankDefinition", BnetDestinyGuardianRankDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyGuardianRankDefinition

    /**
     * Re-queries on each read. A null result becomes an empty list, and entries are read as non-null.
     */
    val getAllDestinyGuardianRankDefinition: List<BnetDestinyGuardianRankDefinition>
        get() = queryAll("DestinyGuardianRankDefinition", BnetDestinyGuardianRankDefinition.DESERIALIZER, null)?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns the graph placeholder, whose eight lists are all empty.
     */
    fun getDestinyFireteamFinderActivityGraphDefinition(id: Long): BnetDestinyFireteamFinderActivityGraphDefinition =
        queryWithLong(id, "DestinyFireteamFinderActivityGraphDefinition", BnetDestinyFireteamFinderActivityGraphDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyFireteamFinderActivityGraphDefinition

    /**
     * Re-queries on each read. A null result becomes an empty list, and entries are read as non-null.
     */
    val getAllDestinyFireteamFinderActivityGraphDefinition: List<BnetDestinyFireteamFinderActivityGraphDefinition>
        get() = queryAll(
            "DestinyFireteamFinderActivityGraphDefinition", BnetDestinyFireteamFinderActivityGraphDefinition.DESERIALIZER, null
        )?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns a set with four empty lists.
     */
    fun getDestinyFireteamFinderActivitySetDefinition(id: Long): BnetDestinyFireteamFinderActivitySetDefinition =
        queryWithLong(id, "DestinyFireteamFinderActivitySetDefinition", BnetDestinyFireteamFinderActivitySetDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyFireteamFinderActivitySetDefinition

    /**
     * Reads the whole table on every access. Callers iterating more than once should keep the
     * returned list rather than re-reading the property.
     */
    val getAllDestinyFireteamFinderActivitySetDefinition: List<BnetDestinyFireteamFinderActivitySetDefinition>
        get() = queryAll(
            "DestinyFireteamFinderActivitySetDefinition", BnetDestinyFireteamFinderActivitySetDefinition.DESERIALIZER, null
        )?.filterNotNull() ?: ArrayList()

    /**
     * Constants are read only in bulk through this property, with nulls removed by filterNotNull.
     */
    val getAllDestinyFireteamFinderConstantsDefinition: List<BnetDestinyFireteamFinderConstantsDefinition>
        get() = queryAll(
            "DestinyFireteamFinderConstantsDefinition", BnetDestinyFireteamFinderConstantsDefinition.DESERIALIZER, null
        )?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns the first BnetFireteamFinderLabelFieldType constant.
     */
    fun getDestinyFireteamFinderLabelDefinition(id: Long): BnetDestinyFireteamFinderLabelDefinition =
        queryWithLong(id, "DestinyFireteamFinderLabelDefinition", BnetDestinyFireteamFinderLabelDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyFireteamFinderLabelDefinition

    /**
     * Reading this property inside a loop repeats queryAll on each pass. A null from queryAll ends
     * up as a new empty ArrayList.
     */
    val getAllDestinyFireteamFinderLabelDefinition: List<BnetDestinyFireteamFinderLabelDefinition>
        get() = queryAll(
            "DestinyFireteamFinderLabelDefinition", BnetDestinyFireteamFinderLabelDefinition.DESERIALIZER, null
        )?.filterNotNull() ?: ArrayList()

    /**
     * Label groups are read only in bulk through this property, with null entries dropped before
     * returning.
     */
    val getAllDestinyFireteamFinderLabelGroupDefinition: List<BnetDestinyFireteamFinderLabelGroupDefinition>
        get() = queryAll(
            "DestinyFireteamFinderLabelGroupDefinition", BnetDestinyFireteamFinderLabelGroupDefinition.DESERIALIZER, null
        )?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns an option whose availability EnumSet is empty.
     */
    fun getDestinyFireteamFinderOptionDefinition(id: Long): BnetDestinyFireteamFinderOptionDefinition =
        queryWithLong(id, "DestinyFireteamFinderOptionDefinition", BnetDestinyFireteamFinderOptionDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyFireteamFinderOptionDefinition

    /**
     * filterNotNull keeps the order of the non-null entries queryAll returned.
     */
    val getAllDestinyFireteamFinderOptionDefinition: List<BnetDestinyFireteamFinderOptionDefinition>
        get() = queryAll(
            "DestinyFireteamFinderOptionDefinition", BnetDestinyFireteamFinderOptionDefinition.DESERIALIZER, null
        )?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns the first BnetDestinyEnergyType constant.
     */
    fun getDestinyEnergyTypeDefinition(id: Long): BnetDestinyEnergyTypeDefinition =
        queryWithLong(id, "DestinyEnergyTypeDefinition", BnetDestinyEnergyTypeDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyEnergyTypeDefinition

    /**
     * A miss returns the global placeholder, whose thirteen Long run and three maps are all zero
     * or empty.
     */
    fun getDestinyGlobalConstantsDefinition(id: Long): BnetDestinyGlobalConstantsDefinition =
        queryWithLong(id, "DestinyGlobalConstantsDefinition", BnetDestinyGlobalConstantsDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyGlobalConstantsDefinition

    /**
     * The whole table is read on every access, and a null result or an all-null result gives size
     * 0.
     */
    val getAllDestinyGlobalConstantsDefinition: List<BnetDestinyGlobalConstantsDefinition>
        get() = queryAll("DestinyGlobalConstantsDefinition", BnetDestinyGlobalConstantsDefinition.DESERIALIZER, null)?.filterNotNull() ?: ArrayList()

    /**
     * A miss returns a collectible whose acquisition and state blocks hold zeros.
     */
    fun getDestinyCollectibleDefinition(id: Long): BnetDestinyCollectibleDefinition =
        queryWithLong(id, "DestinyCollectibleDefinition", BnetDestinyCollectibleDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyCollectibleDefinition

    /**
     * A miss returns the first BnetDestinyBreakerType constant.
     */
    fun getDestinyBreakerTypeDefinition(id: Long): BnetDestinyBreakerTypeDefinition =
        queryWithLong(id, "DestinyBreakerTypeDefinition", BnetDestinyBreakerTypeDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyBreakerTypeDefinition

    /**
     * A miss returns an artifact with an empty translation block of its own.
     */
    fun getDestinyArtifactDefinition(id: Long): BnetDestinyArtifactDefinition =
        queryWithLong(id, "DestinyArtifactDefinition", BnetDestinyArtifactDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyArtifactDefinition

    /**
     * A miss returns a collection whose one list is empty.
     */
    fun getDestinyActivityDifficultyTierCollectionDefinition(id: Long): BnetDestinyActivityDifficultyTierCollectionDefinition =
        queryWithLong(
            id, "DestinyActivityDifficultyTierCollectionDefinition", BnetDestinyActivityDifficultyTierCollectionDefinition.DESERIALIZER
        ) ?: m_nullBnetDestinyActivityDifficultyTierCollectionDefinition

    /**
     * The only lookup keyed by a String. It passes the key to queryWithString, and a null result
     * returns the historical stats placeholder, which ends 0, 0L rather than 0L, 0, true.
     */
    fun getDestinyHistoricalStatsDefinition(key: String): BnetDestinyHistoricalStatsDefinition =
        queryWithString(key, "DestinyHistoricalStatsDefinition", BnetDestinyHistoricalStatsDefinition.DESERIALIZER)
            ?: m_nullBnetDestinyHistoricalStatsDefinition
}

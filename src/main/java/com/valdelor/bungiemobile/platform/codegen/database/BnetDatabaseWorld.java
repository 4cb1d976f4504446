/*
 * Reads typed definition records through the lookups inherited from BnetDatabase and puts a
 * prebuilt default object in place of any single-record result that comes back null. The
 * constructor builds one default instance per definition kind. Text fields get the caller's
 * nullString, hashes and counts get zero, enum fields get their first declared constant, flags get
 * true, and collections get fresh empty lists, maps or sets. Single-record getters pass a Long
 * hash (or a String id for historical stats), a definition name and the type's DESERIALIZER to
 * queryWithLong or queryWithString, and return the shared default on null. List getters call
 * queryAll and replace a null result with a new empty list. Each default is one shared instance,
 * so callers must treat every returned object as read-only.
 */
package com.valdelor.bungiemobile.platform.codegen.database;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyCardRarity;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyCombatantDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEnemyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEquippingBlockDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireBonusUnlock;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireImageDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsCategoryType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepDamageTypes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepGroups;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepGuardianAttributes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepImpactEffects;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepLightAbilities;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepWeaponPerformances;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphSetDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagExpressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetUnitType;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetRectangle;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetSpriteDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetTileMap;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketScope;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDamageType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemSubType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRace;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyUnlockValueUIStyle;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetItemLocation;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetSpecialItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.platform.database.BnetDatabase;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of BnetDatabase. The inherited queryWithLong, queryWithString and queryAll do the
 * reading, and this class adds only the fallback objects and one getter per definition kind. Each
 * single-record getter has a default field assigned during construction, so once the constructor
 * has finished a getter returns a non-null object whenever the inherited query returns normally.
 */
public class BnetDatabaseWorld extends BnetDatabase {

    // Used as default return value for null.
    private BnetDestinyActivityDefinition m_nullBnetDestinyActivityDefinition = new BnetDestinyActivityDefinition();
    /**
     * These defaults stay null until the constructor body assigns them, so they are valid only
     * after construction completes. The activity default differs: its field initializer has
     * already created it before the constructor body starts.
     */
    private BnetDestinyActivityTypeDefinition m_nullBnetDestinyActivityTypeDefinition;
    private BnetDestinyClassDefinition m_nullBnetDestinyClassDefinition;
    private BnetDestinyGenderDefinition m_nullBnetDestinyGenderDefinition;
    private BnetDestinyInventoryBucketDefinition m_nullBnetDestinyInventoryBucketDefinition;
    private BnetDestinyInventoryItemDefinition m_nullBnetDestinyInventoryItemDefinition;
    private BnetDestinyProgressionDefinition m_nullBnetDestinyProgressionDefinition;
    private BnetDestinyRaceDefinition m_nullBnetDestinyRaceDefinition;
    private BnetDestinyTalentGridDefinition m_nullBnetDestinyTalentGridDefinition;
    private BnetDestinyUnlockFlagDefinition m_nullBnetDestinyUnlockFlagDefinition;
    private BnetDestinyVendorDefinition m_nullBnetDestinyVendorDefinition;
    /**
     * The historical stats kind is looked up by a String id rather than a Long hash, so its
     * default sets statId instead of any hash field.
     */
    private BnetDestinyHistoricalStatsDefinition m_nullBnetDestinyHistoricalStatsDefinition;
    private BnetDestinyDirectorBookDefinition m_nullBnetDestinyDirectorBookDefinition;
    private BnetDestinyStatDefinition m_nullBnetDestinyStatDefinition;
    private BnetDestinySandboxPerkDefinition m_nullBnetDestinySandboxPerkDefinition;
    private BnetDestinyDestinationDefinition m_nullBnetDestinyDestinationDefinition;
    private BnetDestinyPlaceDefinition m_nullBnetDestinyPlaceDefinition;
    private BnetDestinyActivityBundleDefinition m_nullBnetDestinyActivityBundleDefinition;
    private BnetDestinyStatGroupDefinition m_nullBnetDestinyStatGroupDefinition;
    private BnetDestinySpecialEventDefinition m_nullBnetDestinySpecialEventDefinition;
    private BnetDestinyFactionDefinition m_nullBnetDestinyFactionDefinition;
    private BnetDestinyVendorCategoryDefinition m_nullBnetDestinyVendorCategoryDefinition;
    private BnetDestinyEnemyRaceDefinition m_nullBnetDestinyEnemyRaceDefinition;
    private BnetDestinyScriptedSkullDefinition m_nullBnetDestinyScriptedSkullDefinition;
    private BnetDestinyTriumphSetDefinition m_nullBnetDestinyTriumphSetDefinition;
    private BnetDestinyItemCategoryDefinition m_nullBnetDestinyItemCategoryDefinition;
    private BnetDestinyRewardSourceDefinition m_nullBnetDestinyRewardSourceDefinition;
    private BnetDestinyObjectiveDefinition m_nullBnetDestinyObjectiveDefinition;
    private BnetDestinyDamageTypeDefinition m_nullBnetDestinyDamageTypeDefinition;
    private BnetDestinyCombatantDefinition m_nullBnetDestinyCombatantDefinition;
    private BnetDestinyActivityCategoryDefinition m_nullBnetDestinyActivityCategoryDefinition;
    private BnetDestinyRecordDefinition m_nullBnetDestinyRecordDefinition;
    private BnetDestinyRecordBookDefinition m_nullBnetDestinyRecordBookDefinition;
    private BnetDestinyGrimoireCardDefinition m_nullBnetDestinyGrimoireCardDefinition;
    /**
     * The grimoire default is the least filled of all the defaults: the constructor assigns only
     * its themeCollection.
     */
    private BnetDestinyGrimoireDefinition m_nullBnetDestinyGrimoireDefinition;

    /**
     * nullString becomes the value of each text field set in the defaults, so it is what callers
     * get back as the name, description or path of a definition that came back null. Passing null
     * here would make all those fields null as well. super() runs first, then the activity field
     * initializer, then this body, which is why the activity default is filled in here but never
     * created here.
     */
    public BnetDatabaseWorld(String nullString) {
        super();

        // The activity default object already exists, so its fields are filled in place. Hashes
        // use the long literal 0l, activityPower the double literal 0d, and the level, party and
        // player counts plain 0.
        m_nullBnetDestinyActivityDefinition.activityHash = 0l;
        m_nullBnetDestinyActivityDefinition.activityName = nullString;
        m_nullBnetDestinyActivityDefinition.activityDescription = nullString;
        m_nullBnetDestinyActivityDefinition.icon = nullString;
        m_nullBnetDestinyActivityDefinition.releaseIcon = nullString;
        m_nullBnetDestinyActivityDefinition.releaseTime = 0;
        m_nullBnetDestinyActivityDefinition.activityLevel = 0;
        m_nullBnetDestinyActivityDefinition.completionFlagHash = 0l;
        m_nullBnetDestinyActivityDefinition.activityPower = 0d;
        m_nullBnetDestinyActivityDefinition.minParty = 0;
        m_nullBnetDestinyActivityDefinition.maxParty = 0;
        m_nullBnetDestinyActivityDefinition.maxPlayers = 0;
        m_nullBnetDestinyActivityDefinition.destinationHash = 0l;
        m_nullBnetDestinyActivityDefinition.placeHash = 0l;
        m_nullBnetDestinyActivityDefinition.activityTypeHash = 0l;
        m_nullBnetDestinyActivityDefinition.tier = 0;
        m_nullBnetDestinyActivityDefinition.pgcrImage = nullString;
        // rewards and skulls are fresh empty lists rather than null, so callers can iterate them
        // on the default without a null check. Because the default is shared, anything a caller
        // adds to them would stay there for every later miss.
        m_nullBnetDestinyActivityDefinition.rewards = new ArrayList<>();
        m_nullBnetDestinyActivityDefinition.skulls = new ArrayList<>();
        // Both flags are true on the default, so code that branches on isPlaylist or isMatchmade
        // takes the true branch for an activity that came back null.
        m_nullBnetDestinyActivityDefinition.isPlaylist = true;
        m_nullBnetDestinyActivityDefinition.isMatchmade = true;
        m_nullBnetDestinyActivityDefinition.hash = 0l;

        // The activity type default fills its name, description, icon and eight background path
        // fields with nullString and sets order to 0.
        m_nullBnetDestinyActivityTypeDefinition = new BnetDestinyActivityTypeDefinition();
        m_nullBnetDestinyActivityTypeDefinition.activityTypeHash = 0l;
        m_nullBnetDestinyActivityTypeDefinition.identifier = nullString;
        m_nullBnetDestinyActivityTypeDefinition.activityTypeName = nullString;
        m_nullBnetDestinyActivityTypeDefinition.activityTypeDescription = nullString;
        m_nullBnetDestinyActivityTypeDefinition.icon = nullString;
        m_nullBnetDestinyActivityTypeDefinition.activeBackgroundVirtualPath = nullString;
        m_nullBnetDestinyActivityTypeDefinition.completedBackgroundVirtualPath = nullString;
        m_nullBnetDestinyActivityTypeDefinition.hiddenOverrideVirtualPath = nullString;
        m_nullBnetDestinyActivityTypeDefinition.tooltipBackgroundVirtualPath = nullString;
        m_nullBnetDestinyActivityTypeDefinition.enlargedActiveBackgroundVirtualPath = nullString;
        m_nullBnetDestinyActivityTypeDefinition.enlargedCompletedBackgroundVirtualPath = nullString;
        m_nullBnetDestinyActivityTypeDefinition.enlargedHiddenOverrideVirtualPath = nullString;
        m_nullBnetDestinyActivityTypeDefinition.enlargedTooltipBackgroundVirtualPath = nullString;
        m_nullBnetDestinyActivityTypeDefinition.order = 0;
        // statGroup holds text in this type, so it gets nullString rather than a zero hash.
        m_nullBnetDestinyActivityTypeDefinition.statGroup = nullString;
        m_nullBnetDestinyActivityTypeDefinition.friendlyUrlId = nullString;
        m_nullBnetDestinyActivityTypeDefinition.hash = 0l;

        // Class default: the plain, male and female name variants all share nullString, and
        // classType gets an enum constant rather than a number.
        m_nullBnetDestinyClassDefinition = new BnetDestinyClassDefinition();
        m_nullBnetDestinyClassDefinition.classHash = 0l;
        // values() returns the constants in declaration order, so index 0 is the first declared
        // constant. An enum with no constants would make this throw ArrayIndexOutOfBoundsException
        // during construction, and the same applies to every values()[0] in this constructor.
        m_nullBnetDestinyClassDefinition.classType = BnetDestinyClass.values()[0];
        m_nullBnetDestinyClassDefinition.className = nullString;
        m_nullBnetDestinyClassDefinition.classNameMale = nullString;
        m_nullBnetDestinyClassDefinition.classNameFemale = nullString;
        m_nullBnetDestinyClassDefinition.classIdentifier = nullString;
        m_nullBnetDestinyClassDefinition.mentorVendorIdentifier = nullString;
        m_nullBnetDestinyClassDefinition.hash = 0l;

        // The gender default has the same shape as the class default: the first declared
        // BnetDestinyGender constant, nullString name and description, and zero hashes.
        m_nullBnetDestinyGenderDefinition = new BnetDestinyGenderDefinition();
        m_nullBnetDestinyGenderDefinition.genderHash = 0l;
        m_nullBnetDestinyGenderDefinition.genderType = BnetDestinyGender.values()[0];
        m_nullBnetDestinyGenderDefinition.genderName = nullString;
        m_nullBnetDestinyGenderDefinition.genderDescription = nullString;
        m_nullBnetDestinyGenderDefinition.hash = 0l;

        // Inventory bucket default: scope, category and location each take the first declared
        // constant of their own enum, and bucketOrder and itemCount are both 0.
        m_nullBnetDestinyInventoryBucketDefinition = new BnetDestinyInventoryBucketDefinition();
        m_nullBnetDestinyInventoryBucketDefinition.bucketHash = 0l;
        m_nullBnetDestinyInventoryBucketDefinition.bucketName = nullString;
        m_nullBnetDestinyInventoryBucketDefinition.bucketDescription = nullString;
        m_nullBnetDestinyInventoryBucketDefinition.scope = BnetBucketScope.values()[0];
        m_nullBnetDestinyInventoryBucketDefinition.category = BnetBucketCategory.values()[0];
        m_nullBnetDestinyInventoryBucketDefinition.bucketOrder = 0;
        m_nullBnetDestinyInventoryBucketDefinition.bucketIdentifier = nullString;
        m_nullBnetDestinyInventoryBucketDefinition.itemCount = 0;
        m_nullBnetDestinyInventoryBucketDefinition.location = BnetItemLocation.values()[0];
        // Both flags are true, so the default bucket reports that it has a transfer destination
        // and that it is enabled.
        m_nullBnetDestinyInventoryBucketDefinition.hasTransferDestination = true;
        m_nullBnetDestinyInventoryBucketDefinition.enabled = true;
        m_nullBnetDestinyInventoryBucketDefinition.hash = 0l;

        // The inventory item default is the largest here. Besides scalar fields it builds a nested
        // equippingBlock and many empty collections, so item code can read any of them from a
        // missing item without null checks.
        m_nullBnetDestinyInventoryItemDefinition = new BnetDestinyInventoryItemDefinition();
        m_nullBnetDestinyInventoryItemDefinition.itemHash = 0l;
        m_nullBnetDestinyInventoryItemDefinition.itemName = nullString;
        m_nullBnetDestinyInventoryItemDefinition.itemDescription = nullString;
        m_nullBnetDestinyInventoryItemDefinition.icon = nullString;
        // hasIcon is true while icon is nullString. A caller that gates on hasIcon before showing
        // the icon will therefore still go on and use nullString as the icon value.
        m_nullBnetDestinyInventoryItemDefinition.hasIcon = true;
        m_nullBnetDestinyInventoryItemDefinition.secondaryIcon = nullString;
        m_nullBnetDestinyInventoryItemDefinition.displaySource = nullString;
        m_nullBnetDestinyInventoryItemDefinition.actionName = nullString;
        m_nullBnetDestinyInventoryItemDefinition.actionDescription = nullString;
        // hasAction and deleteOnAction are both true on the default, while actionName and
        // actionDescription above are nullString.
        m_nullBnetDestinyInventoryItemDefinition.hasAction = true;
        m_nullBnetDestinyInventoryItemDefinition.deleteOnAction = true;
        m_nullBnetDestinyInventoryItemDefinition.tierTypeName = nullString;
        m_nullBnetDestinyInventoryItemDefinition.tierType = BnetTierType.values()[0];
        m_nullBnetDestinyInventoryItemDefinition.itemTypeName = nullString;
        m_nullBnetDestinyInventoryItemDefinition.bucketTypeHash = 0l;
        m_nullBnetDestinyInventoryItemDefinition.primaryBaseStatHash = 0l;
        // stats and, further down, values are empty HashMaps. A get on them with any key returns
        // null rather than failing on a null map.
        m_nullBnetDestinyInventoryItemDefinition.stats = new HashMap<>();
        m_nullBnetDestinyInventoryItemDefinition.perkHashes = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.itemIdentifier = nullString;
        m_nullBnetDestinyInventoryItemDefinition.specialItemType = BnetSpecialItemType.values()[0];
        m_nullBnetDestinyInventoryItemDefinition.talentGridHash = 0l;
        // equippingBlock is a separate object and must be created before the assignments that
        // follow. Without it, setting weaponSandboxPatternIndex and the other fields would throw
        // NullPointerException.
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock = new BnetDestinyEquippingBlockDefinition();
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock.weaponSandboxPatternIndex = 0;
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock.gearArtArrangementIndex = 0;
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock.defaultDyes = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock.lockedDyes = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock.customDyes = new ArrayList<>();
        // customDyeExpression is a freshly constructed expression with none of its fields set
        // here, so its contents are whatever its own construction leaves.
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock.customDyeExpression = new BnetDestinyUnlockFlagExpressionDefinition();
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock.weaponPatternHash = 0l;
        m_nullBnetDestinyInventoryItemDefinition.equippingBlock.arrangements = new ArrayList<>();
        // hasGeometry, and further down equippable and instanced, are set to true on the default
        // item.
        m_nullBnetDestinyInventoryItemDefinition.hasGeometry = true;
        m_nullBnetDestinyInventoryItemDefinition.statGroupHash = 0l;
        m_nullBnetDestinyInventoryItemDefinition.itemLevels = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.qualityLevel = 0;
        m_nullBnetDestinyInventoryItemDefinition.equippable = true;
        m_nullBnetDestinyInventoryItemDefinition.instanced = true;
        m_nullBnetDestinyInventoryItemDefinition.values = new HashMap<>();
        // itemType, itemSubType and classType each take the first declared constant of their enum,
        // the same rule used for tierType and specialItemType above.
        m_nullBnetDestinyInventoryItemDefinition.itemType = BnetDestinyItemType.values()[0];
        m_nullBnetDestinyInventoryItemDefinition.itemSubType = BnetDestinyItemSubType.values()[0];
        m_nullBnetDestinyInventoryItemDefinition.classType = BnetDestinyClass.values()[0];
        m_nullBnetDestinyInventoryItemDefinition.sources = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.itemCategoryHashes = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.sourceHashes = new ArrayList<>();
        // nonTransferrable is true, so the default item reads as not transferable.
        m_nullBnetDestinyInventoryItemDefinition.nonTransferrable = true;
        // exclusive takes the first declared BnetTorrinoMembershipType constant.
        m_nullBnetDestinyInventoryItemDefinition.exclusive = BnetTorrinoMembershipType.values()[0];
        m_nullBnetDestinyInventoryItemDefinition.maxStackSize = 0;
        // setItemHashes, and later objectiveHashes, animations, derivedItemCategories, damageTypes
        // and links, are each their own empty ArrayList. No two defaults share a list instance.
        m_nullBnetDestinyInventoryItemDefinition.setItemHashes = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.narrative = nullString;
        m_nullBnetDestinyInventoryItemDefinition.tooltipStyle = nullString;
        m_nullBnetDestinyInventoryItemDefinition.questlineItemHash = 0l;
        // needsFullCompletion, allowActions and showActiveNodesInTooltip are true on the default,
        // like the other flags in this block.
        m_nullBnetDestinyInventoryItemDefinition.needsFullCompletion = true;
        m_nullBnetDestinyInventoryItemDefinition.objectiveVerb = nullString;
        m_nullBnetDestinyInventoryItemDefinition.objectiveHashes = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.animations = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.derivedItemCategories = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.allowActions = true;
        m_nullBnetDestinyInventoryItemDefinition.uniquenessHash = 0l;
        m_nullBnetDestinyInventoryItemDefinition.showActiveNodesInTooltip = true;
        m_nullBnetDestinyInventoryItemDefinition.damageTypes = new ArrayList<>();
        m_nullBnetDestinyInventoryItemDefinition.links = new ArrayList<>();
        // hash and itemHash are both 0l. If a getter call for hash 1234 falls back to this
        // default, the item it returns has itemHash 0, not 1234.
        m_nullBnetDestinyInventoryItemDefinition.hash = 0l;

        // Progression default: scope is the plain number 0 rather than an enum constant, and
        // repeatLastStep and visible are both true.
        m_nullBnetDestinyProgressionDefinition = new BnetDestinyProgressionDefinition();
        m_nullBnetDestinyProgressionDefinition.progressionHash = 0l;
        m_nullBnetDestinyProgressionDefinition.name = nullString;
        m_nullBnetDestinyProgressionDefinition.scope = 0;
        m_nullBnetDestinyProgressionDefinition.repeatLastStep = true;
        m_nullBnetDestinyProgressionDefinition.icon = nullString;
        m_nullBnetDestinyProgressionDefinition.identifier = nullString;
        m_nullBnetDestinyProgressionDefinition.description = nullString;
        m_nullBnetDestinyProgressionDefinition.source = nullString;
        // An empty steps list means a loop over progression steps does no iterations on the
        // default.
        m_nullBnetDestinyProgressionDefinition.steps = new ArrayList<>();
        m_nullBnetDestinyProgressionDefinition.visible = true;
        m_nullBnetDestinyProgressionDefinition.hash = 0l;

        // Race default: raceType is the first declared BnetDestinyRace constant, and the plain,
        // male and female names and the description are nullString.
        m_nullBnetDestinyRaceDefinition = new BnetDestinyRaceDefinition();
        m_nullBnetDestinyRaceDefinition.raceHash = 0l;
        m_nullBnetDestinyRaceDefinition.raceType = BnetDestinyRace.values()[0];
        m_nullBnetDestinyRaceDefinition.raceName = nullString;
        m_nullBnetDestinyRaceDefinition.raceNameMale = nullString;
        m_nullBnetDestinyRaceDefinition.raceNameFemale = nullString;
        m_nullBnetDestinyRaceDefinition.raceDescription = nullString;
        m_nullBnetDestinyRaceDefinition.hash = 0l;

        // Talent grid default: nodes, exclusiveSets and independentNodeIndexes are empty, and
        // maxGridLevel, gridLevelPerColumn and progressionHash are zero.
        m_nullBnetDestinyTalentGridDefinition = new BnetDestinyTalentGridDefinition();
        m_nullBnetDestinyTalentGridDefinition.gridHash = 0l;
        m_nullBnetDestinyTalentGridDefinition.maxGridLevel = 0;
        m_nullBnetDestinyTalentGridDefinition.gridLevelPerColumn = 0;
        m_nullBnetDestinyTalentGridDefinition.progressionHash = 0l;
        m_nullBnetDestinyTalentGridDefinition.nodes = new ArrayList<>();
        m_nullBnetDestinyTalentGridDefinition.exclusiveSets = new ArrayList<>();
        m_nullBnetDestinyTalentGridDefinition.independentNodeIndexes = new ArrayList<>();
        m_nullBnetDestinyTalentGridDefinition.hash = 0l;

        // The unlock flag default carries only its flag hash, hash and the two display strings.
        m_nullBnetDestinyUnlockFlagDefinition = new BnetDestinyUnlockFlagDefinition();
        m_nullBnetDestinyUnlockFlagDefinition.flagHash = 0l;
        m_nullBnetDestinyUnlockFlagDefinition.displayName = nullString;
        m_nullBnetDestinyUnlockFlagDefinition.displayDescription = nullString;
        m_nullBnetDestinyUnlockFlagDefinition.hash = 0l;

        // The vendor default keeps its descriptive fields in a nested summary object, so callers
        // can read summary.vendorName and the other fields on a missing vendor without a null
        // check on summary.
        m_nullBnetDestinyVendorDefinition = new BnetDestinyVendorDefinition();
        // summary has to exist before any of the summary fields below are assigned; assigning them
        // first would throw NullPointerException.
        m_nullBnetDestinyVendorDefinition.summary = new BnetDestinyVendorSummaryDefinition();
        m_nullBnetDestinyVendorDefinition.summary.vendorHash = 0l;
        m_nullBnetDestinyVendorDefinition.summary.vendorName = nullString;
        m_nullBnetDestinyVendorDefinition.summary.vendorDescription = nullString;
        m_nullBnetDestinyVendorDefinition.summary.vendorIcon = nullString;
        m_nullBnetDestinyVendorDefinition.summary.vendorOrder = 0;
        m_nullBnetDestinyVendorDefinition.summary.factionName = nullString;
        m_nullBnetDestinyVendorDefinition.summary.factionIcon = nullString;
        m_nullBnetDestinyVendorDefinition.summary.factionHash = 0l;
        m_nullBnetDestinyVendorDefinition.summary.factionDescription = nullString;
        // The reset interval and offset are both 0 minutes on the default vendor.
        m_nullBnetDestinyVendorDefinition.summary.resetIntervalMinutes = 0;
        m_nullBnetDestinyVendorDefinition.summary.resetOffsetMinutes = 0;
        m_nullBnetDestinyVendorDefinition.summary.vendorIdentifier = nullString;
        // positionX and positionY are both 0, which puts a default vendor at the coordinate
        // origin.
        m_nullBnetDestinyVendorDefinition.summary.positionX = 0;
        m_nullBnetDestinyVendorDefinition.summary.positionY = 0;
        m_nullBnetDestinyVendorDefinition.summary.transitionNodeIdentifier = nullString;
        // visible is true here, and later showOnMap and inhibitBuying are true as well, so the
        // default summary reports a visible, mapped vendor that inhibits buying.
        m_nullBnetDestinyVendorDefinition.summary.visible = true;
        m_nullBnetDestinyVendorDefinition.summary.progressionHash = 0l;
        m_nullBnetDestinyVendorDefinition.summary.sellString = nullString;
        m_nullBnetDestinyVendorDefinition.summary.buyString = nullString;
        m_nullBnetDestinyVendorDefinition.summary.vendorPortrait = nullString;
        m_nullBnetDestinyVendorDefinition.summary.vendorBanner = nullString;
        // unlockFlagHashes, enabledUnlockFlagHashes and vendorCategoryHashes are fresh empty
        // lists. vendorCategoryHash and vendorSubcategoryHash are separate zero scalars.
        m_nullBnetDestinyVendorDefinition.summary.unlockFlagHashes = new ArrayList<>();
        m_nullBnetDestinyVendorDefinition.summary.enabledUnlockFlagHashes = new ArrayList<>();
        m_nullBnetDestinyVendorDefinition.summary.mapSectionIdentifier = nullString;
        m_nullBnetDestinyVendorDefinition.summary.mapSectionName = nullString;
        m_nullBnetDestinyVendorDefinition.summary.mapSectionOrder = 0;
        m_nullBnetDestinyVendorDefinition.summary.showOnMap = true;
        m_nullBnetDestinyVendorDefinition.summary.eventHash = 0l;
        m_nullBnetDestinyVendorDefinition.summary.vendorCategoryHash = 0l;
        m_nullBnetDestinyVendorDefinition.summary.vendorCategoryHashes = new ArrayList<>();
        m_nullBnetDestinyVendorDefinition.summary.vendorSubcategoryHash = 0l;
        m_nullBnetDestinyVendorDefinition.summary.inhibitBuying = true;
        // These vendor-level collections sit outside summary: acceptedItems, categories,
        // failureStrings and sales are all empty on the default.
        m_nullBnetDestinyVendorDefinition.acceptedItems = new ArrayList<>();
        m_nullBnetDestinyVendorDefinition.categories = new ArrayList<>();
        m_nullBnetDestinyVendorDefinition.failureStrings = new ArrayList<>();
        m_nullBnetDestinyVendorDefinition.sales = new ArrayList<>();
        m_nullBnetDestinyVendorDefinition.hash = 0l;

        // Historical stats default: statId, the key used for the lookup, is nullString, and the
        // constructor assigns no hash field for this kind.
        m_nullBnetDestinyHistoricalStatsDefinition = new BnetDestinyHistoricalStatsDefinition();
        m_nullBnetDestinyHistoricalStatsDefinition.statId = nullString;
        // group, category and unitType each take the first declared constant of their enum.
        // periodTypes and modes are empty lists.
        m_nullBnetDestinyHistoricalStatsDefinition.group = BnetDestinyStatsGroupType.values()[0];
        m_nullBnetDestinyHistoricalStatsDefinition.periodTypes = new ArrayList<>();
        m_nullBnetDestinyHistoricalStatsDefinition.modes = new ArrayList<>();
        m_nullBnetDestinyHistoricalStatsDefinition.category = BnetDestinyStatsCategoryType.values()[0];
        m_nullBnetDestinyHistoricalStatsDefinition.statName = nullString;
        m_nullBnetDestinyHistoricalStatsDefinition.statDescription = nullString;
        m_nullBnetDestinyHistoricalStatsDefinition.unitType = BnetUnitType.values()[0];
        m_nullBnetDestinyHistoricalStatsDefinition.iconImage = nullString;
        m_nullBnetDestinyHistoricalStatsDefinition.unitLabel = nullString;
        // weight is 0 on the default stat.
        m_nullBnetDestinyHistoricalStatsDefinition.weight = 0;

        // Director book default: bookNumber holds text and so gets nullString, and nodes,
        // connections, transitionNodes and imagePaths are empty lists.
        m_nullBnetDestinyDirectorBookDefinition = new BnetDestinyDirectorBookDefinition();
        m_nullBnetDestinyDirectorBookDefinition.bookHash = 0l;
        m_nullBnetDestinyDirectorBookDefinition.bookName = nullString;
        m_nullBnetDestinyDirectorBookDefinition.bookDescription = nullString;
        m_nullBnetDestinyDirectorBookDefinition.bookNumber = nullString;
        m_nullBnetDestinyDirectorBookDefinition.nodes = new ArrayList<>();
        m_nullBnetDestinyDirectorBookDefinition.connections = new ArrayList<>();
        m_nullBnetDestinyDirectorBookDefinition.bookIdentifier = nullString;
        // visible and isOverview are both true on the default book.
        m_nullBnetDestinyDirectorBookDefinition.visible = true;
        m_nullBnetDestinyDirectorBookDefinition.isOverview = true;
        m_nullBnetDestinyDirectorBookDefinition.transitionNodes = new ArrayList<>();
        // notificationNodes is an empty HashMap, so a get on it returns null for any key.
        m_nullBnetDestinyDirectorBookDefinition.notificationNodes = new HashMap<>();
        m_nullBnetDestinyDirectorBookDefinition.urlFriendlyName = nullString;
        m_nullBnetDestinyDirectorBookDefinition.imagePaths = new ArrayList<>();
        // isDefaultExpression and isVisibleExpression are two separately constructed expression
        // objects, so they are not aliases of one another. Neither has any field set here.
        m_nullBnetDestinyDirectorBookDefinition.isDefaultExpression = new BnetDestinyUnlockFlagExpressionDefinition();
        m_nullBnetDestinyDirectorBookDefinition.isVisibleExpression = new BnetDestinyUnlockFlagExpressionDefinition();
        m_nullBnetDestinyDirectorBookDefinition.destinationHash = 0l;
        // The nested tileMap is created before its fields are set. It has no tile images and zero
        // columns, rows, tile width and tile height.
        m_nullBnetDestinyDirectorBookDefinition.tileMap = new BnetTileMap();
        m_nullBnetDestinyDirectorBookDefinition.tileMap.tileImages = new ArrayList<>();
        m_nullBnetDestinyDirectorBookDefinition.tileMap.numColumns = 0;
        m_nullBnetDestinyDirectorBookDefinition.tileMap.numRows = 0;
        m_nullBnetDestinyDirectorBookDefinition.tileMap.tileWidth = 0;
        m_nullBnetDestinyDirectorBookDefinition.tileMap.tileHeight = 0;
        m_nullBnetDestinyDirectorBookDefinition.mapImage = nullString;
        m_nullBnetDestinyDirectorBookDefinition.hash = 0l;

        // Stat default: statHash and hash are 0l, and the name, description, icon and identifier
        // are nullString.
        m_nullBnetDestinyStatDefinition = new BnetDestinyStatDefinition();
        m_nullBnetDestinyStatDefinition.statHash = 0l;
        m_nullBnetDestinyStatDefinition.statName = nullString;
        m_nullBnetDestinyStatDefinition.statDescription = nullString;
        m_nullBnetDestinyStatDefinition.icon = nullString;
        m_nullBnetDestinyStatDefinition.statIdentifier = nullString;
        m_nullBnetDestinyStatDefinition.hash = 0l;

        // Sandbox perk default: isDisplayable is true while displayName, displayDescription and
        // displayIcon are nullString.
        m_nullBnetDestinySandboxPerkDefinition = new BnetDestinySandboxPerkDefinition();
        m_nullBnetDestinySandboxPerkDefinition.perkHash = 0l;
        m_nullBnetDestinySandboxPerkDefinition.displayName = nullString;
        m_nullBnetDestinySandboxPerkDefinition.displayDescription = nullString;
        m_nullBnetDestinySandboxPerkDefinition.displayIcon = nullString;
        m_nullBnetDestinySandboxPerkDefinition.perkIdentifier = nullString;
        m_nullBnetDestinySandboxPerkDefinition.isDisplayable = true;
        // perkGroups must be created before its five sets are assigned. Each set comes from
        // EnumSet.noneOf for its own enum class, which gives an empty set that can still be
        // modified.
        m_nullBnetDestinySandboxPerkDefinition.perkGroups = new BnetDestinyTalentNodeStepGroups();
        m_nullBnetDestinySandboxPerkDefinition.perkGroups.weaponPerformance = EnumSet.noneOf(BnetDestinyTalentNodeStepWeaponPerformances.class);
        m_nullBnetDestinySandboxPerkDefinition.perkGroups.impactEffects = EnumSet.noneOf(BnetDestinyTalentNodeStepImpactEffects.class);
        m_nullBnetDestinySandboxPerkDefinition.perkGroups.guardianAttributes = EnumSet.noneOf(BnetDestinyTalentNodeStepGuardianAttributes.class);
        m_nullBnetDestinySandboxPerkDefinition.perkGroups.lightAbilities = EnumSet.noneOf(BnetDestinyTalentNodeStepLightAbilities.class);
        m_nullBnetDestinySandboxPerkDefinition.perkGroups.damageTypes = EnumSet.noneOf(BnetDestinyTalentNodeStepDamageTypes.class);
        m_nullBnetDestinySandboxPerkDefinition.hash = 0l;

        // Destination default: destinationHash, placeHash and hash are zero, and the name,
        // description, icon and both identifiers are nullString.
        m_nullBnetDestinyDestinationDefinition = new BnetDestinyDestinationDefinition();
        m_nullBnetDestinyDestinationDefinition.destinationHash = 0l;
        m_nullBnetDestinyDestinationDefinition.destinationName = nullString;
        m_nullBnetDestinyDestinationDefinition.destinationDescription = nullString;
        m_nullBnetDestinyDestinationDefinition.icon = nullString;
        m_nullBnetDestinyDestinationDefinition.placeHash = 0l;
        m_nullBnetDestinyDestinationDefinition.destinationIdentifier = nullString;
        m_nullBnetDestinyDestinationDefinition.locationIdentifier = nullString;
        // location holds text in this type and is filled with nullString, not a hash.
        m_nullBnetDestinyDestinationDefinition.location = nullString;
        m_nullBnetDestinyDestinationDefinition.hash = 0l;

        // Place default: placeHash and hash are 0l, and the name, description and icon are
        // nullString.
        m_nullBnetDestinyPlaceDefinition = new BnetDestinyPlaceDefinition();
        m_nullBnetDestinyPlaceDefinition.placeHash = 0l;
        m_nullBnetDestinyPlaceDefinition.placeName = nullString;
        m_nullBnetDestinyPlaceDefinition.placeDescription = nullString;
        m_nullBnetDestinyPlaceDefinition.icon = nullString;
        m_nullBnetDestinyPlaceDefinition.hash = 0l;

        // Activity bundle default: it mirrors the activity default's name, icon and hash fields,
        // and its activityHashes is an empty list.
        m_nullBnetDestinyActivityBundleDefinition = new BnetDestinyActivityBundleDefinition();
        m_nullBnetDestinyActivityBundleDefinition.bundleHash = 0l;
        m_nullBnetDestinyActivityBundleDefinition.activityName = nullString;
        m_nullBnetDestinyActivityBundleDefinition.activityDescription = nullString;
        m_nullBnetDestinyActivityBundleDefinition.icon = nullString;
        m_nullBnetDestinyActivityBundleDefinition.releaseIcon = nullString;
        m_nullBnetDestinyActivityBundleDefinition.releaseTime = 0;
        m_nullBnetDestinyActivityBundleDefinition.destinationHash = 0l;
        m_nullBnetDestinyActivityBundleDefinition.placeHash = 0l;
        m_nullBnetDestinyActivityBundleDefinition.activityTypeHash = 0l;
        m_nullBnetDestinyActivityBundleDefinition.activityHashes = new ArrayList<>();
        m_nullBnetDestinyActivityBundleDefinition.hash = 0l;

        // Stat group default: maximumValue and uiPosition are 0, scaledStats is an empty list and
        // overrides is an empty HashMap.
        m_nullBnetDestinyStatGroupDefinition = new BnetDestinyStatGroupDefinition();
        m_nullBnetDestinyStatGroupDefinition.statGroupHash = 0l;
        m_nullBnetDestinyStatGroupDefinition.maximumValue = 0;
        m_nullBnetDestinyStatGroupDefinition.uiPosition = 0;
        m_nullBnetDestinyStatGroupDefinition.scaledStats = new ArrayList<>();
        m_nullBnetDestinyStatGroupDefinition.overrides = new HashMap<>();
        m_nullBnetDestinyStatGroupDefinition.hash = 0l;

        // Special event default: the three related hashes (progression, vendor, faction) are 0l,
        // and both background image fields are nullString.
        m_nullBnetDestinySpecialEventDefinition = new BnetDestinySpecialEventDefinition();
        m_nullBnetDestinySpecialEventDefinition.eventHash = 0l;
        m_nullBnetDestinySpecialEventDefinition.eventIdentifier = nullString;
        m_nullBnetDestinySpecialEventDefinition.backgroundImageWeb = nullString;
        m_nullBnetDestinySpecialEventDefinition.title = nullString;
        m_nullBnetDestinySpecialEventDefinition.subtitle = nullString;
        m_nullBnetDestinySpecialEventDefinition.description = nullString;
        m_nullBnetDestinySpecialEventDefinition.link = nullString;
        m_nullBnetDestinySpecialEventDefinition.icon = nullString;
        // showNagMessage and returnInActivityAdvisor are both true on the default event.
        m_nullBnetDestinySpecialEventDefinition.showNagMessage = true;
        m_nullBnetDestinySpecialEventDefinition.returnInActivityAdvisor = true;
        m_nullBnetDestinySpecialEventDefinition.progressionHash = 0l;
        m_nullBnetDestinySpecialEventDefinition.vendorHash = 0l;
        m_nullBnetDestinySpecialEventDefinition.factionHash = 0l;
        m_nullBnetDestinySpecialEventDefinition.backgroundImageMobile = nullString;
        // bountyHashes, questHashes and recruitmentIds are each a separate empty list.
        m_nullBnetDestinySpecialEventDefinition.bountyHashes = new ArrayList<>();
        m_nullBnetDestinySpecialEventDefinition.questHashes = new ArrayList<>();
        m_nullBnetDestinySpecialEventDefinition.friendlyIdentifier = nullString;
        m_nullBnetDestinySpecialEventDefinition.recruitmentIds = new ArrayList<>();
        m_nullBnetDestinySpecialEventDefinition.hash = 0l;

        // Faction default: factionHash, progressionHash and hash are 0l, and the name, description
        // and icon are nullString.
        m_nullBnetDestinyFactionDefinition = new BnetDestinyFactionDefinition();
        m_nullBnetDestinyFactionDefinition.factionHash = 0l;
        m_nullBnetDestinyFactionDefinition.factionName = nullString;
        m_nullBnetDestinyFactionDefinition.factionDescription = nullString;
        m_nullBnetDestinyFactionDefinition.factionIcon = nullString;
        m_nullBnetDestinyFactionDefinition.progressionHash = 0l;
        m_nullBnetDestinyFactionDefinition.hash = 0l;

        // Vendor category default: order is 0, and categoryName, mobileBannerPath and identifier
        // are nullString.
        m_nullBnetDestinyVendorCategoryDefinition = new BnetDestinyVendorCategoryDefinition();
        m_nullBnetDestinyVendorCategoryDefinition.categoryHash = 0l;
        m_nullBnetDestinyVendorCategoryDefinition.order = 0;
        m_nullBnetDestinyVendorCategoryDefinition.categoryName = nullString;
        m_nullBnetDestinyVendorCategoryDefinition.mobileBannerPath = nullString;
        m_nullBnetDestinyVendorCategoryDefinition.identifier = nullString;
        m_nullBnetDestinyVendorCategoryDefinition.hash = 0l;

        // The enemy race default has the same shape as the scripted skull default below: zero
        // hashes plus nullString identifier, name, description and iconPath.
        m_nullBnetDestinyEnemyRaceDefinition = new BnetDestinyEnemyRaceDefinition();
        m_nullBnetDestinyEnemyRaceDefinition.raceHash = 0l;
        m_nullBnetDestinyEnemyRaceDefinition.identifier = nullString;
        m_nullBnetDestinyEnemyRaceDefinition.raceName = nullString;
        m_nullBnetDestinyEnemyRaceDefinition.description = nullString;
        m_nullBnetDestinyEnemyRaceDefinition.iconPath = nullString;
        m_nullBnetDestinyEnemyRaceDefinition.hash = 0l;

        // Scripted skull default: skullHash and hash are 0l, and the text fields are nullString.
        m_nullBnetDestinyScriptedSkullDefinition = new BnetDestinyScriptedSkullDefinition();
        m_nullBnetDestinyScriptedSkullDefinition.skullHash = 0l;
        m_nullBnetDestinyScriptedSkullDefinition.identifier = nullString;
        m_nullBnetDestinyScriptedSkullDefinition.skullName = nullString;
        m_nullBnetDestinyScriptedSkullDefinition.description = nullString;
        m_nullBnetDestinyScriptedSkullDefinition.iconPath = nullString;
        m_nullBnetDestinyScriptedSkullDefinition.hash = 0l;

        // Triumph set default: order is 0, and the title, iconPath and the incomplete, completed
        // and locked subtitle and details strings are all nullString.
        m_nullBnetDestinyTriumphSetDefinition = new BnetDestinyTriumphSetDefinition();
        m_nullBnetDestinyTriumphSetDefinition.triumphSetHash = 0l;
        m_nullBnetDestinyTriumphSetDefinition.identifier = nullString;
        m_nullBnetDestinyTriumphSetDefinition.order = 0;
        m_nullBnetDestinyTriumphSetDefinition.title = nullString;
        m_nullBnetDestinyTriumphSetDefinition.iconPath = nullString;
        m_nullBnetDestinyTriumphSetDefinition.incompleteSubtitle = nullString;
        m_nullBnetDestinyTriumphSetDefinition.incompleteDetails = nullString;
        m_nullBnetDestinyTriumphSetDefinition.completedSubtitle = nullString;
        m_nullBnetDestinyTriumphSetDefinition.completedDetails = nullString;
        m_nullBnetDestinyTriumphSetDefinition.lockedSubtitle = nullString;
        m_nullBnetDestinyTriumphSetDefinition.lockedDetails = nullString;
        // lockdownDate is set to null rather than nullString, the only default field explicitly
        // assigned null, so readers of this field still need a null check.
        m_nullBnetDestinyTriumphSetDefinition.lockdownDate = null;
        m_nullBnetDestinyTriumphSetDefinition.triumphs = new ArrayList<>();
        // isRecordBook is true and triumphs is empty on the default set.
        m_nullBnetDestinyTriumphSetDefinition.isRecordBook = true;
        m_nullBnetDestinyTriumphSetDefinition.hash = 0l;

        // Item category default: visible is true, and the identifier, title, shortTitle and
        // description are nullString.
        m_nullBnetDestinyItemCategoryDefinition = new BnetDestinyItemCategoryDefinition();
        m_nullBnetDestinyItemCategoryDefinition.itemCategoryHash = 0l;
        m_nullBnetDestinyItemCategoryDefinition.identifier = nullString;
        m_nullBnetDestinyItemCategoryDefinition.visible = true;
        m_nullBnetDestinyItemCategoryDefinition.title = nullString;
        m_nullBnetDestinyItemCategoryDefinition.shortTitle = nullString;
        m_nullBnetDestinyItemCategoryDefinition.description = nullString;
        m_nullBnetDestinyItemCategoryDefinition.hash = 0l;

        // Reward source default: category is the first declared BnetDestinyRewardSourceCategory
        // constant, and the identifier, name, description and icon are nullString.
        m_nullBnetDestinyRewardSourceDefinition = new BnetDestinyRewardSourceDefinition();
        m_nullBnetDestinyRewardSourceDefinition.sourceHash = 0l;
        m_nullBnetDestinyRewardSourceDefinition.category = BnetDestinyRewardSourceCategory.values()[0];
        m_nullBnetDestinyRewardSourceDefinition.identifier = nullString;
        m_nullBnetDestinyRewardSourceDefinition.sourceName = nullString;
        m_nullBnetDestinyRewardSourceDefinition.description = nullString;
        m_nullBnetDestinyRewardSourceDefinition.icon = nullString;
        m_nullBnetDestinyRewardSourceDefinition.hash = 0l;

        // Objective default: completionValue is 0, and vendorHash, vendorCategoryHash and
        // locationHash are 0l.
        m_nullBnetDestinyObjectiveDefinition = new BnetDestinyObjectiveDefinition();
        m_nullBnetDestinyObjectiveDefinition.objectiveHash = 0l;
        m_nullBnetDestinyObjectiveDefinition.completionValue = 0;
        m_nullBnetDestinyObjectiveDefinition.vendorHash = 0l;
        m_nullBnetDestinyObjectiveDefinition.vendorCategoryHash = 0l;
        m_nullBnetDestinyObjectiveDefinition.displayDescription = nullString;
        m_nullBnetDestinyObjectiveDefinition.locationHash = 0l;
        // allowNegativeValue, allowValueChangeWhenCompleted and isCountingDownward are all true on
        // the default objective.
        m_nullBnetDestinyObjectiveDefinition.allowNegativeValue = true;
        m_nullBnetDestinyObjectiveDefinition.allowValueChangeWhenCompleted = true;
        m_nullBnetDestinyObjectiveDefinition.isCountingDownward = true;
        // valueStyle takes the first declared BnetDestinyUnlockValueUIStyle constant.
        m_nullBnetDestinyObjectiveDefinition.valueStyle = BnetDestinyUnlockValueUIStyle.values()[0];
        m_nullBnetDestinyObjectiveDefinition.hash = 0l;

        // Damage type default: showIcon is true, both icon paths are nullString, and enumValue is
        // the first declared BnetDamageType constant.
        m_nullBnetDestinyDamageTypeDefinition = new BnetDestinyDamageTypeDefinition();
        m_nullBnetDestinyDamageTypeDefinition.damageTypeHash = 0l;
        m_nullBnetDestinyDamageTypeDefinition.identifier = nullString;
        m_nullBnetDestinyDamageTypeDefinition.damageTypeName = nullString;
        m_nullBnetDestinyDamageTypeDefinition.iconPath = nullString;
        m_nullBnetDestinyDamageTypeDefinition.transparentIconPath = nullString;
        m_nullBnetDestinyDamageTypeDefinition.showIcon = true;
        m_nullBnetDestinyDamageTypeDefinition.enumValue = BnetDamageType.values()[0];
        m_nullBnetDestinyDamageTypeDefinition.hash = 0l;

        // Combatant default: combatantHash and hash are 0l, and the name, description, icon and
        // image are nullString.
        m_nullBnetDestinyCombatantDefinition = new BnetDestinyCombatantDefinition();
        m_nullBnetDestinyCombatantDefinition.combatantHash = 0l;
        m_nullBnetDestinyCombatantDefinition.combatantName = nullString;
        m_nullBnetDestinyCombatantDefinition.description = nullString;
        m_nullBnetDestinyCombatantDefinition.icon = nullString;
        m_nullBnetDestinyCombatantDefinition.image = nullString;
        m_nullBnetDestinyCombatantDefinition.hash = 0l;

        // The activity category default assigns no type-specific hash field, only hash. links and
        // parentHashes are empty lists.
        m_nullBnetDestinyActivityCategoryDefinition = new BnetDestinyActivityCategoryDefinition();
        m_nullBnetDestinyActivityCategoryDefinition.title = nullString;
        m_nullBnetDestinyActivityCategoryDefinition.identifier = nullString;
        m_nullBnetDestinyActivityCategoryDefinition.description = nullString;
        m_nullBnetDestinyActivityCategoryDefinition.helpTitle = nullString;
        m_nullBnetDestinyActivityCategoryDefinition.image = nullString;
        m_nullBnetDestinyActivityCategoryDefinition.links = new ArrayList<>();
        m_nullBnetDestinyActivityCategoryDefinition.parentHashes = new ArrayList<>();
        m_nullBnetDestinyActivityCategoryDefinition.order = 0;
        // hasHelpContent is true while helpTitle is nullString.
        m_nullBnetDestinyActivityCategoryDefinition.hasHelpContent = true;
        m_nullBnetDestinyActivityCategoryDefinition.resetIdentifier = nullString;
        m_nullBnetDestinyActivityCategoryDefinition.hash = 0l;

        // The record default has no type-specific hash field either. rewards and objectives are
        // empty lists, and recordValueUIStyle holds text here, so it gets nullString.
        m_nullBnetDestinyRecordDefinition = new BnetDestinyRecordDefinition();
        m_nullBnetDestinyRecordDefinition.displayName = nullString;
        m_nullBnetDestinyRecordDefinition.description = nullString;
        m_nullBnetDestinyRecordDefinition.recordValueUIStyle = nullString;
        m_nullBnetDestinyRecordDefinition.icon = nullString;
        m_nullBnetDestinyRecordDefinition.recruitmentTag = nullString;
        m_nullBnetDestinyRecordDefinition.rewards = new ArrayList<>();
        m_nullBnetDestinyRecordDefinition.objectives = new ArrayList<>();
        m_nullBnetDestinyRecordDefinition.hash = 0l;

        // Record book default: pages is empty, recordCount is 0 and progressionHash is 0l.
        m_nullBnetDestinyRecordBookDefinition = new BnetDestinyRecordBookDefinition();
        m_nullBnetDestinyRecordBookDefinition.pages = new ArrayList<>();
        m_nullBnetDestinyRecordBookDefinition.displayName = nullString;
        m_nullBnetDestinyRecordBookDefinition.displayDescription = nullString;
        m_nullBnetDestinyRecordBookDefinition.icon = nullString;
        m_nullBnetDestinyRecordBookDefinition.unavailableReason = nullString;
        m_nullBnetDestinyRecordBookDefinition.progressionHash = 0l;
        m_nullBnetDestinyRecordBookDefinition.recordCount = 0;
        m_nullBnetDestinyRecordBookDefinition.rewardImage = nullString;
        m_nullBnetDestinyRecordBookDefinition.hash = 0l;

        // Grimoire card default: cardId is 0, and the constructor assigns no hash field for this
        // kind, so hash keeps whatever the type's own construction gives it.
        m_nullBnetDestinyGrimoireCardDefinition = new BnetDestinyGrimoireCardDefinition();
        m_nullBnetDestinyGrimoireCardDefinition.cardId = 0;
        m_nullBnetDestinyGrimoireCardDefinition.cardName = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.cardIntro = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.cardIntroAttribution = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.cardDescription = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.bonusName = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.bonusDescription = nullString;
        // bonusRank is a nested object created before its statId and rank, both 0, are assigned.
        m_nullBnetDestinyGrimoireCardDefinition.bonusRank = new BnetDestinyGrimoireBonusUnlock();
        m_nullBnetDestinyGrimoireCardDefinition.bonusRank.statId = 0;
        m_nullBnetDestinyGrimoireCardDefinition.bonusRank.rank = 0;
        m_nullBnetDestinyGrimoireCardDefinition.unlockHowToText = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.cardLabel = nullString;
        // rarity takes the first declared BnetDestinyCardRarity constant, and points is 0.
        m_nullBnetDestinyGrimoireCardDefinition.rarity = BnetDestinyCardRarity.values()[0];
        m_nullBnetDestinyGrimoireCardDefinition.points = 0;
        // normalResolution and highResolution each get their own image and smallImage sprites, and
        // each sprite its own rect and sheetSize rectangles. The default card therefore holds four
        // sprites and eight rectangles, none shared, with every coordinate and size 0 and every
        // sheetPath set to nullString.
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution = new BnetDestinyGrimoireImageDefinition();
        // Each nested object here is constructed before its own fields are set. Setting a field
        // before its parent object exists would throw NullPointerException, so the order of these
        // lines must be kept.
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image = new BnetSpriteDefinition();
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.rect = new BnetRectangle();
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.rect.x = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.rect.y = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.rect.height = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.rect.width = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.sheetPath = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.sheetSize = new BnetRectangle();
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.sheetSize.x = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.sheetSize.y = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.sheetSize.height = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.image.sheetSize.width = 0;
        // smallImage repeats the same build as image: the sprite, then rect with four zeros, then
        // sheetPath, then sheetSize with four zeros.
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage = new BnetSpriteDefinition();
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.rect = new BnetRectangle();
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.rect.x = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.rect.y = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.rect.height = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.rect.width = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.sheetPath = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.sheetSize = new BnetRectangle();
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.sheetSize.x = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.sheetSize.y = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.sheetSize.height = 0;
        m_nullBnetDestinyGrimoireCardDefinition.normalResolution.smallImage.sheetSize.width = 0;
        // highResolution is built exactly like normalResolution but from new instances, so
        // changing one resolution's rectangles does not affect the other.
        m_nullBnetDestinyGrimoireCardDefinition.highResolution = new BnetDestinyGrimoireImageDefinition();
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image = new BnetSpriteDefinition();
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.rect = new BnetRectangle();
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.rect.x = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.rect.y = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.rect.height = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.rect.width = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.sheetPath = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.sheetSize = new BnetRectangle();
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.sheetSize.x = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.sheetSize.y = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.sheetSize.height = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.image.sheetSize.width = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage = new BnetSpriteDefinition();
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.rect = new BnetRectangle();
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.rect.x = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.rect.y = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.rect.height = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.rect.width = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.sheetPath = nullString;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.sheetSize = new BnetRectangle();
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.sheetSize.x = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.sheetSize.y = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.sheetSize.height = 0;
        m_nullBnetDestinyGrimoireCardDefinition.highResolution.smallImage.sheetSize.width = 0;
        // statisticCollection is an empty list on the default card.
        m_nullBnetDestinyGrimoireCardDefinition.statisticCollection = new ArrayList<>();

        // Grimoire default: only themeCollection is set, to an empty list. Its other fields keep
        // whatever the type's own construction gives them.
        m_nullBnetDestinyGrimoireDefinition = new BnetDestinyGrimoireDefinition();
        m_nullBnetDestinyGrimoireDefinition.themeCollection = new ArrayList<>();

    }

    /**
     * Reads the activity with the given hash by passing the hash, the definition name and
     * BnetDestinyActivityDefinition.DESERIALIZER to queryWithLong, and substitutes the activity
     * default when the result is null. For example, if the lookup for hash 1234 yields null, the
     * caller gets back the default whose activityName is nullString and activityHash is 0. Each
     * miss returns that same object.
     */
    public BnetDestinyActivityDefinition getBnetDestinyActivityDefinition(Long hash) {
        BnetDestinyActivityDefinition bnetDestinyActivityDefinition = queryWithLong(hash, "DestinyActivityDefinition", BnetDestinyActivityDefinition.DESERIALIZER);
        // A null result is the only case handled here. Any exception raised by queryWithLong
        // passes through unchanged, since the method has no try block.
        if (bnetDestinyActivityDefinition == null) {
            bnetDestinyActivityDefinition = m_nullBnetDestinyActivityDefinition;
        }
        return bnetDestinyActivityDefinition;
    }
    /**
     * Reads an activity type by hash. On null it returns the activity type default, whose name,
     * description and eight background paths are nullString.
     */
    public BnetDestinyActivityTypeDefinition getBnetDestinyActivityTypeDefinition(Long hash) {
        BnetDestinyActivityTypeDefinition bnetDestinyActivityTypeDefinition = queryWithLong(hash, "DestinyActivityTypeDefinition", BnetDestinyActivityTypeDefinition.DESERIALIZER);
        if (bnetDestinyActivityTypeDefinition == null) {
            bnetDestinyActivityTypeDefinition = m_nullBnetDestinyActivityTypeDefinition;
        }
        return bnetDestinyActivityTypeDefinition;
    }
    /**
     * Reads every activity type through queryAll. A null result becomes a new empty ArrayList
     * created on each call, so unlike the single-record defaults this list is not shared between
     * calls.
     */
    public List<BnetDestinyActivityTypeDefinition> getAllBnetDestinyActivityTypeDefinition() {
        List<BnetDestinyActivityTypeDefinition> list = queryAll("DestinyActivityTypeDefinition", BnetDestinyActivityTypeDefinition.DESERIALIZER);
        // The empty list lets callers loop or take size() without a null check. When queryAll does
        // return a list, that list is returned as is.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * Reads a class definition by hash. On null it returns the class default, whose classType is
     * the first declared BnetDestinyClass constant.
     */
    public BnetDestinyClassDefinition getBnetDestinyClassDefinition(Long hash) {
        BnetDestinyClassDefinition bnetDestinyClassDefinition = queryWithLong(hash, "DestinyClassDefinition", BnetDestinyClassDefinition.DESERIALIZER);
        if (bnetDestinyClassDefinition == null) {
            bnetDestinyClassDefinition = m_nullBnetDestinyClassDefinition;
        }
        return bnetDestinyClassDefinition;
    }
    /**
     * Reads a gender definition by hash. On null it returns the gender default, whose genderType
     * is the first declared BnetDestinyGender constant and whose text fields are nullString.
     */
    public BnetDestinyGenderDefinition getBnetDestinyGenderDefinition(Long hash) {
        BnetDestinyGenderDefinition bnetDestinyGenderDefinition = queryWithLong(hash, "DestinyGenderDefinition", BnetDestinyGenderDefinition.DESERIALIZER);
        if (bnetDestinyGenderDefinition == null) {
            bnetDestinyGenderDefinition = m_nullBnetDestinyGenderDefinition;
        }
        return bnetDestinyGenderDefinition;
    }
    /**
     * Reads an inventory bucket by hash. On null it returns the bucket default, with itemCount 0
     * and scope, category and location set to the first constants of their enums.
     */
    public BnetDestinyInventoryBucketDefinition getBnetDestinyInventoryBucketDefinition(Long hash) {
        BnetDestinyInventoryBucketDefinition bnetDestinyInventoryBucketDefinition = queryWithLong(hash, "DestinyInventoryBucketDefinition", BnetDestinyInventoryBucketDefinition.DESERIALIZER);
        if (bnetDestinyInventoryBucketDefinition == null) {
            bnetDestinyInventoryBucketDefinition = m_nullBnetDestinyInventoryBucketDefinition;
        }
        return bnetDestinyInventoryBucketDefinition;
    }
    /**
     * Reads an inventory item by hash. On null it returns the item default, whose equippingBlock
     * and collections are non-null but empty. Code that adds to those collections would change
     * them for every later miss.
     */
    public BnetDestinyInventoryItemDefinition getBnetDestinyInventoryItemDefinition(Long hash) {
        BnetDestinyInventoryItemDefinition bnetDestinyInventoryItemDefinition = queryWithLong(hash, "DestinyInventoryItemDefinition", BnetDestinyInventoryItemDefinition.DESERIALIZER);
        if (bnetDestinyInventoryItemDefinition == null) {
            bnetDestinyInventoryItemDefinition = m_nullBnetDestinyInventoryItemDefinition;
        }
        return bnetDestinyInventoryItemDefinition;
    }
    /**
     * Reads a progression by hash. On null it returns the progression default, whose steps list is
     * empty and whose scope is 0.
     */
    public BnetDestinyProgressionDefinition getBnetDestinyProgressionDefinition(Long hash) {
        BnetDestinyProgressionDefinition bnetDestinyProgressionDefinition = queryWithLong(hash, "DestinyProgressionDefinition", BnetDestinyProgressionDefinition.DESERIALIZER);
        if (bnetDestinyProgressionDefinition == null) {
            bnetDestinyProgressionDefinition = m_nullBnetDestinyProgressionDefinition;
        }
        return bnetDestinyProgressionDefinition;
    }
    /**
     * Reads a race definition by hash. On null it returns the race default, whose raceType is the
     * first declared BnetDestinyRace constant.
     */
    public BnetDestinyRaceDefinition getBnetDestinyRaceDefinition(Long hash) {
        BnetDestinyRaceDefinition bnetDestinyRaceDefinition = queryWithLong(hash, "DestinyRaceDefinition", BnetDestinyRaceDefinition.DESERIALIZER);
        if (bnetDestinyRaceDefinition == null) {
            bnetDestinyRaceDefinition = m_nullBnetDestinyRaceDefinition;
        }
        return bnetDestinyRaceDefinition;
    }
    /**
     * Reads a talent grid by hash. On null it returns the grid default, with no nodes and zero
     * levels.
     */
    public BnetDestinyTalentGridDefinition getBnetDestinyTalentGridDefinition(Long hash) {
        BnetDestinyTalentGridDefinition bnetDestinyTalentGridDefinition = queryWithLong(hash, "DestinyTalentGridDefinition", BnetDestinyTalentGridDefinition.DESERIALIZER);
        if (bnetDestinyTalentGridDefinition == null) {
            bnetDestinyTalentGridDefinition = m_nullBnetDestinyTalentGridDefinition;
        }
        return bnetDestinyTalentGridDefinition;
    }
    /**
     * Reads an unlock flag by hash. On null it returns the flag default, whose displayName and
     * displayDescription are nullString.
     */
    public BnetDestinyUnlockFlagDefinition getBnetDestinyUnlockFlagDefinition(Long hash) {
        BnetDestinyUnlockFlagDefinition bnetDestinyUnlockFlagDefinition = queryWithLong(hash, "DestinyUnlockFlagDefinition", BnetDestinyUnlockFlagDefinition.DESERIALIZER);
        if (bnetDestinyUnlockFlagDefinition == null) {
            bnetDestinyUnlockFlagDefinition = m_nullBnetDestinyUnlockFlagDefinition;
        }
        return bnetDestinyUnlockFlagDefinition;
    }
    /**
     * Reads a vendor by hash. On null it returns the vendor default, whose summary object is
     * present, so summary fields can be read directly, and whose sales and categories are empty.
     */
    public BnetDestinyVendorDefinition getBnetDestinyVendorDefinition(Long hash) {
        BnetDestinyVendorDefinition bnetDestinyVendorDefinition = queryWithLong(hash, "DestinyVendorDefinition", BnetDestinyVendorDefinition.DESERIALIZER);
        if (bnetDestinyVendorDefinition == null) {
            bnetDestinyVendorDefinition = m_nullBnetDestinyVendorDefinition;
        }
        return bnetDestinyVendorDefinition;
    }
    /**
     * Unlike the other single-record getters, this one takes a String id and uses queryWithString.
     * On null it returns the historical stats default, whose statId is nullString.
     */
    public BnetDestinyHistoricalStatsDefinition getBnetDestinyHistoricalStatsDefinition(String id) {
        BnetDestinyHistoricalStatsDefinition bnetDestinyHistoricalStatsDefinition = queryWithString(id, "DestinyHistoricalStatsDefinition", BnetDestinyHistoricalStatsDefinition.DESERIALIZER);
        if (bnetDestinyHistoricalStatsDefinition == null) {
            bnetDestinyHistoricalStatsDefinition = m_nullBnetDestinyHistoricalStatsDefinition;
        }
        return bnetDestinyHistoricalStatsDefinition;
    }
    /**
     * Reads a stat definition by hash. On null it returns the stat default, whose statName is
     * nullString and statHash is 0.
     */
    public BnetDestinyStatDefinition getBnetDestinyStatDefinition(Long hash) {
        BnetDestinyStatDefinition bnetDestinyStatDefinition = queryWithLong(hash, "DestinyStatDefinition", BnetDestinyStatDefinition.DESERIALIZER);
        if (bnetDestinyStatDefinition == null) {
            bnetDestinyStatDefinition = m_nullBnetDestinyStatDefinition;
        }
        return bnetDestinyStatDefinition;
    }
    /**
     * Reads every stat definition through queryAll, turning a null result into a fresh empty
     * ArrayList.
     */
    public List<BnetDestinyStatDefinition> getAllBnetDestinyStatDefinition() {
        List<BnetDestinyStatDefinition> list = queryAll("DestinyStatDefinition", BnetDestinyStatDefinition.DESERIALIZER);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * Reads every vendor definition through queryAll. A null result becomes a new empty list
     * rather than a list holding the vendor default.
     */
    public List<BnetDestinyVendorDefinition> getAllBnetDestinyVendorDefinition() {
        List<BnetDestinyVendorDefinition> list = queryAll("DestinyVendorDefinition", BnetDestinyVendorDefinition.DESERIALIZER);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * Reads every director book through queryAll and replaces null with a new empty list. No
     * single-record director book getter exists among these methods.
     */
    public List<BnetDestinyDirectorBookDefinition> getAllBnetDestinyDirectorBookDefinition() {
        List<BnetDestinyDirectorBookDefinition> list = queryAll("DestinyDirectorBookDefinition", BnetDestinyDirectorBookDefinition.DESERIALIZER);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * Reads a destination by hash. On null it returns the destination default, whose placeHash is
     * 0l and whose location text is nullString.
     */
    public BnetDestinyDestinationDefinition getBnetDestinyDestinationDefinition(Long hash) {
        BnetDestinyDestinationDefinition bnetDestinyDestinationDefinition = queryWithLong(hash, "DestinyDestinationDefinition", BnetDestinyDestinationDefinition.DESERIALIZER);
        if (bnetDestinyDestinationDefinition == null) {
            bnetDestinyDestinationDefinition = m_nullBnetDestinyDestinationDefinition;
        }
        return bnetDestinyDestinationDefinition;
    }
    /**
     * Reads a place by hash. On null it returns the place default, with placeHash 0 and nullString
     * name, description and icon.
     */
    public BnetDestinyPlaceDefinition getBnetDestinyPlaceDefinition(Long hash) {
        BnetDestinyPlaceDefinition bnetDestinyPlaceDefinition = queryWithLong(hash, "DestinyPlaceDefinition", BnetDestinyPlaceDefinition.DESERIALIZER);
        if (bnetDestinyPlaceDefinition == null) {
            bnetDestinyPlaceDefinition = m_nullBnetDestinyPlaceDefinition;
        }
        return bnetDestinyPlaceDefinition;
    }
    /**
     * Reads a stat group by hash. On null it returns the stat group default, with empty
     * scaledStats and overrides and a maximumValue of 0.
     */
    public BnetDestinyStatGroupDefinition getBnetDestinyStatGroupDefinition(Long hash) {
        BnetDestinyStatGroupDefinition bnetDestinyStatGroupDefinition = queryWithLong(hash, "DestinyStatGroupDefinition", BnetDestinyStatGroupDefinition.DESERIALIZER);
        if (bnetDestinyStatGroupDefinition == null) {
            bnetDestinyStatGroupDefinition = m_nullBnetDestinyStatGroupDefinition;
        }
        return bnetDestinyStatGroupDefinition;
    }
    /**
     * Reads a special event by hash. On null it returns the event default, whose bounty and quest
     * hash lists are empty.
     */
    public BnetDestinySpecialEventDefinition getBnetDestinySpecialEventDefinition(Long hash) {
        BnetDestinySpecialEventDefinition bnetDestinySpecialEventDefinition = queryWithLong(hash, "DestinySpecialEventDefinition", BnetDestinySpecialEventDefinition.DESERIALIZER);
        if (bnetDestinySpecialEventDefinition == null) {
            bnetDestinySpecialEventDefinition = m_nullBnetDestinySpecialEventDefinition;
        }
        return bnetDestinySpecialEventDefinition;
    }
    /**
     * Reads a faction by hash. On null it returns the faction default, whose progressionHash is
     * 0l.
     */
    public BnetDestinyFactionDefinition getBnetDestinyFactionDefinition(Long hash) {
        BnetDestinyFactionDefinition bnetDestinyFactionDefinition = queryWithLong(hash, "DestinyFactionDefinition", BnetDestinyFactionDefinition.DESERIALIZER);
        if (bnetDestinyFactionDefinition == null) {
            bnetDestinyFactionDefinition = m_nullBnetDestinyFactionDefinition;
        }
        return bnetDestinyFactionDefinition;
    }
    /**
     * Reads a vendor category by hash. On null it returns the category default, with order 0 and
     * nullString name and banner path.
     */
    public BnetDestinyVendorCategoryDefinition getBnetDestinyVendorCategoryDefinition(Long hash) {
        BnetDestinyVendorCategoryDefinition bnetDestinyVendorCategoryDefinition = queryWithLong(hash, "DestinyVendorCategoryDefinition", BnetDestinyVendorCategoryDefinition.DESERIALIZER);
        if (bnetDestinyVendorCategoryDefinition == null) {
            bnetDestinyVendorCategoryDefinition = m_nullBnetDestinyVendorCategoryDefinition;
        }
        return bnetDestinyVendorCategoryDefinition;
    }
    /**
     * Reads an enemy race by hash. On null it returns the enemy race default, whose raceName and
     * iconPath are nullString.
     */
    public BnetDestinyEnemyRaceDefinition getBnetDestinyEnemyRaceDefinition(Long hash) {
        BnetDestinyEnemyRaceDefinition bnetDestinyEnemyRaceDefinition = queryWithLong(hash, "DestinyEnemyRaceDefinition", BnetDestinyEnemyRaceDefinition.DESERIALIZER);
        if (bnetDestinyEnemyRaceDefinition == null) {
            bnetDestinyEnemyRaceDefinition = m_nullBnetDestinyEnemyRaceDefinition;
        }
        return bnetDestinyEnemyRaceDefinition;
    }
    /**
     * Reads a scripted skull by hash. On null it returns the skull default, whose skullName and
     * iconPath are nullString.
     */
    public BnetDestinyScriptedSkullDefinition getBnetDestinyScriptedSkullDefinition(Long hash) {
        BnetDestinyScriptedSkullDefinition bnetDestinyScriptedSkullDefinition = queryWithLong(hash, "DestinyScriptedSkullDefinition", BnetDestinyScriptedSkullDefinition.DESERIALIZER);
        if (bnetDestinyScriptedSkullDefinition == null) {
            bnetDestinyScriptedSkullDefinition = m_nullBnetDestinyScriptedSkullDefinition;
        }
        return bnetDestinyScriptedSkullDefinition;
    }
    /**
     * Reads a triumph set by hash. On null it returns the triumph set default, whose lockdownDate
     * is null and whose triumphs list is empty.
     */
    public BnetDestinyTriumphSetDefinition getBnetDestinyTriumphSetDefinition(Long hash) {
        BnetDestinyTriumphSetDefinition bnetDestinyTriumphSetDefinition = queryWithLong(hash, "DestinyTriumphSetDefinition", BnetDestinyTriumphSetDefinition.DESERIALIZER);
        if (bnetDestinyTriumphSetDefinition == null) {
            bnetDestinyTriumphSetDefinition = m_nullBnetDestinyTriumphSetDefinition;
        }
        return bnetDestinyTriumphSetDefinition;
    }
    /**
     * Reads every item category through queryAll, replacing a null result with a fresh empty
     * ArrayList.
     */
    public List<BnetDestinyItemCategoryDefinition> getAllBnetDestinyItemCategoryDefinition() {
        List<BnetDestinyItemCategoryDefinition> list = queryAll("DestinyItemCategoryDefinition", BnetDestinyItemCategoryDefinition.DESERIALIZER);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * Reads a reward source by hash. On null it returns the reward source default, whose category
     * is the first declared BnetDestinyRewardSourceCategory constant.
     */
    public BnetDestinyRewardSourceDefinition getBnetDestinyRewardSourceDefinition(Long hash) {
        BnetDestinyRewardSourceDefinition bnetDestinyRewardSourceDefinition = queryWithLong(hash, "DestinyRewardSourceDefinition", BnetDestinyRewardSourceDefinition.DESERIALIZER);
        if (bnetDestinyRewardSourceDefinition == null) {
            bnetDestinyRewardSourceDefinition = m_nullBnetDestinyRewardSourceDefinition;
        }
        return bnetDestinyRewardSourceDefinition;
    }
    /**
     * Reads every reward source through queryAll. A null result becomes a new empty list created
     * on this call.
     */
    public List<BnetDestinyRewardSourceDefinition> getAllBnetDestinyRewardSourceDefinition() {
        List<BnetDestinyRewardSourceDefinition> list = queryAll("DestinyRewardSourceDefinition", BnetDestinyRewardSourceDefinition.DESERIALIZER);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * Reads an objective by hash. On null it returns the objective default, with completionValue 0
     * and the three allow and counting flags set to true.
     */
    public BnetDestinyObjectiveDefinition getBnetDestinyObjectiveDefinition(Long hash) {
        BnetDestinyObjectiveDefinition bnetDestinyObjectiveDefinition = queryWithLong(hash, "DestinyObjectiveDefinition", BnetDestinyObjectiveDefinition.DESERIALIZER);
        if (bnetDestinyObjectiveDefinition == null) {
            bnetDestinyObjectiveDefinition = m_nullBnetDestinyObjectiveDefinition;
        }
        return bnetDestinyObjectiveDefinition;
    }
    /**
     * Reads a damage type by hash. On null it returns the damage type default, whose enumValue is
     * the first declared BnetDamageType constant and whose showIcon is true.
     */
    public BnetDestinyDamageTypeDefinition getBnetDestinyDamageTypeDefinition(Long hash) {
        BnetDestinyDamageTypeDefinition bnetDestinyDamageTypeDefinition = queryWithLong(hash, "DestinyDamageTypeDefinition", BnetDestinyDamageTypeDefinition.DESERIALIZER);
        if (bnetDestinyDamageTypeDefinition == null) {
            bnetDestinyDamageTypeDefinition = m_nullBnetDestinyDamageTypeDefinition;
        }
        return bnetDestinyDamageTypeDefinition;
    }
    /**
     * Reads a combatant by hash. On null it returns the combatant default, with nullString name,
     * description, icon and image.
     */
    public BnetDestinyCombatantDefinition getBnetDestinyCombatantDefinition(Long hash) {
        BnetDestinyCombatantDefinition bnetDestinyCombatantDefinition = queryWithLong(hash, "DestinyCombatantDefinition", BnetDestinyCombatantDefinition.DESERIALIZER);
        if (bnetDestinyCombatantDefinition == null) {
            bnetDestinyCombatantDefinition = m_nullBnetDestinyCombatantDefinition;
        }
        return bnetDestinyCombatantDefinition;
    }
    /**
     * Reads an activity category by hash. On null it returns the category default, whose links and
     * parentHashes are empty and whose hash is 0l.
     */
    public BnetDestinyActivityCategoryDefinition getBnetDestinyActivityCategoryDefinition(Long hash) {
        BnetDestinyActivityCategoryDefinition bnetDestinyActivityCategoryDefinition = queryWithLong(hash, "DestinyActivityCategoryDefinition", BnetDestinyActivityCategoryDefinition.DESERIALIZER);
        if (bnetDestinyActivityCategoryDefinition == null) {
            bnetDestinyActivityCategoryDefinition = m_nullBnetDestinyActivityCategoryDefinition;
        }
        return bnetDestinyActivityCategoryDefinition;
    }
    /**
     * Reads a record by hash. On null it returns the record default, whose rewards and objectives
     * lists are empty.
     */
    public BnetDestinyRecordDefinition getBnetDestinyRecordDefinition(Long hash) {
        BnetDestinyRecordDefinition bnetDestinyRecordDefinition = queryWithLong(hash, "DestinyRecordDefinition", BnetDestinyRecordDefinition.DESERIALIZER);
        if (bnetDestinyRecordDefinition == null) {
            bnetDestinyRecordDefinition = m_nullBnetDestinyRecordDefinition;
        }
        return bnetDestinyRecordDefinition;
    }
    /**
     * Reads a record book by hash. On null it returns the record book default, with no pages and a
     * recordCount of 0.
     */
    public BnetDestinyRecordBookDefinition getBnetDestinyRecordBookDefinition(Long hash) {
        BnetDestinyRecordBookDefinition bnetDestinyRecordBookDefinition = queryWithLong(hash, "DestinyRecordBookDefinition", BnetDestinyRecordBookDefinition.DESERIALIZER);
        if (bnetDestinyRecordBookDefinition == null) {
            bnetDestinyRecordBookDefinition = m_nullBnetDestinyRecordBookDefinition;
        }
        return bnetDestinyRecordBookDefinition;
    }
    /**
     * Reads a grimoire card by hash. On null it returns the card default, whose two image
     * resolutions hold zero-sized sprites with sheetPath set to nullString.
     */
    public BnetDestinyGrimoireCardDefinition getBnetDestinyGrimoireCardDefinition(Long hash) {
        BnetDestinyGrimoireCardDefinition bnetDestinyGrimoireCardDefinition = queryWithLong(hash, "DestinyGrimoireCardDefinition", BnetDestinyGrimoireCardDefinition.DESERIALIZER);
        if (bnetDestinyGrimoireCardDefinition == null) {
            bnetDestinyGrimoireCardDefinition = m_nullBnetDestinyGrimoireCardDefinition;
        }
        return bnetDestinyGrimoireCardDefinition;
    }
    /**
     * Reads a grimoire definition by hash. On null it returns the grimoire default, whose only
     * assigned field is an empty themeCollection.
     */
    public BnetDestinyGrimoireDefinition getBnetDestinyGrimoireDefinition(Long hash) {
        BnetDestinyGrimoireDefinition bnetDestinyGrimoireDefinition = queryWithLong(hash, "DestinyGrimoireDefinition", BnetDestinyGrimoireDefinition.DESERIALIZER);
        if (bnetDestinyGrimoireDefinition == null) {
            bnetDestinyGrimoireDefinition = m_nullBnetDestinyGrimoireDefinition;
        }
        return bnetDestinyGrimoireDefinition;
    }
}

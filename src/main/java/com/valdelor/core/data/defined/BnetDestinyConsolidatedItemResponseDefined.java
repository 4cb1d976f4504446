/*
 * Wraps one item hash, its optional consolidated instance data and an optional profile response.
 * At construction it resolves from DefinitionCaches the related definitions that the lookup flags
 * ask for, and keeps them in LongSparseArray maps keyed by hash. Each constructor sets the item
 * definition, bucket and primary stat, then calls populate. populate walks stats, objectives,
 * perks, energy, breaker and damage types, sockets, talents, lore, artifact, material requirements
 * and rewards, and its private helpers check the local map before asking the caches. The public
 * getters then read that state: ornament-aware render, icon and screenshot lookups, objective
 * views, a lazily computed shader plug hash, and an ornament that updateOrnament can replace from
 * plug definitions already loaded.
 */
package com.valdelor.core.data.defined;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.valdelor.bungienet.platform.BnetDataUtilsKt;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.breakertypes.BnetDestinyBreakerTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleComponent;
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemPerkEntryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryPlugItemRandomizedDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemVersionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirementSetDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.energytypes.BnetDestinyEnergyTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyDerivedItemCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyDerivedItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEnergyCapacityEntry;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEnergyCostEntry;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemObjectivesComponent;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketState;
import com.valdelor.bungienet.platform.codegen.contracts.lore.BnetDestinyLoreDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.perks.BnetDestinyPerkReference;
import com.valdelor.bungienet.platform.codegen.contracts.plugsets.BnetDestinyPlugSetsComponent;
import com.valdelor.bungienet.platform.codegen.contracts.powercaps.BnetDestinyPowerCapDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyBaseItemComponentSetUInt32;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyItemPlug;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyItemPlugBase;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyPlugSetDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyCollectibleState;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyUnlockValueUIStyle;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.utilities.D2ItemUtilities;
import com.valdelor.core.utilities.SerializableLongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Easy way to update information about a destiny item definition.
 */
public class BnetDestinyConsolidatedItemResponseDefined extends BaseDefined {
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Member variables
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    public final Long m_itemHash;
    /**
     * Consolidated instance data for the item. The definition-only constructor substitutes an
     * empty response, so the null-guarded instance reads in populate find nothing there and only
     * definition data is used.
     */
    public final BnetDestinyConsolidatedItemResponse m_data;
    /**
     * Built from the character id in the character constructor, from the given account id in the
     * account constructor, and left null by the definition-only constructor.
     */
    public final DestinyMembershipId m_accountId;
    /**
     * Set only by the character constructor. When it is null, populate skips the per-character
     * uninstanced objectives and the character plug sets, because both are looked up by this id.
     */
    public final DestinyCharacterId m_characterId;

    /**
     * Set of D2ItemDefinitionFlags values that populate tests with contains to decide which groups
     * of definitions to load. Sections not gated by a flag, such as damage, breaker and energy
     * types, always run.
     */
    private final EnumSet               m_lookups;
    /**
     * Fetched from the caches by m_itemHash before populate runs. populate and most getters
     * dereference it directly.
     */
    public final BnetDestinyInventoryItemDefinition       m_itemDefinition;
    /**
     * Bucket chosen by getBucketDefinition: the instance's bucket if it has one, otherwise the
     * definition's bucket type.
     */
    public BnetDestinyInventoryBucketDefinition   m_bucketDefinition;

    /**
     * Set in populate only when the Stats flag is on and the chosen quality version has a valid
     * power cap hash; otherwise it stays null.
     */
    public       BnetDestinyPowerCapDefinition             m_powerCapDefinition;
    /**
     * Stat group from the item definition's stats block. Its scaled stats are also registered in
     * m_statsDefinitions.
     */
    public       BnetDestinyStatGroupDefinition            m_statGroupDefinition;
    /**
     * Objective definitions keyed by objective hash, filled through getObjectiveDefinition from
     * item, plug and definition objectives.
     */
    public final LongSparseArray<BnetDestinyObjectiveDefinition> m_objectiveDefinitions = new SerializableLongSparseArray<>();
    /**
     * Objectives found for this item among the character's uninstanced item components.
     * getObjectivesComponent and getVisibleObjectives fall back to it when the instance carries
     * none.
     */
    private BnetDestinyItemObjectivesComponent   m_uninstancedObjectivesComponent = null;
    public       BnetDestinyTalentGridDefinition  m_talentGridDefinition;
    public       BnetDestinyDamageTypeDefinition  m_damageTypeDefinition;
    public       BnetDestinyEnergyTypeDefinition  m_energyCapacityTypeDefinition;
    public       BnetDestinyEnergyTypeDefinition  m_energyCostTypeDefinition;
    /**
     * Primary stat value computed once at construction from the instance component and whether the
     * item is an engram.
     */
    public final Integer                          m_primaryStatValue;
    public       BnetDestinyBreakerTypeDefinition m_breakerTypeDefinition;
    /**
     * Activity and destination definitions named by objective progress entries, keyed by their
     * hashes.
     */
    public final LongSparseArray<BnetDestinyActivityDefinition>         m_activityDefinitions         = new SerializableLongSparseArray<>();
    public final LongSparseArray<BnetDestinyDestinationDefinition>      m_destinationDefinitions      = new SerializableLongSparseArray<>();
    public final LongSparseArray<BnetDestinyStatDefinition>             m_statsDefinitions            = new SerializableLongSparseArray<>();
    /**
     * Sandbox perks from both the instance's perk list and the definition's perk entries, merged
     * into one map by perk hash.
     */
    public final LongSparseArray<BnetDestinySandboxPerkDefinition>      m_perksDefinitions            = new SerializableLongSparseArray<>();
    /**
     * Every plug item definition loaded through getPlugItemDefinition. updateOrnament searches
     * only this map, so it can pick only plugs that populate has already loaded.
     */
    public final LongSparseArray<BnetDestinyInventoryItemDefinition>    m_plugItemDefinitions         = new SerializableLongSparseArray<>();
    /**
     * Plug set definitions for each socket entry's reusable plug set hash, loaded when the Sockets
     * flag is on.
     */
    private final LongSparseArray<BnetDestinyPlugSetDefinition>          m_plugSetDefinitions          = new SerializableLongSparseArray<>();
    /**
     * Socket types loaded through getSocketTypeDefinition, used to reach their socket categories.
     */
    public final LongSparseArray<BnetDestinySocketTypeDefinition>       m_socketTypeDefinitions       = new SerializableLongSparseArray<>();
    public final LongSparseArray<BnetDestinySocketCategoryDefinition>   m_socketCategoryDefinitions   = new SerializableLongSparseArray<>();
    /**
     * Material requirement sets named by plugs' insertion requirement hashes. The items each set
     * lists go into the map below.
     */
    public final LongSparseArray<BnetDestinyMaterialRequirementSetDefinition> m_materialRequirementSets = new SerializableLongSparseArray<>();
    public final LongSparseArray<BnetDestinyInventoryItemDefinition>           m_materialRequirementItemDefinitions = new SerializableLongSparseArray<>();
    /**
     * Items listed in the item definition's value block, loaded when the Rewards flag is on.
     */
    public final LongSparseArray<BnetDestinyInventoryItemDefinition>           m_rewardItemDefinitions = new SerializableLongSparseArray<>();
    /**
     * Nested wrappers for preview derived items. Each one is built with the simplified
     * constructor, so it gets its own populate run.
     */
    public final LongSparseArray<BnetDestinyConsolidatedItemResponseDefined>  m_derivedItemsDefined = new SerializableLongSparseArray<>();
    /**
     * Energy types from the instance, the item's plug and any loaded plugs. Their capacity and
     * cost stats are registered as well.
     */
    public       LongSparseArray<BnetDestinyEnergyTypeDefinition> m_energyTypeDefinitions       = new SerializableLongSparseArray<>();
    /**
     * Profile-wide and character plug lists, keyed by reusable plug set hash, copied by reference
     * from the profile response.
     */
    public       LongSparseArray<List<BnetDestinyItemPlug>>       m_profilePlugSetItems         = new SerializableLongSparseArray<>();
    public       LongSparseArray<List<BnetDestinyItemPlug>>       m_characterPlugSetItems       = new SerializableLongSparseArray<>();
    /**
     * Replaced by the profile's integer values map when the profile supplies one; otherwise it
     * stays an empty map.
     */
    public       Map<Long, Integer> m_profileStringVariables = new HashMap<>();
    public       BnetDestinyArtifactDefinition          m_artifactDefinition;
    /**
     * Lazily filled by getShaderItemHash. 0L marks that no shader plug was found, so the search
     * runs at most once.
     */
    private Long                                 m_shaderItemHash;
    /**
     * Null until findOrnamentDefinition runs, then either the override style hash or 0L, which
     * stops later searches.
     */
    private Long                                 m_ornamentItemHash                = null;
    public BnetDestinyInventoryItemDefinition    m_ornamentItemDefinition          = null;
    public BnetDestinyCollectibleComponent       m_collectibleComponent;
    public BnetDestinyCollectibleDefinition      m_collectibleDefinition;
    public BnetDestinyLoreDefinition             m_loreDefinition;
    /**
     * Mean progress of valid objectives, computed in populate. It stays null when the Objectives
     * flag is off or no objective qualifies.
     */
    private Float                                m_objectiveProgressPercent        = null;

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Everything is populated during construction
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    public BnetDestinyConsolidatedItemResponseDefined(final Long itemHash, final BnetDestinyConsolidatedItemResponse instance, final BnetDestinyProfileResponse profileResponse, final EnumSet lookups, final DefinitionCaches caches, final DestinyCharacterId characterId) {
        // The base class receives the profile and caches before any field here is set.
        super(profileResponse, caches);
        m_itemHash = itemHash;
        m_data = instance;

        // Both identifiers are derived from the same character id. A null character id leaves both
        // null.
        m_accountId = (characterId != null) ? new DestinyMembershipId(characterId) : null;
        m_characterId = (characterId != null) ? new DestinyCharacterId(characterId) : null;

        m_lookups = lookups;

        // The item definition must be resolved before the bucket lookup, because
        // getBucketDefinition falls back to its inventory bucket type.
        m_itemDefinition = caches.getItemDefinition(itemHash);
        m_bucketDefinition = getBucketDefinition(m_itemDefinition, instance, caches);

        // primary stat
        final boolean isEngram = D2ItemUtilities.Companion.isEngram(m_itemDefinition);
        // The engram check feeds primaryStatValue, so engrams and other items can derive the value
        // differently from the same instance component.
        m_primaryStatValue = D2ItemUtilities.Companion.primaryStatValue(instance.getInstance(), isEngram);

        // populate runs last because it reads the definition, instance data, lookups and character
        // id set above.
        populate(profileResponse, caches);
    }

    public BnetDestinyConsolidatedItemResponseDefined(final Long itemHash, final BnetDestinyConsolidatedItemResponse instance, final BnetDestinyProfileResponse profileResponse, final EnumSet lookups, final DefinitionCaches caches, final DestinyMembershipId accountId) {
        super(profileResponse, caches);
        m_itemHash = itemHash;
        m_data = instance;

        // The account-based form sets no character id, so per-character data in the profile is
        // ignored by populate.
        m_accountId = (accountId != null) ? new DestinyMembershipId(accountId) : null;
        m_characterId = null;

        m_lookups = lookups;

        m_itemDefinition = caches.getItemDefinition(itemHash);
        m_bucketDefinition = getBucketDefinition(m_itemDefinition, instance, caches);

        // primary stat
        final boolean isEngram = D2ItemUtilities.Companion.isEngram(m_itemDefinition);
        m_primaryStatValue = D2ItemUtilities.Companion.primaryStatValue(instance.getInstance(), isEngram);

        populate(profileResponse, caches);
    }

    public BnetDestinyConsolidatedItemResponseDefined(final Long                 itemHash,
                                                      final EnumSet              lookups,
                                                      final DefinitionCaches     caches) {
        // No profile is passed, so populate loads only definition-driven data and skips plug sets,
        // uninstanced objectives and string variables.
        super(null, caches);
        m_itemHash = itemHash;
        // An empty response stands in for instance data, so the null-guarded reads fall through to
        // definition values such as the default damage type.
        m_data = new BnetDestinyConsolidatedItemResponse();

        m_accountId = null;
        m_characterId = null;

        m_lookups = lookups;

        m_itemDefinition = caches.getItemDefinition(itemHash);
        m_bucketDefinition = getBucketDefinition(m_itemDefinition, m_data, caches);

        // primary stat
        final boolean isEngram = D2ItemUtilities.Companion.isEngram(m_itemDefinition);
        // With an empty response, the primary stat comes from a null instance component.
        m_primaryStatValue = D2ItemUtilities.Companion.primaryStatValue(m_data.getInstance(), isEngram);

        // populate
        populate(null, caches);
    }

    /**
     * Returns the ornament definition when one has been chosen by findOrnamentDefinition or
     * updateOrnament; otherwise it returns the base item definition.
     */
    public BnetDestinyInventoryItemDefinition getRenderItemDefinition() {
        final BnetDestinyInventoryItemDefinition itemDefinition = m_itemDefinition;
        if (m_ornamentItemDefinition != null) {
            return m_ornamentItemDefinition;
        }
        else {
            return itemDefinition;
        }
    }

    /**
     * Prefers the ornament's icon when the ornament has a valid hash and a non-empty icon.
     * Otherwise it uses the base item's icon, which may still be null or empty.
     */
    public String getIconImagePath() {
        String iconPath = null;
        if (m_ornamentItemDefinition != null) {
            if (BnetDataUtilsKt.isValidBnetDataHash(m_ornamentItemDefinition.getHash()) && m_ornamentItemDefinition.getDisplayProperties() != null && !TextUtils.isEmpty(m_ornamentItemDefinition.getDisplayProperties().getIcon())) {
                iconPath = m_ornamentItemDefinition.getDisplayProperties().getIcon();
            }
        }
        // Reached when there is no ornament or its icon is empty, so the base definition is tried
        // only if its hash is valid and it has display properties.
        if (TextUtils.isEmpty(iconPath)) {
            if (BnetDataUtilsKt.isValidBnetDataHash(m_itemDefinition.getHash()) && m_itemDefinition.getDisplayProperties() != null) {
                iconPath = m_itemDefinition.getDisplayProperties().getIcon();
            }
        }
        return iconPath;
    }

    /**
     * Starts from the base screenshot and replaces it only with a non-empty ornament screenshot,
     * so an ornament without artwork keeps the base image.
     */
    public String getScreenshotImagePath() {
        String imagePath = m_itemDefinition.getScreenshot();
        if (m_ornamentItemDefinition != null) {
            final String ornamentScreenshot = m_ornamentItemDefinition.getScreenshot();
            if (!TextUtils.isEmpty(ornamentScreenshot)) {
                imagePath = ornamentScreenshot;
            }
        }
        return imagePath;
    }

    /**
     * True only when a collectible component is set and its state set contains Obscured. A null
     * component or state reads as not obscured.
     */
    public boolean isObscured() {
        return (m_collectibleComponent != null && m_collectibleComponent.getState() != null && m_collectibleComponent.getState().contains(BnetDestinyCollectibleState.Obscured));
    }

    public boolean isPursuit() {
        return isPursuit(m_itemDefinition);
    }

    /**
     * Compares the definition's inventory bucket type hash with the Pursuits bucket hash. A
     * missing inventory block or null bucket type gives false.
     */
    public static boolean isPursuit(final BnetDestinyInventoryItemDefinition definition) {
        if (definition.getInventory() != null) {
            final Long pursuitBucketTypeHash = InventoryBucketType.Pursuits.getBucketHash();
            final Long inventoryBucketTypeHash = definition.getInventory().getBucketTypeHash();
            if (inventoryBucketTypeHash != null && inventoryBucketTypeHash.equals(pursuitBucketTypeHash)) {
                return true;
            }
        }
        return false;
    }

    public boolean isBounty() {
        // Bounties are either bounty items or dummy items with the repeatable bounty subtype
        BnetDestinyItemType        itemType = m_itemDefinition.getItemType();
        BnetDestinyItemSubType itemSubType = m_itemDefinition.getItemSubType();
        return (itemType == BnetDestinyItemType.Bounty ||
                itemType == BnetDestinyItemType.Dummy && itemSubType == BnetDestinyItemSubType.DummyRepeatableBounty);
    }

    /**
     * Returns true only when the instance has a non-empty objective list and every entry's
     * complete flag is TRUE. A null flag counts as incomplete, so two entries [TRUE, null] give
     * false.
     */
    public boolean objectivesCompleted() {
        // Items without objectives are not treated as completed
        if (m_data.getObjectives() != null && m_data.getObjectives().getObjectives() != null) {
            final List<BnetDestinyObjectiveProgress>objectives = m_data.getObjectives().getObjectives();
            if (objectives != null && objectives.size() > 0) {
                boolean result = true;

                for (BnetDestinyObjectiveProgress objectiveProgress: objectives) {
                    // Once result becomes false it stays false for the remaining entries; the loop
                    // keeps running but cannot set it back to true.
                    if (!(result && Boolean.TRUE.equals(objectiveProgress.getComplete()))) {
                        result = false;
                    }
                }
                return result;
            }
        }

        return false;
    }

    /**
     * Holds the value computed by populate, so it is null unless the Objectives flag was set and
     * at least one objective qualified.
     */
    public Float getObjectiveProgressPercent() {
        return m_objectiveProgressPercent;
    }

    /**
     * Prefers the instance's objectives and falls back to the uninstanced ones. populate prefers
     * the uninstanced component when it computes the progress percent.
     */
    public BnetDestinyItemObjectivesComponent getObjectivesComponent() {
        BnetDestinyItemObjectivesComponent objComp = m_data.getObjectives();
        if (objComp == null) {
            objComp = m_uninstancedObjectivesComponent;
        }
        return objComp;
    }

    /**
     * Always returns a new list, possibly empty. An entry whose visible flag is null or false is
     * left out, and the source order is kept.
     */
    public List<BnetDestinyObjectiveProgress> getVisibleObjectives() {
        BnetDestinyItemObjectivesComponent objComp = m_data.getObjectives();
        if (objComp == null) {
            objComp = m_uninstancedObjectivesComponent;
        }

        List<BnetDestinyObjectiveProgress> objectives = null;
        if (objComp != null) {
            objectives = objComp.getObjectives();
        }
        List<BnetDestinyObjectiveProgress>visibleObjectives = new ArrayList<>();
        if (objectives != null && objectives.size() > 0) {
            for(BnetDestinyObjectiveProgress objective: objectives) {
                Boolean visible = objective.getVisible();
                if (visible != null && visible) {
                    visibleObjectives.add(objective);
                }
            }
        }
        return visibleObjectives;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Simplified constructor
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    public BnetDestinyConsolidatedItemResponseDefined(final Long itemHash, final DefinitionCaches caches) {
        // Delegates to the definition-only constructor with D2ItemDefinitionFlags.none() as the
        // lookups; addDerivedItemDefined uses this form for nested items.
        this(itemHash, D2ItemDefinitionFlags.none(), caches);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Object member overrides
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int hashCode() {
        // Combines the item hash with the instance data's own hash, so two wrappers of the same
        // item differ when their instance data hashes differ.
        return (new HashCodeBuilder())
             .append(m_itemHash)
             .append(m_data.hashCode())
             .toHashCode();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Getters & Setters
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    private static BnetDestinyInventoryBucketDefinition getBucketDefinition(final BnetDestinyInventoryItemDefinition itemDefinition,
                                                                            final BnetDestinyConsolidatedItemResponse instance,
                                                                            final DefinitionCaches caches) {
        // The instance's bucket hash wins. Otherwise the definition's inventory bucket type hash
        // is used, and 0 is used when neither exists. The long is then passed to the caches'
        // bucket lookup.
        long bucketHash = (instance.getProperties() != null && instance.getProperties().getBucketHash() != null ?
                        instance.getProperties().getBucketHash() :
                         itemDefinition.getInventory() != null && itemDefinition.getInventory().getBucketTypeHash() != null ?
                        itemDefinition.getInventory().getBucketTypeHash() : 0);
        return caches.getBucketDefinition(bucketHash);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Helpers
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    private BnetDestinySocketTypeDefinition getSocketTypeDefinition(final Long socketTypeDefinitionHash, final DefinitionCaches caches) {
        // Returns null for a null or invalid hash. Otherwise it returns the locally stored
        // definition, loading and storing it on the first request.
        if (socketTypeDefinitionHash == null || !BnetDataUtilsKt.isValidBnetDataHash(socketTypeDefinitionHash)) {
            return null;
        }
        BnetDestinySocketTypeDefinition defn = m_socketTypeDefinitions.get(socketTypeDefinitionHash);
        if (defn == null) {
            defn = caches.getSocketTypeDefinition(socketTypeDefinitionHash);
            // append on LongSparseArray behaves like put when the key is not larger than every
            // existing key, so the map stays sorted either way.
            m_socketTypeDefinitions.append(socketTypeDefinitionHash, defn);
        }
        return defn;
    }

    /**
     * Resolves a plug item definition through the local map or the caches. It also registers the
     * plug's insertion material requirements and its energy capacity and cost types, so every
     * caller that loads a plug pulls those in too.
     */
    private BnetDestinyInventoryItemDefinition getPlugItemDefinition(final Long plugItemDefinitionHash, final DefinitionCaches caches) {
        if (plugItemDefinitionHash == null || !BnetDataUtilsKt.isValidBnetDataHash(plugItemDefinitionHash)) {
            return null;
        }
        BnetDestinyInventoryItemDefinition defn = m_plugItemDefinitions.get(plugItemDefinitionHash);
        if (defn == null) {
            defn = caches.getItemDefinition(plugItemDefinitionHash);
            m_plugItemDefinitions.put(plugItemDefinitionHash, defn);
        }
        // The side loads below run on every call, even when the definition was already stored, but
        // their own helpers check the local maps first.
        final BnetDestinyItemPlugDefinition plug = defn.getPlug();
        if (plug != null) {
            populateMaterialRequirements(plug, caches);
            final BnetDestinyEnergyCapacityEntry energyCapacity = plug.getEnergyCapacity();
            if (energyCapacity != null) {
                addEnergyTypeHash(energyCapacity.getEnergyTypeHash(), caches);
            }

            final BnetDestinyEnergyCostEntry energyCost = plug.getEnergyCost();
            if (energyCost != null) {
                addEnergyTypeHash(energyCost.getEnergyTypeHash(), caches);
            }
        }
        return defn;
    }

    /**
     * Same local-map-then-cache pattern as the other helpers. A null or invalid hash returns null
     * and stores nothing.
     */
    private BnetDestinyObjectiveDefinition getObjectiveDefinition(final Long objectiveDefinitionHash, final DefinitionCaches caches) {
        if (objectiveDefinitionHash == null || !BnetDataUtilsKt.isValidBnetDataHash(objectiveDefinitionHash)) {
            return null;
        }
        BnetDestinyObjectiveDefinition defn = m_objectiveDefinitions.get(objectiveDefinitionHash);
        if (defn == null) {
            defn = caches.getObjectiveDefinition(objectiveDefinitionHash);
            m_objectiveDefinitions.put(objectiveDefinitionHash, defn);
        }
        return defn;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Populate
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    protected void populate(final BnetDestinyProfileResponse profileResponse, final DefinitionCaches definitions) {

        // The primary stat's definition is registered regardless of lookup flags, so the primary
        // stat can be labelled even without Stats.
        if (m_data.getInstance() != null && m_data.getInstance().getPrimaryStat() != null && m_data.getInstance().getPrimaryStat().getStatHash() != null) {
            addStatHash(m_data.getInstance().getPrimaryStat().getStatHash(), definitions);
        }

        // Stats flag: power cap, stat group, definition stats and instance stats are all
        // registered here.
        if (m_lookups.contains(D2ItemDefinitionFlags.Stats)) {
            // Get the correct power cap definition if we have one
            if (m_itemDefinition.getQuality() != null && m_itemDefinition.getQuality().getVersions() != null) {
                // Starts from the quality block's current version, then the instance's version
                // number overrides it when present.
                Long utilizedVersion = m_itemDefinition.getQuality().getCurrentVersion();
                if (m_data.getProperties() != null) {
                    Integer versionNumber = m_data.getProperties().getVersionNumber();
                    if (versionNumber != null) {
                        utilizedVersion = versionNumber.longValue();
                    }
                }

                // Used only as an index into the versions list. For example, three versions and a
                // version number of 1 selects entry 1, while 3 selects nothing and leaves the
                // power cap null.
                if (utilizedVersion != null && utilizedVersion < m_itemDefinition.getQuality().getVersions().size()) {
                    final BnetDestinyItemVersionDefinition updatedVersionDefn = m_itemDefinition.getQuality().getVersions().get(utilizedVersion.intValue());
                    final Long                   powerCapHash      = updatedVersionDefn.getPowerCapHash();
                    if (BnetDataUtilsKt.isValidBnetDataHash(powerCapHash)) {
                        m_powerCapDefinition = definitions.getPowerCapDefinition(powerCapHash);
                    }
                }
            }

            // Get the stat group
            if (m_itemDefinition.getStats() != null && m_itemDefinition.getStats().getStatGroupHash() != null) {
                // Each scaled stat of the group is added so that stat names and display data are
                // available alongside the group's interpolation.
                m_statGroupDefinition = definitions.getStatGroupDefinition(m_itemDefinition.getStats().getStatGroupHash());
                if (m_statGroupDefinition.getScaledStats() != null) {
                    for (final BnetDestinyStatDisplayDefinition stat : m_statGroupDefinition.getScaledStats()) {
                        addStatHash(stat.getStatHash(), definitions);
                    }
                }
            }

            // Prep the initial stat definitions
            if (m_itemDefinition.getStats() != null && m_itemDefinition.getStats().getStats() != null) {
                // Keys of the definition's stats map are stat hashes; each is resolved once
                // through addStatHash.
                for (final Long bnetDestinyStatsInventoryStatsHash : m_itemDefinition.getStats().getStats().keySet()) {
                    addStatHash(bnetDestinyStatsInventoryStatsHash, definitions);
                }
            }

            // Prep the stat definitions
            if (m_data.getStats() != null && m_data.getStats().getStats() != null) {
                // Instance stats may name stats that the definition lacks, so their keys are
                // registered too.
                for (final Long bnetDestinyStatsInventoryStatsHash : m_data.getStats().getStats().keySet()) {
                    addStatHash(bnetDestinyStatsInventoryStatsHash, definitions);
                }
            }
        }

        // Get the correct objectives
        BnetDestinyItemObjectivesComponent objectives = null;
        // Uninstanced objectives live per character in the profile, keyed by the character id
        // string and then by item hash. Both a profile and a character id are required.
        if (profileResponse !=  null) {
            final Map<String, BnetDestinyBaseItemComponentSetUInt32> uninstancedItemObjectives = profileResponse.getCharacterUninstancedItemComponents();
            if (uninstancedItemObjectives != null && m_characterId != null) {
                final BnetDestinyBaseItemComponentSetUInt32 componentSet = uninstancedItemObjectives.get(m_characterId.m_characterId);
                if (componentSet != null) {
                    if (componentSet.getObjectives() != null && componentSet.getObjectives().getData() != null) {
                        final Map<Long,BnetDestinyItemObjectivesComponent>objectivesMap = componentSet.getObjectives().getData();
                        objectives = objectivesMap.get(m_itemHash);
                        if (objectives != null) {
                            // Stored so that the objective getters can fall back to it when the
                            // instance has no objectives component.
                            m_uninstancedObjectivesComponent = objectives;
                        }
                    }
                }
            }
        }
        // Instance objectives are used only when no uninstanced component was found for this
        // character.
        if (objectives == null) {
            objectives = m_data.getObjectives();
        }

        // Objectives flag: computes the progress percent from progress entries. When there are no
        // entries, it preloads the definitions named by the item definition instead.
        if (m_lookups.contains(D2ItemDefinitionFlags.Objectives)) {
            if (objectives != null && objectives.getObjectives() != null) {
                // Example: one completed objective adds 1.0, and one at 3 of 10 adds 0.3. The sum
                // of 1.3 over a count of 2 gives a percent of 0.65.
                int validObjectivesCount = 0;
                float objectiveProgressSum = 0.0f;
                for (final BnetDestinyObjectiveProgress objectiveProgress : objectives.getObjectives()) {
                    final Long objectiveHash = objectiveProgress.getObjectiveHash();
                    final Boolean objectiveProgressVisible = objectiveProgress.getVisible();
                    if (objectiveHash != null && BnetDataUtilsKt.isValidBnetDataHash(objectiveHash)) {
                        if (objectiveProgressVisible != null && objectiveProgressVisible) {
                            BnetDestinyObjectiveDefinition objectiveDefn = getObjectiveDefinition(objectiveHash, definitions);
                            // Objectives shown as red pips are excluded entirely, so they add
                            // nothing to either the sum or the count.
                            if (objectiveDefn.getInProgressValueStyle() != BnetDestinyUnlockValueUIStyle.RedPips) {
                                // Depending on if it's completed or not we handle saying that it's valid differently
                                boolean objectiveIsValid = false;
                                // A completed objective counts unless its completed style is
                                // Hidden; an incomplete one counts unless its in-progress style is
                                // Hidden.
                                if (objectiveProgress.getComplete() != null && objectiveProgress.getComplete()) {
                                    if (objectiveDefn.getCompletedValueStyle() != BnetDestinyUnlockValueUIStyle.Hidden) {
                                        objectiveIsValid = true;
                                    }
                                } else if (objectiveDefn.getInProgressValueStyle() != BnetDestinyUnlockValueUIStyle.Hidden) {
                                    objectiveIsValid = true;
                                }
                                if (objectiveIsValid) {
                                    validObjectivesCount++;
                                    // Complete entries add a full 1.0. Others add progress divided
                                    // by the completion value, which comes from the entry first
                                    // and then from the definition.
                                    if (objectiveProgress.getComplete() != null && objectiveProgress.getComplete()) {
                                        objectiveProgressSum += 1.0f;
                                    } else if (objectiveProgress.getProgress() != null) {
                                        final Integer progress = objectiveProgress.getProgress();
                                        Integer completionValue = 0;
                                        if (objectiveProgress.getCompletionValue() != null) {
                                            completionValue = objectiveProgress.getCompletionValue();
                                        } else if (objectiveDefn.getCompletionValue() != null) {
                                            completionValue = objectiveDefn.getCompletionValue();
                                        }

                                        // A completion value of 0, whether missing from both
                                        // sources or zero, leaves the sum unchanged, but the
                                        // objective still counts toward the denominator.
                                        if (completionValue > 0) {
                                            objectiveProgressSum += (float)progress / (float)completionValue;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Activity and destination definitions are loaded for every progress entry,
                    // including hidden or invalid ones.
                    if (objectiveProgress.getActivityHash() != null) {
                        BnetDestinyActivityDefinition activityDefn = definitions.getActivityDefinition(objectiveProgress.getActivityHash());
                        m_activityDefinitions.put(objectiveProgress.getActivityHash(), activityDefn);
                    }
                    if (objectiveProgress.getDestinationHash() != null) {
                        BnetDestinyDestinationDefinition destinationDefn = definitions.getDestinationDefinition(objectiveProgress.getDestinationHash());
                        m_destinationDefinitions.put(objectiveProgress.getDestinationHash(), destinationDefn);
                    }
                }
                // The percent is written only when at least one objective counted, which also
                // avoids dividing by zero.
                if (validObjectivesCount > 0) {
                    m_objectiveProgressPercent = objectiveProgressSum / (float)validObjectivesCount;
                }
            } else if (m_itemDefinition.getObjectives() != null &&
                       m_itemDefinition.getObjectives().getObjectiveHashes() != null &&
                       m_itemDefinition.getObjectives().getObjectiveHashes().size() > 0) {
                //If the item isn't instanced we use the uninstanced definition data so we can get at least some idea of what the task is.
                for (final Number objectiveHashNumber : m_itemDefinition.getObjectives().getObjectiveHashes()) {
                    // Objective hashes arrive as Number and are widened to Long. Null entries pass
                    // through and are rejected by getObjectiveDefinition.
                    final Long objectiveHash = objectiveHashNumber == null ? null : objectiveHashNumber.longValue();
                    getObjectiveDefinition(objectiveHash, definitions);
                }
            }
        }

        // Get the correct perks definitions
        if (m_lookups.contains(D2ItemDefinitionFlags.Perks) && m_data.getPerks() != null && m_data.getPerks().getPerks() != null) {
            // Instance perks and definition perks share m_perksDefinitions. A perk present in both
            // is stored once under its hash.
            for (final BnetDestinyPerkReference bnetDestinyItemPerkEntryDefinition : m_data.getPerks().getPerks()) {
                if (bnetDestinyItemPerkEntryDefinition.getPerkHash() != null) {
                    BnetDestinySandboxPerkDefinition defn = definitions.getSandboxPerkDefinition(bnetDestinyItemPerkEntryDefinition.getPerkHash());
                    m_perksDefinitions.put(bnetDestinyItemPerkEntryDefinition.getPerkHash(), defn);
                }
            }
        }

        // Definition perks are loaded in addition to instance perks, so uninstanced items still
        // show their static perks.
        if (m_lookups.contains(D2ItemDefinitionFlags.Perks) && m_itemDefinition.getPerks() != null && m_itemDefinition.getPerks().size() > 0) {
            for (final BnetDestinyItemPerkEntryDefinition bnetDestinyItemPerkEntryDefinition : m_itemDefinition.getPerks()) {
                if (bnetDestinyItemPerkEntryDefinition.getPerkHash() != null) {
                    BnetDestinySandboxPerkDefinition defn = definitions.getSandboxPerkDefinition(bnetDestinyItemPerkEntryDefinition.getPerkHash());
                    m_perksDefinitions.put(bnetDestinyItemPerkEntryDefinition.getPerkHash(), defn);
                }
            }
        }

        //////////////////////////////////////////////////////////////////////////////////////////////
        // Energy type

        // Prefer the instance energy type, fall back to the plug's energy capacity type
        Long energyTypeDefinitionHash = null;
        // The instance's energy type wins, and the item's own plug energy capacity type is used as
        // the fallback.
        if (m_data.getInstance() != null &&
            m_data.getInstance().getEnergy() != null &&
            m_data.getInstance().getEnergy().getEnergyTypeHash() != null) {
            energyTypeDefinitionHash = m_data.getInstance().getEnergy().getEnergyTypeHash();
        } else if (m_itemDefinition.getPlug() != null &&
                   m_itemDefinition.getPlug().getEnergyCapacity() != null &&
                   m_itemDefinition.getPlug().getEnergyCapacity().getEnergyTypeHash() != null) {
            energyTypeDefinitionHash = m_itemDefinition.getPlug().getEnergyCapacity().getEnergyTypeHash();
        }

        // Stored both as the capacity type field and in the shared energy type map, and its cost
        // stat is registered.
        if (energyTypeDefinitionHash != null && BnetDataUtilsKt.isValidBnetDataHash(energyTypeDefinitionHash)) {
            // Get the correct back end definition
            m_energyCapacityTypeDefinition = definitions.getEnergyTypeDefinition(energyTypeDefinitionHash);
            m_energyTypeDefinitions.put(energyTypeDefinitionHash, m_energyCapacityTypeDefinition);

            // Get any stat information we might need
            addStatHash(m_energyCapacityTypeDefinition.getCostStatHash(), definitions);
        }

        // The cost type comes only from the item's own plug definition; instance energy plays no
        // part here.
        Long energyCostDefinitionHash = null;
        if (m_itemDefinition.getPlug() != null &&
            m_itemDefinition.getPlug().getEnergyCost() != null &&
            m_itemDefinition.getPlug().getEnergyCost().getEnergyTypeHash() != null) {
            energyCostDefinitionHash = m_itemDefinition.getPlug().getEnergyCost().getEnergyTypeHash();
        }

        if (energyCostDefinitionHash != null && BnetDataUtilsKt.isValidBnetDataHash(energyCostDefinitionHash)) {
            // Get the correct back end definition
            m_energyCostTypeDefinition = definitions.getEnergyTypeDefinition(energyCostDefinitionHash);
            m_energyTypeDefinitions.put(energyCostDefinitionHash, m_energyCostTypeDefinition);

            // Get any stat information we might need
            addStatHash(m_energyCostTypeDefinition.getCostStatHash(), definitions);
        }

        //////////////////////////////////////////////////////////////////////////////////////////////

        // Breaker type
        Long breakerTypeDefinitionHash = null;
        // The instance breaker type overrides the definition's; this lookup is not gated by any
        // flag.
        if (m_data.getInstance() != null && m_data.getInstance().getBreakerTypeHash() != null) {
            breakerTypeDefinitionHash = m_data.getInstance().getBreakerTypeHash();
        }
        else if (m_itemDefinition.getBreakerTypeHash() != null) {
            breakerTypeDefinitionHash = m_itemDefinition.getBreakerTypeHash();
        }

        if (breakerTypeDefinitionHash != null) {
            // Get the definition
            m_breakerTypeDefinition = definitions.getBreakerTypeDefinition(breakerTypeDefinitionHash);
        }

        // Sockets flag: walks each socket entry of the definition, loading plug sets, profile and
        // character plugs, reusable plugs, plug objectives, initial plugs and socket types and
        // categories.
        if (m_lookups.contains(D2ItemDefinitionFlags.Sockets)) {
            if (m_itemDefinition.getSockets() != null && m_itemDefinition.getSockets().getSocketEntries() != null) {
                Map<Long, List<BnetDestinyItemPlug>>profilePlugs = null;
                // Profile-wide plug sets are read once, before the loop, and looked up per socket
                // by reusable plug set hash.
                if (profileResponse != null && profileResponse.getProfilePlugSets() != null && profileResponse.getProfilePlugSets().getData() != null) {
                    profilePlugs = profileResponse.getProfilePlugSets().getData().getPlugs();
                }
                Map<Long, List<BnetDestinyItemPlug>>characterPlugs = null;
                BnetDestinyPlugSetsComponent characterPlugsComponent = null;
                // Character plug sets need both a profile and a character id; the component is
                // fetched by the character id string.
                if (m_characterId != null && profileResponse != null && profileResponse.getCharacterPlugSets() != null &&  profileResponse.getCharacterPlugSets().getData() != null) {
                    characterPlugsComponent = profileResponse.getCharacterPlugSets().getData().get(m_characterId.m_characterId);
                    if (characterPlugsComponent != null) {
                        characterPlugs = characterPlugsComponent.getPlugs();
                    }
                }

                // Every definition socket entry passes through here. Work repeated across entries
                // mostly lands on the local maps after the first pass.
                for (final BnetDestinyItemSocketEntryDefinition bnetDestinyItemSocketEntryDefinition : m_itemDefinition.getSockets().getSocketEntries()) {
                    // Preload the plug set information
                    Long reusablePlugSetHash = bnetDestinyItemSocketEntryDefinition.getReusablePlugSetHash();
                    // Sockets without a reusable plug set hash skip the plug set, profile plug and
                    // character plug loading.
                    if (reusablePlugSetHash != null) {
                        BnetDestinyPlugSetDefinition plugSetDefinition = definitions.getPlugSetDefinition(reusablePlugSetHash);
                        m_plugSetDefinitions.put(reusablePlugSetHash, plugSetDefinition);
                        if (profilePlugs != null) {
                            List<BnetDestinyItemPlug> plugSet = profilePlugs.get(reusablePlugSetHash);
                            if (plugSet != null) {
                                m_profilePlugSetItems.put(reusablePlugSetHash, plugSet);
                                for (BnetDestinyItemPlug plug : plugSet) {
                                    getPlugItemDefinition(plug.getPlugItemHash(), definitions);
                                }
                            }
                        }
                        if (characterPlugs != null) {
                            List<BnetDestinyItemPlug> plugSet = characterPlugs.get(reusablePlugSetHash);
                            if (plugSet != null) {
                                m_characterPlugSetItems.put(reusablePlugSetHash, plugSet);
                                for (BnetDestinyItemPlug plug : plugSet) {
                                    getPlugItemDefinition(plug.getPlugItemHash(), definitions);
                                }
                            }
                        }
                        // SocketDetails additionally loads every reusable plug item listed by the
                        // plug set definition, not just the ones the profile reports.
                        if (m_lookups.contains(D2ItemDefinitionFlags.SocketDetails)) {
                            if (plugSetDefinition.getReusablePlugItems() != null) {
                                for (BnetDestinyItemSocketEntryPlugItemRandomizedDefinition bnetDestinyItemSocketEntryPlugItemRandomizedDefinition : plugSetDefinition.getReusablePlugItems()) {
                                    getPlugItemDefinition(bnetDestinyItemSocketEntryPlugItemRandomizedDefinition.getPlugItemHash(), definitions);
                                }
                            }
                        }
                    }

                    // The instance's reusable plugs are not tied to this socket entry, so the same
                    // lists are walked once per entry; repeats hit the local plug map.
                    if (m_data.getReusablePlugs() != null && m_data.getReusablePlugs().getPlugs() != null) {
                        Map<Integer, List<BnetDestinyItemPlugBase>> plugSets = m_data.getReusablePlugs().getPlugs();

                        for (final List<BnetDestinyItemPlugBase> plugSet : plugSets.values()) {
                            for (final BnetDestinyItemPlugBase item : plugSet) {
                                getPlugItemDefinition(item.getPlugItemHash(), definitions);
                            }
                        }
                    }

                    // For each plug that has objectives, loads the plug definition and the
                    // definition of each objective on it.
                    if (m_lookups.contains(D2ItemDefinitionFlags.SocketDetails)) {
                        if (m_data.getPlugObjectives() != null && m_data.getPlugObjectives().getObjectivesPerPlug() != null && m_data.getPlugObjectives().getObjectivesPerPlug().size() > 0) {
                            Map<Long, List<BnetDestinyObjectiveProgress>> plugObjectives = m_data.getPlugObjectives().getObjectivesPerPlug();
                            for (final Map.Entry<Long, List<BnetDestinyObjectiveProgress>> set : plugObjectives.entrySet()) {
                                Long                              plugHash   = set.getKey();
                                List<BnetDestinyObjectiveProgress> plugObjectiveList = set.getValue();
                                getPlugItemDefinition(plugHash, definitions);
                                if (plugObjectiveList != null && plugObjectiveList.size() > 0) {
                                    for (final BnetDestinyObjectiveProgress objective : plugObjectiveList) {
                                        getObjectiveDefinition(objective.getObjectiveHash(), definitions);
                                    }
                                }
                            }
                        }
                    }

                    // Grab the initial items
                    getPlugItemDefinition(bnetDestinyItemSocketEntryDefinition.getSingleInitialItemHash(), definitions);

                    // A socket category is fetched only when it is not yet stored, so sockets
                    // sharing a category cause one lookup.
                    if (bnetDestinyItemSocketEntryDefinition.getSocketTypeHash() != null) {
                        final BnetDestinySocketTypeDefinition socketType = getSocketTypeDefinition(bnetDestinyItemSocketEntryDefinition.getSocketTypeHash(), definitions);
                        if (socketType != null && socketType.getSocketCategoryHash() != null && m_socketCategoryDefinitions.get(socketType.getSocketCategoryHash()) == null) {
                            BnetDestinySocketCategoryDefinition socketCategory = definitions.getSocketCategoryDefinition(socketType.getSocketCategoryHash());
                            m_socketCategoryDefinitions.put(socketType.getSocketCategoryHash(), socketCategory);
                        }
                    }
                }
            }
        }

        // Plugs currently inserted in the instance's sockets are loaded as plug item definitions,
        // which updateOrnament can later choose from.
        if (m_lookups.contains(D2ItemDefinitionFlags.Sockets)) {
            if (m_data.getSockets() != null && m_data.getSockets().getSockets() != null) {
                for (BnetDestinyItemSocketState item : m_data.getSockets().getSockets()) {
                    getPlugItemDefinition(item.getPlugHash(), definitions);
                }
            }
        }

        // Talents flag: loads the talent grid named by the instance's talent grid component.
        if (m_lookups.contains(D2ItemDefinitionFlags.Talents)) {
            if (m_data.getTalentGrids() != null && m_data.getTalentGrids().getTalentGridHash() != null) {
                m_talentGridDefinition = definitions.getTalentGridDefinition(m_data.getTalentGrids().getTalentGridHash());
            }
        }

        // Get the damage type (if any)
        if (m_data.getInstance() != null && m_data.getInstance().getDamageTypeHash() != null) {
            // Get the correct back end definition
            m_damageTypeDefinition = definitions.getDamageTypeDefinition(m_data.getInstance().getDamageTypeHash());
        }
        else if (m_itemDefinition.getDefaultDamageTypeHash() != null) {
            // Used only when the instance carries no damage type, so an instance value always
            // overrides the definition default.
            m_damageTypeDefinition = definitions.getDamageTypeDefinition(m_itemDefinition.getDefaultDamageTypeHash());
        }

        // Lore flag: loads the lore entry named by the item definition.
        if (m_lookups.contains(D2ItemDefinitionFlags.Lore)) {
            if (m_itemDefinition.getLoreHash() != null) {
                m_loreDefinition = definitions.getLoreDefinition(m_itemDefinition.getLoreHash());
            }
        }

        // Also gated by Sockets. Every item in every tier of the preview artifact is loaded
        // through getPlugItemDefinition, which pulls in its energy and material data.
        if (m_lookups.contains(D2ItemDefinitionFlags.Sockets)) {
            if (m_itemDefinition.getPreview() != null && m_itemDefinition.getPreview().getArtifactHash() != null) {
                m_artifactDefinition = definitions.getArtifactDefinition(m_itemDefinition.getPreview().getArtifactHash());
                if (m_artifactDefinition.getTiers() != null) {
                    for (final BnetDestinyArtifactTierDefinition tier : m_artifactDefinition.getTiers()) {
                        if (tier.getItems() != null) {
                            for (final BnetDestinyArtifactTierItemDefinition item : tier.getItems()) {
                                getPlugItemDefinition(item.getItemHash(), definitions);
                            }
                        }
                    }
                }
            }
        }

        // MaterialRequirements flag covers only the item's own plug; plugs loaded elsewhere
        // register their requirements regardless of this flag.
        if (m_lookups.contains(D2ItemDefinitionFlags.MaterialRequirements)) {
            if (m_itemDefinition.getPlug() != null) {
                populateMaterialRequirements(m_itemDefinition.getPlug(), definitions);
            }
        }

        // Rewards flag: value items become reward definitions, and preview derived items become
        // nested wrappers.
        if (m_lookups.contains(D2ItemDefinitionFlags.Rewards)) {
            if (m_itemDefinition.getValue() != null) {
                List<BnetDestinyItemQuantity> itemValue = m_itemDefinition.getValue().getItemValue();
                if (itemValue != null) {
                    for (final BnetDestinyItemQuantity rewardValue : itemValue) {
                        addRewardItemDefinition(rewardValue.getItemHash(), definitions);
                    }
                }
            }
            // Each derived item is built as a full nested wrapper without a profile, so it runs
            // its own populate.
            if (m_itemDefinition.getPreview() != null) {
                List<BnetDestinyDerivedItemCategoryDefinition> derivedItemCategories = m_itemDefinition.getPreview().getDerivedItemCategories();
                if (derivedItemCategories != null && derivedItemCategories.size() > 0) {
                    for (final BnetDestinyDerivedItemCategoryDefinition derivedItemCategory : derivedItemCategories) {
                        List<BnetDestinyDerivedItemDefinition> items = derivedItemCategory.getItems();
                        if (items != null && items.size() > 0) {
                            for (final BnetDestinyDerivedItemDefinition item : items) {
                                addDerivedItemDefined(item.getItemHash(), definitions);
                            }
                        }
                    }
                }
            }
        }

        // Replaces the default empty map with the profile's integer values when every level of the
        // response chain is present.
        if (profileResponse != null && profileResponse.getProfileStringVariables() != null && profileResponse.getProfileStringVariables().getData() != null && profileResponse.getProfileStringVariables().getData().getIntegerValuesByHash() != null) {
            m_profileStringVariables = profileResponse.getProfileStringVariables().getData().getIntegerValuesByHash();
        }

        // Runs last, and it needs the caches because the override style definition is fetched
        // directly.
        findOrnamentDefinition(definitions);
    }

    /**
     * Loads an item definition into the reward map with the same local-map-then-cache pattern.
     * Null or invalid hashes return null.
     */
    private BnetDestinyInventoryItemDefinition addRewardItemDefinition(final Long plugItemDefinitionHash, final DefinitionCaches caches) {
        if (plugItemDefinitionHash == null || !BnetDataUtilsKt.isValidBnetDataHash(plugItemDefinitionHash)) {
            return null;
        }
        BnetDestinyInventoryItemDefinition defn = m_rewardItemDefinitions.get(plugItemDefinitionHash);
        if (defn == null) {
            defn = caches.getItemDefinition(plugItemDefinitionHash);
            m_rewardItemDefinitions.put(plugItemDefinitionHash, defn);
        }
        return defn;
    }

    /**
     * Builds at most one nested wrapper per hash. A second request for the same hash returns the
     * stored instance instead of constructing another.
     */
    private BnetDestinyConsolidatedItemResponseDefined addDerivedItemDefined(final Long itemHash, final DefinitionCaches caches) {
        if (itemHash == null || !BnetDataUtilsKt.isValidBnetDataHash(itemHash)) {
            return null;
        }
        BnetDestinyConsolidatedItemResponseDefined defn = m_derivedItemsDefined.get(itemHash);
        if (defn == null) {
            defn = new BnetDestinyConsolidatedItemResponseDefined(itemHash, caches);
            m_derivedItemsDefined.put(itemHash, defn);
        }
        return defn;
    }

    /**
     * Registers an energy type and then both its capacity and cost stats. Stat registration runs
     * even when the energy type was already stored.
     */
    private void addEnergyTypeHash(final Long energyTypeHash, final DefinitionCaches caches) {
        if (energyTypeHash != null && BnetDataUtilsKt.isValidBnetDataHash(energyTypeHash)) {
            // Check to see if it's already in our list
            BnetDestinyEnergyTypeDefinition defn = m_energyTypeDefinitions.get(energyTypeHash);
            if (defn == null) {
                defn = caches.getEnergyTypeDefinition(energyTypeHash);
                m_energyTypeDefinitions.put(energyTypeHash, defn);
            }

            // Add the capacity and cost stats for this
            addStatHash(defn.getCapacityStatHash(), caches);
            addStatHash(defn.getCostStatHash(), caches);
        }
    }

    /**
     * Ensures a stat definition is stored for a valid hash. Null or invalid hashes are ignored,
     * and a hash already present costs only a map lookup.
     */
    private void addStatHash(final Long statHash, final DefinitionCaches caches) {
        if (statHash == null || !BnetDataUtilsKt.isValidBnetDataHash(statHash)) {
            return;
        }
        BnetDestinyStatDefinition defn = m_statsDefinitions.get(statHash);
        if (defn == null) {
            defn = caches.getStatDefinition(statHash);
            m_statsDefinitions.put(statHash, defn);
        }
    }

    /**
     * Resolves a plug's insertion material requirement set, then the item definition of each
     * listed material, storing both in their local maps.
     */
    private void populateMaterialRequirements(final BnetDestinyItemPlugDefinition plugDefinition, final DefinitionCaches caches) {
        if (plugDefinition == null) {
            return;
        }
        final Long materialRequirementSetHash = plugDefinition.getInsertionMaterialRequirementHash();
        if (materialRequirementSetHash != null) {
            BnetDestinyMaterialRequirementSetDefinition reqSetDefn = m_materialRequirementSets.get(materialRequirementSetHash);
            if (reqSetDefn == null) {
                reqSetDefn = caches.getMaterialRequirementSetDefinition(materialRequirementSetHash);
                m_materialRequirementSets.put(materialRequirementSetHash, reqSetDefn);
            }
            // Materials without an item hash are skipped, and items already stored are not fetched
            // again.
            if (reqSetDefn.getMaterials() != null) {
                for (final BnetDestinyMaterialRequirement bnetDestinyMaterialRequirement : reqSetDefn.getMaterials()) {
                    Long                itemHash           = bnetDestinyMaterialRequirement.getItemHash();
                    if (itemHash != null) {
                        BnetDestinyInventoryItemDefinition itemDefinition = m_materialRequirementItemDefinitions.get(itemHash);
                        if (itemDefinition == null) {
                            itemDefinition = caches.getItemDefinition(itemHash);
                            m_materialRequirementItemDefinitions.put(itemHash, itemDefinition);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixed socket type hashes that getShaderItemHash treats as shader sockets.
     */
    private static List<Long> shaderSocketTypeHashes() {
        return Arrays.asList(
                1288200359L,
                2321980680L,
                2713770248L,
                1912300781L,
                1255484163L
        );
    }

    /**
     * A new set is built on each call; getShaderItemHash calls it only while its cached value is
     * unset.
     */
    private static Set<Long> shaderSocketTypeHashSet() {
        return new HashSet<>(shaderSocketTypeHashes());
    }

    /**
     * Finds the first definition socket whose type is in the shader set and returns its plug hash,
     * caching the answer. With no match the result is 0L.
     */
    public Long getShaderItemHash() {
        if (m_shaderItemHash == null) {
            Long plugItemHash = null;
            if (m_itemDefinition.getSockets() != null && m_itemDefinition.getSockets().getSocketEntries() != null) {
                final Set<Long> shaderSocketTypes = shaderSocketTypeHashSet();
                final int socketEntryCount = m_itemDefinition.getSockets().getSocketEntries().size();
                for (int i = 0; i < socketEntryCount; i++) {
                    final BnetDestinyItemSocketEntryDefinition socket = m_itemDefinition.getSockets().getSocketEntries().get(i);
                    final Long socketTypeHash = socket.getSocketTypeHash();
                    if (socketTypeHash == null) { continue; }
                    if (shaderSocketTypes.contains(socketTypeHash)) {
                        if (m_data.getSockets() != null && m_data.getSockets().getSockets() != null) {
                            // The definition's socket entries and the instance's socket states are
                            // matched by index, so entry 2 reads instance socket 2. A shorter
                            // instance list leaves the hash null.
                            if (i < m_data.getSockets().getSockets().size()) {
                                final BnetDestinyItemSocketState state = m_data.getSockets().getSockets().get(i);
                                plugItemHash = state.getPlugHash();
                            }
                        } else {
                            // Without instance socket data, the socket's single initial item
                            // stands in as the shader plug.
                            plugItemHash = socket.getSingleInitialItemHash();
                        }
                        // Only the first matching shader socket is used.
                        break;
                    }
                }
            }
            // 0L marks that nothing was found, and the non-null field stops the search from
            // running again.
            if (plugItemHash == null) {
                m_shaderItemHash = 0L;
            } else {
                m_shaderItemHash = plugItemHash;
            }
        }
        return m_shaderItemHash;
    }

    /**
     * Scans the given plug hashes and takes, as the ornament, any stored plug definition that is
     * an ornament, weapon or armor with a non-dummy plug. When several match, the last one wins.
     */
    public void updateOrnament(final long[] plugHashes) {
        for (final long hash: plugHashes) {
            // Hashes not loaded by populate are ignored, so the Sockets lookups must have loaded
            // the plug for it to be chosen.
            if (m_plugItemDefinitions.containsKey(hash)) {
                final BnetDestinyInventoryItemDefinition definition = m_plugItemDefinitions.get(hash);
                // A plug whose dummy flag is null counts as non-dummy, because only an explicit
                // TRUE excludes it.
                if (definition != null && (definition.getItemSubType() == BnetDestinyItemSubType.Ornament || definition.getItemType() == BnetDestinyItemType.Weapon || definition.getItemType() == BnetDestinyItemType.Armor) && definition.getPlug() != null && Boolean.TRUE.equals(definition.getPlug().isDummyPlug()) == false) {
                    m_ornamentItemDefinition = definition;
                }
            }
        }
    }

    /**
     * Chooses the ornament from the instance's override style item, accepting it only when its
     * definition has a plug that is not a dummy.
     */
    private void findOrnamentDefinition(final DefinitionCaches caches) {
        // Runs at most once, because the hash is set to the found hash or to 0L. Without caches
        // nothing is resolved and the hash stays null.
        if (m_ornamentItemHash != null || caches == null) { return; }

        Long ornamentHash = null;
        BnetDestinyInventoryItemDefinition ornamentDefinition = null;
        // Use the override style item as the ornament when it is a real (non-dummy) plug
        if (m_data.getProperties() != null && m_data.getProperties().getOverrideStyleItemHash() != null) {
            final Long overrideStyleHash = m_data.getProperties().getOverrideStyleItemHash();
            if (overrideStyleHash != null && BnetDataUtilsKt.isValidBnetDataHash(overrideStyleHash)) {
                final BnetDestinyInventoryItemDefinition overrideStyleDefn = caches.getItemDefinition(overrideStyleHash);
                // An override style item whose plug is missing or marked dummy is rejected,
                // leaving no ornament.
                if (overrideStyleDefn.getPlug() != null && Boolean.TRUE.equals(overrideStyleDefn.getPlug().isDummyPlug()) == false) {
                    ornamentHash = overrideStyleHash;
                    ornamentDefinition = overrideStyleDefn;
                }
            }
        }

        if (ornamentHash != null) {
            m_ornamentItemHash = ornamentHash;
            m_ornamentItemDefinition = ornamentDefinition;
        } else {
            // 0L with a null definition means no ornament, so the render, icon and screenshot
            // getters fall back to the base item.
            m_ornamentItemHash = 0L;
            m_ornamentItemDefinition = null;
        }
    }
}

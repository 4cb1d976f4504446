/*
 * Holds what an item detail screen shows for one Destiny inventory item, built from the world
 * database. Callers set the inventory with setInventory first, then call setInventoryItem or
 * setInventoryItemDetail; both route into populate. populate resolves the item definition, finds
 * the equipped item in the same bucket for comparisons, and fills the talent view model, stats,
 * objectives and cannot-equip texts. setInventoryItemDetail also rebuilds the material
 * requirements and gives populate full talent nodes instead of node summaries. The getters return
 * the model's own lists, which later populate calls clear or replace.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.fragments;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.MaterialRequirement;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailType;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.experiences.itemdetail.model.InventoryItemStatsCompareEntry;
import com.valdelor.bungiemobile.experiences.itemdetail.talents.TalentsViewModel;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetEquipFailureReason;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryUtilities;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Model class for {@link ItemDetailFragment}
 */
public class ItemDetailFragmentModel extends TorrinoLoaderModel {

    private BnetDestinyInventoryBucketDefinition m_bucketDefinition;
    private InventoryItem m_resolvedInventoryItem;
    /**
     * populate can set this to null, as setInventoryItem does; ensureCollectionsNotEmpty then
     * swaps in an empty list.
     */
    private List<BnetDestinyTalentNode> m_talentNodes = new ArrayList<>();
    private List<InventoryItemStatsCompareEntry> m_itemStats = new ArrayList<>();

    /**
     * Replaced with a freshly built list on every populate rather than cleared in place.
     */
    private List<String> m_cannotEquipReasonTexts = new ArrayList<>();
    /**
     * Null until an item with an eligible talent grid is populated; a later populate without such
     * a grid does not reset it.
     */
    private TalentsViewModel m_talentsViewModel;

    /**
     * The same list instance for the model's lifetime; only setInventoryItemDetail clears it, so
     * setInventoryItem leaves earlier requirements in place.
     */
    private List<MaterialRequirement> m_materialRequirements = new ArrayList<>();
    /**
     * The same list instance for the model's lifetime; each populate clears and refills it.
     */
    private List<DataObjective> m_objectives = new ArrayList<>();

    public DestinyDataState m_equipState = DestinyDataState.NotReady;

    /**
     * populate reads this to find the currently equipped item, so it has to be set before either
     * setInventoryItem method for stat comparisons to use it.
     */
    private BnetDestinyInventory m_inventory;
    private BnetDestinyInventoryItem m_inventoryItem;
    private DestinyCharacterId m_destinyCharacterId;
    private ItemDetailType m_itemDetailType;

    public ItemDetailFragmentModel(DestinyCharacterId destinyCharacterId, ItemDetailType itemDetailType) {
        super();

        m_destinyCharacterId = destinyCharacterId;
        m_itemDetailType = itemDetailType;
    }

    /**
     * Set the inventory.
     * @param inventory The inventory.
     * @return true if the inventory object has changed due to this call.
     */
    public boolean setInventory(BnetDestinyInventory inventory) {
        // Compares references, not contents: passing the same object again returns false even if
        // its data changed, and null replacing null also returns false.
        boolean changed = m_inventory != inventory;
        m_inventory = inventory;
        return changed;
    }

    /**
     * Populate the model from a {@link BnetDestinyInventoryItemDetail}, including its talent nodes and material requirements.
     * @param context used to access resources
     * @param inventoryItemDetail The item detail to display.
     */
    public void setInventoryItemDetail(Context context, BnetDestinyInventoryItemDetail inventoryItemDetail) {
        // The detail and its item must be non-null; populate dereferences the item's fields.
        final BnetDestinyInventoryItem inventoryItem = inventoryItemDetail.item;
        final List<BnetDestinyTalentNode> talentNodes = inventoryItemDetail.talentNodes;

        // Runs populate first so the talent view model is built from the detail's full talent
        // nodes; material requirements are handled afterwards because populate does not touch
        // them.
        populate(context, inventoryItem, m_inventory, talentNodes);

        // With no material hashes the list is left empty rather than keeping the previous item's
        // requirements.
        m_materialRequirements.clear();
        if (inventoryItemDetail.materialItemHashes != null) {
            final BnetDatabaseWorld database = BnetApp.assetManager().worldDatabase;
            // One requirement per hash, in the detail's order; a repeated hash yields a repeated
            // entry.
            for (final long materialItemHash : inventoryItemDetail.materialItemHashes) {
                final MaterialRequirement materialRequirement = MaterialRequirement.fromDatabase(materialItemHash, database);
                m_materialRequirements.add(materialRequirement);
            }
        }
    }

    /**
     * @param context Used to access resources
     * @param inventoryItem Set the item you're going to display.
     */
    public void setInventoryItem(Context context, BnetDestinyInventoryItem inventoryItem) {
        // Passing null talent nodes makes populate fall back to the item's node summaries, and
        // leaves m_talentNodes as an empty list.
        populate(context, inventoryItem, m_inventory, null);
    }

    /**
     * Steps run in a fixed order: the definition and equipped item are resolved first because the
     * talent, stats and cannot-equip sections all depend on them.
     */
    private void populate(Context context, BnetDestinyInventoryItem inventoryItem, BnetDestinyInventory inventory, List<BnetDestinyTalentNode> talentNodes) {
        m_inventoryItem = inventoryItem;
        m_talentNodes = talentNodes;

        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // A null item hash is looked up as 0.
        final BnetDestinyInventoryItemDefinition inventoryItemDefinition =
                worldDatabase.getBnetDestinyInventoryItemDefinition(inventoryItem.itemHash == null ? 0 : inventoryItem.itemHash);
        m_bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(inventoryItemDefinition.bucketTypeHash);
        // The equipped item in the same bucket is the comparison baseline for both the resolved
        // item and the stats; a null bucket hash is looked up as 0.
        final BnetDestinyInventoryItem equippedInventoryItem = BnetDestinyInventoryUtilities.getEquippedItem(inventoryItemDefinition.bucketTypeHash == null ? 0 : inventoryItemDefinition.bucketTypeHash, inventory);
        m_resolvedInventoryItem = InventoryItem.fromDatabase(inventoryItem, worldDatabase, equippedInventoryItem);

        // Talent nodes
        final BnetDestinyTalentGridDefinition talentGridDefinition = tryGetTalentGridDefinition(inventoryItemDefinition, worldDatabase);
        // Null for items without a talent grid or in the bounties bucket, in which case the talent
        // view model is not rebuilt.
        if (talentGridDefinition != null) {
            m_talentsViewModel = new TalentsViewModel(talentGridDefinition);

            // Full nodes come only from setInventoryItemDetail; otherwise the item's own node
            // summaries are used.
            if (talentNodes != null) {
                m_talentsViewModel.populateWithTalentNode(context, talentNodes);
            } else {
                m_talentsViewModel.populateWithTalentNodeSummaries(context, inventoryItem.nodes);
            }
        }

        // Stats
        m_itemStats = InventoryItemStatsCompareEntry.getStats(inventoryItem, equippedInventoryItem, worldDatabase);

        // Objectives
        m_objectives.clear();
        // Objectives keep the order of the definition's objectiveHashes, and a hash with no
        // matching progress entry on the item is skipped, so the list can be shorter than the
        // definition's.
        if (inventoryItemDefinition.objectiveHashes != null) { // we need to get the objective progress off of the inventory item as well.
            for (final Long objectiveHash : inventoryItemDefinition.objectiveHashes) {
                final BnetDestinyObjectiveDefinition objectiveDefinition = worldDatabase.getBnetDestinyObjectiveDefinition(objectiveHash);
                // Linear search over the item's progress entries; the first entry with an equal
                // hash wins.
                final BnetDestinyObjectiveProgress progress = findObjective(objectiveHash, inventoryItem.objectives);
                if (progress != null) {
                    final DataObjective item = new DataObjective(progress, objectiveDefinition);
                    m_objectives.add(item);
                }
            }
        }

        // cannot equip reason
        final List<String> cannotEquipReasonTexts = new ArrayList<>();
        final EnumSet<BnetEquipFailureReason> cannotEquipReason = inventoryItem.cannotEquipReason;
        if (cannotEquipReason != null) {
            if (cannotEquipReason.contains(BnetEquipFailureReason.ItemUnequippable)) {
                final String ItemUnequippableText = context.getString(R.string.ItemDef_ItemUnequippableCannotEquipReason);
                cannotEquipReasonTexts.add(ItemUnequippableText);
            }
            if (cannotEquipReason.contains(BnetEquipFailureReason.ItemUniqueEquipRestricted)) {
                final String ItemUniqueText = context.getString(R.string.ItemDef_ItemUniqueEquipRestrictedCannotEquipReason);
                cannotEquipReasonTexts.add(ItemUniqueText);
            }
            if (cannotEquipReason.contains(BnetEquipFailureReason.ItemFailedLevelCheck)) {
                // A missing required level is formatted as 0 in the message.
                final int equipRequiredLevel = inventoryItem.equipRequiredLevel != null ? inventoryItem.equipRequiredLevel : 0;
                final String LevelCheckText = context.getString(R.string.ItemDef_ItemFailedLevelCheckCannotEquipReason, equipRequiredLevel);
                cannotEquipReasonTexts.add(LevelCheckText);
            }
            if (cannotEquipReason.contains(BnetEquipFailureReason.ItemFailedUnlockCheck)) {
                // A missing unlock flag hash is looked up as 0, and the reason is added only when
                // that flag definition has a display name.
                final Long unlockFlagHashRequiredToEquip = inventoryItem.unlockFlagHashRequiredToEquip != null ? inventoryItem.unlockFlagHashRequiredToEquip : 0;
                final BnetDestinyUnlockFlagDefinition unlockFlagDefinition = worldDatabase.getBnetDestinyUnlockFlagDefinition(unlockFlagHashRequiredToEquip);
                if (unlockFlagDefinition.displayName != null) {
                    final String unlockedItemName = unlockFlagDefinition.displayName;
                    final String unlockFlagText = context.getString(R.string.ItemDef_ItemUnlockFlagCannotEquipReason, unlockedItemName);
                    cannotEquipReasonTexts.add(unlockFlagText);
                }
            }
        }

        m_cannotEquipReasonTexts = cannotEquipReasonTexts;

        // Runs last so that any null assigned above is replaced before a getter can return it.
        ensureCollectionsNotEmpty();
    }

    /**
     * Returns null when the hash or the list is null or nothing matches; Long.equals compares
     * values, but each progress entry's objectiveHash must be non-null.
     */
    private static BnetDestinyObjectiveProgress findObjective(Long hash, List<BnetDestinyObjectiveProgress> objectives) {
        BnetDestinyObjectiveProgress foundObjective = null;
        if (hash != null && objectives != null) {
            for (final BnetDestinyObjectiveProgress objective : objectives) {
                if (objective.objectiveHash.equals(hash)) {
                    foundObjective = objective;
                    break;
                }
            }
        }
        return foundObjective;
    }

    /**
     * Returns a grid only when the definition has non-zero talent grid and bucket hashes and its
     * bucket identifier is non-null and differs, ignoring case, from the bounties bucket
     * identifier; for example, a zero talentGridHash or a null bucket identifier yields null.
     */
    private static BnetDestinyTalentGridDefinition tryGetTalentGridDefinition(BnetDestinyInventoryItemDefinition inventoryItemDefinition, BnetDatabaseWorld worldDatabase) {
        BnetDestinyTalentGridDefinition talentGridDefinition = null;
        if (inventoryItemDefinition != null
                && inventoryItemDefinition.talentGridHash != null
                && inventoryItemDefinition.talentGridHash != 0
                && inventoryItemDefinition.bucketTypeHash != null
                && inventoryItemDefinition.bucketTypeHash != 0) {

            // We do not display talent stuff for bounties!
            final BnetDestinyInventoryBucketDefinition bucketDefinition =
                    worldDatabase.getBnetDestinyInventoryBucketDefinition(inventoryItemDefinition.bucketTypeHash);
            final String bounty = InventoryBucketType.Bounties.getBucketIdentifier();

            if (bucketDefinition.bucketIdentifier != null && !bucketDefinition.bucketIdentifier.equalsIgnoreCase(bounty)) {
                talentGridDefinition = worldDatabase.getBnetDestinyTalentGridDefinition(inventoryItemDefinition.talentGridHash);
            }

        }

        return talentGridDefinition;
    }

    /** Make sure all of our collections in {@link ItemDetailFragmentModel} are non-null */
    private void ensureCollectionsNotEmpty() {
        // Only these three fields are covered because populate may assign them; the material and
        // objective lists are never reassigned, so they are never null.
        m_talentNodes = m_talentNodes != null ? m_talentNodes : new ArrayList<BnetDestinyTalentNode>();
        m_itemStats = m_itemStats != null ? m_itemStats : new ArrayList<InventoryItemStatsCompareEntry>();

        m_cannotEquipReasonTexts = m_cannotEquipReasonTexts != null ? m_cannotEquipReasonTexts : new ArrayList<String>();
    }

    /**
     * Returns the live list; it is replaced on the next populate, so callers holding it keep the
     * old texts.
     */
    public List<String> getCannotEquipReasonTexts() {
        return m_cannotEquipReasonTexts;
    }

    public List<InventoryItemStatsCompareEntry> getItemStats() {
        return m_itemStats;
    }

    public TalentsViewModel getTalentsViewModel() {
        return m_talentsViewModel;
    }

    public InventoryItem getResolvedInventoryItem() {
        return m_resolvedInventoryItem;
    }

    public List<MaterialRequirement> getMaterialRequirements() {
        return m_materialRequirements;
    }

    /**
     * Returns the live list, which the next populate clears and refills in place.
     */
    public List<DataObjective> getObjectives() {
        return m_objectives;
    }
}

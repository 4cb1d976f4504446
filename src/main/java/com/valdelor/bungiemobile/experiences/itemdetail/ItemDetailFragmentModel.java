/*
 * Holds the state of one Destiny inventory item's detail screen: the raw server item, its
 * database-resolved form, its stats compared against the equipped item in the same bucket,
 * localized reasons it cannot be equipped, a talent grid view model and material requirements.
 * setInventoryItem and setInventoryItemDetail both feed populate, which reads whatever inventory
 * setInventory last stored to find that equipped item. The can* methods combine the item's own
 * flags, the current ItemDetailType, the item's bucket and external dependency checks. The update*
 * and process* methods change the detail type or equipped flag after an action, so later can*
 * checks reflect the new state.
 */
package com.valdelor.bungiemobile.experiences.itemdetail;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.dependency.Dependency;
import com.valdelor.bungiemobile.dependency.ExternalDependency;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.MaterialRequirement;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemStatListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.talents.TalentsViewModel;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNodeSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetEquipFailureReason;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryUtilities;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stores data returned from a request to get a particular inventory Item
 * as well as the extracted talent data.
 */
public class ItemDetailFragmentModel extends TorrinoLoaderModel {
    /**
     * Full talent nodes from the last populate; populate stores null when called through
     * setInventoryItem, and ensureCollectionsNotEmpty then replaces that null with an empty list.
     */
    private List<BnetDestinyTalentNode> m_talentNodes = new ArrayList<>();

    // These fields are populated when the inventory item is set/updated
    private List<InventoryItemStatListItem.Data> m_itemStats = new ArrayList<>();
    /**
     * Localized strings built in populate from the item's cannotEquipReason set, in the fixed
     * order unequippable, unique, level, unlock.
     */
    private List<String> m_cannotEquipReasonTexts = new ArrayList<>();

    /**
     * Null until a populate finds a talent grid definition for the item.
     */
    private TalentsViewModel m_talentsViewModel;
    /**
     * Raw server item; canEquip, canMoveToVault and canTakeFromVault read its flags, and
     * updateAsEquipped writes its isEquipped field.
     */
    private BnetDestinyInventoryItem m_inventoryItem;
    /**
     * Database-resolved item, built together with the equipped item from the same bucket so it can
     * carry a primary stat comparison.
     */
    private InventoryItem m_resolvedInventoryItem;
    private DestinyCharacterId m_destinyCharacterId;
    /**
     * Bucket of the current item, looked up in populate; getInventoryBucketType derives the
     * transfer rules from its identifier.
     */
    private BnetDestinyInventoryBucketDefinition m_bucketDefinition;
    /**
     * Filled only by setInventoryItemDetail, so setInventoryItem leaves whatever list is already
     * here.
     */
    private List<MaterialRequirement> m_materialRequirements = new ArrayList<>();
    /**
     * Mine or Vault; this decides which of the equip and vault actions are offered.
     */
    private ItemDetailType m_itemDetailType;

    /**
     * Only identifiers are stored here; no item data exists until a setInventoryItem or
     * setInventoryItemDetail call runs populate.
     */
    public ItemDetailFragmentModel(@NotNull DestinyCharacterId destinyCharacterId, @NotNull ItemDetailType itemDetailType) {
        m_destinyCharacterId = destinyCharacterId;
        m_itemDetailType = itemDetailType;
    }

    public DestinyCharacterId getDestinyCharacterId() {
        return m_destinyCharacterId;
    }

    /**
     * Populate the fields with data from a packaged inventory item
     */
    public void setInventoryItemDetail(Context applicationContext, BnetDestinyInventoryItemDetail inventoryItemDetail) {

        // Populate and get scrapings
        populate(
            applicationContext,
            this.m_destinyCharacterId,
            inventoryItemDetail.item,
            this.m_inventory,
            inventoryItemDetail.talentNodes);

        // Cleared first so repeated detail updates do not accumulate entries; when
        // materialItemHashes is null the list stays empty.
        m_materialRequirements.clear();
        if (inventoryItemDetail.materialItemHashes != null) {
            BnetDatabaseWorld wdb = BnetApp.assetManager().worldDatabase;
            for (long materialItemHash : inventoryItemDetail.materialItemHashes) {
                // One requirement per hash, in the server's order, so a repeated hash yields a
                // repeated entry.
                final MaterialRequirement materialRequirement = MaterialRequirement.fromDatabase(materialItemHash, wdb);
                this.m_materialRequirements.add(materialRequirement);
            }
        }
    }

    /**
     * Passing null talent nodes makes populate build the talent view from the item's node
     * summaries instead.
     */
    public void setInventoryItem(Context applicationContext, BnetDestinyInventoryItem inventoryItem) {
        populate(applicationContext, m_destinyCharacterId, inventoryItem, this.m_inventory, null);
    }

    /**
     * Inventory that populate searches for the item currently equipped in the same bucket.
     */
    private BnetDestinyInventory m_inventory;
    // Returns true if the object reference has changed
    public boolean setInventory(BnetDestinyInventory inventory) {
        // Compares references, not contents: a new but equal inventory returns true, while passing
        // the same object again, or null when null is stored, returns false.
        boolean bObjectRefChanged = m_inventory != inventory;
        m_inventory = inventory;
        return bObjectRefChanged;
    }

    public BnetDestinyInventory getInventory() {
        return m_inventory;
    }

    /**
     * Scrape data from the model returned by the server and store it in slightly more convenient forms.
     */
    private void populate(
        Context applicationContext,
        DestinyCharacterId destinyCharacterId,
        BnetDestinyInventoryItem inventoryItem,
        BnetDestinyInventory inventory,
        List<BnetDestinyTalentNode> talentNodes)
    {
        // talentNodes may be null here; ensureCollectionsNotEmpty at the end replaces a null with
        // an empty list.
        this.m_inventoryItem = inventoryItem;
        this.m_talentNodes = talentNodes;

        BnetDatabaseWorld wdb = BnetApp.assetManager().worldDatabase;

        // The definition is dereferenced on the next line, so every item passed in needs a
        // definition for its hash in the world database.
        BnetDestinyInventoryItemDefinition inventoryItemDefinition = wdb.getBnetDestinyInventoryItemDefinition(inventoryItem.itemHash);
        Long bucketHash = inventoryItemDefinition.bucketTypeHash;
        this.m_bucketDefinition = wdb.getBnetDestinyInventoryBucketDefinition(bucketHash);
        // The item equipped in this bucket is the baseline for both primary stat and per-stat
        // comparisons.
        BnetDestinyInventoryItem equippedInventoryItem = BnetDestinyInventoryUtilities.getEquippedItem(bucketHash, inventory);
        this.m_resolvedInventoryItem = InventoryItem.fromDatabase(inventoryItem, wdb, equippedInventoryItem);

        // The talent view requires the item definition so create it here when the data is available
        BnetDestinyTalentGridDefinition talentGridDefinition = tryGetTalentGridDefinition(inventoryItemDefinition, wdb);
        // The view model is only rebuilt when a grid is found; with no grid the current value is
        // kept.
        if (talentGridDefinition != null) {
            this.m_talentsViewModel = new TalentsViewModel(talentGridDefinition);
            // Full nodes come only from setInventoryItemDetail; the setInventoryItem path falls
            // back to the summaries carried on the item.
            if (talentNodes != null) {
                this.m_talentsViewModel.populateWithTalentNode(applicationContext, talentNodes);
            }
            else {
                final List<BnetDestinyTalentNodeSummary> nodes = inventoryItem.nodes;
                this.m_talentsViewModel.populateWithTalentNodeSummaries(applicationContext, nodes);
            }
        }

        // Create a list of stats for this item
        ArrayList<InventoryItemStatListItem.Data> itemStats = new ArrayList<>();
        // Stats with a null or zero value are skipped, so an item whose three stats are 0, 30 and
        // null produces one entry.
        for (BnetDestinyStat BnetDestinyStat : inventoryItem.stats) {
            if (BnetDestinyStat.value != null && BnetDestinyStat.value != 0) {
                long statHash = BnetDestinyStat.statHash;
                // Don't try to get a comparison stat if the item is already equipped
                BnetDestinyStat comparisonStat = (Boolean.TRUE.equals(inventoryItem.isEquipped) || equippedInventoryItem == null) ? null : BnetDestinyInventoryItemUtilities.getStat(statHash, equippedInventoryItem);
                BnetDestinyStatDefinition itemStatDefinition = wdb.getBnetDestinyStatDefinition(statHash);

                InventoryItemStatListItem.Data data = new InventoryItemStatListItem.Data(BnetDestinyStat, itemStatDefinition, comparisonStat);
                itemStats.add(data);
            }
        }
        // The list is replaced wholesale, not merged with earlier stats.
        this.m_itemStats = itemStats;

        // The reasons why an item cannot be equipped
        ArrayList<String> cannotEquipReasonTexts = new ArrayList<>();
        // Each reason is checked independently, so one item can yield several messages.
        EnumSet<BnetEquipFailureReason> cannotEquipReason = inventoryItem.cannotEquipReason;
        if (cannotEquipReason.contains(BnetEquipFailureReason.ItemUnequippable)) {
            String text = applicationContext.getString(R.string.ITEMDETAIL_cannot_equip_reason_unequippable);
            cannotEquipReasonTexts.add(text);
        }
        if (cannotEquipReason.contains(BnetEquipFailureReason.ItemUniqueEquipRestricted)) {
            String text = applicationContext.getString(R.string.ITEMDETAIL_cannot_equip_reason_unique_restricted);
            cannotEquipReasonTexts.add(text);
        }
        if (cannotEquipReason.contains(BnetEquipFailureReason.ItemFailedLevelCheck)) {
            // A missing required level is formatted as 0.
            int requiredLevel = 0;
            if (inventoryItem.equipRequiredLevel != null) requiredLevel = inventoryItem.equipRequiredLevel;
            String text = applicationContext.getString(R.string.ITEMDETAIL_cannot_equip_reason_failed_level_check, requiredLevel);
            cannotEquipReasonTexts.add(text);
        }
        if (cannotEquipReason.contains(BnetEquipFailureReason.ItemFailedUnlockCheck)) {
            // The unlock message is added only when the flag definition and its display name
            // exist; otherwise this reason yields no text.
            Long unlockHash = inventoryItem.unlockFlagHashRequiredToEquip;
            BnetDestinyUnlockFlagDefinition unlockFlagDefinition = wdb.getBnetDestinyUnlockFlagDefinition(unlockHash);
            if (unlockFlagDefinition != null && unlockFlagDefinition.displayName != null) {
                String text = applicationContext.getString(R.string.ITEMDETAIL_cannot_equip_reason_format, unlockFlagDefinition.displayName);
                cannotEquipReasonTexts.add(text);
            }
        }
        this.m_cannotEquipReasonTexts = cannotEquipReasonTexts;
        // Replaces any null collection with an empty list.
        ensureCollectionsNotEmpty();
    }

    /**
     * Returns null when the item definition is missing, its talent grid hash or bucket hash is
     * null or 0, its bucket definition or identifier is missing, or the bucket matches the
     * Bounties identifier ignoring case; otherwise returns the grid looked up by the talent grid
     * hash.
     */
    private static BnetDestinyTalentGridDefinition tryGetTalentGridDefinition(BnetDestinyInventoryItemDefinition inventoryItemDefinition, BnetDatabaseWorld world) {
        boolean bResult = true;

        // Each step is joined with &&, so a null definition short-circuits before its fields are
        // read on the next lines.
        bResult = bResult && inventoryItemDefinition != null;
        bResult = bResult && inventoryItemDefinition.talentGridHash != null && inventoryItemDefinition.talentGridHash != 0;
        bResult = bResult && inventoryItemDefinition.bucketTypeHash != null && inventoryItemDefinition.bucketTypeHash != 0;

        if (bResult) {
            // Retrieve the bucket definition for this item type
            final Long buckedHash = inventoryItemDefinition.bucketTypeHash;

            BnetDestinyInventoryBucketDefinition bucketDefinition = world.getBnetDestinyInventoryBucketDefinition(buckedHash);

            InventoryBucketType bountiesBucketType = InventoryBucketType.Bounties;
            final String bountiesBucketIdentifier = bountiesBucketType.getBucketIdentifier();

            // Despite its name this flag is true when the bucket is not the Bounties bucket, so
            // bounties never get a talent grid.
            final boolean bBountiesBucketTypeFound = bucketDefinition != null &&
                                                     bucketDefinition.bucketIdentifier != null &&
                                                     !bucketDefinition.bucketIdentifier.equalsIgnoreCase(bountiesBucketIdentifier);

            bResult = bBountiesBucketTypeFound;
        }

        BnetDestinyTalentGridDefinition talentGridDefinition = null;
        if (bResult) {
            talentGridDefinition = world.getBnetDestinyTalentGridDefinition(inventoryItemDefinition.talentGridHash);
        }
        return talentGridDefinition;
    }

    /**
     * Replaces nulls with empty lists; it does not add entries, so the lists can still be empty.
     */
    private void ensureCollectionsNotEmpty() {
        this.m_talentNodes = this.m_talentNodes != null ? this.m_talentNodes : new ArrayList<BnetDestinyTalentNode>();
        this.m_itemStats = this.m_itemStats != null ? this.m_itemStats : new ArrayList<InventoryItemStatListItem.Data>();
        this.m_cannotEquipReasonTexts = this.m_cannotEquipReasonTexts != null ? this.m_cannotEquipReasonTexts : new ArrayList<String>();
    }

    /**
     * Requires a prior populate, since m_inventoryItem is dereferenced; the item now is the
     * baseline, so every comparison it showed is cleared.
     */
    public void updateAsEquipped() {
        this.m_inventoryItem.isEquipped = true;
        if (this.m_resolvedInventoryItem != null) {
            this.m_resolvedInventoryItem.clearPrimaryStatsComparison();
        }
        if (this.m_itemStats != null) {
            for (InventoryItemStatListItem.Data itemStat : this.m_itemStats) {
                itemStat.clearComparisonStat();
            }
        }
    }

    /**
     * Same effect as processMovedToVault.
     */
    public void updateAfterMoveToVault() {
        m_itemDetailType = ItemDetailType.PlayerItemVault;
    }

    /**
     * Same effect as processTakenFromVault.
     */
    public void updateAfterTakeFromVault() {
        m_itemDetailType = ItemDetailType.PlayerItemMine;
    }

    public List<String> getCannotEquipReasonTexts() {
        return this.m_cannotEquipReasonTexts;
    }

    public List<InventoryItemStatListItem.Data> getItemStats() {
        return this.m_itemStats;
    }

    public TalentsViewModel getTalentsViewModel() {
        return this.m_talentsViewModel;
    }

    public InventoryItem getResolvedInventoryItem() { return this.m_resolvedInventoryItem; }

    public List<MaterialRequirement> getMaterialRequirements() {
        return m_materialRequirements;
    }

    /**
     * Returns true only when the resolved item's reasons, after removing level, unique and None,
     * are empty: a set holding only ItemFailedLevelCheck gives true, one containing
     * ItemUnequippable gives false, and a missing item or reason set gives false.
     */
    public boolean isClassAppropriateItem() {
        boolean bClassAppropriateItem = false;

        InventoryItem item = this.getResolvedInventoryItem();
        if (item != null && item.m_item != null && item.m_item.cannotEquipReason != null) {
            EnumSet<BnetEquipFailureReason> cannotEquipReason = item.m_item.cannotEquipReason;

            // If the item only couldn't equip due to level or being unique, it'll still
            // be marked as cannot equip, but it's still a class-appropriate item
            EnumSet<BnetEquipFailureReason> cannotEquipReasonFiltered = EnumSet.copyOf(cannotEquipReason);
            cannotEquipReasonFiltered.remove(BnetEquipFailureReason.ItemFailedLevelCheck);
            cannotEquipReasonFiltered.remove(BnetEquipFailureReason.ItemUniqueEquipRestricted);
            cannotEquipReasonFiltered.remove(BnetEquipFailureReason.None);

            if (cannotEquipReasonFiltered.size() == 0) {
                bClassAppropriateItem = true;
            }
        }

        return bClassAppropriateItem;
    }

    /**
     * All of these must hold: an item is set, the server says it can be equipped, it is not
     * already equipped, it is in the player's own inventory, and the equip dependency is met.
     */
    public boolean canEquip() {

        boolean bCanEquip = m_inventoryItem != null;
        bCanEquip = bCanEquip && Boolean.TRUE.equals(m_inventoryItem.canEquip);
        bCanEquip = bCanEquip && !Boolean.TRUE.equals(m_inventoryItem.isEquipped);
        bCanEquip = bCanEquip && m_itemDetailType == ItemDetailType.PlayerItemMine;
        bCanEquip = bCanEquip && Dependency.isDependencyMet(ExternalDependency.DestinyEquipItem);

        return bCanEquip;
    }

    /**
     * The bucket type is resolved first and falls back to Unknown, so the bucket checks below
     * never see a null.
     */
    public boolean canMoveToVault() {
        InventoryBucketType bucketType = getInventoryBucketType();

        // Only items in the player's own, unequipped inventory outside vault buckets, whose bucket
        // allows transfers, can be moved to the vault.
        boolean canMoveToVault = (m_itemDetailType == ItemDetailType.PlayerItemMine);
        canMoveToVault = canMoveToVault && m_inventoryItem != null;
        canMoveToVault = canMoveToVault && !Boolean.TRUE.equals(m_inventoryItem.isEquipped);
        canMoveToVault = canMoveToVault && !bucketType.isVaultItem();
        canMoveToVault = canMoveToVault && bucketType.canTransferItems();
        canMoveToVault = canMoveToVault && Dependency.isDependencyMet(ExternalDependency.DestinyTransferItem);

        return canMoveToVault;
    }

    public void processMovedToVault() {
        m_itemDetailType = ItemDetailType.PlayerItemVault;
    }

    public void processTakenFromVault() {
        m_itemDetailType = ItemDetailType.PlayerItemMine;
    }

    /**
     * Unlike canMoveToVault, this does not check isVaultItem; it needs a vault-side detail type,
     * an unequipped item and a bucket that allows transfers.
     */
    public boolean canTakeFromVault() {
        InventoryBucketType bucketType = getInventoryBucketType();

        boolean canTakeFromVault = (m_itemDetailType == ItemDetailType.PlayerItemVault);
        canTakeFromVault = canTakeFromVault && m_inventoryItem != null;
        canTakeFromVault = canTakeFromVault && !Boolean.TRUE.equals(m_inventoryItem.isEquipped);
        canTakeFromVault = canTakeFromVault && bucketType.canTransferItems();
        canTakeFromVault = canTakeFromVault && Dependency.isDependencyMet(ExternalDependency.DestinyTransferItem);

        return canTakeFromVault;
    }

    /**
     * Unknown when no bucket definition or identifier was loaded; otherwise the type is matched
     * from the identifier string.
     */
    private InventoryBucketType getInventoryBucketType() {
        InventoryBucketType bucketType = InventoryBucketType.Unknown;
        if (this.m_bucketDefinition != null && this.m_bucketDefinition.bucketIdentifier != null) {
            final String inventoryBucketIdentifier = this.m_bucketDefinition.bucketIdentifier;
            bucketType = InventoryBucketType.getInventoryBucketType(inventoryBucketIdentifier);
        }
        return bucketType;
    }

    /**
     * Public and starting NotReady; nothing in this model changes it.
     */
    public DestinyDataState m_equipState = DestinyDataState.NotReady;
}

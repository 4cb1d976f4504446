/*
 * Builds everything an item detail screen shows for one inventory item. It looks up the item's
 * definition in the world database and finds the item already equipped in the same bucket to serve
 * as a comparison. When a talent grid applies, it builds a TalentsViewModel; it pairs each stat
 * with its definition and the equipped item's matching stat, and turns the item's equip-failure
 * flags into localized messages. All of this happens in the constructor, so the getters only hand
 * back stored results, and updateAsEquipped later strips the comparisons once the item itself is
 * equipped.
 */
package com.valdelor.bungiemobile.experiences.itemdetail;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemStatListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.talents.TalentsViewModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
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

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class ItemDetailModel {
    private static final String TAG = ItemDetailModel.class.getSimpleName();

    /**
     * Stays null when tryGetTalentGridDefinition yields no grid, so callers of getTalentsViewModel
     * must handle null.
     */
    private TalentsViewModel m_talentsViewModel;
    private List<InventoryItemStatListItem.Data> m_itemStats;
    private InventoryItem m_resolvedInventoryItem;
    /**
     * One localized message per recognized failure reason, added in a fixed order: unequippable,
     * unique-restricted, level check, unlock check.
     */
    private List<String> m_cannotEquipReasonTexts;
    /**
     * Talent nodes from the full item detail response; a null argument becomes an empty list in
     * ensureCollectionsNotEmpty.
     */
    private List<BnetDestinyTalentNode> m_talentNodes;

    /**
     * Does several database lookups, and the fragment state runs it inside
     * GatherItemStatsTask.doInBackground rather than in a UI callback.
     */
    public ItemDetailModel(Context context, DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem, BnetDestinyInventory inventory, List<BnetDestinyTalentNode> talentNodes) {
        m_talentNodes = talentNodes;

        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        final BnetDestinyInventoryItemDefinition inventoryItemDef = worldDatabase.getBnetDestinyInventoryItemDefinition(inventoryItem.itemHash);

        // Without a definition there is no bucket hash, so the equipped-item lookup is skipped and
        // no stat gets comparison data.
        final Long bucketHash = inventoryItemDef != null ? inventoryItemDef.bucketTypeHash : null;
        BnetDestinyInventoryItem equippedInvItem = bucketHash != null ? BnetDestinyInventoryUtilities.getEquippedItem(bucketHash, inventory) : null;

        // Passing the equipped item lets the resolved item carry a primary-stat comparison, which
        // updateAsEquipped later clears.
        m_resolvedInventoryItem = InventoryItem.fromDatabase(inventoryItem, worldDatabase, equippedInvItem);

        // initialize talents view data
        final BnetDestinyTalentGridDefinition talentGridDefinitionGrid = tryGetTalentGridDefinition(inventoryItemDef, worldDatabase);
        if (talentGridDefinitionGrid != null) {
            m_talentsViewModel = new TalentsViewModel(talentGridDefinitionGrid);

            // Full talent nodes from the item detail request take precedence; otherwise the node
            // summaries carried on the inventory item itself are used.
            if (talentNodes != null) {
                m_talentsViewModel.populateWithTalentNode(context, talentNodes);
            } else {
                List<BnetDestinyTalentNodeSummary> talentNodeSummaries = inventoryItem.nodes;
                m_talentsViewModel.populateWithTalentNodeSummaries(context, talentNodeSummaries);
            }
        }

        // build our item stats
        final List<InventoryItemStatListItem.Data> itemStats = new ArrayList<>();
        // Produces exactly one Data entry per stat, in the item's own stat order.
        for (final BnetDestinyStat itemStat : inventoryItem.stats) {
            BnetDestinyStat comparisonStat = null;
            long statHash = itemStat.statHash;

            // Comparison only applies when the viewed item is not the equipped one and something
            // is equipped in its bucket. The debug log below records whether a matching stat was
            // found.
            if (!inventoryItem.isEquipped && equippedInvItem != null) {
                comparisonStat = BnetDestinyInventoryItemUtilities.getStat(statHash, equippedInvItem);
            }

            final BnetDestinyStatDefinition statDefinition = worldDatabase.getBnetDestinyStatDefinition(statHash);
            final InventoryItemStatListItem.Data data = new InventoryItemStatListItem.Data(itemStat, statDefinition, comparisonStat);
            itemStats.add(data);

            Log.d(TAG, "Has Stat: " + (comparisonStat != null));
        }

        m_itemStats = itemStats;

        final List<String> cannotEquipReasons = new ArrayList<>();
        // Each reason is tested independently, so an item failing several checks gets several
        // messages.
        final EnumSet<BnetEquipFailureReason> cannotEquipReason = inventoryItem.cannotEquipReason;

        if (cannotEquipReason.contains(BnetEquipFailureReason.ItemUnequippable)) {
            String cannotEquipReasonText = context.getString(R.string.ITEMDETAIL_cannot_equip_reason_unequippable);

            cannotEquipReasons.add(cannotEquipReasonText);
        }
        if (cannotEquipReason.contains(BnetEquipFailureReason.ItemUniqueEquipRestricted)) {
            String cannotEquipReasonText = context.getString(R.string.ITEMDETAIL_cannot_equip_reason_unique_restricted);

            cannotEquipReasons.add(cannotEquipReasonText);
        }
        if (cannotEquipReason.contains(BnetEquipFailureReason.ItemFailedLevelCheck)) {
            // A missing required level is shown as 0; for example, a required level of 20 is
            // formatted into the message as 20.
            int equipmentLevel = 0;
            if (inventoryItem.equipRequiredLevel != null) {
                equipmentLevel = inventoryItem.equipRequiredLevel;
            }

            String cannotEquipReasonText = context.getString(R.string.ITEMDETAIL_cannot_equip_reason_failed_level_check, equipmentLevel);

            cannotEquipReasons.add(cannotEquipReasonText);
        }
        if (cannotEquipReason.contains(BnetEquipFailureReason.ItemFailedUnlockCheck)) {
            final Long unlockFlagHash = inventoryItem.unlockFlagHashRequiredToEquip;
            final BnetDestinyUnlockFlagDefinition unlockFlagDefinition = worldDatabase.getBnetDestinyUnlockFlagDefinition(unlockFlagHash);
            // The unlock reason adds a message only when the flag definition and its display name
            // both exist; otherwise it contributes nothing.
            if (unlockFlagDefinition != null && unlockFlagDefinition.displayName != null) {
                String cannotEquiReasonText = context.getString(R.string.ITEMDETAIL_cannot_equip_reason_format, unlockFlagDefinition.displayName);

                cannotEquipReasons.add(cannotEquiReasonText);
            }
        }

        m_cannotEquipReasonTexts = cannotEquipReasons;

        ensureCollectionsNotEmpty();
    }

    /**
     * Replaces any null list with an empty one, so the list getters never return null. In the
     * constructor only m_talentNodes can still be null here, because the other two are always
     * assigned fresh lists.
     */
    private void ensureCollectionsNotEmpty() {
        // Ensure collections always have a valid value.
        m_talentNodes = m_talentNodes != null ? m_talentNodes : (new ArrayList<BnetDestinyTalentNode>());
        m_itemStats = m_itemStats != null ? m_itemStats : (new ArrayList<InventoryItemStatListItem.Data>());
        m_cannotEquipReasonTexts = m_cannotEquipReasonTexts != null ? m_cannotEquipReasonTexts : (new ArrayList<String>());
    }

    /**
     * Returns a grid definition only when all of these hold: the item definition exists, both its
     * talent grid hash and bucket hash are non-null and non-zero, and the bucket definition exists
     * with an identifier other than BUCKET_BOUNTIES (compared ignoring case). For example,
     * bucketTypeHash 0 returns null without any database query. Each && short-circuits, so the
     * fields and the bucket identifier are dereferenced only after the preceding null checks have
     * passed.
     */
    private static BnetDestinyTalentGridDefinition tryGetTalentGridDefinition(BnetDestinyInventoryItemDefinition inventoryItemDefinition, BnetDatabaseWorld worldDatabase) {
        boolean canGetTalentString = inventoryItemDefinition != null;
        // Some items have 0 or null as hashes, we don't want to bother looking these up in the database
        canGetTalentString = canGetTalentString && inventoryItemDefinition.talentGridHash != null;
        canGetTalentString = canGetTalentString && inventoryItemDefinition.talentGridHash != 0L;
        canGetTalentString = canGetTalentString && inventoryItemDefinition.bucketTypeHash != null;
        canGetTalentString = canGetTalentString && inventoryItemDefinition.bucketTypeHash != 0L;

        if (canGetTalentString) {
            final BnetDestinyInventoryBucketDefinition bnetDestinyInventoryBucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(inventoryItemDefinition.bucketTypeHash);
            // Bounties don't use talent grid definitions.
            canGetTalentString = canGetTalentString && bnetDestinyInventoryBucketDefinition != null;
            canGetTalentString = canGetTalentString && bnetDestinyInventoryBucketDefinition.bucketIdentifier != null;
            canGetTalentString = canGetTalentString && !bnetDestinyInventoryBucketDefinition.bucketIdentifier.equalsIgnoreCase("BUCKET_BOUNTIES");
            if (canGetTalentString) {
                return worldDatabase.getBnetDestinyTalentGridDefinition(inventoryItemDefinition.talentGridHash);
            }
        }
        return null;
    }

    /**
     * Called once an equip succeeds: the shown item is now the equipped one, so both the
     * primary-stat comparison and every per-stat comparison are cleared.
     */
    public void updateAsEquipped() {
        if (m_resolvedInventoryItem != null) {
            m_resolvedInventoryItem.clearPrimaryStatsComparison();
        }

        if (m_itemStats != null) {
            for (InventoryItemStatListItem.Data itemStat : m_itemStats) {
                itemStat.clearComparisonStat();
            }
        }
    }

    /**
     * Built once in the constructor and never null after it.
     */
    public List<String> getCannotEquipReasonTexts() {
        return m_cannotEquipReasonTexts;
    }

    public List<InventoryItemStatListItem.Data> getItemStats() {
        return m_itemStats;
    }

    public TalentsViewModel getTalentsViewModel() {
        return m_talentsViewModel;
    }

    public InventoryItem getResolvedInventoryItem() {
        return m_resolvedInventoryItem;
    }
}

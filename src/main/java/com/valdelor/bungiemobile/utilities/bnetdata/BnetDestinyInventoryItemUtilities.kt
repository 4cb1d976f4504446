/*
 * Decides which item actions (equip, transfer, retrieve, lock, unlock) may be offered for a
 * consolidated Destiny item, and picks a tier color resource. Each check reads the item's instance
 * data, properties and bucket definition, then asks the app's dependency registry, reached through
 * BnetApp.get(context), whether external dependencies such as D2WriteActions are met.
 * hasAnyActions ORs the individual checks together. Transfer and retrieve split on the same three
 * buckets, and lock and unlock split on the Locked state flag, so neither pair is ever true at
 * once. Dismantle and masterwork lookups are stubs that return false and null.
 */
package com.valdelor.bungiemobile.utilities.bnetdata

import android.content.Context
import androidx.annotation.ColorRes
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemLocation
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTierType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTransferStatuses
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.InventoryBucketType
import com.valdelor.core.dependency.ExternalDependency

/**
 * Utility class for working with destiny inventory items
 */
object BnetDestinyInventoryItemUtilities {

    /**
     * Returns the emphasis color for the given tier type.
     */
    @JvmStatic
    @ColorRes
    fun getTierBackgroundColorResource(type: BnetTierType?): Int {
        // A null tier is treated as Unknown, which falls to else and gets the basic color, as does
        // any other tier not listed.
        return when (type ?: BnetTierType.Unknown) {
            BnetTierType.Currency -> R.color.legend_inventory_item_tier_color_currency
            BnetTierType.Common -> R.color.legend_inventory_item_tier_color_common
            BnetTierType.Superior -> R.color.legend_inventory_item_tier_color_superior
            BnetTierType.Rare -> R.color.legend_inventory_item_tier_color_rare
            BnetTierType.Exotic -> R.color.legend_inventory_item_tier_color_exotic
            else -> R.color.legend_inventory_item_tier_color_basic
        }
    }

    /**
     * Determines whether the given item can be equipped.
     * Only items in the inventory can be equipped.
     */
    @JvmStatic
    fun canEquipItem(defined: BnetDestinyConsolidatedItemResponseDefined?, context: Context): Boolean {

        // Each later step ANDs onto this result, and the safe calls keep a null item false
        // throughout.
        var isEquippable = defined != null
        // canEquip must be exactly true, so a missing instance or a null flag counts as not
        // equippable.
        isEquippable = isEquippable && defined?.m_data?.instance?.canEquip == true
        // A null isEquipped is not true, so an item with no equipped flag passes this step.
        isEquippable = isEquippable && defined?.m_data?.instance?.isEquipped != true

        // Only the Inventory location passes; an item in any other location fails here.
        isEquippable = isEquippable && defined?.m_data?.properties?.location == BnetItemLocation.Inventory

        // Because && short-circuits, the dependency registry is only queried once every item check
        // has passed. Both D2EquipItem and D2WriteActions must be met.
        isEquippable = isEquippable && BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.D2EquipItem)
        isEquippable = isEquippable && BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.D2WriteActions)

        return isEquippable
    }

    /**
     * Determines whether the given item can be transferred.
     * Only items that are not currently equipped can be transferred
     */
    @JvmStatic
    fun canTransferItem(defined: BnetDestinyConsolidatedItemResponseDefined?, context: Context): Boolean {
        var isTransferable = defined != null
        // An item with no isEquipped value is treated as not equipped and may still transfer.
        isTransferable = isTransferable && defined?.m_data?.instance?.isEquipped != true

        // A null status set rejects the item; the size and contains checks below would also yield
        // false on null.
        isTransferable = isTransferable && defined?.m_data?.properties?.transferStatus != null

        // Valid transfer only if 'CanTransfer' is the item's only transfer status.
        isTransferable = isTransferable && defined?.m_data?.properties?.transferStatus?.size == 1
        // Together with the size check, a set of {CanTransfer} passes, while {CanTransfer} plus
        // any other status fails on size.
        isTransferable = isTransferable && defined?.m_data?.properties?.transferStatus?.contains(BnetTransferStatuses.CanTransfer) == true

        // Transfer needs both D2TransferItem and D2WriteActions.
        isTransferable = isTransferable && BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.D2TransferItem)
        isTransferable = isTransferable && BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.D2WriteActions)

        // Never allow this for lost items, messages or special orders
        val bucketHash = defined?.m_bucketDefinition?.hash
        // A null bucket hash counts as not special, so an item without a bucket definition can
        // still be transferable.
        val isSpecialItem = bucketHash != null && (
                bucketHash == InventoryBucketType.LostItems.getBucketHash() ||
                        bucketHash == InventoryBucketType.Messages.getBucketHash() ||
                        bucketHash == InventoryBucketType.SpecialOrders.getBucketHash())
        // These are the same three buckets that canRetrieveItem requires, so an item is never both
        // transferable and retrievable.
        isTransferable = isTransferable && !isSpecialItem

        return isTransferable
    }

    /**
     * Determines whether the given item can be retrieved
     */
    @JvmStatic
    fun canRetrieveItem(defined: BnetDestinyConsolidatedItemResponseDefined?, context: Context): Boolean {
        // Only lost items, messages and special orders can be retrieved
        if (defined == null) {
            return false
        }

        // Retrieve needs only D2WriteActions; unlike equip and transfer, it has no action-specific
        // dependency.
        if (!BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.D2WriteActions)) {
            return false
        }

        // Without a bucket definition there is no hash to match, so the item cannot be retrieved.
        if (defined.m_bucketDefinition == null) {
            return false
        }

        val bucketHash = defined.m_bucketDefinition.hash
        // True only when the hash matches the lost items, messages or special orders bucket; item
        // state and location are not checked.
        return bucketHash != null && (
                bucketHash == InventoryBucketType.LostItems.getBucketHash() ||
                        bucketHash == InventoryBucketType.Messages.getBucketHash() ||
                        bucketHash == InventoryBucketType.SpecialOrders.getBucketHash())
    }

    /**
     * Determines whether the given item can be dismantled or decommisioned.
     */
    @JvmStatic
    fun canDismantleItem(defined: BnetDestinyConsolidatedItemResponseDefined?, context: Context): Boolean {
        // Not supported
        return false
    }

    /**
     * Always returns null, so callers must treat masterwork progress as absent.
     */
    @JvmStatic
    fun getMasterworkObjectiveProgress(item: BnetDestinyConsolidatedItemResponseDefined): BnetDestinyObjectiveProgress? {
        // Not supported
        return null
    }

    @JvmStatic
    fun hasAnyActions(defined: BnetDestinyConsolidatedItemResponseDefined?, context: Context): Boolean {
        if (defined == null) {
            return false
        }

        // Evaluation stops at the first true check, so later checks and their dependency lookups
        // are skipped; canDismantleItem never contributes because it always returns false.
        return (canEquipItem(defined, context)
                || canTransferItem(defined, context)
                || canRetrieveItem(defined, context)
                || canDismantleItem(defined, context)
                || canLockItem(defined, context)
                || canUnlockItem(defined, context))
    }

    @JvmStatic
    fun canLockItem(defined: BnetDestinyConsolidatedItemResponseDefined?, context: Context): Boolean {
        // A null lockable value counts as not lockable.
        val isLockable = defined?.m_data?.properties?.lockable
        // A null state set rejects both lock and unlock, since each requires currentState to be
        // non-null.
        val currentState = defined?.m_data?.properties?.state

        // Lockable items whose state lacks Locked can be locked; an item that is already locked
        // goes to canUnlockItem instead.
        return defined != null
                && BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.D2WriteActions)
                && isLockable == true
                && currentState != null
                && !currentState.contains(BnetItemState.Locked)
    }

    @JvmStatic
    fun canUnlockItem(defined: BnetDestinyConsolidatedItemResponseDefined?, context: Context): Boolean {
        val isLockable = defined?.m_data?.properties?.lockable
        val currentState = defined?.m_data?.properties?.state

        // This mirrors canLockItem with the Locked test inverted; D2WriteActions is checked last
        // here, which changes only the order of lookups, not the result.
        return defined != null
                && isLockable == true
                && currentState != null
                && currentState.contains(BnetItemState.Locked)
                && BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.D2WriteActions)
    }
}

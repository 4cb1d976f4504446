package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.dependency.ExternalDependency;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailType;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetEquipFailureReason;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetItemLocation;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTransferStatuses;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

/**
 * What the older screens may do with an item of the older platform client (equip, transfer, lock),
 * why they may not, and its tier colours. (The current app's
 * utilities.bnetdata.BnetDestinyInventoryItemUtilities answers for the current platform client's
 * items.) Only the signed-in player's own items can be acted on, and only while the platform's
 * write actions are on.
 */
public final class BnetDestinyInventoryItemUtilities {
    private BnetDestinyInventoryItemUtilities() {
    }

    public static int getTierBackgroundColorResource(BnetTierType tier) {
        if (tier == null) {
            return R.color.legend_inventory_item_tier_color_basic;
        }
        switch (tier) {
            case Currency: return R.color.legend_inventory_item_tier_color_currency;
            case Common: return R.color.legend_inventory_item_tier_color_common;
            case Rare: return R.color.legend_inventory_item_tier_color_rare;
            case Superior: return R.color.legend_inventory_item_tier_color_superior;
            case Exotic: return R.color.legend_inventory_item_tier_color_exotic;
            default: return R.color.legend_inventory_item_tier_color_basic;
        }
    }

    public static int getTierColorRes(BnetTierType tier) {
        return getTierBackgroundColorResource(tier);
    }

    /**
     * Dark text on the light basic tier, light text on the others.
     */
    public static int getTierPrimaryTextColorResource(BnetTierType tier) {
        return isLightTier(tier) ? R.color.gray_dark : R.color.White;
    }

    public static int getTierSecondaryTextColorResource(BnetTierType tier) {
        return isLightTier(tier) ? R.color.gray_dark : R.color.LightGray;
    }

    private static boolean isLightTier(BnetTierType tier) {
        return tier == null || tier == BnetTierType.Basic || tier == BnetTierType.Unknown;
    }

    /**
     * A player's own item has details (in the vault or carried); a vendor's item and another
     * player's item don't.
     */
    public static ItemDetailType getItemDetailType(BnetDestinyInventoryItem item, boolean isCurrentPlayer) {
        if (item.location == BnetItemLocation.Vendor) {
            return ItemDetailType.Vendor;
        }
        if (!isCurrentPlayer) {
            return ItemDetailType.PlayerItem;
        }
        return item.location == BnetItemLocation.Vault ? ItemDetailType.PlayerItemVault : ItemDetailType.PlayerItemMine;
    }

    /**
     * The item's stat of that hash, its primary stat included; null when it has none.
     */
    public static BnetDestinyStat getStat(long statHash, BnetDestinyInventoryItem item) {
        if (item.primaryStat != null && item.primaryStat.statHash != null && item.primaryStat.statHash == statHash) {
            return item.primaryStat;
        }
        if (item.stats != null) {
            for (BnetDestinyStat stat : item.stats) {
                if (stat.statHash != null && stat.statHash == statHash) {
                    return stat;
                }
            }
        }
        return null;
    }

    public static BnetDestinyStatDefinition getPrimaryStatDefinition(BnetDestinyInventoryItem item, BnetDestinyStatDefinitionCache statDefinitionCache) {
        if (item == null || item.primaryStat == null || item.primaryStat.statHash == null) {
            return null;
        }
        return statDefinitionCache.get(item.primaryStat.statHash);
    }

    /**
     * The equip action is offered for a carried, unequipped piece of equipment of the player's.
     */
    public static boolean canShowEquipItem(BnetDestinyInventoryItem item, boolean isCurrentPlayer) {
        return isCurrentPlayer && item != null
                && Boolean.TRUE.equals(item.isEquipment)
                && !Boolean.TRUE.equals(item.isEquipped)
                && item.location == BnetItemLocation.Inventory
                && Dependency.isDependencyMet(ExternalDependency.DestinyWriteActions);
    }

    public static boolean canEquipItem(BnetDestinyInventoryItem item, boolean isCurrentPlayer) {
        return canShowEquipItem(item, isCurrentPlayer)
                && Boolean.TRUE.equals(item.canEquip)
                && Dependency.isDependencyMet(ExternalDependency.DestinyEquipItem);
    }

    /**
     * Only an item whose sole transfer status is CanTransfer moves.
     */
    public static boolean canTransferItem(BnetDestinyInventoryItem item, boolean isCurrentPlayer) {
        return isCurrentPlayer && item != null
                && !Boolean.TRUE.equals(item.isEquipped)
                && item.transferStatus != null
                && item.transferStatus.equals(EnumSet.of(BnetTransferStatuses.CanTransfer))
                && Dependency.isDependencyMet(ExternalDependency.DestinyWriteActions)
                && Dependency.isDependencyMet(ExternalDependency.DestinyTransferItem);
    }

    public static boolean canLockItem(BnetDestinyInventoryItem item, boolean isCurrentPlayer) {
        return isCurrentPlayer && item != null && Boolean.TRUE.equals(item.lockable) && !Boolean.TRUE.equals(item.locked)
                && Dependency.isDependencyMet(ExternalDependency.DestinyWriteActions);
    }

    public static boolean canUnlockItem(BnetDestinyInventoryItem item, boolean isCurrentPlayer) {
        return isCurrentPlayer && item != null && Boolean.TRUE.equals(item.lockable) && Boolean.TRUE.equals(item.locked)
                && Dependency.isDependencyMet(ExternalDependency.DestinyWriteActions);
    }

    /**
     * The string resources that say why the item won't move, one per transfer status it has.
     */
    public static HashSet<Integer> getCantTransferReasonResIds(BnetDestinyInventoryItem item) {
        HashSet<Integer> reasons = new HashSet<>();
        if (item.transferStatus != null) {
            if (item.transferStatus.contains(BnetTransferStatuses.ItemIsEquipped)) {
                reasons.add(R.string.ITEM_cannot_transfer_reason_equipped);
            }
            if (item.transferStatus.contains(BnetTransferStatuses.NotTransferrable)) {
                reasons.add(R.string.ITEM_cannot_transfer_reason_not_transferrable);
            }
            if (item.transferStatus.contains(BnetTransferStatuses.NoRoomInDestination)) {
                reasons.add(R.string.ITEM_cannot_transfer_reason_no_room);
            }
        }
        return reasons;
    }

    /**
     * Why the item won't equip, as texts; none when another player's item is asked about.
     */
    public static List<String> getCantEquipReasonResIds(BnetDestinyInventoryItem item, boolean isCurrentPlayer, Context context, BnetDatabaseWorld worldDatabase) {
        List<String> reasons = new ArrayList<>();
        EnumSet<BnetEquipFailureReason> failures = item.cannotEquipReason;
        if (!isCurrentPlayer || failures == null) {
            return reasons;
        }
        if (failures.contains(BnetEquipFailureReason.ItemUnequippable)) {
            reasons.add(context.getString(R.string.ITEMDETAIL_cannot_equip_reason_unequippable));
        }
        if (failures.contains(BnetEquipFailureReason.ItemUniqueEquipRestricted)) {
            reasons.add(context.getString(R.string.ITEMDETAIL_cannot_equip_reason_unique_restricted));
        }
        if (failures.contains(BnetEquipFailureReason.ItemFailedLevelCheck)) {
            reasons.add(context.getString(R.string.ITEMDETAIL_cannot_equip_reason_failed_level_check, item.equipRequiredLevel != null ? item.equipRequiredLevel : 0));
        }
        if (failures.contains(BnetEquipFailureReason.ItemFailedUnlockCheck) && item.unlockFlagHashRequiredToEquip != null) {
            BnetDestinyUnlockFlagDefinition unlockFlag = worldDatabase.getBnetDestinyUnlockFlagDefinition(item.unlockFlagHashRequiredToEquip);
            if (unlockFlag != null && unlockFlag.displayName != null) {
                reasons.add(context.getString(R.string.ITEMDETAIL_cannot_equip_reason_format, unlockFlag.displayName));
            }
        }
        return reasons;
    }

    /**
     * Every objective of the bounty is complete (a bounty with no objectives is not, nor one not
     * loaded yet: the bounty dialog asks before its item has come).
     */
    public static boolean isBountyComplete(InventoryItem bounty) {
        if (bounty == null || bounty.m_objectives.isEmpty()) {
            return false;
        }
        for (DataObjective objective : bounty.m_objectives) {
            if (objective.m_progress == null || !Boolean.TRUE.equals(objective.m_progress.isComplete)) {
                return false;
            }
        }
        return true;
    }
}

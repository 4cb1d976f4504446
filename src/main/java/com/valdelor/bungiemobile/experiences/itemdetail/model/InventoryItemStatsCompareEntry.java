/*
 * Builds the stat rows for an item detail screen, one entry per stat with a nonzero value.
 * getStats walks the item's stats, looks up each stat's definition in the world database by hash,
 * and attaches the equipped item's stat with the same hash when there is one to compare against.
 * Each entry holds three references that callers read through the getters.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

import java.util.ArrayList;
import java.util.List;

public class InventoryItemStatsCompareEntry {

    @NonNull private final BnetDestinyStat m_stat;
    @NonNull private final BnetDestinyStatDefinition m_statDefinition;
    @Nullable private BnetDestinyStat m_otherStat;

    public InventoryItemStatsCompareEntry(@NonNull final BnetDestinyStat stat, @NonNull final BnetDestinyStatDefinition statDefinition, @Nullable final BnetDestinyStat otherStat) {
        m_stat = stat;
        m_statDefinition = statDefinition;
        m_otherStat = otherStat;
    }

    @NonNull
    public BnetDestinyStat getStat() {
        return m_stat;
    }

    @NonNull
    public BnetDestinyStatDefinition getStatDefinition() {
        return m_statDefinition;
    }

    @Nullable
    public BnetDestinyStat getOtherStat() {
        return m_otherStat;
    }

    public static List<InventoryItemStatsCompareEntry> getStats (@NonNull final BnetDestinyInventoryItem inventoryItem, @Nullable final BnetDestinyInventoryItem equippedInventoryItem, @NonNull final BnetDatabaseWorld worldDb) {
        final ArrayList<InventoryItemStatsCompareEntry> itemStats = new ArrayList<>();
        // inventoryItem.stats must be non-null, since the loop reads it directly.
        for (final BnetDestinyStat itemStat : inventoryItem.stats) {
            // A null or 0 value yields no entry, so an item whose stats are all zero returns an
            // empty list.
            if (itemStat.value != null && itemStat.value != 0) {
                final long statHash = itemStat.statHash;
                BnetDestinyStat equippedDestinyStat = null;
                // A comparison stat is looked up only when isEquipped is not TRUE (null counts as
                // not equipped) and an equipped item was given, so an equipped item is never
                // compared with itself.
                if (!Boolean.TRUE.equals(inventoryItem.isEquipped) && equippedInventoryItem != null) {
                    equippedDestinyStat = BnetDestinyInventoryItemUtilities.getStat(statHash, equippedInventoryItem);
                }
                // The definition is fetched once per kept stat and passed into the entry as
                // returned.
                final BnetDestinyStatDefinition statDefinition = worldDb.getBnetDestinyStatDefinition(statHash);
                final InventoryItemStatsCompareEntry entry = new InventoryItemStatsCompareEntry(itemStat, statDefinition, equippedDestinyStat);
                itemStats.add(entry);
            }
        }
        return itemStats;
    }
}

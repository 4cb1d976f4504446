/*
 * Wraps one inventory item together with its looked-up definition, its primary stat definition,
 * its objective progress paired with objective definitions, and a primary stat comparison against
 * the equipped item. Two factories build it the same way from different sources: fromDatabase
 * queries a world database, and newInstance queries separate definition caches. newInstances maps
 * newInstance over a list. The compare result and the objective list are fixed at construction,
 * against an equipped item that the caller supplies.
 */
package com.valdelor.bungiemobile.experiences.equipment.misc;

import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyStatCompareResult;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class InventoryItem {

    /**
     * The raw item as received, kept alongside its definition rather than merged into it.
     */
    public final BnetDestinyInventoryItem     m_item;
    public final BnetDestinyInventoryItemDefinition m_definition;
    /**
     * Never null. It is filled by copying the constructor's objectives, so later changes to the
     * caller's list do not reach it.
     */
    public final List<DataObjective>         m_objectives = new ArrayList<DataObjective>();
    public final BnetDestinyStatDefinition          m_primaryStatDefinition; // null if the item has no primary stat

    /**
     * Never null after construction, because a missing result is stored as Unknown.
     */
    private DestinyStatCompareResult m_statCompareResult;

    /**
     * The shorter constructors pass nulls through, which gives an Unknown compare result and no
     * objectives.
     */
    public InventoryItem(BnetDestinyInventoryItem item,
                         BnetDestinyInventoryItemDefinition definition ) {
        this(item, definition, null, null, null);
    }

    public InventoryItem(BnetDestinyInventoryItem item,
                         BnetDestinyInventoryItemDefinition definition,
                         BnetDestinyStatDefinition primaryStatDefinition ) {
        this(item, definition, primaryStatDefinition, null, null);
    }

    public InventoryItem(BnetDestinyInventoryItem item,
                         BnetDestinyInventoryItemDefinition definition,
                         BnetDestinyStatDefinition primaryStatDefinition,
                         DestinyStatCompareResult statCompareResult,
                         List<DataObjective> objectives) {
        m_item = item;
        m_definition = definition;
        m_primaryStatDefinition = primaryStatDefinition;
        m_statCompareResult = (statCompareResult == null) ? DestinyStatCompareResult.Unknown : statCompareResult;

        if (objectives != null) {
            m_objectives.addAll(objectives);
        }
    }

    public DestinyStatCompareResult getPrimaryStatCompareResult() {
        return m_statCompareResult;
    }

    /**
     * Returns null when the item or its itemHash is null, and callers use that to drop the entry.
     * equipmentInventoryItem is the item to compare against. Looked-up definitions are stored as
     * the database returns them.
     */
    public static InventoryItem fromDatabase(BnetDestinyInventoryItem inventoryItem, BnetDatabaseWorld worldDatabase, BnetDestinyInventoryItem equipmentInventoryItem) {
        InventoryItem inventoryItemData = null;

        if (inventoryItem != null && inventoryItem.itemHash != null) {
            BnetDestinyInventoryItemDefinition inventoryItemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(inventoryItem.itemHash.longValue());
            // The stat definition is looked up only when the item has a primary stat with a hash;
            // otherwise it stays null.
            BnetDestinyStatDefinition primaryStatDefinition = (inventoryItem.primaryStat != null && inventoryItem.primaryStat.statHash != null) ?
                    worldDatabase.getBnetDestinyStatDefinition(inventoryItem.primaryStat.statHash.longValue()) : null;

            DestinyStatCompareResult compareResult = DestinyStatCompareResult.Unknown;
            // The comparison runs only when isEquipped is explicitly FALSE and there is an
            // equipped item to compare with. The equipped item itself, items with a null flag, and
            // items with no equipped counterpart all stay Unknown. The null check must come before
            // the negation, because unboxing a null Boolean throws.
            if ( inventoryItem.isEquipped != null && !inventoryItem.isEquipped && equipmentInventoryItem != null ) {
                compareResult = DestinyStatCompareResult.compareInventoryItemPrimaryStat(inventoryItem, equipmentInventoryItem);
            }

            List<DataObjective> objectives = null;
            // An empty objectives list is handled like a null one, so the item ends up with an
            // empty m_objectives either way. Each progress entry is paired with its definition in
            // input order.
            if (inventoryItem.objectives != null && inventoryItem.objectives.size() > 0) {

                objectives = new ArrayList<DataObjective>(inventoryItem.objectives.size());
                for (BnetDestinyObjectiveProgress objectiveProgress : inventoryItem.objectives) {
                    BnetDestinyObjectiveDefinition objectiveDefinition = worldDatabase.getBnetDestinyObjectiveDefinition(objectiveProgress.objectiveHash);
                    objectives.add(new DataObjective(objectiveProgress, objectiveDefinition));
                }
            }

            inventoryItemData = new InventoryItem(inventoryItem, inventoryItemDefinition, primaryStatDefinition, compareResult, objectives);

        }
        return inventoryItemData;
    }

    /**
     * Null input yields an empty list. Entries for which newInstance returns null are skipped, so
     * the output can be shorter but keeps input order. The same equipped item is used for every
     * comparison.
     */
    public static List<InventoryItem> newInstances(List<BnetDestinyInventoryItem> inventoryItems,
                                                   BnetDestinyInventoryItemDefinitionCache inventoryItemDefinitionCache,
                                                   BnetDestinyStatDefinitionCache statDefinitionCache,
                                                   BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache,
                                                   BnetDestinyInventoryItem equippedInventoryItem ) {
        List<InventoryItem> inventoryItemDatas  = new ArrayList<>();

        if ( inventoryItems != null ) {
            for ( BnetDestinyInventoryItem inventoryItem : inventoryItems ) {
                InventoryItem inventoryItemData = newInstance(inventoryItem, inventoryItemDefinitionCache, statDefinitionCache, objectiveDefinitionCache, equippedInventoryItem);
                if (inventoryItemData != null) {
                    inventoryItemDatas.add(inventoryItemData);
                }
            }
        }

        return inventoryItemDatas;
    }

    /**
     * Follows fromDatabase step for step, with the caches in place of the world database, and also
     * returns null for a null item or itemHash.
     */
    public static InventoryItem newInstance(BnetDestinyInventoryItem inventoryItem,
                                            BnetDestinyInventoryItemDefinitionCache inventoryItemDefinitionCache,
                                            BnetDestinyStatDefinitionCache statDefinitionCache,
                                            BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache,
                                            BnetDestinyInventoryItem equippedInventoryItem ) {
        InventoryItem inventoryItemData = null;

        if ( inventoryItem != null && inventoryItem.itemHash != null ) {
            BnetDestinyInventoryItemDefinition inventoryItemDefinition = inventoryItemDefinitionCache.get(inventoryItem.itemHash.longValue());
            BnetDestinyStatDefinition primaryStatDefinition = (inventoryItem.primaryStat != null && inventoryItem.primaryStat.statHash != null) ?
                    statDefinitionCache.get(inventoryItem.primaryStat.statHash.longValue()) : null;

            DestinyStatCompareResult compareResult = DestinyStatCompareResult.Unknown;
            // Same rule as in fromDatabase: only items explicitly flagged as unequipped are
            // compared.
            if ( inventoryItem.isEquipped != null && !inventoryItem.isEquipped && equippedInventoryItem != null ) {
                compareResult = DestinyStatCompareResult.compareInventoryItemPrimaryStat(inventoryItem, equippedInventoryItem);
            }

            List<DataObjective> objectives = null;
            if (inventoryItem.objectives != null && inventoryItem.objectives.size() > 0) {

                objectives = new ArrayList<>(inventoryItem.objectives.size());
                for (BnetDestinyObjectiveProgress bnetObjectiveProgress : inventoryItem.objectives) {
                    BnetDestinyObjectiveDefinition objectiveDefinitionDefinition = objectiveDefinitionCache.get(bnetObjectiveProgress.objectiveHash);
                    objectives.add(new DataObjective(bnetObjectiveProgress, objectiveDefinitionDefinition));
                }
            }

            inventoryItemData = new InventoryItem(inventoryItem, inventoryItemDefinition, primaryStatDefinition, compareResult, objectives);

        }
        return inventoryItemData;
    }

}

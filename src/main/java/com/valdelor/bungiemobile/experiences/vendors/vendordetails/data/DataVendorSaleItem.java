/*
 * Wraps one vendor sale item as an InventoryItem, adding its costs for the player and a flag that
 * says whether it can be bought when inventory space and ownership are ignored. newInstances maps
 * a list of raw sale items and drops those newInstance rejects. newInstance looks up the item
 * definition and primary stat and builds the costs from the player's currency map. The purchase
 * flag is computed once, when the item is built.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.data;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataPlayerCost;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetVendorItemStatus;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class DataVendorSaleItem extends InventoryItem {

    // Members
    private final BnetDestinyVendorSaleItem m_saleItem;
    private final List<DataPlayerCost> m_cost;
    private final boolean m_canPurchaseIgnoringAvailableSpaceAndOwnership;

    protected DataVendorSaleItem(BnetDestinyVendorSaleItem saleItem, BnetDestinyInventoryItem item, BnetDestinyInventoryItemDefinition itemDefinition, List<DataPlayerCost> playerCosts, BnetDestinyStatDefinition primaryStatValue, boolean canPurchaseIgnoringAvailableSpaceAndOwnership) {
        super(item, itemDefinition, primaryStatValue);

        m_saleItem = saleItem;
        m_cost = playerCosts;
        m_canPurchaseIgnoringAvailableSpaceAndOwnership = canPurchaseIgnoringAvailableSpaceAndOwnership;
    }

    public BnetDestinyVendorSaleItem getSaleItem() { return m_saleItem; }
    public List<DataPlayerCost> getCost() { return m_cost; }
    public boolean canPurchaseIgnoringAvailableSpaceAndOwnership() { return m_canPurchaseIgnoringAvailableSpaceAndOwnership; }

    /**
     * Reads the live status set on the wrapped sale item, so the result is not cached.
     */
    public boolean isAlreadyOwned() {
        EnumSet<BnetVendorItemStatus> itemStatus = m_saleItem.itemStatus;
        boolean returnVal = (itemStatus != null);
        // Because of the short-circuit, contains is never called on a null set; a null status
        // gives false.
        returnVal &= (returnVal && itemStatus.contains(BnetVendorItemStatus.AlreadyOwned));
        return returnVal;
    }

    public static List<DataVendorSaleItem> newInstances(List<BnetDestinyVendorSaleItem> saleItems, Map<Long, Integer> currencies, BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, BnetDestinyStatDefinitionCache statDefinitionCache) {
        List<DataVendorSaleItem> returnList = new ArrayList<DataVendorSaleItem>();
        // A null or empty input gives an empty list, never null.
        if (saleItems != null && saleItems.size() != 0) {
            for (BnetDestinyVendorSaleItem saleItem : saleItems) {
                DataVendorSaleItem instance = newInstance(saleItem, currencies, itemDefinitionCache, statDefinitionCache);
                // Null results come from sale items with no item or item hash; those are skipped,
                // so the output can be shorter than the input.
                if (instance != null) {
                    returnList.add(instance);
                }
            }
        }
        return returnList;
    }

    public static DataVendorSaleItem newInstance(BnetDestinyVendorSaleItem saleItem, Map<Long, Integer> playerCurrencies, BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, BnetDestinyStatDefinitionCache statDefinitionCache) {
        DataVendorSaleItem returnVal = null;
        if (saleItem == null) {
            return null;
        }
        BnetDestinyInventoryItem item = saleItem.item;
        // itemHash is checked because unboxing it on the next line would throw on null.
        if (item == null || item.itemHash == null) {
            return null;
        }
        long itemHash = item.itemHash;

        BnetDestinyInventoryItemDefinition itemDefinition = itemDefinitionCache.get(itemHash);
        // Computed from the raw sale item's status set; see the helper below for the cases.
        boolean canPurchaseIgnoringInventorySpace = getCanPurchaseIgnoringInventorySpaceAndOwnership(saleItem.itemStatus);
        BnetDestinyStatDefinition primaryStatValue = BnetDestinyInventoryItemUtilities.getPrimaryStatDefinition(item, statDefinitionCache);
        List<DataPlayerCost> playerCosts = DataPlayerCost.newInstances(saleItem.costs, playerCurrencies, itemDefinitionCache);
        returnVal = new DataVendorSaleItem(saleItem, item, itemDefinition, playerCosts, primaryStatValue, canPurchaseIgnoringInventorySpace);
        return returnVal;
    }

    /**
     * Removes the two statuses that do not block this kind of purchase from a copy and reports
     * whether anything is left. Example: {Success, NoInventorySpace} leaves nothing, so the result
     * is true; {Success, AlreadyOwned} leaves AlreadyOwned, so it is false. An empty set also
     * gives true.
     */
    protected static boolean getCanPurchaseIgnoringInventorySpaceAndOwnership(EnumSet<BnetVendorItemStatus> itemStatus) {
        // With no item status, the item counts as purchasable ignoring inventory space
        if (itemStatus == null) {
            return true;
        }
        else {
            // The clone keeps the sale item's own status set from being changed by the removals.
            EnumSet<BnetVendorItemStatus> validItemStatuses = itemStatus.clone();
            validItemStatuses.remove(BnetVendorItemStatus.Success);
            validItemStatuses.remove(BnetVendorItemStatus.NoInventorySpace);
            return validItemStatuses.isEmpty();
        }
    }
}

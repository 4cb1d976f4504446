/*
 * Wraps one vendor sale item's detail from a Destiny platform response together with values
 * resolved from it: the item's inventory definition, the player's costs, optional metadata and
 * derived item categories. The static newInstance factory does all of this resolving once, using
 * the definition cache and the response's metadata map keyed by item hash. It returns null when
 * the response lacks the item or its hash. The constructor is private, so newInstance is the only
 * way in. The getters hand back the stored values, and isAlreadyOwned reads the status set kept
 * from the original vendor detail.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataPlayerCost;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.items.BnetDestinyDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetVendorItemStatus;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class DataMetaVendorInventoryItemDetail {
    /**
     * Kept so isAlreadyOwned can read its status set; no getter exposes it.
     */
    private final BnetDestinyVendorItemDetail m_vendorItemDetail;
    private final BnetDestinyInventoryItemDetail m_inventoryItemDetail;
    private final BnetDestinyInventoryItem m_inventoryItem;
    private final BnetDestinyInventoryItemDefinition m_itemDefinition;
    private final List<DataPlayerCost> m_playerCosts;
    private final BnetDestinyItemMetadata m_itemMetadata;
    private final List<DataMetaDerivedItemCategoryDefinition> m_derivedItemCategoryDefinitions;

    private DataMetaVendorInventoryItemDetail(final BnetDestinyVendorItemDetail vendorItemDetail, final BnetDestinyInventoryItemDetail inventoryItemDetail, final BnetDestinyInventoryItem inventoryItem, final BnetDestinyInventoryItemDefinition itemDefinition, final List<DataPlayerCost> playerCosts, final BnetDestinyItemMetadata itemMetadata, final List<DataMetaDerivedItemCategoryDefinition> derivedItemCategoryDefinitions) {
        m_vendorItemDetail = vendorItemDetail;
        m_inventoryItemDetail = inventoryItemDetail;
        m_inventoryItem = inventoryItem;
        m_itemDefinition = itemDefinition;
        m_playerCosts = playerCosts;
        m_itemMetadata = itemMetadata;
        m_derivedItemCategoryDefinitions = derivedItemCategoryDefinitions;
    }

    @NonNull public BnetDestinyInventoryItem getInventoryItem() { return m_inventoryItem; }

    @NonNull public BnetDestinyInventoryItemDefinition getItemDefinition() { return m_itemDefinition; }

    @NonNull public List<DataPlayerCost> getPlayerCosts() { return m_playerCosts; }

    /**
     * Null when newInstance got no metadata map or the map has no entry for this item's hash.
     */
    @Nullable public BnetDestinyItemMetadata getItemMetadata() { return m_itemMetadata; }

    @NonNull public List<DataMetaDerivedItemCategoryDefinition> getDerivedItemCategoryDefinitions() { return m_derivedItemCategoryDefinitions; }

    /**
     * Returns null unless the vendor detail, its nested itemDetail, the item and the item's hash
     * are all present. The checks are nested so that each field is read only after its parent is
     * known to exist.
     */
    @Nullable public static DataMetaVendorInventoryItemDetail newInstance(@Nullable final BnetDestinyVendorItemDetail vendorItemDetail, @Nullable final Map<Long, BnetDestinyItemMetadata> allItemMetadata, final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {
        DataMetaVendorInventoryItemDetail detail = null;

        if (vendorItemDetail != null && vendorItemDetail.itemDetail != null && vendorItemDetail.itemDetail.item != null) {
            final BnetDestinyInventoryItemDetail inventoryItemDetail = vendorItemDetail.itemDetail;
            final BnetDestinyInventoryItem inventoryItem = vendorItemDetail.itemDetail.item;

            if (inventoryItem.itemHash != null) {
                // Costs are priced against the currencies carried on this same vendor detail, so
                // the player cost list reflects the holdings reported in the same response.
                final Map<Long, Integer> playerCurrencies = vendorItemDetail.currencies;
                final List<BnetDestinyItemQuantity> costs = vendorItemDetail.costs;
                final List<DataPlayerCost> playerCosts = DataPlayerCost.newInstances(costs, playerCurrencies, itemDefinitionCache);

                // Unboxing the hash is safe here only because the enclosing check rejected a null
                // hash.
                final long itemHash = inventoryItem.itemHash;
                // This one definition serves both as the item's own definition and as the source
                // of its derived categories below.
                final  BnetDestinyInventoryItemDefinition itemDefinition = itemDefinitionCache.get(itemHash);

                BnetDestinyItemMetadata itemMetadata = null;
                // The metadata map is optional; without it the item simply gets null metadata.
                if (allItemMetadata != null) {
                    itemMetadata = allItemMetadata.get(itemHash);
                }

                final List<BnetDestinyDerivedItemCategoryDefinition> derivedItemCategories = itemDefinition.derivedItemCategories;
                // Derived categories receive the same metadata map and cache, so their entries are
                // resolved the same way as the main item.
                final List<DataMetaDerivedItemCategoryDefinition> derivedItemCategoryDefinitions = DataMetaDerivedItemCategoryDefinition.newInstances(derivedItemCategories, allItemMetadata, itemDefinitionCache);

                detail = new DataMetaVendorInventoryItemDetail(vendorItemDetail, inventoryItemDetail, inventoryItem, itemDefinition, playerCosts, itemMetadata, derivedItemCategoryDefinitions);
            }
        }

        return detail;
    }

    public boolean isAlreadyOwned() {
        final EnumSet<BnetVendorItemStatus> itemStatus = m_vendorItemDetail.itemStatus;
        // A missing status set counts as not owned, and the && below then short-circuits, so
        // contains is never called on null. For example, a set holding AlreadyOwned gives true,
        // and an empty set gives false.
        boolean isAlreadyOwned = itemStatus != null ? true : false;
        isAlreadyOwned = isAlreadyOwned && itemStatus.contains(BnetVendorItemStatus.AlreadyOwned);
        return isAlreadyOwned;
    }
}

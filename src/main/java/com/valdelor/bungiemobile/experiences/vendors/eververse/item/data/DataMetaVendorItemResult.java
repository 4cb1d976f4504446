/*
 * Turns a platform vendor item response into what one item detail screen needs: the item's own
 * detail, the categories of items it can yield, and the vendor's other active sales. newInstance
 * first builds the item detail through DataMetaVendorInventoryItemDetail.newInstance and goes on
 * only if that succeeds. It then looks up the item's derived vendor hash and converts the
 * potential items and the other sales, pricing both against the sale item's currencies. The fields
 * are public and final and are set once by the private constructor.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.data;

import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItemsCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.vendors.BnetDestinyVendorItemResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.List;
import java.util.Map;

public class DataMetaVendorItemResult {
    public final DataMetaVendorInventoryItemDetail m_vendorItemDetail;
    /**
     * Null when the item definition has no derived vendor hash or the detail has no potential
     * items.
     */
    public final List<DataMetaVendorSaleItemsCategory> m_potentialItemCategories;
    public final List<DataMetaVendorSaleItem> m_otherActiveSales;

    private DataMetaVendorItemResult(final DataMetaVendorInventoryItemDetail dataMetaVendorItemDetail, final @Nullable List<DataMetaVendorSaleItemsCategory> potentialItemCategories, final @Nullable List<DataMetaVendorSaleItem> otherActiveSales) {
        m_vendorItemDetail = dataMetaVendorItemDetail;
        m_potentialItemCategories = potentialItemCategories;
        m_otherActiveSales = otherActiveSales;
    }

    @Nullable public static DataMetaVendorItemResult newInstance(@Nullable final BnetDestinyVendorItemResult vendorItemResult, final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, final BnetDestinyStatDefinitionCache statDefinitionCache) {

        DataMetaVendorItemResult data = null;

        // A response without a sale item yields null, as does one whose sale item can't form an
        // item detail.
        if (vendorItemResult != null && vendorItemResult.saleItem != null) {
            final BnetDestinyVendorItemDetail vendorItemDetail = vendorItemResult.saleItem;
            final Map<Long, BnetDestinyItemMetadata> allItemMetadata = vendorItemResult.itemMetadata;
            final DataMetaVendorInventoryItemDetail dataMetaVendorItemDetail = DataMetaVendorInventoryItemDetail.newInstance(vendorItemDetail, allItemMetadata, itemDefinitionCache);

            if (dataMetaVendorItemDetail != null) {
                final List<BnetDestinyVendorSaleItem>              otherActiveSales   = vendorItemResult.otherActiveSales;
                final Map<Long, Integer>                           playerCurrencies   = vendorItemDetail.currencies;
                      List<DataMetaVendorSaleItemsCategory>        potentialItemCategories = null;
                      @Nullable Long                             potentialItemVendorHash = null;

                // Repeats the detail factory's null checks. This lookup only feeds the vendor hash
                // that is passed on with the potential item categories.
                if (vendorItemDetail.itemDetail != null && vendorItemDetail.itemDetail.item != null && vendorItemDetail.itemDetail.item.itemHash != null) {
                    BnetDestinyInventoryItemDefinition itemDefinition     = itemDefinitionCache.get(vendorItemDetail.itemDetail.item.itemHash);
                    potentialItemVendorHash = itemDefinition.derivedItemVendorHash;
                }

                // Potential items are converted only when both the list and the vendor hash exist;
                // otherwise potentialItemCategories stays null.
                if (vendorItemDetail.itemDetail != null && vendorItemDetail.itemDetail.potentialItems != null && potentialItemVendorHash != null) {
                    List<BnetDestinyVendorCategorySaleItems> potentialItems = vendorItemDetail.itemDetail.potentialItems;
                    potentialItemCategories = DataMetaVendorSaleItemsCategory.newInstances(potentialItems, null, playerCurrencies, itemDefinitionCache, statDefinitionCache, potentialItemVendorHash);
                }

                // Converted whether or not the response lists other sales. They share the
                // response's metadata map and the sale item's currencies with the main item.
                final List<DataMetaVendorSaleItem>                 dataMetaOtherActiveSales           = DataMetaVendorSaleItem.newInstances(otherActiveSales, allItemMetadata, playerCurrencies, itemDefinitionCache, statDefinitionCache);

                data = new DataMetaVendorItemResult(dataMetaVendorItemDetail, potentialItemCategories, dataMetaOtherActiveSales);
            }
        }

        return data;
    }
}

/*
 * Builds the data for one category of a character's vendor: after the base loader delivers a
 * vendor result in the background, it picks the sale-item category whose title matches the one
 * given to the constructor. It then turns that category into a DataMetaVendorSaleItemsCategory
 * using the result's item metadata, the vendor's currency map and the model's item and stat
 * definition caches. The result and a copy of the currencies go into the loader's model. All work
 * happens in onLoadInBackgroundWithDataSuccess; the foreground success hook is empty, so the model
 * fields set here are the only output.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.category.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterVendorResultLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.eververse.category.VendorsEververseCategoryFragmentModel;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItemsCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.vendors.BnetDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorsEververseCategoryLoader
        extends DestinyCharacterVendorResultLoader<VendorsEververseCategoryFragmentModel> {

    /**
     * Compared against each category's categoryTitle ignoring case, and the first match wins: with
     * categories titled "Featured" and "FEATURED", only the earlier one is used.
     */
    private final String m_categoryTitle;

    public VendorsEververseCategoryLoader(
            final Context context,
            final DestinyCharacterId destinyCharacterId,
            final String categoryTitle,
            final Long potentialItemsVendorHash,
            final boolean ignoreCache) {
        // The vendor hash and the ignoreCache flag go only to the base loader; this class keeps
        // just the title, for choosing a category once the result arrives.
        super(context, destinyCharacterId, potentialItemsVendorHash, ignoreCache);

        m_categoryTitle = categoryTitle;
    }

    // DestinyCharacterVendorResultLoader

    @Override
    protected void onLoadWithDataSuccess(
            final Context context,
            final VendorsEververseCategoryFragmentModel model,
            final BnetServiceResultDestinyVendorResult data) {
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(
            final Context context,
            final BnetServiceResultDestinyVendorResult data) {
        final VendorsEververseCategoryFragmentModel model = getModel();
        // A missing result, payload or vendor returns here, before anything is written, so the
        // model keeps whatever saleItemsCategory and playerCurrencies it already had.
        if (data == null || data.data == null || data.data.vendor == null) return;

        final BnetDestinyVendorResult vendorResult = data.data;
        final BnetDestinyCharacterVendor characterVendor = data.data.vendor;
        final List<BnetDestinyVendorCategorySaleItems> allSaleItemCategories = characterVendor.saleItemCategories;
        // With no category list the model is also left untouched; with a list but no matching
        // title, the code below still runs.
        if (allSaleItemCategories != null) {
            // Stays null when no title matches, and that null is passed on as is to
            // DataMetaVendorSaleItemsCategory.newInstance.
            BnetDestinyVendorCategorySaleItems saleItemCategory = null;
            for (BnetDestinyVendorCategorySaleItems itemCategory : allSaleItemCategories) {
                final String title = itemCategory.categoryTitle;
                if (m_categoryTitle.equalsIgnoreCase(title)) {
                    saleItemCategory = itemCategory;
                    break;
                }
            }

            // The same currency map is used twice: passed as is to the category factory and copied
            // into the model below.
            final Map<Long, Integer> playerCurrencies = characterVendor.currencies;
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache = model.getItemDefinitionCache();
            final BnetDestinyStatDefinitionCache statDefinitionCache = model.getStatDefinitionCache();
            final Map<Long, BnetDestinyItemMetadata> itemMetadata = vendorResult.itemMetadata;
            final BnetDestinyVendorDefinition potentialItemsVendorDefinition = null; // Not loaded here
            model.saleItemsCategory = DataMetaVendorSaleItemsCategory.newInstance(
                    saleItemCategory,
                    itemMetadata,
                    playerCurrencies,
                    itemDefinitionCache,
                    statDefinitionCache,
                    potentialItemsVendorDefinition);
            // The model gets its own HashMap, so later changes to the result's map do not show
            // through it; a null map stays null.
            model.playerCurrencies = playerCurrencies == null ? null : new HashMap<>(playerCurrencies);
        }
    }
}

/*
 * Turns a character's vendor summaries into the model's tab data. The background step maps each
 * summary's vendor hash to a definition through the model's cache and collects each distinct
 * category from the world database. It also notes the vendor hash for the Xur and Eververse
 * categories and stores the categories sorted by order. When the response, its data or its vendor
 * list is missing, null values are written instead. onLoadWithDataSuccess is empty, so all model
 * work happens in the background step.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterVendorSummariesLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.data.DestinyVendorCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummary;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyVendorDefinitionCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VendorsFragmentLoader extends DestinyCharacterVendorSummariesLoader<VendorsFragmentModel> {

    public VendorsFragmentLoader(Context context, DestinyCharacterId destinyCharacterId, boolean forceRefresh) {
        super(context, destinyCharacterId, forceRefresh);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyCharacterVendorSummaries bnetServiceResultDestinyCharacterVendorSummaries) {
        VendorsFragmentModel model = getModel();

        List<BnetDestinyVendorCategoryDefinition> sortedVendorDefs = null;
        Long xurVendorHash = null;
        Long eververseVendorHash = null;

        if (bnetServiceResultDestinyCharacterVendorSummaries != null
                && bnetServiceResultDestinyCharacterVendorSummaries.data != null
                && bnetServiceResultDestinyCharacterVendorSummaries.data.vendors !=null) {

            List<BnetDestinyCharacterVendorSummary> vendorSummaries = bnetServiceResultDestinyCharacterVendorSummaries.data.vendors;

            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            // Keyed by category hash, so several vendors in one category produce a single tab.
            final Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories = new HashMap<>();
            // The model creates the cache once and hands back the same instance on later loads.
            final BnetDestinyVendorDefinitionCache vendorDefinitionCache = model.getCache();

            for (BnetDestinyCharacterVendorSummary vendorSummary : vendorSummaries) {
                // Summaries without a vendor hash are skipped.
                if (vendorSummary.vendorHash == null) continue;

                final long vendorHash = vendorSummary.vendorHash;
                final BnetDestinyVendorDefinition vendorDefinition = vendorDefinitionCache.get(vendorHash);

                // A vendor without a summary or a category hash gets no tab.
                if (vendorDefinition.summary == null) continue;
                if (vendorDefinition.summary.vendorCategoryHash == null) continue;

                final long categoryHash = vendorDefinition.summary.vendorCategoryHash;

                // The first vendor seen for a category decides everything, because later vendors
                // skip the Xur and Eververse check below. If vendors A then B share the Xur
                // category, xurVendorHash ends up as A.
                if (vendorCategories.containsKey(categoryHash)) continue;

                final BnetDestinyVendorCategoryDefinition category = worldDatabase.getBnetDestinyVendorCategoryDefinition(categoryHash);
                vendorCategories.put(categoryHash, category);

                final String vendorCategoryIdentifier = category.identifier;
                final DestinyVendorCategory vendorCategory = DestinyVendorCategory.getVendorCategory(vendorCategoryIdentifier);

                // Should more than one category resolve to Xur (or to Eververse), the hash from
                // the last one seen is kept.
                if (vendorCategory == DestinyVendorCategory.Xur) {
                    xurVendorHash = vendorHash;
                } else if (vendorCategory == DestinyVendorCategory.Eververse) {
                    eververseVendorHash = vendorHash;
                }
            }

            // HashMap order is undefined, so sorting is what fixes the tab order.
            sortedVendorDefs = new ArrayList<>(vendorCategories.values());
            Collections.sort(sortedVendorDefs, new Sorter());
        }


        // Written even when null, so each load replaces the previous values.
        model.vendorCategories.set(sortedVendorDefs);
        model.xurVendorHash = xurVendorHash;
        model.eververseVendorHash = eververseVendorHash;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, VendorsFragmentModel model, BnetServiceResultDestinyCharacterVendorSummaries bnetServiceResultDestinyCharacterActivities) {

    }

    //region Inner classes

    private class Sorter implements Comparator<BnetDestinyVendorCategoryDefinition> {
        @Override
        public int compare(BnetDestinyVendorCategoryDefinition lhs, BnetDestinyVendorCategoryDefinition rhs) {
            // A null order counts as 0, and the result is ascending. For example, order 1 against
            // order 3 gives 1 - 3 = -2, so 1 comes first. Collections.sort is stable, so ties keep
            // the map's iteration order.
            int leftOrder = lhs.order == null ? 0 : lhs.order;
            int rightOrder = rhs.order == null ? 0 : rhs.order;
            return leftOrder - rightOrder;
        }
    }

    //endregion
}

/*
 * Holds what the category fragment's loaders produce: the silver currency delivered through the
 * inventory loader's callback and the sale item category. It also keeps item and stat definition
 * caches over the app's world database, each built lazily on first request.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.category;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItemsCategory;
import com.valdelor.bungiemobile.experiences.vendors.eververse.loaders.VendorsEververseInventoryLoader;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.HashMap;

public class VendorsEververseCategoryFragmentModel extends TorrinoLoaderModel implements VendorsEververseInventoryLoader.Listener {
    private BnetDestinyInventoryItemDefinitionCache m_itemDefinitionCache;
    private BnetDestinyStatDefinitionCache          m_statDefinitionCache;

    public HashMap<Long, Integer> playerCurrencies;
    public Currency silverCurrency;

    public DataMetaVendorSaleItemsCategory saleItemsCategory;

    /**
     * Builds the cache from the app's world database on the first call and returns that same
     * instance on every later call.
     */
    public BnetDestinyInventoryItemDefinitionCache getItemDefinitionCache() {
        if (m_itemDefinitionCache == null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_itemDefinitionCache = new BnetDestinyInventoryItemDefinitionCache(worldDatabase);
        }

        return m_itemDefinitionCache;
    }

    /**
     * Uses the same lazy pattern as getItemDefinitionCache, with its own separate field.
     */
    public BnetDestinyStatDefinitionCache getStatDefinitionCache() {
        if (m_statDefinitionCache == null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_statDefinitionCache = new BnetDestinyStatDefinitionCache(worldDatabase);
        }

        return m_statDefinitionCache;
    }

    @Override
    public void onGetCurrencies(Currency dataSilverCurrency) {
        silverCurrency = dataSilverCurrency;

    }

}

/*
 * Holds the state shared between VendorsEververseItemLoader and VendorsEververseItemFragment. The
 * loader writes vendorItemResult after fetching, and the fragment reads it in updateViews.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.data.DataMetaVendorItemResult;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

    class VendorsEververseItemFragmentModel extends TorrinoLoaderModel {

    /**
     * Stays null until a background load has succeeded.
     */
    public DataMetaVendorItemResult vendorItemResult;
    private BnetDestinyInventoryItemDefinitionCache m_itemDefinitionCache;

    private BnetDestinyStatDefinitionCache m_statDefinitionCache;

    /**
     * Creates the cache on first call from the world database and returns the same instance after
     * that, so repeated loads reuse it.
     */
    public BnetDestinyInventoryItemDefinitionCache getItemDefinitionCache() {
        if (m_itemDefinitionCache == null) {
            BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
            m_itemDefinitionCache = new BnetDestinyInventoryItemDefinitionCache(db);
        }
        return m_itemDefinitionCache;
    }

    /**
     * Same lazy pattern as getItemDefinitionCache, for stat definitions.
     */
    public BnetDestinyStatDefinitionCache getStatDefinitionCache() {
        if (m_statDefinitionCache == null) {
            BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
            m_statDefinitionCache = new BnetDestinyStatDefinitionCache(db);
        }

        return m_statDefinitionCache;
    }
}

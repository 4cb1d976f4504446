/*
 * Holds what the vendors screen shows: the sorted category list plus the Xur and Eververse vendor
 * hashes. VendorsFragmentLoader sets these values and VendorsFragment.updateViews reads them.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityModelBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyVendorDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

public class VendorsFragmentModel extends CharacterActivityModelBase {
    public final NonNullList<BnetDestinyVendorCategoryDefinition> vendorCategories = new NonNullList<>();
    public Long xurVendorHash;
    public Long eververseVendorHash;

    private BnetDestinyVendorDefinitionCache m_cache;

    /**
     * Builds the vendor definition cache over the world database on the first call and returns
     * that same instance on every later call.
     */
    public BnetDestinyVendorDefinitionCache getCache() {
        if (m_cache == null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_cache = new BnetDestinyVendorDefinitionCache(worldDatabase);
        }
        return m_cache;
    }
}

/*
 * Holds the vendors list results: the vendor sections the fragment reads after loading, a
 * vendor-definition cache built on first request from the app's world database, and a nameplate
 * model field.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateSmallView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataVendorSection;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyVendorDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

public class VendorsListFragmentModel extends TorrinoLoaderModel {
    /**
     * Final and initialised at construction, so readers always get a list object.
     */
    public final NonNullList<DataVendorSection> vendorSections = new NonNullList<>();

    private BnetDestinyVendorDefinitionCache m_vendorDefinitionCache;
    /**
     * Lazily created on first call and reused for later calls on the same model instance.
     */
    public BnetDestinyVendorDefinitionCache getVendorDefinitionCache() {
        if ( m_vendorDefinitionCache == null ) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_vendorDefinitionCache = new BnetDestinyVendorDefinitionCache(worldDatabase);
        }

        return m_vendorDefinitionCache;
    }

    public CharacterNameplateSmallView.Model nameplateModel;
}

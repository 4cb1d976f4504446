/*
 * Holds the data behind a vendor details screen: the vendor's sale item categories and inventory
 * buckets, plus lazily created definition caches over the app's world database. setCharacterVendor
 * stores the vendor and immediately calls tryPopulate, which rebuilds both lists from that vendor.
 * The four cache getters create each cache on first use and return the same instance afterwards,
 * so repeated rebuilds share one set of caches. Until a non-null character vendor has been set,
 * tryPopulate leaves every list as it is.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItemsCategory;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

import java.util.List;

public class VendorDetailsFragmentModel extends TorrinoLoaderModel {

    /**
     * Final, so any reference to this list stays valid; tryPopulate replaces its contents through
     * set instead of assigning a new list.
     */
    public final NonNullList<DataVendorSaleItemsCategory> saleItemCategories = new NonNullList<>();
    public final NonNullList<Currency> currencies = new NonNullList<>();
    public final NonNullList<InventoryBucket> inventoryBuckets = new NonNullList<>();
    public DataVendorDetails vendorDetails;

    private BnetDestinyInventoryItemDefinitionCache m_itemDefinitionCache;
    private BnetDestinyStatDefinitionCache m_statDefinitionCache;
    private BnetDestinyObjectiveDefinitionCache m_objectiveDefinitionCache;
    private BnetDestinyInventoryBucketDefinitionCache m_bucketDefinitionCache;

    /**
     * Source of every rebuild; tryPopulate reads it, and only setCharacterVendor assigns it.
     */
    private BnetDestinyCharacterVendor m_characterVendor;
    private BnetDestinyInventory m_inventory;

    /**
     * Passing null keeps the earlier lists, because tryPopulate skips all work without a vendor.
     */
    public void setCharacterVendor(BnetDestinyCharacterVendor characterVendor) {
        m_characterVendor = characterVendor;
        tryPopulate();
    }

    /**
     * Public so it can be rerun against the stored vendor; each call rebuilds the categories and
     * the buckets from scratch with the shared caches.
     */
    public void tryPopulate() {
        if (m_characterVendor != null) {
            BnetDestinyInventoryItemDefinitionCache itemDefinitionCache = getItemDefinitionCache();
            BnetDestinyStatDefinitionCache statDefinitionCache = getStatDefinitionCache();
            BnetDestinyInventoryBucketDefinitionCache bucketDefinitionCache = getBucketDefinitionCache();
            BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache = getObjectiveDefinitionCache();

            // Sale item categories need only the item and stat caches, while the buckets below
            // also need the bucket and objective caches.
            List<DataVendorSaleItemsCategory> newSaleItemCategories = DataVendorSaleItemsCategory.newInstances(m_characterVendor, itemDefinitionCache, statDefinitionCache);
            saleItemCategories.set(newSaleItemCategories);

            List<InventoryBucket> newInventoryBuckets = InventoryBucket.newInstances(m_characterVendor.inventoryBuckets, bucketDefinitionCache, itemDefinitionCache, statDefinitionCache, objectiveDefinitionCache);
            inventoryBuckets.set(newInventoryBuckets);
        }
    }

    /**
     * Created on first call from the world database current at that moment and reused on later
     * calls; there is no locking, so concurrent first calls could each build a cache.
     */
    public BnetDestinyInventoryItemDefinitionCache getItemDefinitionCache() {
        if (m_itemDefinitionCache == null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_itemDefinitionCache = new BnetDestinyInventoryItemDefinitionCache(worldDatabase);
        }
        return m_itemDefinitionCache;
    }

    public BnetDestinyStatDefinitionCache getStatDefinitionCache() {
        if (m_statDefinitionCache == null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_statDefinitionCache = new BnetDestinyStatDefinitionCache(worldDatabase);
        }
        return m_statDefinitionCache;
    }

    public BnetDestinyInventoryBucketDefinitionCache getBucketDefinitionCache() {
        if (m_bucketDefinitionCache == null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_bucketDefinitionCache = new BnetDestinyInventoryBucketDefinitionCache(worldDatabase);
        }
        return m_bucketDefinitionCache;
    }

    public BnetDestinyObjectiveDefinitionCache getObjectiveDefinitionCache() {
        if (m_objectiveDefinitionCache == null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_objectiveDefinitionCache = new BnetDestinyObjectiveDefinitionCache(worldDatabase);
        }
        return m_objectiveDefinitionCache;
    }

}

/*
 * Builds view data for advisor special events by pairing each event with its definition from the
 * world database and converting its vendor into vendor details, sale item categories and inventory
 * buckets. newInstances walks a list and calls newInstance for each event, dropping any event that
 * newInstance rejects. newInstance does every lookup and conversion up front and hands the results
 * to the constructor, so the getters only return stored values and never recompute them.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItemsCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class DataSpecialEvent {

    private BnetDestinyAdvisorSpecialEvent m_specialEvent;
    private BnetDestinySpecialEventDefinition m_eventDefinition;
    /**
     * All three vendor-derived fields come from the same event vendor, which newInstance passes on
     * even when it is null.
     */
    private final DataVendorDetails m_vendorDetails;
    private final List<DataVendorSaleItemsCategory> m_saleItemsCategories;
    private final List<InventoryBucket> m_inventoryBuckets;

    public DataSpecialEvent(BnetDestinyAdvisorSpecialEvent specialEvent, BnetDestinySpecialEventDefinition specialEventDefinition, DataVendorDetails vendorDetails, List<DataVendorSaleItemsCategory> saleItemsCategories, List<InventoryBucket> inventoryBuckets) {
        m_specialEvent = specialEvent;
        m_eventDefinition = specialEventDefinition;
        m_vendorDetails = vendorDetails;
        m_saleItemsCategories = saleItemsCategories;
        m_inventoryBuckets = inventoryBuckets;
    }

    public BnetDestinyAdvisorSpecialEvent getSpecialEvent() {
        return m_specialEvent;
    }

    /**
     * Holds whatever the world database lookup returned for the event's hash; newInstance does not
     * check that result.
     */
    public BnetDestinySpecialEventDefinition getEventDefinition() {
        return m_eventDefinition;
    }
    public @NonNull List<DataVendorSaleItemsCategory> getSaleItemsCategories() {
        return m_saleItemsCategories;
    }
    public @NonNull List<InventoryBucket> getInventoryBuckets() { return m_inventoryBuckets; }

    /**
     * Returns an empty list rather than null when the input list is null or when every event is
     * rejected. Kept events stay in input order, and the caches are passed through unchanged to
     * newInstance.
     */
    public static @NonNull List<DataSpecialEvent> newInstances(
            List<BnetDestinyAdvisorSpecialEvent> specialEvent,
            BnetDatabaseWorld world,
            BnetDestinyInventoryBucketDefinitionCache inventoryBucketDefinitionCache,
            BnetDestinyInventoryItemDefinitionCache inventoryItemDefinitionCache,
            BnetDestinyStatDefinitionCache statDefinitionCache,
            BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache) {

        List<DataSpecialEvent> dataSpecialEvents = new ArrayList<>();
        if (specialEvent != null) {
            for (BnetDestinyAdvisorSpecialEvent event : specialEvent) {

                DataSpecialEvent dataSpecialEvent = DataSpecialEvent.newInstance(event, world, inventoryBucketDefinitionCache, inventoryItemDefinitionCache, statDefinitionCache, objectiveDefinitionCache);
                // newInstance returns null for a null event or one without an event hash, so those
                // entries are skipped instead of added.
                if (dataSpecialEvent != null) {
                    dataSpecialEvents.add(dataSpecialEvent);
                }
            }
        }
        return dataSpecialEvents;
    }

    /**
     * Returns null unless both the event and its eventHash are non-null. The vendor itself is not
     * checked before it goes to the converters; only the read of its bucket list guards against a
     * null vendor.
     */
    public static @Nullable DataSpecialEvent newInstance(BnetDestinyAdvisorSpecialEvent event, BnetDatabaseWorld world, BnetDestinyInventoryBucketDefinitionCache inventoryBucketDefinitionCache, BnetDestinyInventoryItemDefinitionCache inventoryItemDefinitionCache, BnetDestinyStatDefinitionCache statDefinitionCache, BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache) {

        if (event != null && event.eventHash != null) {

            BnetDestinyCharacterVendor vendor = event.vendor;

            DataVendorDetails vendorDetails = DataVendorDetails.newInstance(vendor, world);
            List<DataVendorSaleItemsCategory> saleItemCategories = DataVendorSaleItemsCategory.newInstances(vendor, inventoryItemDefinitionCache, statDefinitionCache);
            // Reading inventoryBuckets from a null vendor would throw, so a null list is passed
            // instead and left for InventoryBucket.newInstances to handle.
            List<BnetDestinyInventoryBucket> inventoryBuckets = (vendor != null) ? vendor.inventoryBuckets: null;
            List<InventoryBucket> dataInventoryBuckets = InventoryBucket.newInstances(inventoryBuckets, inventoryBucketDefinitionCache, inventoryItemDefinitionCache, statDefinitionCache, objectiveDefinitionCache);

            // Unboxes the hash; the eventHash null check above keeps this line from throwing a
            // NullPointerException.
            long eventHash = event.eventHash;
            // The definition is looked up only after the vendor data is built, and its result goes
            // into the instance without any check.
            BnetDestinySpecialEventDefinition eventDefinition = world.getBnetDestinySpecialEventDefinition(eventHash);

            return new DataSpecialEvent(event, eventDefinition, vendorDetails, saleItemCategories, dataInventoryBuckets);
        }
        return null;
    }
}

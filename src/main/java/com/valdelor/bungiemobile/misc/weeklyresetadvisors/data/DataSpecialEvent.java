/*
 * Packages one advisor special event for display: the raw event, its definition from the world
 * database, and vendor data built from the event's vendor (details, sale-item categories and
 * inventory buckets). newInstances maps a raw list through newInstance and drops every event that
 * newInstance rejects. newInstance builds the vendor pieces first, then looks up the definition by
 * the event's hash, and passes everything to the constructor. The constructor keeps the objects it
 * is given by reference and does not check them, so the lists a caller passes in are the ones the
 * getters return.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.data;

import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItemsCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class DataSpecialEvent {
    public BnetDestinyAdvisorSpecialEvent getSpecialEvent() { return m_specialEvent; }
    /**
     * Raw advisor event as received. When built through newInstance its eventHash is non-null.
     */
    private BnetDestinyAdvisorSpecialEvent m_specialEvent;

    public BnetDestinySpecialEventDefinition getEventDefinition() { return m_eventDefinition; }
    /**
     * Whatever the world database returned for the event's hash. It is stored without a null
     * check.
     */
    private BnetDestinySpecialEventDefinition m_eventDefinition;


    public DataSpecialEvent(BnetDestinyAdvisorSpecialEvent specialEvent, BnetDestinySpecialEventDefinition eventDefinition,
            @NonNull DataVendorDetails vendorDetails,
            @NonNull List<DataVendorSaleItemsCategory> saleItemsCategories,
            @NonNull List<InventoryBucket> inventoryBuckets) {
        m_specialEvent = specialEvent;
        m_eventDefinition = eventDefinition;
        this.m_vendorDetails = vendorDetails;
        this.m_saleItemsCategories = saleItemsCategories;
        this.m_inventoryBuckets = inventoryBuckets;
    }

    // Vendor stuff
    private final DataVendorDetails m_vendorDetails;

    /**
     * Vendor sale items grouped into titled categories. The event page turns each category into
     * one section.
     */
    private final List<DataVendorSaleItemsCategory> m_saleItemsCategories;
    public List<DataVendorSaleItemsCategory> getSaleItemsCategories() { return m_saleItemsCategories; }

    /**
     * Inventory buckets from the vendor. The event page turns each bucket into one section, placed
     * before the sale categories.
     */
    private final List<InventoryBucket> m_inventoryBuckets;
    public List<InventoryBucket> getInventoryBuckets() { return m_inventoryBuckets; }



    // static methods

    @NonNull
    public static List<DataSpecialEvent> newInstances(List<BnetDestinyAdvisorSpecialEvent> specialEvents, @NonNull BnetDatabaseWorld worldDatabase, @NonNull BnetDestinyInventoryBucketDefinitionCache bucketDefinitionCache, @NonNull BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, @NonNull BnetDestinyStatDefinitionCache statDefinitionCache, @NonNull BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache) {
        // The result is never null: a null input list gives an empty list, not null.
        List<DataSpecialEvent> dataSpecialEvents = new ArrayList<>();
        if (specialEvents != null) {

            for (BnetDestinyAdvisorSpecialEvent specialEvent : specialEvents) {
                DataSpecialEvent dataSpecialEvent = DataSpecialEvent.newInstance(specialEvent, worldDatabase, bucketDefinitionCache, itemDefinitionCache, statDefinitionCache, objectiveDefinitionCache);
                // Events that newInstance rejects are skipped, so the result can be shorter than
                // the input. For example, three events with one lacking an eventHash produce two
                // entries.
                if (dataSpecialEvent != null) {
                    dataSpecialEvents.add(dataSpecialEvent);
                }
            }

        }
        return dataSpecialEvents;
    }

    public static DataSpecialEvent newInstance(BnetDestinyAdvisorSpecialEvent specialEvent, @NonNull BnetDatabaseWorld worldDatabase, @NonNull BnetDestinyInventoryBucketDefinitionCache bucketDefinitionCache, @NonNull BnetDestinyInventoryItemDefinitionCache itemDefinitionCache, @NonNull BnetDestinyStatDefinitionCache statDefinitionCache, @NonNull BnetDestinyObjectiveDefinitionCache objectiveDefinitionCache) {
        // The hash is required: it is unboxed into a long for the definition lookup, and a null
        // hash would throw there. Null is returned instead of throwing.
        if (specialEvent == null || specialEvent.eventHash == null) return null;

        // Vendor stuff
        BnetDestinyCharacterVendor vendor = specialEvent.vendor;
        // The vendor may be null here. It is passed as-is to the vendor builders, the same as a
        // non-null vendor.
        DataVendorDetails vendorDetails = DataVendorDetails.newInstance(vendor, worldDatabase);
        List<DataVendorSaleItemsCategory> saleItemsCategories = DataVendorSaleItemsCategory.newInstances(vendor, itemDefinitionCache, statDefinitionCache);
        // Guards against a null vendor, so InventoryBucket.newInstances receives null instead of
        // the code dereferencing a missing vendor.
        List<BnetDestinyInventoryBucket> bnetDestinyInventoryBuckets = (vendor != null) ? vendor.inventoryBuckets : null;
        List<InventoryBucket> inventoryBuckets  = InventoryBucket.newInstances(bnetDestinyInventoryBuckets, bucketDefinitionCache, itemDefinitionCache, statDefinitionCache, objectiveDefinitionCache);

        // Event stuff
        long eventHash = specialEvent.eventHash;
        // The definition is fetched by hash only after the vendor data is built. It supplies the
        // title, subtitle and images shown on the event page.
        BnetDestinySpecialEventDefinition specialEventDefinition = worldDatabase.getBnetDestinySpecialEventDefinition(eventHash);

        return new DataSpecialEvent(specialEvent, specialEventDefinition, vendorDetails, saleItemsCategories, inventoryBuckets);
    }
}

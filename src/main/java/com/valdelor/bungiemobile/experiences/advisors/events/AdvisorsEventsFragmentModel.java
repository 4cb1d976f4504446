/*
 * Holds the data behind the advisors events screen and builds it from one advisor-data response in
 * populateAdvisorData. Trials and Arms Day come straight from the response, resolved against the
 * world database. Special events are built with four lazily created definition caches. Arms Day
 * orders and redemptions are turned into DataArmsDayOrderItem lists using the item and stat
 * caches. The vendor and faction definitions and the vendor's progression are looked up by the
 * Arms Day vendor hash.
 */
package com.valdelor.bungiemobile.experiences.advisors.events;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsTrials;
import com.valdelor.bungiemobile.experiences.advisors.data.DataArmsDayOrderItem;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArmsDay;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyVendorAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvisorsEventsFragmentModel extends AdvisorsBasePageModel {
    /**
     * Final and filled through set, so callers holding the list see new events without the field
     * being reassigned.
     */
    public final NonNullList<DataSpecialEvent> m_events = new NonNullList<>();
    public BnetDestinyAdvisorArmsDay m_armsDay;
    public BnetDestinyVendorDefinition m_armsDayVendorDef;
    public BnetDestinyFactionDefinition m_armsDayFactionDef;
    /**
     * Start as empty lists so the fragment can pass them to DataAdvisorsArmsDay before any Arms
     * Day data has loaded.
     */
    public List<DataArmsDayOrderItem> m_orderItems = new ArrayList<>();
    public List<DataArmsDayOrderItem> m_redemptionsItems = new ArrayList<>();
    public DataAdvisorsTrials m_trials;

    /**
     * The character's progression with the Arms Day vendor. The fragment shows no Arms Day card
     * while this is null.
     */
    public BnetDestinyProgression m_reputation;

    private BnetDestinyInventoryBucketDefinitionCache m_bucketDefinitionCache;
    private BnetDestinyInventoryItemDefinitionCache m_itemDefinitionCache;
    private BnetDestinyStatDefinitionCache m_statDefinitionCache;
    private BnetDestinyObjectiveDefinitionCache m_objectiveDefinitionCache;

    /**
     * Each cache getter builds its cache on the world database on first call and returns that same
     * instance afterwards, so later populate runs reuse earlier lookups.
     */
    public BnetDestinyInventoryBucketDefinitionCache getBucketDefinitionCache() {
        if (m_bucketDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_bucketDefinitionCache = new BnetDestinyInventoryBucketDefinitionCache(worldDatabase);
        }

        return m_bucketDefinitionCache;
    }

    public BnetDestinyInventoryItemDefinitionCache getItemDefinitionCache() {
        if (m_itemDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_itemDefinitionCache = new BnetDestinyInventoryItemDefinitionCache(worldDatabase);
        }

        return m_itemDefinitionCache;
    }

    public BnetDestinyStatDefinitionCache getStatDefinitionCache() {
        if (m_statDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_statDefinitionCache = new BnetDestinyStatDefinitionCache(worldDatabase);
        }

        return m_statDefinitionCache;
    }

    public BnetDestinyObjectiveDefinitionCache getObjectiveDefinitionCache() {
        if (m_objectiveDefinitionCache == null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            m_objectiveDefinitionCache = new BnetDestinyObjectiveDefinitionCache(worldDatabase);
        }

        return m_objectiveDefinitionCache;
    }

    @Override
    public void populateAdvisorData(BnetDestinyAdvisorData advisorData, Context context) {
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // Trials is rebuilt on every call from whatever the response holds, including a null
        // trials value.
        m_trials = DataAdvisorsTrials.newInstance(advisorData.trials, worldDatabase);

        m_armsDay = advisorData.armsDay;

        // When the response has no events, m_events keeps the events from the previous call.
        if (advisorData.events != null) {
            final List<DataSpecialEvent> eventsData = DataSpecialEvent.newInstances(advisorData.events,
                    worldDatabase,
                    getBucketDefinitionCache(),
                    getItemDefinitionCache(),
                    getStatDefinitionCache(),
                    getObjectiveDefinitionCache());

            m_events.set(eventsData);
        }

        // Order items are reset on every call. Redemptions, the definitions and reputation are
        // reassigned only inside the branch below.
        m_orderItems = new ArrayList<>();
        if (m_armsDay != null && m_armsDay.vendorHash != null) {
            m_armsDayVendorDef = worldDatabase.getBnetDestinyVendorDefinition(m_armsDay.vendorHash);
            // The faction is found through the vendor definition's summary, so the vendor must
            // resolve first.
            m_armsDayFactionDef = worldDatabase.getBnetDestinyFactionDefinition(m_armsDayVendorDef.summary.factionHash);

            final BnetDestinyStatDefinitionCache statDefinitionCache = getStatDefinitionCache();
            final BnetDestinyInventoryItemDefinitionCache itemDefCache = getItemDefinitionCache();

            // Each order becomes one DataArmsDayOrderItem holding exactly one sale item, keyed by
            // the ordered item's definition.
            for (final BnetDestinyVendorSaleItem order : m_armsDay.orders) {
                final List<DataVendorSaleItem> saleItems = new ArrayList<>();
                saleItems.add(DataVendorSaleItem.newInstance(order, null, itemDefCache, statDefinitionCache));
                m_orderItems.add(new DataArmsDayOrderItem(itemDefCache.get(order.item.itemHash), saleItems));
            }

            m_redemptionsItems = new ArrayList<>();
            // The redemptions map goes from an order item hash to the sale items it can be
            // redeemed for. Each entry becomes one DataArmsDayOrderItem with the whole list, so an
            // entry with three sale items gives one order item with three children.
            for (final Map.Entry<Long, List<BnetDestinyVendorSaleItem>> redemptionItem : m_armsDay.redemptions.entrySet()) {
                final List<DataVendorSaleItem> saleItems = DataVendorSaleItem.newInstances(redemptionItem.getValue(), null, itemDefCache, statDefinitionCache);
                final BnetDestinyInventoryItemDefinition orderItemDefinition = itemDefCache.get(redemptionItem.getKey());
                m_redemptionsItems.add(new DataArmsDayOrderItem(orderItemDefinition, saleItems));
            }

            // Vendor advisors are looked up by the same vendorHash. If none matches, m_reputation
            // keeps its previous value.
            final BnetDestinyVendorAdvisorData vendorAdvisor = advisorData.vendorAdvisors.get(m_armsDay.vendorHash);
            if (vendorAdvisor != null) {
                m_reputation = vendorAdvisor.progression;
            }
        }
    }
}

/*
 * Holds the state behind the tower map screen and assembles it as separate loads arrive. Vendor
 * definitions and the character's vendor summaries are joined into sorted map sections once both
 * are present, whichever arrives first. Inventory currencies are resolved against the world
 * database, the character summary becomes a nameplate model, and loaded vendor details are cached
 * by vendor hash. The isDifferent checks compare references, so callers can skip repopulating when
 * the same object is delivered again.
 */
package com.valdelor.bungiemobile.experiences.towermap.model;

import android.support.v4.util.SimpleArrayMap;
import android.util.LruCache;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

public class TowerMapModel extends TorrinoLoaderModel {

    private List<BnetDestinyVendorDefinition> m_vendorDefinitions;
    private List<BnetDestinyCharacterVendorSummary> m_vendorSummaries;
    private List<VendorMapSection> m_vendorMapSections = new ArrayList<>();
    private String m_mapImage;

    private BnetDestinyCharacterSummary m_characterSummary;
    private BnetDestinyInventory m_inventory;

    private CharacterIdentityNamePlateSmallViewHolder.Model m_nameplateModel;
    private DestinyCharacterId m_destinyCharacterId;

    /**
     * Keeps details for up to 10 vendors and evicts the least recently used when an eleventh is
     * added.
     */
    private LruCache<Long, VendorDetails> m_vendorDetailsCache;
    private VendorDetails m_vendorDetails;

    /**
     * Cleared and refilled in place, so a list obtained from getCurrencies stays the live list.
     */
    private List<Currency> m_currencies = new ArrayList<>();

    public TowerMapModel(DestinyCharacterId destinyCharacterId) {
        m_vendorDetailsCache = new LruCache<>(10);
        m_destinyCharacterId = destinyCharacterId;
    }

    public void populateVendorsAndMap(List<BnetDestinyVendorDefinition> validVendors, String mapImage) {
        m_mapImage = mapImage;
        m_vendorDefinitions = validVendors;
        // Both this and populateVendorSummaries call tryCreateVendors, which does nothing until
        // both inputs are set, so they may arrive in either order. Each later call rebuilds the
        // sections.
        tryCreateVendors();
    }

    public void populateVendorSummaries(BnetDestinyCharacterVendorSummaries allVendorSummaries) {
        // allVendorSummaries must not be null. A null vendors list leaves the map sections
        // unbuilt.
        m_vendorSummaries = allVendorSummaries.vendors;
        tryCreateVendors();
    }

    public void populateCharacterSummary(BnetDestinyCharacterSummary characterSummary) {
        // A null summary clears the nameplate model instead of building one.
        m_nameplateModel = characterSummary==null?null:new CharacterIdentityNamePlateSmallViewHolder.Model(characterSummary);
        m_characterSummary = characterSummary;
    }

    public void populateInventory(BnetDestinyInventory inventory) {
        m_inventory = inventory;
        // Cleared before the checks, so if the databases are not ready or the inventory or its
        // currency list is null, the model ends up with no currencies.
        m_currencies.clear();

        if (BnetApp.assetManager().areDatabasesReady() && m_inventory != null && m_inventory.currencies != null) {
            final BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
            List<BnetDestinyItemQuantity> currencies = m_inventory.currencies;

            List<Currency> resolvedCurrencies = new ArrayList<>();

            for (BnetDestinyItemQuantity curr : currencies) {
                // Quantities without an item hash are dropped. The definition is passed through as
                // found, and getIconResId copes with it being null.
                if (curr.itemHash != null) {
                    BnetDestinyInventoryItemDefinition definition = world.getBnetDestinyInventoryItemDefinition(curr.itemHash);

                    Currency resolvedCurr = new Currency(curr, definition);

                    resolvedCurrencies.add(resolvedCurr);
                }
            }

            m_currencies.addAll(resolvedCurrencies);
        }
    }

    public VendorDetails getVendorDetails(long vendorHash) {
        // Returns null for a vendor never populated or already evicted from the 10-entry cache.
        return m_vendorDetailsCache.get(vendorHash);
    }

    public void populateVendorDetails(VendorDetails details) {
        // A null argument is not cached but still clears the current details. Non-null details
        // must have a vendor, since its hash is the cache key.
        if (details != null) {
            Vendor vendor = details.getVendor();
            long hash = vendor.getVendorHash();
            m_vendorDetailsCache.put(hash, details);
        }

        m_vendorDetails = details;
    }

    public VendorDetails getVendorDetails() {
        return m_vendorDetails;
    }

    public DestinyCharacterId getDestinyCharacterId() {
        return m_destinyCharacterId;
    }

    public List<Currency> getCurrencies() {
        return m_currencies;
    }

    public List<VendorMapSection> getVendorMapSections() {
        return m_vendorMapSections;
    }

    public String getMapImage() {
        return m_mapImage;
    }

    public CharacterIdentityNamePlateSmallViewHolder.Model getNameplateModel() {
        return m_nameplateModel;
    }

    public boolean isDifferentCharacterSummary(BnetDestinyCharacterSummary characterSummary) {
        // Reference comparison, so an equal but newly deserialized summary counts as different.
        return m_characterSummary != characterSummary;
    }

    public boolean isDifferentInventory(BnetDestinyInventory inventory) {
        return m_inventory != inventory;
    }

    private void tryCreateVendors() {
        // Returns early until both vendor definitions and character summaries have arrived.
        if (m_vendorDefinitions == null || m_vendorSummaries == null) {
            return;
        }

        // Create lookup table for vendor summaries
        SimpleArrayMap<Long, BnetDestinyCharacterVendorSummary> vendorSummaryLookup = new SimpleArrayMap<>();
        // Summaries without a vendor hash are skipped. If two share a hash, the later one wins.
        for (BnetDestinyCharacterVendorSummary summary : m_vendorSummaries) {
            if (summary.vendorHash != null) {
                vendorSummaryLookup.put(summary.vendorHash, summary);
            }
        }

        // Sections are rebuilt from scratch on each call. mapSectionLookup groups vendors by
        // section identifier, and a null identifier maps to "", so all unidentified vendors share
        // one section.
        m_vendorMapSections.clear();
        SimpleArrayMap<String, VendorMapSection> mapSectionLookup = new SimpleArrayMap<>();

        // Link vendors to map sections
        for (BnetDestinyVendorDefinition definition : m_vendorDefinitions) {
            // Definitions lacking a summary or vendor hash are skipped. Vendors the character has
            // no summary for are also left off the map.
            if (definition.summary != null && definition.summary.vendorHash != null) {
                BnetDestinyVendorSummaryDefinition vendorSummaryDefinition = definition.summary;
                long vendorHash = vendorSummaryDefinition.vendorHash;

                BnetDestinyCharacterVendorSummary vendorSummary = vendorSummaryLookup.get(vendorHash);
                if (vendorSummary != null) {
                    String mapSectionIdentifier = vendorSummaryDefinition.mapSectionIdentifier!=null?vendorSummaryDefinition.mapSectionIdentifier:"";

                    VendorMapSection section = mapSectionLookup.get(mapSectionIdentifier);
                    // A section's name and order come from the first vendor seen with that
                    // identifier. A missing order defaults to 0, which sorts ahead of positive
                    // orders.
                    if (section == null) {
                        String mapSectionName = vendorSummaryDefinition.mapSectionName == null ? "" : vendorSummaryDefinition.mapSectionName;
                        int mapSectionOrder = vendorSummaryDefinition.mapSectionOrder == null ? 0 : vendorSummaryDefinition.mapSectionOrder;
                        section = new VendorMapSection(mapSectionName, mapSectionOrder);
                        m_vendorMapSections.add(section);
                        mapSectionLookup.put(mapSectionIdentifier, section);
                    }

                    Vendor vendor = new Vendor(vendorHash, definition, vendorSummary);

                    section.addVendor(vendor);
                }
            }
        }

        // Sort sections
        Collections.sort(m_vendorMapSections, new VendorMapSectionSorter());

        // Sort vendors in a section
        for (VendorMapSection section : m_vendorMapSections) {
            // Sections are now ascending by map section order and vendors within each ascending by
            // vendor order. Collections.sort is stable, so ties keep definition order.
            section.sort();
        }
    }

    /**
     * Groups the vendors of one map section and is itself the comparator for them, ascending by
     * summary vendorOrder with null as 0. For example, orders 3, 1 and null sort to null, 1, 3.
     */
    @SuppressWarnings("WeakerAccess")
    public static class VendorMapSection implements Comparator<Vendor> {

        private List<Vendor> m_vendors = new ArrayList<>();

        private String m_name;
        private int m_mapSectionOrder;

        public VendorMapSection(String name, int mapSectionOrder) {
            m_name = name;
            m_mapSectionOrder = mapSectionOrder;
        }

        public String getName() {
            return m_name;
        }

        public int getMapSectionOrder() {
            return m_mapSectionOrder;
        }

        public List<Vendor> getVendors() {
            return m_vendors;
        }

        public void addVendor(Vendor vendor) {
            // Skips null and any vendor the list already contains by equals, so adding the same
            // instance twice keeps one entry.
            if (vendor != null && !m_vendors.contains(vendor)) {
                m_vendors.add(vendor);
            }
        }

        public void sort() {
            Collections.sort(m_vendors, this);
        }

        @Override
        public int compare(Vendor lhs, Vendor rhs) {
            BnetDestinyVendorDefinition lhsVendorDef = lhs.getDefinition();
            BnetDestinyVendorDefinition rhsVendorDef = rhs.getDefinition();

            // Needs a non-null summary on both definitions. tryCreateVendors only creates vendors
            // whose definition has one.
            BnetDestinyVendorSummaryDefinition lhsVendorSummaryDef = lhsVendorDef.summary;
            BnetDestinyVendorSummaryDefinition rhsVendorSummaryDef = rhsVendorDef.summary;

            int lhsVendorOrder = lhsVendorSummaryDef.vendorOrder == null ? 0 : lhsVendorSummaryDef.vendorOrder;
            int rhsVendorOrder = rhsVendorSummaryDef.vendorOrder == null ? 0 : rhsVendorSummaryDef.vendorOrder;

            return lhsVendorOrder - rhsVendorOrder;
        }
    }

    /**
     * Orders sections ascending by map section order. Orders 2 and 5 give -3, so the order-2
     * section comes first.
     */
    private class VendorMapSectionSorter implements Comparator<VendorMapSection> {
        @Override
        public int compare(VendorMapSection lhs, VendorMapSection rhs) {
            int lhsMapSectionOrder = lhs.getMapSectionOrder();
            int rhsMapSectionOrder = rhs.getMapSectionOrder();

            return lhsMapSectionOrder - rhsMapSectionOrder;
        }
    }

    /**
     * Joins a vendor hash with its static definition and the character's summary for that vendor.
     */
    public static class Vendor {
        private long m_vendorHash;
        private BnetDestinyVendorDefinition m_vendorDefinition;
        private BnetDestinyCharacterVendorSummary m_vendorSummary;

        public Vendor(long vendorHash, BnetDestinyVendorDefinition vendorDefinition, BnetDestinyCharacterVendorSummary vendorSummary) {
            m_vendorHash = vendorHash;
            m_vendorSummary = vendorSummary;
            m_vendorDefinition = vendorDefinition;
        }

        public long getVendorHash() {
            return m_vendorHash;
        }

        public BnetDestinyVendorDefinition getDefinition() {
            return m_vendorDefinition;
        }

        public BnetDestinyCharacterVendorSummary getSummary() {
            return m_vendorSummary;
        }

        /**
         * A marker is shown only when both coordinates are present and non-zero, so a vendor at
         * (0, 120) gets no marker. The definition's summary must be non-null.
         */
        public boolean shouldShowMapMarker() {
            BnetDestinyVendorSummaryDefinition summaryDef = m_vendorDefinition.summary;
            boolean shouldShowMapMarker = true;

            shouldShowMapMarker = shouldShowMapMarker && summaryDef.positionX != null;
            shouldShowMapMarker = shouldShowMapMarker && summaryDef.positionY != null;

            shouldShowMapMarker = shouldShowMapMarker && summaryDef.positionX != 0;
            shouldShowMapMarker = shouldShowMapMarker && summaryDef.positionY != 0;

            return shouldShowMapMarker;
        }
    }

    /**
     * One vendor's loaded stock: the character vendor state, the Vendor it belongs to, its item
     * groups, and the next refresh time when the server supplied one.
     */
    public static class VendorDetails {
        private BnetDestinyCharacterVendor m_characterVendor;
        private Vendor m_vendor;
        private DateTime m_refreshDate;

        private List<VendorItemGroup> m_vendorItemGroups;

        public VendorDetails(BnetDestinyCharacterVendor characterVendor, Vendor vendor, List<VendorItemGroup> vendorItemGroups) {
            m_characterVendor = characterVendor;
            m_vendor = vendor;
            m_vendorItemGroups = vendorItemGroups;

            // The refresh date stays null when absent, which isRefreshStockStale treats as stale.
            if (characterVendor != null && characterVendor.nextRefreshDate != null) {
                m_refreshDate = new DateTime(characterVendor.nextRefreshDate);
            }
        }

        public BnetDestinyCharacterVendor getCharacterVendor() {
            return m_characterVendor;
        }

        public Vendor getVendor() {
            return m_vendor;
        }

        public List<VendorItemGroup> getVendorItemGroups() {
            return m_vendorItemGroups;
        }

        /**
         * Stale when no refresh date is known or the refresh date is already in the past, for
         * example a refresh time one minute ago returns true.
         */
        public boolean isRefreshStockStale() {
            boolean isRefreshStockStale = true;
            if (m_refreshDate != null) {
                isRefreshStockStale = m_refreshDate.isBeforeNow();
            }
            return isRefreshStockStale;
        }
    }
}

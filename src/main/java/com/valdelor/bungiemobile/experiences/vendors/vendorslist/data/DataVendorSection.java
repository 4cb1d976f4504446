/*
 * Sorts listed vendors into sections, one per vendor subcategory, and orders the sections by their
 * category definition's order value. newInstances builds a DataVendor from each summary and looks
 * up the section for its subcategory hash, creating it if needed. The lookup map and the result
 * list share the same section objects. Vendors without a subcategory hash join no section, and
 * sorting runs once after all vendors are placed.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.data;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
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

public class DataVendorSection {
    /**
     * Vendors stay in the order they were added; getVendors returns this same list, so changes a
     * caller makes show up here.
     */
    private List<DataVendor> m_vendors = new ArrayList<>();
    private final BnetDestinyVendorCategoryDefinition m_categoryDefinition;

    public DataVendorSection(BnetDestinyVendorCategoryDefinition categoryDefinition) {
        m_categoryDefinition = categoryDefinition;
    }

    /**
     * A null order sorts as 0.
     */
    public int getOrder() {
        return (m_categoryDefinition.order == null) ? 0 : m_categoryDefinition.order;
    }

    public String getName() {
        return m_categoryDefinition.categoryName;
    }

    /**
     * Skips a vendor already present by equals, so the same object added twice appears once.
     */
    public void addVendor(DataVendor vendor) {
        if (m_vendors.contains(vendor) == false) {
            m_vendors.add(vendor);
        }
    }

    public List<DataVendor> getVendors() {
        return m_vendors;
    }

    /**
     * Needs a non-empty vendor list in the service result, otherwise returns an empty list. The
     * world database is fetched once and reused for every new section.
     */
    public static List<DataVendorSection> newInstances(final BnetServiceResultDestinyCharacterVendorSummaries serviceResult, BnetDestinyVendorDefinitionCache cache, long vendorCategoryHash) {

        List<DataVendorSection> vendorSections = new ArrayList<>();

        if (serviceResult != null && serviceResult.data != null && serviceResult.data.vendors != null && serviceResult.data.vendors.size() != 0) {

            Map<Long, DataVendorSection> vendorSectionsLookup = new HashMap<>();

            List<BnetDestinyCharacterVendorSummary> vendorSummaries = serviceResult.data.vendors;

            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            for (BnetDestinyCharacterVendorSummary vendorSummary : vendorSummaries) {

                DataVendor dataVendor = DataVendor.newInstance(vendorSummary, cache, vendorCategoryHash);

                if (dataVendor != null) {

                    BnetDestinyVendorSummaryDefinition definitionSummary = dataVendor.getVendorDefinitionSummary();

                    DataVendorSection    vendorSection = getVendorSection(definitionSummary, vendorSectionsLookup, vendorSections, worldDatabase);

                    if (vendorSection != null) {
                        vendorSection.addVendor(dataVendor);
                    }
                }
            }

            // Collections.sort is stable, so sections with equal order keep the order in which
            // their first vendor was seen.
            Collections.sort(vendorSections, new Sorter());
        }

        return vendorSections;
    }

    /**
     * Returns the existing section for the subcategory hash, or creates one from the world
     * database's category definition. A new section goes into both the map and the list, so later
     * vendors of that subcategory join it. Returns null when the summary has no subcategory hash.
     */
    private static DataVendorSection getVendorSection(BnetDestinyVendorSummaryDefinition summaryDefinition,
                                                      Map<Long, DataVendorSection> vendorSectionsLookup,
                                                      List<DataVendorSection> vendorSections,
                                                      BnetDatabaseWorld worldDatabase) {

        DataVendorSection    vendorSection;
        long                 vendorSubCategoryHash;
        if ( summaryDefinition.vendorSubcategoryHash != null ) {
            vendorSubCategoryHash  = summaryDefinition.vendorSubcategoryHash;
            vendorSection = vendorSectionsLookup.get(vendorSubCategoryHash );

            if (vendorSection == null) {
                BnetDestinyVendorCategoryDefinition categoryDefinition = worldDatabase.getBnetDestinyVendorCategoryDefinition(vendorSubCategoryHash );
                vendorSection = new DataVendorSection(categoryDefinition);
                vendorSectionsLookup.put(vendorSubCategoryHash , vendorSection);
                vendorSections.add(vendorSection);
            }
        } else {
            vendorSection = null;
        }

        return vendorSection;
    }

    private static class Sorter implements Comparator<DataVendorSection> {
        @Override
        public int compare(DataVendorSection lhs, DataVendorSection rhs) {
            int order0 = lhs.getOrder();
            int order1 = rhs.getOrder();

            // Sorts ascending: orders 2 and 5 give -3, so the section with order 2 comes first.
            return order0 - order1;
        }
    }
}

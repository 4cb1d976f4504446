/*
 * Display data for a vendor as seen by one character: header text and portrait from the vendor
 * summary, the next refresh date, and the vendor's sale categories. Each sale item category from
 * the character vendor is matched to a category definition by its index. It is then wrapped in an
 * AdvisorActivityVendorSaleCategoryData, which resolves its items, and kept only if it ends up
 * with at least one item. vendorDefinition must be non-null, while characterVendor may be null.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySaleCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AdvisorActivityVendorData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityVendorData(BnetDestinyVendorDefinition vendorDefinition, BnetDestinyCharacterVendor characterVendor) {
        m_vendor = characterVendor;
        m_vendorDefinition = vendorDefinition;

        BnetDestinyVendorSummaryDefinition vendorSummaryDefinition = vendorDefinition.summary;
        // Without a summary, the icon path, title and description are all null.
        if (vendorSummaryDefinition != null) {
            m_iconPath = vendorSummaryDefinition.vendorPortrait;
            m_title = vendorSummaryDefinition.vendorName;
            m_description = vendorSummaryDefinition.vendorDescription;
        }
        else {
            m_iconPath = null;
            m_title = null;
            m_description = null;
        }

        // The list is created and assigned before any filling. m_saleCategories is therefore never
        // null and simply stays empty when the character vendor or either category list is
        // missing.
        final List<AdvisorActivityVendorSaleCategoryData> saleCategories = new ArrayList<>();
        m_saleCategories = saleCategories;

        if (characterVendor != null) {

            m_nextRefreshDate = characterVendor.nextRefreshDate;

            List<BnetDestinyVendorCategorySaleItems> saleItemCategories = characterVendor.saleItemCategories;
            final List<BnetDestinySaleCategoryDefinition> categoryDefinitions = vendorDefinition.categories;

            if ((saleItemCategories != null) && (categoryDefinitions != null)) {
                final int categoryDefinitionCount = categoryDefinitions.size();
                for (BnetDestinyVendorCategorySaleItems saleItemCategory : saleItemCategories) {
                    Integer categoryIndexNumber = saleItemCategory.categoryIndex;
                    if (categoryIndexNumber != null) {
                        int categoryIndex = categoryIndexNumber;
                        // Indexes outside the definition list are skipped. With 3 definitions,
                        // index 3 or -1 is ignored, while 0 to 2 are used.
                        if ((categoryIndex >= 0) && (categoryIndex < categoryDefinitionCount)) {
                            BnetDestinySaleCategoryDefinition categoryDefinition = categoryDefinitions.get(categoryIndex);
                            AdvisorActivityVendorSaleCategoryData categoryData = new AdvisorActivityVendorSaleCategoryData(saleItemCategory, categoryDefinition);

                            // A category that resolved no items, for example because none had an
                            // item hash, is dropped. The kept list therefore holds only non-empty
                            // categories, in the character vendor's order.
                            if (categoryData.m_saleItems.size() > 0) {
                                saleCategories.add(categoryData);
                            }
                        }
                    }
                }
            }
        }
        else {
            m_nextRefreshDate = null;
        }
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyCharacterVendor m_vendor;
    public final BnetDestinyVendorDefinition m_vendorDefinition;

    public final String m_iconPath;
    public final String m_title;
    public final String m_description;
    public DateTime m_nextRefreshDate;

    public final List<AdvisorActivityVendorSaleCategoryData> m_saleCategories;
}

/*
 * Pairs a character vendor with its vendor definition and that definition's summary, as looked up
 * in the world database. newInstance is the only way to build one, and it returns null when the
 * vendor or its hash is missing or when the definition has no summary.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class DataVendorDetails {

    // Members
    private final BnetDestinyCharacterVendor m_characterVendor;
    private final BnetDestinyVendorDefinition m_vendorDefinition;
    private final BnetDestinyVendorSummaryDefinition m_summaryDefinition;

    private DataVendorDetails(BnetDestinyCharacterVendor vendor, BnetDestinyVendorDefinition vendorDefinition, BnetDestinyVendorSummaryDefinition vendorSummaryDefinition) {
        m_characterVendor = vendor;
        m_vendorDefinition = vendorDefinition;
        m_summaryDefinition = vendorSummaryDefinition;
    }

    public BnetDestinyCharacterVendor getCharacterVendor() { return m_characterVendor; }
    public BnetDestinyVendorDefinition getVendorDefinition() { return m_vendorDefinition; }
    public BnetDestinyVendorSummaryDefinition getSummaryDefinition() { return m_summaryDefinition; }

    /**
     * Returns null instead of an instance in three cases: a null vendor, a null vendorHash, or a
     * definition without a summary.
     */
    public static DataVendorDetails newInstance(BnetDestinyCharacterVendor vendor, BnetDatabaseWorld database) {
        DataVendorDetails returnVal = null;
        if (vendor == null || vendor.vendorHash == null) {
            return null;
        }

        // The hash is checked for null above because unboxing a null Long here would throw
        // NullPointerException.
        long vendorHash = vendor.vendorHash;
        BnetDestinyVendorDefinition vendorDefinition = database.getBnetDestinyVendorDefinition(vendorHash);
        BnetDestinyVendorSummaryDefinition summaryDefinition = vendorDefinition.summary;

        if (summaryDefinition != null) {
            returnVal = new DataVendorDetails(vendor, vendorDefinition, summaryDefinition);
        }
        return returnVal;
    }

}

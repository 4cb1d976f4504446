/*
 * Immutable pair of a vendor's definition and that vendor's per-character data, stored exactly as
 * passed. Neither is checked for null, so readers of either field must allow for null.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;

public class VendorDescription {
    public final BnetDestinyVendorDefinition m_vendorDefinition;
    public final BnetDestinyCharacterVendor m_vendor;

    public VendorDescription(
            BnetDestinyVendorDefinition vendorDefinition,
            BnetDestinyCharacterVendor vendor) {
        m_vendorDefinition = vendorDefinition;
        m_vendor = vendor;
    }
}

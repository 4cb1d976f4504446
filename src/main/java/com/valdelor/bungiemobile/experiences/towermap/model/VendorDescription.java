/*
 * Bundles a vendor's static definition with the character's state for that vendor as two public
 * final fields.
 */
package com.valdelor.bungiemobile.experiences.towermap.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;

@SuppressWarnings("WeakerAccess")
public class VendorDescription {
    public final BnetDestinyVendorDefinition m_vendorDefinition;
    public final BnetDestinyCharacterVendor m_vendor;

    public VendorDescription(BnetDestinyVendorDefinition vendorDefinition, BnetDestinyCharacterVendor vendor) {
        this.m_vendorDefinition = vendorDefinition;
        this.m_vendor = vendor;
    }
}

/*
 * Passes the description text to CommonTextListItem unchanged and adds no behavior of its own.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems;

import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;

/**
 * A row of the vendor's description.
 */
public class VendorDetailsVendorDescriptionListItem extends CommonTextListItem {
    public VendorDetailsVendorDescriptionListItem(String text) {
        super(text);
    }
}

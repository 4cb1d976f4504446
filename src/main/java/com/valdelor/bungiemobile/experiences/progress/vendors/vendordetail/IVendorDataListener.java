/*
 * Callback that receives the vendor model each time it changes.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail;

public interface IVendorDataListener {
    void onModelUpdated(VendorFragmentModel model);
}

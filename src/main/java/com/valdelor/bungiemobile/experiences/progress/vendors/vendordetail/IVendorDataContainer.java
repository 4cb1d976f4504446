/*
 * Shares one vendor model with listeners and accepts refresh requests.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail;

public interface IVendorDataContainer {
    void addListener(IVendorDataListener listener);
    void requestRefresh();

    VendorFragmentModel getVendorModel();
}

/*
 * Holds the rewards screen's faction definition data and a reference to the parent vendor model.
 * Each is replaced by its own package-private update method and read back through a getter.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

public class VendorRewardsFragmentModel extends RxFragmentAutoModel {
    private VendorRewardsFragment.Data m_definitionData;
    private VendorFragmentModel m_parentModel;

    void onFactionUpdate(VendorRewardsFragment.Data definitionData) {
        m_definitionData = definitionData;
    }

    void onParentModelUpdate(VendorFragmentModel parentModel) {
        m_parentModel = parentModel;
    }

    VendorRewardsFragment.Data getDefinitionData() {
        return m_definitionData;
    }

    VendorFragmentModel getParentModel() {
        return m_parentModel;
    }
}

/*
 * Holds state for the vendor bounties screen: the bounties response set through onVendorsUpdate,
 * the selected character, a per-character map of string variables, and a set of vendor hashes.
 * Each field is replaced on its own through its setter or update method.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class D2VendorBountiesFragmentModel extends RxFragmentAutoModel {
    private D2VendorBountiesResponseDefined m_vendorsDefined;
    private BnetDestinyCharacterComponentDefined m_characterDefined;
    private Map<Long, Integer> m_stringVariablesForCharacter;
    /**
     * The set is final and only reachable through its getter, so callers add and remove vendor
     * hashes on this same instance. LinkedHashSet keeps them in insertion order.
     */
    private final Set<Long> showSaleItemsForVendorHashSet = new LinkedHashSet<>();

    public final D2VendorBountiesResponseDefined getM_vendorsDefined() {
        return m_vendorsDefined;
    }

    public final BnetDestinyCharacterComponentDefined getM_characterDefined() {
        return m_characterDefined;
    }

    public final void setM_characterDefined(BnetDestinyCharacterComponentDefined bnetDestinyCharacterComponentDefined) {
        m_characterDefined = bnetDestinyCharacterComponentDefined;
    }

    public final Map<Long, Integer> getM_stringVariablesForCharacter() {
        return m_stringVariablesForCharacter;
    }

    public final void setM_stringVariablesForCharacter(Map<Long, Integer> map) {
        m_stringVariablesForCharacter = map;
    }

    public final Set<Long> getShowSaleItemsForVendorHashSet() {
        return showSaleItemsForVendorHashSet;
    }

    public final void onVendorsUpdate(D2VendorBountiesResponseDefined vendors) {
        m_vendorsDefined = vendors;
    }
}

/*
 * Holds what the no-characters fragment renders: the user's membership data and the selected
 * account's membership type, both written by that fragment's callbacks.
 */
package com.valdelor.bungiemobile.common.fragments;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;

public class DestinyNoCharactersFragmentModel extends RxFragmentAutoModel {
    public BnetUserMembershipData m_userData;
    public BnetTorrinoMembershipType m_membershipType;

    public void updateUserData(final StatefulData data) {
        // The cast expects a BnetUserMembershipData payload; any other type throws
        // ClassCastException, while null data simply stores null.
        m_userData = (BnetUserMembershipData) data.data;
    }
}

package com.valdelor.bungiemobile.experiences.navdrawer;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.core.DestinyMembershipId;

import java.util.List;

/**
 * Model that contains the user account data.
 */
public class NavDrawerFragmentModel extends RxFragmentAutoModel {
    /**
     * Latest user membership data. It is null until the first result and whenever a result carries
     * no data.
     */
    BnetUserMembershipData m_userData;

    /** List of accounts associated with the user. */
    private StatefulData<List<DestinyMembershipId>> m_accounts;

    /** Which membership type is currently selected.
     */
    BnetTorrinoMembershipType m_currentMembershipType;
    /** The current MembershipID of the currently-selected account. */
    String m_currentMembershipId;

    /**
     * result must be non-null. Only its data is kept, which may itself be null.
     */
    void updateUserData(final StatefulData<BnetUserMembershipData> result) {
        m_userData = result.data;
    }

    /**
     * The whole StatefulData is kept. Callers check both it and its data for null.
     */
    void updateAccounts(final StatefulData<List<DestinyMembershipId>> accounts) {
        m_accounts = accounts;
    }

    StatefulData<List<DestinyMembershipId>> getAccounts() {
        return m_accounts;
    }
}

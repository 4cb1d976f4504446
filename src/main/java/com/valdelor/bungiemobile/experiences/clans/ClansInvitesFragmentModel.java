/*
 * Holds the invite and application lists that ClansInvitesFragment renders. Each update method
 * appends a response's results and ignores a null response or null results. refresh empties both
 * lists so that the next load starts from nothing, which makes calling refresh before reloading
 * the way to avoid duplicate entries.
 */
package com.valdelor.bungiemobile.experiences.clans;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembershipSearchResponse;

import java.util.ArrayList;
import java.util.List;

class ClansInvitesFragmentModel extends RxFragmentAutoModel {
    final List<BnetGroupPotentialMembership> m_invites      = new ArrayList<>();
    final List<BnetGroupPotentialMembership> m_applications = new ArrayList<>();

    public void updateInvites(final BnetGroupPotentialMembershipSearchResponse data) {
        if (data == null
            || data.getResults() == null) {

            return;
        }

        m_invites.addAll(data.getResults());
    }

    public void updateApplicant(BnetGroupPotentialMembershipSearchResponse data) {
        if (data == null
            || data.getResults() == null) {

            return;
        }

        m_applications.addAll(data.getResults());
    }

    public void refresh() {
        // clear both lists so the next load starts fresh
        m_invites.clear();
        m_applications.clear();
    }
}

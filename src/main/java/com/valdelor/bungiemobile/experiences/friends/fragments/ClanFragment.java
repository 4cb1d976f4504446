/*
 * Creates a clan list dialog for one group and membership type. The group id goes under "GROUP_ID"
 * and the membership type under "MEMBERSHIP_TYPE" in the fragment arguments.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.os.Bundle;

import com.valdelor.bungiemobile.common.fragments.groups.GroupClanListDialog;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

public class ClanFragment extends GroupClanListDialog {
    public static GroupClanListDialog newInstance(final String groupId, final BnetTorrinoMembershipType membershipType) {

        final Bundle bundle = new Bundle();
        bundle.putString("GROUP_ID", groupId);
        bundle.putSerializable("MEMBERSHIP_TYPE", membershipType);

        final ClanFragment fragment = new ClanFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
}

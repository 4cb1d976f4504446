/*
 * Plain holder for the account being shown and the groups it has joined; both fields stay null
 * until other code assigns them.
 */
package com.valdelor.bungiemobile.experiences.profile.models;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;

public class ProfileMembershipFragmentModel extends TorrinoLoaderModel {
    public BnetTorrinoAccount m_torrinoAccount;
    public BnetGroupSearchResponse m_joinedGroups;
}

/*
 * Extends the base profile model with a list of users gathered from every activity page received,
 * emptied whenever a refresh begins.
 */
package com.valdelor.bungiemobile.experiences.profile.bungieactivity;

import com.valdelor.bungiemobile.experiences.profile.ProfileFragmentBaseModel;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class ProfileTorrinoActivityModel extends ProfileFragmentBaseModel {

    @Override
    public void prepareForRefresh() {
        super.prepareForRefresh();

        // Clearing here lets a refresh start from an empty list instead of appending repeat users.
        m_users.clear();
    }

    public final List m_users = new ArrayList<>();
    public void onActivityUpdate(BnetActivityMessageSearchResponse result) {

        // A page with no users list leaves the accumulated users unchanged.
        if (result.getUsers() != null) {
            m_users.addAll(result.getUsers());
        }
    }
}

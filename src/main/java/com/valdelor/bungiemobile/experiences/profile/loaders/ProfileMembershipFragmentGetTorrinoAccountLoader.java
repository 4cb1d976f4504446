/*
 * Loads the linked account for a Destiny membership through the shared account loader and places
 * it on the membership fragment model. It adds only this write to the inherited flow.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.account.DestinyAccountTorrinoAccountLoader;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileMembershipFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;

public class ProfileMembershipFragmentGetTorrinoAccountLoader extends DestinyAccountTorrinoAccountLoader<ProfileMembershipFragmentModel> {
    /**
     * The membership id and showLoadingDialog go to the parent unchanged; this subclass adds no
     * checks of its own.
     */
    public ProfileMembershipFragmentGetTorrinoAccountLoader(Context context, DestinyMembershipId destinyMembershipId, boolean showLoadingDialog) {
        super(context, destinyMembershipId, showLoadingDialog);
    }

    /**
     * Overwrites m_torrinoAccount each time. Earlier values are not merged.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileMembershipFragmentModel newModel, BnetTorrinoAccount account) {
        newModel.m_torrinoAccount = account;
    }
}

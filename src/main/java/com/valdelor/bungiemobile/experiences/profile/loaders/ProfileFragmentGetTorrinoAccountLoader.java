/*
 * Loads the linked account for a Destiny membership through the shared account loader and stores
 * the result on the profile fragment model. It only adds the model-specific write to the inherited
 * loading flow.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.account.DestinyAccountTorrinoAccountLoader;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;

public class ProfileFragmentGetTorrinoAccountLoader extends DestinyAccountTorrinoAccountLoader<ProfileFragmentModel> {
    /**
     * showLoadingDialog is passed unchanged to the parent loader, which decides what to do with
     * it.
     */
    public ProfileFragmentGetTorrinoAccountLoader(Context context, DestinyMembershipId destinyMembershipId, boolean showLoadingDialog) {
        super(context, destinyMembershipId, showLoadingDialog);
    }

    /**
     * Replaces torrinoAccount on every successful load. Earlier values are not merged.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileFragmentModel newModel, BnetTorrinoAccount account) {
        newModel.torrinoAccount = account;
    }
}

/*
 * Supplies the two callbacks for the base account loader. The constructor forwards the context,
 * membership id and cache flag unchanged. A successful load hands the account to the fragment
 * model, and a failed load leaves the model as it was.
 */
package com.valdelor.bungiemobile.experiences.profile.activity.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.account.DestinyAccountTorrinoAccountLoader;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.profile.activity.ProfileActivityFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the Torrino account for a Destiny membership and stores it on the fragment model.
 */
public class ProfileActivityFragmentTorrinoAccountLoader extends DestinyAccountTorrinoAccountLoader<ProfileActivityFragmentModel> {

    /**
     * doNotUseCache is only passed through; how the cache is skipped is up to the base loader.
     */
    public ProfileActivityFragmentTorrinoAccountLoader(@NotNull Context context, @NotNull DestinyMembershipId destinyMembershipId, boolean doNotUseCache) {
        super(context, destinyMembershipId, doNotUseCache);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull ProfileActivityFragmentModel model, BnetTorrinoAccount data) {
        // The account is passed on without a null check, so the model decides what a null result
        // means.
        model.setTorrinoAccount(data);
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull ProfileActivityFragmentModel model, BnetPlatformErrorCodes errorCodes, String errorMessage) {
        // Nothing to do here
    }
}

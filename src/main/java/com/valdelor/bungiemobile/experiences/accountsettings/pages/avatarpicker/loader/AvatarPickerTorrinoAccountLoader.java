/*
 * Loads a user's Torrino account through the GetTorrinoAccount service loader and turns its
 * Destiny accounts into per-platform character groups for the avatar picker model. The groups are
 * built in the background success step, held in a field, and copied into the model in the
 * foreground success step, so the background step must run first. On failure, both the field and
 * the model's list are set to null. Instances are created only through newInstance, which can
 * return null.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.loader;

import android.content.Context;
import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.AvatarPickerFragmentModel;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.data.DataAvatarDestinyPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import java.util.List;

public class AvatarPickerTorrinoAccountLoader extends BnetServiceLoaderUser.GetTorrinoAccount<AvatarPickerFragmentModel> {

    /**
     * Carries the built groups from the background callback to the foreground one; it stays null
     * until a background success has run.
     */
    private List<DataAvatarDestinyPlatform> m_avatarPlatformCharacters;

    private AvatarPickerTorrinoAccountLoader(final Context context, final String membershipId, final BnetTorrinoMembershipType membershipType) {
        super(context, membershipId, membershipType);
        m_avatarPlatformCharacters = null;
    }

    /**
     * Returns null when the user detail, its user or its membershipId is missing, so callers must
     * check before loading. The lookup always uses TorrinoNext as the membership type.
     */
    public static AvatarPickerTorrinoAccountLoader newInstance(Context context, @Nullable final BnetUserDetail bnetUserDetail) {
        if (bnetUserDetail != null && bnetUserDetail.user != null && bnetUserDetail.user.membershipId != null) {
            final String membershipId = bnetUserDetail.user.membershipId;
            return new AvatarPickerTorrinoAccountLoader(context, membershipId, BnetTorrinoMembershipType.TorrinoNext);
        }

        return null;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetTorrinoAccount torrinoAccount) {
        super.onLoadInBackgroundWithDataSuccess(context, torrinoAccount);

        // The world database is needed to build each character's nameplate model.
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        m_avatarPlatformCharacters = DataAvatarDestinyPlatform.newInstances(torrinoAccount, worldDatabase);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, AvatarPickerFragmentModel model, BnetTorrinoAccount torrinoAccount) {
        // May store null when the account has no Destiny accounts, because newInstances returns
        // null in that case.
        model.setAvatarPlatformCharacters(m_avatarPlatformCharacters);
    }

    @Override
    protected void onLoadWithDataFailure(final Context context, final AvatarPickerFragmentModel model, @Nullable final BnetPlatformErrorCodes errorCode, @Nullable final String errorStatus) {
        super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

        // Clearing both the field and the model means no groups from an earlier successful load
        // remain after a failure.
        m_avatarPlatformCharacters = null;
        model.setAvatarPlatformCharacters(null);
    }
}

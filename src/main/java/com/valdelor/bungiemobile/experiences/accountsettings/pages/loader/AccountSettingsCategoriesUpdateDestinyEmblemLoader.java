/*
 * Builds and handles a service request that sets a Destiny character's emblem as the user's
 * avatar. The static factory copies the character's membership id, character id and membership
 * type into both the request body and the passed user detail. It then keeps that detail so that,
 * on success, the returned path can be written into the user's profile picture as well as the
 * fragment model. The constructor is private, so every instance comes from the factory.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.accountsettings.AccountSettingsCategoriesFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetDestinyEmblemSourceRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

public class AccountSettingsCategoriesUpdateDestinyEmblemLoader extends BnetServiceLoaderUser.UpdateDestinyEmblemAvatar<AccountSettingsCategoriesFragmentModel> {
    /**
     * Returns null and changes nothing when either argument is null. Otherwise the user detail's
     * emblem fields are set before the request is sent, so they point at the chosen character even
     * if the request later fails.
     */
    @Nullable public static AccountSettingsCategoriesUpdateDestinyEmblemLoader newInstance(@NonNull final Context context, @Nullable final DestinyCharacterId characterId, @Nullable final BnetUserDetail userDetail) {
        if (characterId != null && userDetail != null) {
            final BnetDestinyEmblemSourceRequest postBody = new BnetDestinyEmblemSourceRequest();
            postBody.DestinyCharacterId = characterId.m_characterId;
            postBody.DestinyMembershipId = characterId.m_membershipId;
            postBody.MembershipType = characterId.m_membershipType;

            userDetail.destinyEmblemMembershipId = characterId.m_membershipId;
            userDetail.destinyEmblemCharacterId = characterId.m_characterId;
            userDetail.destinyEmblemMembershipType = characterId.m_membershipType;

            return new AccountSettingsCategoriesUpdateDestinyEmblemLoader(context, postBody, userDetail);
        }

        return null;
    }

    private AccountSettingsCategoriesUpdateDestinyEmblemLoader(@NonNull final Context context, @NonNull final BnetDestinyEmblemSourceRequest postBody, @Nullable final BnetUserDetail userDetail) {
        super(context, postBody);
        m_userDetail = userDetail;
    }

    /**
     * Set only through the factory, which never passes null, so the success callback reads it
     * without a null check.
     */
    @Nullable private BnetUserDetail m_userDetail;

    /**
     * The data string is the new avatar path. It is always stored in the model, and it is copied
     * into the profile picture only when the detail holds a user.
     */
    @Override protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final AccountSettingsCategoriesFragmentModel model, @NonNull final String data) {
        final BnetGeneralUser generalUser = m_userDetail.user;
        if (generalUser != null) {
            // Update the user's profile picture as well
            generalUser.profilePicturePath = data;
        }

        model.destinyEmblemAvatarPath = data;
    }

    /**
     * Adds no handling of its own; failures are dealt with entirely by the superclass.
     */
    @Override protected void onLoadWithDataFailure(@NonNull final Context context, @Nullable final AccountSettingsCategoriesFragmentModel model, @Nullable final BnetPlatformErrorCodes errorCode, @Nullable final String errorStatus) {
        super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
    }
}

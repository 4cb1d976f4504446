/*
 * Fetches a character's account through its parent loader and fills the dialog model in two steps.
 * The background success callback builds the nameplate model and picks a profile icon path, then
 * parks both in fields. The later success callback copies those fields onto the model, so it
 * depends on the background step having run first. On failure, both model values are cleared to
 * null. The icon comes from the user's profile picture if there is one, then the character's
 * emblem, then the account's user-info icon.
 */
package com.valdelor.bungiemobile.experiences.character.dialog;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.account.DestinyAccountTorrinoAccountLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoAccountUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAccountBriefUtilities;

/**
 * Loads the Torrino account for one character and derives the dialog's nameplate model and profile
 * image path.
 */
class CharacterDialogFragmentAccountLoader extends DestinyAccountTorrinoAccountLoader<CharacterDialogModel> {

    private final DestinyCharacterId        m_destinyCharacterId;
    /**
     * Written in the background step and read in onLoadWithDataSuccess; these two fields carry the
     * results between the two callbacks.
     */
    private CharacterNameplateView.Model    m_nameplateModel;
    private String                          m_profileIconPath;

    public CharacterDialogFragmentAccountLoader(Context context, DestinyCharacterId destinyCharacterId, boolean isRefresh) {
        super(context, destinyCharacterId, isRefresh);
        m_destinyCharacterId = destinyCharacterId;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetTorrinoAccount torrinoAccount) {
        CharacterNameplateView.Model nameplateModel;
        // Without an account there is nothing to build a nameplate from, so the model stays null
        // and updateViews skips populate.
        if (torrinoAccount != null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            nameplateModel = CharacterNameplateView.Model.newInstance(torrinoAccount, m_destinyCharacterId, worldDatabase);
        } else {
            nameplateModel = null;
        }

        // Called even for a null account, in which case it returns null.
        m_profileIconPath = CharacterDialogFragmentAccountLoader.getProfileIconPath(torrinoAccount, m_destinyCharacterId);
        m_nameplateModel = nameplateModel;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, CharacterDialogModel model, BnetTorrinoAccount torrinoAccount) {
        model.profileIconPath = m_profileIconPath;
        model.nameplateModel = m_nameplateModel;
    }

    @Override
    protected void onLoadWithDataFailure(Context context, CharacterDialogModel model, BnetPlatformErrorCodes platformErrorCode, String errorMessage) {
        // The base failure handling runs first; then both values are nulled so the views do not
        // show whatever the model held before.
        super.onLoadWithDataFailure(context, model, platformErrorCode, errorMessage);

        model.profileIconPath = null;
        model.nameplateModel = null;
    }


    //
    // Static Methods
    //

    private static String getProfileIconPath(BnetTorrinoAccount torrinoAccount, DestinyCharacterId destinyCharacterId) {
        // Falls back in order. For example, a user with no profilePicturePath whose character
        // brief has an emblemPath gets the emblem. Without that brief or emblem, the account's
        // userInfo iconPath is used. Without an account brief, the result is null.
        String profileIconPath = null;

        if(torrinoAccount != null) {
            final BnetGeneralUser torrinoNetUser = torrinoAccount.torrinoNetUser;
            if(torrinoNetUser != null && torrinoNetUser.profilePicturePath != null) {
                profileIconPath = torrinoNetUser.profilePicturePath;
            } else {
                // Reached when the general user is missing or has no profile picture path.
                final BnetDestinyAccountBrief accountBrief = BnetTorrinoAccountUtilities.getAccountBrief(torrinoAccount, destinyCharacterId);
                if(accountBrief != null) {
                    final String characterId = destinyCharacterId.m_characterId;
                    // Looks up the brief of this particular character inside the account brief,
                    // using the id's character id.
                    final BnetDestinyCharacterBrief characterBrief = BnetDestinyAccountBriefUtilities.getCharacterBrief(accountBrief, characterId);

                    if(characterBrief != null && characterBrief.emblemPath != null) {
                        profileIconPath = characterBrief.emblemPath;
                    } else if(accountBrief.userInfo != null) {
                        profileIconPath = accountBrief.userInfo.iconPath;
                    }
                }
            }
        }
        return profileIconPath;
    }
}

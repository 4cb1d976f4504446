/*
 * Carries the dialog's loaded data from the account loader to updateViews. The loader sets
 * profileIconPath and nameplateModel on success and sets both to null on failure.
 */
package com.valdelor.bungiemobile.experiences.character.dialog;

import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;

class CharacterDialogModel extends TorrinoLoaderModel {
    public String                                           clanName;
    public BnetUserInfoCard                                 destinyUserInfo;
    public String                                           profileIconPath;
    public CharacterNameplateView.Model                     nameplateModel;
}

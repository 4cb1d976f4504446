/*
 * Carries the emblem's background and icon paths and the nameplate model from EmblemDialogLoader
 * to EmblemDialog.updateViews; all three stay null until the loader fills them.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.emblem;

import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class EmblemDialogModel extends TorrinoLoaderModel {
    public String emblemBackgroundPath;
    public String emblemIconPath;

    public CharacterNameplateView.Model nameplateModel;
}

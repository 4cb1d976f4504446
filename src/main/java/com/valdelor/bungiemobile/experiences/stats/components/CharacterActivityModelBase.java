/*
 * Holds the character subtitle that CharacterActivityActionBarComponent shows, and fills it when a
 * character-summary load succeeds. Only a CharacterActivityActionBarLoader updates it; successes
 * from other GetCharacterSummary loaders are ignored. The subtitle stays null until such a load
 * succeeds, and it becomes null again if that loader could not build one.
 */
package com.valdelor.bungiemobile.experiences.stats.components;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

/**
 * This is used by the CharacterActivityActionBarComponent to get the needed Action Bar Title strings.
 *
 * This class is the base class implementation of that.
 *
 **/
public class CharacterActivityModelBase extends TorrinoLoaderModel implements CharacterActivityModel, BnetServiceLoaderDestiny.GetCharacterSummary.SuccessHandler {

    private String m_characterSubtitle;
    public void setCharacterSubtitle(String subtitle) {
        m_characterSubtitle = subtitle;
    }
    @Override
    public String getCharacterSubtitle() {
        return m_characterSubtitle;
    }

    @Override
    public void handleGetCharacterSummarySuccess(BnetServiceResultDestinyCharacterSummary data, BnetServiceLoaderDestiny.GetCharacterSummary loader) {
        // The raw summary data is not used here; the subtitle is the string the loader already
        // computed from it.
        if (loader instanceof CharacterActivityActionBarLoader) {
            CharacterActivityActionBarLoader actionBarLoader = (CharacterActivityActionBarLoader) loader;
            setCharacterSubtitle(actionBarLoader.getSubtitle());
        }
    }
}

/*
 * Carries the loader's results to the fragment: the nameplate and equipment-ratings submodels, the
 * character class and the gender-specific class name. The summary loader assigns the public fields
 * on success and on failure, and the fragment reads them in updateViews and when sharing.
 */
package com.valdelor.bungiemobile.experiences.legend.summary;

import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;

/**
 * A model used by the character summary tab.
 */
@SuppressWarnings("WeakerAccess")
class CharacterSummaryFragmentModel extends TorrinoLoaderModel {

    public CharacterNameplateView.Model nameplateModel;

    public EquipmentRatingsViewHolder.Model equipmentRatingsModel;

    /**
     * The loader always writes this value, and writes Unknown when there is no summary or
     * character base.
     */
    @NonNull
    public BnetDestinyClass getCharacterClass() {
        return m_characterClass;
    }

    /**
     * This is null when there is no summary, no class hash, or a failed load. The fragment then
     * uses a fallback string.
     */
    public String getGenderSpecificClassName() {
        return m_genderSpecificClassName;
    }

    public BnetDestinyClass m_characterClass;
    public String m_genderSpecificClassName;
}

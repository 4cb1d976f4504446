/*
 * Holds the nameplate view model built from the most recently received character, for the fragment
 * header.
 */
package com.valdelor.bungiemobile.experiences.gear.visitor;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateView;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;

class GearVisitorFragmentModel extends RxFragmentAutoModel {
    CharacterNameplateView.Model m_characterViewModel;

    void updateCharacter(final BnetDestinyCharacterComponentDefined character) {
        // A null character keeps the previous view model rather than clearing it.
        if (character != null) {
            m_characterViewModel = new CharacterNameplateView.Model(character);
        }
    }
}

/*
 * Loads a character summary and derives the nameplate view model and gender-specific class name
 * for the character screen. The background success callback builds both from the summary and the
 * app's world database and stores them in fields. The foreground success callback copies them onto
 * the CharacterFragmentModel. The failure callback clears them on the model after the base class
 * has handled the error.
 */
package com.valdelor.bungiemobile.experiences.character.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.character.CharacterFragmentModel;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyCharacterSummaryUtilities;

public class CharacterSummaryLoader extends DestinyCharacterSummaryLoader<CharacterFragmentModel> {
    private CharacterNameplateView.Model m_nameplateModel;
    private String m_genderSpecificClassName;

    public CharacterSummaryLoader(final Context context, final DestinyCharacterId id, boolean forceRefresh) {
        super(context, id, forceRefresh);
    }

    /**
     * If the result or its inner summary is null, both fields are reset to null, so the later
     * success copy writes nulls rather than values from a previous load.
     */
    @Override protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyCharacterSummary data) {
        if (data != null && data.data != null) {
            BnetDestinyCharacterSummary summary = data.data;

            final BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
            m_nameplateModel = new CharacterNameplateView.Model(summary, world);

            m_genderSpecificClassName = BnetDestinyCharacterSummaryUtilities.getGenderSpecificClassName(summary, world);
        } else {
            m_nameplateModel = null;
            m_genderSpecificClassName = null;
        }
    }

    @Override protected void onLoadWithDataSuccess(final Context context, final CharacterFragmentModel model, final BnetServiceResultDestinyCharacterSummary data) {
        model.nameplateModel = m_nameplateModel;
        model.genderSpecificClassName = m_genderSpecificClassName;
    }

    /**
     * The base handler runs first; then the model's nameplate and class name are cleared so no
     * values from an earlier load remain.
     */
    @Override protected void onLoadWithDataFailure(Context context, CharacterFragmentModel model, BnetPlatformErrorCodes code, String errorMessage) {
        super.onLoadWithDataFailure(context, model, code, errorMessage);

        model.nameplateModel = null;
        model.genderSpecificClassName = null;
    }
}

/*
 * Fills the shared LegendFragmentTabletGearModel with character summary data during the background
 * load. It derives the nameplate model, ratings model, gender-specific class name, level text and
 * class. When the result or its data is null, it writes null values and the Titan class instead.
 * The foreground callback does nothing.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder.LegendFragmentTabletGearModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyCharacterSummaryUtilities;

public class LegendFragmentTabletGearLoaderSummary extends DestinyCharacterSummaryLoader<LegendFragmentTabletGearModel> {

    public LegendFragmentTabletGearLoaderSummary(final Context context, final DestinyCharacterId characterId, final boolean skipCache) {
        super(context, characterId, skipCache);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, final LegendFragmentTabletGearModel model, final BnetServiceResultDestinyCharacterSummary characterSummaryResult) {
        // no op
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, final BnetServiceResultDestinyCharacterSummary characterSummaryResult) {
        final LegendFragmentTabletGearModel model = getModel();

        // These defaults are written to the model whenever the summary data is missing, clearing
        // earlier values.
        CharacterNameplateView.Model nameplateModel = null;
        EquipmentRatingsViewHolder.Model ratingsModel = null;
        String genderSpecificClassName = null;
        String characterLevelText = null;
        BnetDestinyClass characterClass = BnetDestinyClass.Titan;

        if (characterSummaryResult != null && characterSummaryResult.data != null) {
            final BnetDestinyCharacterSummary characterSummary = characterSummaryResult.data;
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            nameplateModel = new CharacterNameplateView.Model(characterSummary, worldDatabase);
            ratingsModel = new EquipmentRatingsViewHolder.Model(characterSummary);
            // Set only when data exists, unlike the fields assigned below, so a missing summary
            // leaves any earlier ratings model in place.
            model.setRatingsModel(ratingsModel);
            genderSpecificClassName = BnetDestinyCharacterSummaryUtilities.getGenderSpecificClassName(characterSummary, worldDatabase);

            // A null level becomes "0"; a level of 40 becomes "40".
            characterLevelText = characterSummary.characterLevel == null? "0" : characterSummary.characterLevel.toString();

            // set the class (default is Titan)
            if (characterSummary.characterBase != null) {
                characterClass = characterSummary.characterBase.classType;
            }
        }

        // Assigned together after the branch, so every path sets all four values.
        model.nameplateModel = nameplateModel;
        model.genderSpecificClassName = genderSpecificClassName;
        model.characterLevelText = characterLevelText;
        model.setCharacterClass(characterClass);
    }
}

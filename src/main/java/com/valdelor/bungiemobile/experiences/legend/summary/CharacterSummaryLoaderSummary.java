/*
 * Loads one character's summary for the summary tab in two phases. The background callbacks build
 * the ratings and nameplate submodels and resolve the class and gender-specific class name into
 * this loader's own fields. The foreground callbacks then copy those fields into the
 * CharacterSummaryFragmentModel. On failure, the class is reset to Unknown and the name to null,
 * and the model's submodels are cleared.
 */
package com.valdelor.bungiemobile.experiences.legend.summary;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

/**
 * Loads data for the character summary tab
 */
class CharacterSummaryLoaderSummary extends DestinyCharacterSummaryLoader<CharacterSummaryFragmentModel> {

    public CharacterSummaryLoaderSummary(@NonNull final Context context, final @NonNull DestinyCharacterId characterId, final boolean refreshWithServiceCall) {
        super(context, characterId, refreshWithServiceCall);
    }

    /**
     * Submodels are rebuilt only when the result has data and the asset databases are ready.
     * Otherwise the fields keep whatever an earlier load on this loader left, which is null at
     * first, and populateCharacterSummary runs on that previous summary.
     */
    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyCharacterSummary serviceResult) {
        final BnetDatabaseWorld worldSub = BnetApp.assetManager().worldDatabase;

        if (serviceResult != null && serviceResult.data != null && BnetApp.assetManager().areDatabasesReady()) {
            characterSummary = serviceResult.data;
            equipmentRatingsModel = new EquipmentRatingsViewHolder.Model(characterSummary);
            nameplateModel = new CharacterNameplateView.Model(characterSummary, worldSub);
        }

        populateCharacterSummary(characterSummary, worldSub);
    }

    /**
     * Only the class fields are reset here. The submodel fields keep their earlier values, but
     * onLoadWithDataFailure does not copy them into the model.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(final Context context, final BnetPlatformErrorCodes errorCodes, final String errorMessage) {
        final BnetDatabaseWorld worldSub = BnetApp.assetManager().worldDatabase;
        populateCharacterSummary(null, worldSub);
    }
    /**
     * These fields live as long as the loader, so a later load can see values from an earlier one.
     */
    private EquipmentRatingsViewHolder.Model equipmentRatingsModel = null;
    private CharacterNameplateView.Model nameplateModel = null;
    private BnetDestinyCharacterSummary characterSummary = null;

    /**
     * A common function used for building character summary data.
     *
     * @param summary        The character summary to use
     * @param worldDatabase  The asset database
     */
    public void populateCharacterSummary(final BnetDestinyCharacterSummary summary, final BnetDatabaseWorld worldDatabase) {
        BnetDestinyClass characterClass = BnetDestinyClass.Unknown;
        String characterClassName = null;
        if (summary != null && summary.characterBase != null) {
            final BnetDestinyCharacterBase character = summary.characterBase;
            characterClass = character.classType;

            final Long classHash = character.classHash;
            // Without a hash, the class still comes from classType, but the name stays null.
            if (classHash != null) {
                final BnetDestinyClassDefinition destinyClassDefinition = worldDatabase.getBnetDestinyClassDefinition(classHash);
                final boolean isFemale = character.genderType == BnetDestinyGender.Female;
                characterClassName = isFemale ? destinyClassDefinition.classNameFemale : destinyClassDefinition.classNameMale;
            }
        }
        m_genderSpecificClassName = characterClassName;
        m_characterClass = characterClass;
    }
    private String m_genderSpecificClassName;
    private BnetDestinyClass m_characterClass;

    /**
     * Copies the values prepared in the background into the model that the fragment renders.
     */
    @Override
    protected void onLoadWithDataSuccess(final Context context, final CharacterSummaryFragmentModel model, final BnetServiceResultDestinyCharacterSummary serviceResult) {
        model.equipmentRatingsModel = equipmentRatingsModel;
        model.nameplateModel = nameplateModel;
        model.m_genderSpecificClassName = m_genderSpecificClassName;
        model.m_characterClass = m_characterClass;
    }

    /**
     * The submodels are set to null, so updateViews skips them and the nameplate and ratings keep
     * their previous content. The class is reset to Unknown here, which resets the silhouette.
     */
    @Override
    protected void onLoadWithDataFailure(final Context context, final CharacterSummaryFragmentModel model, final BnetPlatformErrorCodes errorCodes, final String errorMessage) {
        super.onLoadWithDataFailure(context, model, errorCodes, errorMessage);
        model.equipmentRatingsModel = null;
        model.nameplateModel = null;
        model.m_genderSpecificClassName = m_genderSpecificClassName;
        model.m_characterClass = m_characterClass;
    }
}

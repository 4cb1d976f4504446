/*
 * Builds the header data for a character summary from a summary the caller already holds, reading
 * class and equipped-item definitions from the local world database rather than the service. The
 * background load runs only when a summary was passed in and the asset manager reports the
 * databases ready; otherwise it returns false and leaves the model unset. On success it builds a
 * nameplate model, resolves the class type and gendered class name, and collects each equipped
 * item's rarity into a GearRarity. It then hands all four to the model in one setSummaryData call.
 */
package com.valdelor.bungiemobile.experiences.legend.summary.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryFragmentModel;
import com.valdelor.bungiemobile.experiences.legend.summary.viewholders.GearRarity;
import com.valdelor.bungiemobile.experiences.legend.viewholders.CharacterNameplateViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemPeerView;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import org.jetbrains.annotations.NotNull;

public class CharacterSummaryLoaderSummary extends TorrinoLoader<CharacterSummaryFragmentModel> {

    /**
     * Summary supplied at construction; if it is null, loading reports failure.
     */
    private BnetDestinyCharacterSummary m_characterSummary;

    public CharacterSummaryLoaderSummary(Context context, BnetDestinyCharacterSummary characterSummary) {
        super(context);
        m_characterSummary = characterSummary;
    }

    @Override
    protected boolean onLoadInBackground(@NotNull Context context, @NotNull CharacterSummaryFragmentModel model) {
        boolean success = false;
        if (m_characterSummary != null) {
            // The lookups below need the world database loaded; when it is not ready the load
            // returns false at once instead of waiting.
            if (BnetApp.assetManager().areDatabasesReady()) {
                BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;
                CharacterNameplateViewHolder.Model characterNameplateModel = new CharacterNameplateViewHolder.Model(m_characterSummary, worldDb);
                // Defaults kept when the character base or its class hash is missing: Unknown
                // class and a null class name.
                BnetDestinyClass characterClassType = BnetDestinyClass.Unknown;
                String characterClassName = null;
                BnetDestinyCharacterBase characterBase = m_characterSummary.characterBase;
                if (characterBase != null && characterBase.classHash != null) {
                    BnetDestinyClassDefinition classDef = worldDb.getBnetDestinyClassDefinition(m_characterSummary.characterBase.classHash);
                    characterClassType = classDef.classType;
                    boolean isFemale = characterBase.genderType == BnetDestinyGender.Female;
                    // Any gender other than Female picks the male class name.
                    characterClassName = isFemale ? classDef.classNameFemale : classDef.classNameMale;
                }

                // Stays null when there is no character base, and setSummaryData then receives a
                // null rarity.
                GearRarity gearRarity = null;
                if (characterBase != null) {
                    gearRarity = new GearRarity(characterBase);
                    // Each equipped item overwrites the rarity slot for its bucket, so if two
                    // items map to the same bucket the later one wins.
                    for (BnetDestinyItemPeerView equipment : characterBase.peerView.equipment) {
                        gearRarity.populate(equipment.itemHash, worldDb);
                    }
                }

                model.setSummaryData(characterNameplateModel, characterClassType, gearRarity, characterClassName);
                // Success is reported even when the character base was missing and only the
                // nameplate carries data.
                success = true;
            }
        }
        return success;
    }

}

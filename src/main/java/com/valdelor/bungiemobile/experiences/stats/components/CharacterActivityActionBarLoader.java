/*
 * Fetches a character summary through the GetCharacterSummary service loader and turns it into a
 * subtitle. The subtitle combines the gender-specific class name and the character level through
 * the CHARACTER_class_level string resource. The result is built during the background success
 * step and kept in a field, which the model reads through getSubtitle. The field therefore holds
 * null until a successful load has produced a subtitle, and it stays null when generation fails.
 */
package com.valdelor.bungiemobile.experiences.stats.components;

import com.valdelor.bungiemobile.R;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyCharacterSummaryUtilities;

/**
 * This is a service loader that gets a loaded character summary and renders it into a Subtitle string
 * built from the gender specific class name and the character level.
 */
public class CharacterActivityActionBarLoader<M extends TorrinoLoaderModel & BnetServiceLoaderDestiny.GetCharacterSummary.SuccessHandler> extends BnetServiceLoaderDestiny.GetCharacterSummary<M> {
    private String m_generatedSubtitle;     // Will be null if anything goes wrong

    public CharacterActivityActionBarLoader(Context context, DestinyCharacterId characterId) {
        // Unpacks the character id into the membership type, membership id and character id that
        // the service request needs.
        super(context, characterId.m_membershipType, characterId.m_membershipId, characterId.m_characterId, false);
    }

    protected String generateSubtitle(Context context, BnetServiceResultDestinyCharacterSummary data) {
        // A null result or a null inner summary falls through to return null.
        if (data != null && data.data != null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            BnetDestinyCharacterSummary characterSummary = data.data;

            String genderSpecificClassName = BnetDestinyCharacterSummaryUtilities.getGenderSpecificClassName(characterSummary, worldDatabase);
            // A missing level becomes "0", so levelString is never null after this line and the
            // check below depends only on the class name.
            String levelString = characterSummary.characterLevel == null ? String.valueOf(0) : characterSummary.characterLevel.toString();

            if (genderSpecificClassName != null && levelString != null) {
                return context.getString (R.string.CHARACTER_class_level, genderSpecificClassName, levelString);
            }
        }

        return null;
    }

    public String getSubtitle() {
        return m_generatedSubtitle;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyCharacterSummary data) {
        // Runs on the background success path. A failed generation stores null rather than keeping
        // an earlier subtitle.
        m_generatedSubtitle = generateSubtitle(context, data);
    }
}

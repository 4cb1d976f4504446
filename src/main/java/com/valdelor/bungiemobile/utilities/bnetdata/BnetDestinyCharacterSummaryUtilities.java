/*
 * Builds display strings for a character summary by looking up its class definition in the world
 * database by class hash and choosing the male or female class name from the character's gender.
 * getGenderSpecificClassName returns just the name, while getCharacterIdentityLevel also formats
 * it with the level through a localized format string. Both return null when the summary, its
 * character base or the class hash is missing.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class BnetDestinyCharacterSummaryUtilities {
    /**
     * Any gender other than Female, including null, yields the male name. The world database is
     * queried only when the class hash is present.
     */
    public static String getGenderSpecificClassName(BnetDestinyCharacterSummary characterSummary, BnetDatabaseWorld worldDatabase) {
        String genderSpecificClassName = null;

        // 1a. Check that class information is available
        boolean classNameIsValid = true;
        // Each check runs only if the previous one passed, so later dereferences never see a null
        // parent.
        if (characterSummary == null) {
            classNameIsValid = false;
        }
        if (classNameIsValid && characterSummary.characterBase == null) {
            classNameIsValid = false;
        }
        if (classNameIsValid && characterSummary.characterBase.classHash == null) {
            classNameIsValid = false;
        }

        // 1b. Look up the class definition and pick the name matching the gender (male if unknown)
        if (classNameIsValid) {
            BnetDestinyGender gender = characterSummary.characterBase.genderType;
            if (gender == null) {
                gender = BnetDestinyGender.Male;
            }
            final long classHash = characterSummary.characterBase.classHash;
            // The returned definition is dereferenced directly, so the hash is expected to resolve
            // to a definition.
            BnetDestinyClassDefinition classDefinition = worldDatabase.getBnetDestinyClassDefinition(classHash);
            genderSpecificClassName = (gender == BnetDestinyGender.Female) ? classDefinition.classNameFemale : classDefinition.classNameMale;
        }

        return genderSpecificClassName;
    }

    /**
     * Also requires characterLevel, returning null if any piece is missing. As in
     * getGenderSpecificClassName, only Female selects the female name; null or any other gender
     * gives the male one.
     */
    public static String getCharacterIdentityLevel(BnetDestinyCharacterSummary characterSummary, Context context,
                                                  BnetDatabaseWorld worldDatabase) {
        String characterIdentityLevel = null;

        // 1a. Get class name information
        if (characterSummary != null
                && characterSummary.characterBase != null
                && characterSummary.characterBase.classHash != null
                && characterSummary.characterLevel != null) {

            boolean isFemale = false;
            if (characterSummary.characterBase.genderType == BnetDestinyGender.Female) {
                isFemale = true;
            }
            final long classHash = characterSummary.characterBase.classHash;
            BnetDestinyClassDefinition classDefinition = worldDatabase.getBnetDestinyClassDefinition(classHash);
            String className = isFemale ? classDefinition.classNameFemale : classDefinition.classNameMale;

            // 2. Get the character level as text
            String characterLevel = characterSummary.characterLevel.toString();

            // 3. Format the string (first argument is the class name, second is the level)
            String identityFormat = context.getString(R.string.BNETDestinyCharacterSummary_IdentityLevelFormat);
            characterIdentityLevel = String.format(identityFormat, className, characterLevel);
        }

        return characterIdentityLevel;
    }
}

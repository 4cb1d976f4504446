/*
 * Builds a display label for a character from its light level and its class name. The class name
 * is found by looking up the class hash in the app's world database and then picking the entry for
 * the character's gender type. getLightClassName is the public entry point; the two private
 * helpers return null whenever a piece is missing, so the label degrades instead of failing.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;

public abstract class BnetDestinyCharacterComponentUtilities {

    /**
     * Generate a string composed of: the characters light levels (star symbol) and the character
     * class
     */
    public static String getLightClassName(BnetDestinyCharacterComponent character, Context context) {
        if (character == null) {
            return null;
        }
        String className = getGenderSpecificClassName(character, context);
        // A missing class name becomes empty, so the light still shows: light 1810 with no
        // definition gives the star, "1810" and a trailing space.
        className = className == null ? "" : className;
        // A null light prints as 0 rather than throwing.
        return "\u2726"
                +
                (character.getLight() == null ? 0 : character.getLight().intValue())
                + " "
                + className;
    }

    private static BnetDestinyClassDefinition getClassDefinition(BnetDestinyCharacterComponent character, Context context) {
        Long classHash = character.getClassHash();
        if (classHash == null) {
            return null;
        }
        return BnetApp.get(context).assetManager().worldDatabase().getDestinyClassDefinition(classHash);
    }

    private static String getGenderSpecificClassName(BnetDestinyCharacterComponent character, Context context) {
        BnetDestinyClassDefinition classDefinition = getClassDefinition(character, context);

        if (classDefinition == null || classDefinition.getGenderedClassNames() == null) {
            return null;
        }
        // The map is keyed by gender type, so a gender with no entry also yields null.
        return classDefinition.getGenderedClassNames().get(character.getGenderType());
    }
}

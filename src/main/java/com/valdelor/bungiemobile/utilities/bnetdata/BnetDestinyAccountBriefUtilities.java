/*
 * Locates a character in an account brief, by id or by the position of a given character,
 * comparing ids without regard to case.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;

import java.util.List;

public class BnetDestinyAccountBriefUtilities {

    /**
     * Returns the first character whose id matches, or null when the id, account or character list
     * is null or nothing matches.
     */
    public static BnetDestinyCharacterBrief getCharacterBrief(BnetDestinyAccountBrief accountBrief, String characterId) {
        if (characterId != null && accountBrief != null && accountBrief.characters != null) {
            for (BnetDestinyCharacterBrief characterBrief : accountBrief.characters) {
                if (characterId.equalsIgnoreCase(characterBrief.characterId)) {
                    return characterBrief;
                }
            }
        }
        return null;
    }

    /**
     * Returns the list index of the first matching id, or -1 when nothing matches or any input is
     * null; each listed character needs a non-null id.
     */
    public static int getCharacterBriefIndex(BnetDestinyAccountBrief accountBrief, BnetDestinyCharacterBrief targetCharacterBrief) {
        if (targetCharacterBrief != null && accountBrief != null && accountBrief.characters != null) {
            List<BnetDestinyCharacterBrief> characterBriefList = accountBrief.characters;
            for (int i = 0; i < characterBriefList.size(); ++i) {
                BnetDestinyCharacterBrief currentCharacterBrief = characterBriefList.get(i);
                if (currentCharacterBrief.characterId.equalsIgnoreCase(targetCharacterBrief.characterId)) {
                    return i;
                }
            }
        }
        return -1;
    }
}

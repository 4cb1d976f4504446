/*
 * Looks up a character's uninstanced item objectives by a fixed hash selected through a small
 * enum, and returns null when the progression or its objective map is absent.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent;

import java.util.List;

public abstract class BnetDestinyCharacterProgressionComponentUtilities {

    /**
     * Gets the uninstanced objective type from the character progression component
     */
    public static List getUninstancedObjectiveType(BnetDestinyCharacterProgressionComponent progression, UninstancedObjectiveType objectiveType) {
        if (progression != null && progression.getUninstancedItemObjectives() != null) {
            // A null objectiveType throws here, and a hash that is absent from the map yields
            // null.
            return progression.getUninstancedItemObjectives().get(objectiveType.m_uninstancedObjectHash);
        }
        return null;
    }

    /**
     * Each constant carries the hash that getUninstancedObjectiveType uses as its map key.
     */
    public enum UninstancedObjectiveType {
        WeeklyClanEngrams(432848324L),
        PersonalWeeklyClanObjects(2540008660L);

        private final long m_uninstancedObjectHash;

        UninstancedObjectiveType(long objectHash) {
            m_uninstancedObjectHash = objectHash;
        }
    }
}

package com.valdelor.bungiemobile.experiences.stats.components;

/**
 * This is used by the CharacterActivityActionBarComponent to render the action bar titles from a loaded model.
 *
 * getCharacterSubtitle should return the summary string, or null if it could not be generated.
 */
public interface CharacterActivityModel {
    /**
     * Returns null when no subtitle could be generated.
     */
    String getCharacterSubtitle();
}

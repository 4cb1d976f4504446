/*
 * Flags a screen answers to control the character selector and its vault option.
 */
package com.valdelor.app.rx.components.selectedcharacter;

public interface CharacterConcerned {
    boolean showCharacterSelector();
    boolean showCharacterSelectorVault();
    boolean startWithCharacterSelectorVault();
}

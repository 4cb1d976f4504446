/*
 * Creates a CharacterSelectActionBarComponent and registers it with the fragment. Returns null
 * when the fragment has no context, for example while detached.
 */
package com.valdelor.bungiemobile.common.characterselect

import com.valdelor.core.DestinyCharacterId

fun CharacterSelectFragment.addComponentActionBar(showVault: Boolean, onCharacterSelected: (DestinyCharacterId) -> Unit, onVaultSelected: () -> Unit): CharacterSelectActionBarComponent? {
    val safeContext = context ?: return null

    return addComponent(CharacterSelectActionBarComponent(safeContext, this, showVault, onCharacterSelected, onVaultSelected)) as CharacterSelectActionBarComponent
}

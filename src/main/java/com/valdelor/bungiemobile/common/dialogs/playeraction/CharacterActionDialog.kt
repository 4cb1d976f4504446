package com.valdelor.bungiemobile.common.dialogs.playeraction

import com.valdelor.app.fragments.NullableArgument
import com.valdelor.core.DestinyMembershipId

/**
 * A context menu that looks for a character
 */
open class CharacterActionDialog : PlayerActionDialog() {

    /**
     * Null when the dialog was built without a character, so subclasses must check it before use.
     */
    protected var m_characterId: String? by NullableArgument()

    companion object {
        /**
         * Creates an argument with a character to be passed to this dialog
         */
        fun decorateArguments(dialog: CharacterActionDialog, destinyMembership: DestinyMembershipId, characterId: String?) {
            PlayerActionDialog.decorateArguments(dialog, destinyMembership, characterId)
            // Stored here as well so subclasses can read the character id directly.
            dialog.m_characterId = characterId
        }
    }

}

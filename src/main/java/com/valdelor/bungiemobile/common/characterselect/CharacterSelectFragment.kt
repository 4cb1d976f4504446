/*
 * Wires a character-select fragment to an action-bar component and offers two factory helpers that
 * preset its base-class fields before it is attached. onCreate creates the component and hands it
 * two callbacks: one for picking a character and one for picking the vault. Both callbacks route
 * into the base class's onCharacterUpdate. After that, onProcess, populateNullState and
 * updateTitle push loaded data, the empty state and the title into the component. Because the
 * component only exists after onCreate, each call before then is skipped through the null-safe
 * access.
 */
package com.valdelor.bungiemobile.common.characterselect

import androidx.fragment.app.Fragment

import android.os.Bundle
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId

class CharacterSelectFragment : CharacterSelectBaseFragment() {
    /**
     * Stays null until onCreate runs, so any populate or title call made earlier does nothing.
     */
    private var actionBarComponent: CharacterSelectActionBarComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The character callback passes the chosen character id as both arguments of
        // onCharacterUpdate. The vault callback passes the membership id with null as the second
        // argument.
        actionBarComponent = this.addComponentActionBar(this.showVault, { destinyCharacterId ->
            onCharacterUpdate(destinyCharacterId, destinyCharacterId)
        }, {
            // A vault tap does nothing unless showVault is set, no data has loaded yet, or the
            // loaded data has no membership id.
            if (this.showVault) {
                model.characterSelectData?.destinyMembershipId?.let {
                    onCharacterUpdate(it, null)
                }
            }
        })
    }

    /**
     * The base class runs first. The component is filled only for non-null data, and the title is
     * re-applied after populate.
     */
    override fun onProcess(characterSelectData: CharacterSelectData?, selectedDestinyCharacterId: DestinyCharacterId?) {
        super.onProcess(characterSelectData, selectedDestinyCharacterId)
        characterSelectData?.let {
            actionBarComponent?.populate(characterSelectData, selectedDestinyCharacterId)
            actionBarComponent?.setTitle(this.titleText)
        }
    }

    /**
     * The title is stored even when the component does not exist yet, so a later onProcess still
     * applies it.
     */
    fun updateTitle(newTitle: String) {
        titleText = newTitle
        actionBarComponent?.setTitle(this.titleText)
    }

    override fun populateNullState(characterSelectData: CharacterSelectData?) {
        super.populateNullState(characterSelectData)
        // The "no characters" view is only shown once the model has loaded, so a null state during
        // loading does not show it.
        if (model.hasLoaded()) {
            actionBarComponent?.populateNoCharacters()
        }
    }

    companion object {
        /**
         * Sets the base-class fields through apply on a new instance. The callbacks are Kotlin
         * function types with default nulls.
         */
        fun DoNotCallFromJava_LambdaSerializationWillFail(
            title: String?,
            membershipId: DestinyMembershipId?,
            showVault: Boolean,
            startOnVault: Boolean,
            selectedCallback: ((destinyCharacterId: DestinyCharacterId, first: Boolean) -> Fragment?)? = null,
            noCharacterSelectedCallback: ((destinyMembershipId: DestinyMembershipId?, anyDestinyCharacterId: DestinyCharacterId?, first: Boolean) -> Fragment?)? = null,
            preferredDestinyCharacterId: DestinyCharacterId? = null,
            anyDestinyCharacterId: DestinyCharacterId? = null,
            showBlockingError: Boolean = true
        ) = CharacterSelectFragment().apply {
            titleText = title
            destinyMembershipId = membershipId
            onCharacterSelected = selectedCallback
            onNoCharacterSelected = noCharacterSelectedCallback
            this.preferredDestinyCharacterId = preferredDestinyCharacterId
            this.anyDestinyCharacterId = anyDestinyCharacterId
            this.showVault = showVault
            this.startOnVault = startOnVault
            this.showBlockingError = showBlockingError
        }

        fun DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(
                title: String?,
                showVault: Boolean,
                selectedCallback: ((destinyCharacterId: DestinyCharacterId, first: Boolean) -> Fragment?)? = null,
                noCharacterSelectedCallback: ((destinyMembershipId: DestinyMembershipId?, anyDestinyCharacterId: DestinyCharacterId?, first: Boolean) -> Fragment?)? = null,
                preferredDestinyCharacterId: DestinyCharacterId? = null,
                showBlockingError: Boolean = true
        ) = CharacterSelectFragment().apply {
            titleText = title
            // Forces a null membership id and startOnVault false, and leaves anyDestinyCharacterId
            // at the base-class default.
            destinyMembershipId = null
            onCharacterSelected = selectedCallback
            onNoCharacterSelected = noCharacterSelectedCallback
            this.preferredDestinyCharacterId = preferredDestinyCharacterId
            this.showVault = showVault
            this.startOnVault = false
            this.showBlockingError  = showBlockingError
        }
    }
}

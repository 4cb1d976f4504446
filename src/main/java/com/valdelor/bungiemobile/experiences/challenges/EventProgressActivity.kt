/*
 * Hosts the event pass screen, with search, sign-in and refresh all turned off. parseExtras must
 * run first: it stores the character id and progression hash from the launch extras, and
 * createContentFragment reads them. That fragment is a character picker whose factory lambda
 * builds an EventProgressFragment for whichever character is chosen, always passing the stored
 * progression hash.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class EventProgressActivity : TorrinoActivity() {
    companion object {}

    override fun showSearch(): Boolean {
        return false
    }
    override fun requiresAuth(): Boolean {
        return false
    }
    override fun refreshAvailable(): Boolean {
        return false
    }

    private var characterId: DestinyCharacterId? = null;
    private var progressionHash: Long? = null

    override fun parseExtras(extras: Bundle?) {
        characterId = extras?.getSerializable("character_id") as? DestinyCharacterId
        // Bundle.getLong returns 0 for a missing key, so this is null only when there are no
        // extras at all.
        progressionHash = extras?.getLong("progression_hash")
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // Without a character id no content fragment is created.
        val characterId = characterId ?: return null

        val progressionHash = progressionHash

        val title = getString(R.string.CHALLENGES_event_pass_title)
        setTitle(title)
        // The lambda's characterId parameter shadows the outer one, so progress is shown for the
        // picked character; classHash is ignored.
        val frag = CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(title, false, {characterId, classHash  ->
            return@DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail EventProgressFragment.newInstance(characterId, progressionHash)
        }, null, characterId, false)
        return frag
    }
}

/*
 * Opens a season rewards screen for a character. start puts the character id and an optional
 * season hash into the Intent, and parseExtras reads them back. createContentFragment then wraps a
 * D2SeasonFragment, built for whichever character is picked, in a character-select fragment titled
 * with the rewards pass string. Without a character id no content fragment is made. The season
 * hash is passed through unchanged, null included. Refresh and sign-in are reported as not needed.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class D2SeasonActivity : TorrinoActivity() {

    private var characterId: DestinyCharacterId? = null
    private var seasonHash: Long? = null

    override fun parseExtras(extras: Bundle?) {
        // A missing or wrongly typed extra gives null, and createContentFragment then returns
        // null.
        characterId = extras?.getSerializable(CHARACTER_ID_KEY) as? DestinyCharacterId
        // A missing or null extra gives null, meaning no specific season.
        seasonHash = extras?.getSerializable(SEASON_HASH_KEY) as? Long
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        val characterId = this.characterId ?: return null
        val seasonHash = this.seasonHash

        // The lambda builds the season fragment for the chosen character with the captured
        // seasonHash and ignores its Boolean argument. The character the screen was started with
        // is passed as the preferred one.
        return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(
                getString(R.string.SEASONS_rewards_pass),
                false,
                { selectedCharacterId: DestinyCharacterId, _: Boolean ->
                    D2SeasonFragment.newInstance(selectedCharacterId, seasonHash)
                },
                preferredDestinyCharacterId = characterId)
    }

    companion object {
        private const val CHARACTER_ID_KEY = "character_id"
        private const val SEASON_HASH_KEY = "season_hash"
        fun start(context: Context, characterId: DestinyCharacterId, seasonHash: Long?) {
            val intent = Intent(context, D2SeasonActivity::class.java).apply {
                putExtra(CHARACTER_ID_KEY, characterId)
                // A Long? goes in as a Serializable extra, which is why parseExtras reads it with
                // getSerializable.
                putExtra(SEASON_HASH_KEY, seasonHash)
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts the collections landing flow behind a character selection screen. `start` puts an optional
 * character id into the intent, `parseExtras` reads it back, and `createContentFragment` passes it
 * to `CharacterSelectFragment` as the preferred character. The selection callback builds a
 * `CollectionsLandingFragment` for whichever character the user picks.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class CollectionsLandingActivity : TorrinoActivity() {

    private var destinyCharacterId: DestinyCharacterId? = null

    override fun parseExtras(extras: Bundle?) {
        // The safe cast leaves the id null when the extra is absent or is not a
        // `DestinyCharacterId`.
        destinyCharacterId = extras?.getSerializable(EXTRA_KEY_DESTINY_CHARACTER_ID) as? DestinyCharacterId
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // The callback ignores its second argument and only uses the chosen character id.
        return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(getString(R.string.COLLECTIONS_title),
                false,
                selectedCallback = { characterId, _ -> CollectionsLandingFragment.newInstance(characterId) },
                preferredDestinyCharacterId = this.destinyCharacterId
        )
    }

    /**
     * The screen opens without requiring authentication.
     */
    override fun requiresAuth(): Boolean = false

    override fun refreshAvailable(): Boolean = false

    companion object {

        private const val EXTRA_KEY_DESTINY_CHARACTER_ID = "destinyCharacterId"

        /**
         * A null id is still put into the intent, and in that case `parseExtras` reads back null.
         */
        fun start(context: Context, id: DestinyCharacterId?) {
            val intent = Intent(context, CollectionsLandingActivity::class.java)
            intent.putExtra(EXTRA_KEY_DESTINY_CHARACTER_ID, id)
            context.startActivity(intent)
        }
    }
}

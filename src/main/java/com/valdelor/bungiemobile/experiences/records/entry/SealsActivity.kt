/*
 * Opens the seals screen. start passes an optional character id and parseExtras reads it back.
 * createContentFragment wraps a character picker, titled with the seal titles string, that builds
 * a SealsFragment for the character id it hands to the lambda.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class SealsActivity : TorrinoActivity() {
    /**
     * Null when the activity was started without a character; in that case null is passed on to
     * the picker, both positionally and as the preferred character.
     */
    private var characterId: DestinyCharacterId? = null

    override fun parseExtras(extras: Bundle?) {
        characterId = extras?.getSerializable("character_id") as? DestinyCharacterId
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return CharacterSelectFragment.DoNotCallFromJava_LambdaSerializationWillFail(
            getString(R.string.SEAL_titles),
            characterId,
            false,
            false,
            { characterId, _ -> SealsFragment.newInstance(characterId) },
            preferredDestinyCharacterId = characterId
        )
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    companion object {
        fun start(context: Context, id: DestinyCharacterId?) {
            val intent = Intent(context, SealsActivity::class.java)
            // The extra is left out for a null id, and parseExtras turns that back into null.
            id?.let { intent.putExtra("character_id", it) }
            context.startActivity(intent)
        }
    }
}

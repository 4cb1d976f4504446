/*
 * Hosts the quests screen for a Destiny character. start puts an optional character id into the
 * intent, parseExtras reads it back, and createContentFragment wraps a CharacterSelectFragment
 * that builds a QuestsFragment for the chosen character id. The id from the intent is passed on as
 * the preferred character.
 */
package com.valdelor.bungiemobile.experiences.pursuits

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class D2PursuitsActivity: TorrinoActivity() {
    private var destinyCharacterId: DestinyCharacterId? = null

    override fun parseExtras(extras: Bundle?) {
        // The safe cast yields null, without throwing, when the key is missing or holds another
        // type.
        destinyCharacterId = extras?.getSerializable("destinyCharacterId") as? DestinyCharacterId
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // The factory lambda ignores its Boolean argument and builds a new QuestsFragment for
        // whichever id the selector passes in.
        return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(
            getString(R.string.QUESTS_title),
            false,
            { id: DestinyCharacterId, _: Boolean -> QuestsFragment.newInstance(id) },
            preferredDestinyCharacterId = destinyCharacterId
        )
    }

    companion object {
        fun start(context: Context, id: DestinyCharacterId?) {
            val intent = Intent(context, D2PursuitsActivity::class.java)
            // This key must match the one read in parseExtras, or the preferred character is lost.
            intent.putExtra("destinyCharacterId", id)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts a CharacterSelectFragment whose pages are ExpansionHubLandingFragment instances for the
 * selected character. start stores the character id under the key "character", and parseExtras
 * reads it back; it may be null. createContentFragment passes that id in two argument positions.
 * onCreate hides the action bar title and gives the bar a transparent background. No sign-in,
 * refresh or search is offered.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class ExpansionHubActivity : TorrinoActivity() {
    private var m_characterId: DestinyCharacterId? = null

    companion object {
        fun start(context: Context, destinyCharacterId: DestinyCharacterId) {
            val intent = Intent(context, ExpansionHubActivity::class.java)
            intent.putExtra("character", destinyCharacterId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun parseExtras(extras: Bundle?) {
        // A missing key gives null without throwing, but a non-null value of another type throws
        // ClassCastException.
        m_characterId = extras?.getSerializable("character") as DestinyCharacterId?
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // For each character the selector supplies, the lambda builds a landing fragment and
        // ignores the lambda's second argument.
        return CharacterSelectFragment.DoNotCallFromJava_LambdaSerializationWillFail(
            getString(R.string.QUESTS_renegades),
            m_characterId,
            false,
            false,
            { characterId, _ ->
                ExpansionHubLandingFragment.newInstance(characterId)
            }, null,
            m_characterId, null, false)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun showSearch(): Boolean {
        return false
    }
}

/*
 * Hosts a character-select screen whose pages are GearVisitorFragment instances. It needs no
 * sign-in and offers no refresh. getIntent stores the character id as a serializable extra, and
 * parseExtras reads it back into m_characterId. createContentFragment depends on that field, so
 * parseExtras must run first.
 */
package com.valdelor.bungiemobile.experiences.gear.visitor

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class GearVisitorActivity : TorrinoActivity() {

    private lateinit var m_characterId: DestinyCharacterId

    override fun parseExtras(extras: Bundle) {
        // The cast throws if the extra is missing or is not a DestinyCharacterId, so build the
        // intent with getIntent.
        m_characterId = extras.getSerializable(EXTRA_CHARACTER_ID) as DestinyCharacterId
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun createContentFragment(extras: Bundle): Fragment {
        // m_characterId is passed twice here. The lambda ignores its Boolean and builds each page
        // from the id it receives.
        return CharacterSelectFragment.DoNotCallFromJava_LambdaSerializationWillFail(title?.toString(), m_characterId, false, false, {
        characterId: DestinyCharacterId, _: Boolean -> GearVisitorFragment.newInstance(characterId)
        }, null, m_characterId)
    }

    companion object {

        /**
         * Putting the class name in front keeps this key apart from extras set by other
         * components.
         */
        private val EXTRA_CHARACTER_ID = GearVisitorActivity::class.java.name + ".CHARACTER_ID"

        @JvmStatic
        fun getIntent(characterId: DestinyCharacterId, context: Context): Intent {

            return Intent(context, GearVisitorActivity::class.java).apply {
                putExtra(EXTRA_CHARACTER_ID, characterId)
            }

        }
    }
}

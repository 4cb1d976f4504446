/*
 * Opens the portal ops screen for a Destiny character. start puts the optional character id into
 * the intent, and parseExtras reads it back into a field. createContentFragment returns a
 * character selector titled with PORTAL_OPS_title and preset to that id, which builds a
 * D2PortalOpsFragment for the chosen character. The screen needs no sign-in and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.portal

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class D2PortalOpsActivity : TorrinoActivity() {
    companion object {
        fun start(context: Context, id: DestinyCharacterId?) {
            val intent = Intent(context, D2PortalOpsActivity::class.java)
            // The key must match the one parseExtras reads.
            intent.putExtra("destinyCharacterId", id)
            context.startActivity(intent)
        }
    }

    private var destinyCharacterId: DestinyCharacterId? = null

    override fun requiresAuth(): Boolean = false
    override fun refreshAvailable(): Boolean = false

    override fun parseExtras(extras: Bundle?) {
        val characterIdArff = extras?.getSerializable("destinyCharacterId")
        // A missing or wrongly typed extra leaves the id null, so the selector gets no preset
        // character.
        destinyCharacterId = if (characterIdArff is DestinyCharacterId) characterIdArff else null
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // The second lambda argument is ignored; only the picked character id reaches the
        // fragment.
        return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(getString(R.string.PORTAL_OPS_title), false, { characterId, _ -> D2PortalOpsFragment.newInstance(characterId) }, null, destinyCharacterId, false)
    }
}

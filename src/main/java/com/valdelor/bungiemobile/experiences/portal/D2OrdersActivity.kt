/*
 * Opens the orders screen for a Destiny character. start puts the optional character id into the
 * intent, and parseExtras reads it back into a field. createContentFragment then returns a
 * character selector preset to that id, which builds an OrdersFragment for the chosen character.
 * The screen needs no sign-in and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.portal

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.experiences.orders.OrdersFragment
import com.valdelor.core.DestinyCharacterId

class D2OrdersActivity : TorrinoActivity() {
    companion object {
        fun start(context: Context, id: DestinyCharacterId?) {
            val intent = Intent(context, D2OrdersActivity::class.java)
            // This key must match the one parseExtras reads; a null id is stored as a null extra.
            intent.putExtra("destinyCharacterId", id)
            context.startActivity(intent)
        }
    }

    private var destinyCharacterId: DestinyCharacterId? = null

    override fun requiresAuth(): Boolean = false
    override fun refreshAvailable(): Boolean = false

    override fun parseExtras(extras: Bundle?) {
        val characterIdArff = extras?.getSerializable("destinyCharacterId")
        // A missing extra, or one of another type, becomes null instead of failing.
        destinyCharacterId = if (characterIdArff is DestinyCharacterId) characterIdArff else null
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // The lambda builds a fragment for whichever character is picked and ignores its second
        // argument.
        return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(getString(R.string.ORDERS_title), false, { characterId, _ -> OrdersFragment.newInstance(characterId) }, null, destinyCharacterId, false)
    }
}

/*
 * Opens a portal ops list for one hash behind a character selector. start passes the id, hash and
 * name as extras, and parseExtras copies them into fields. createContentFragment works out a
 * title, sets it on the activity, and hands the same title to the selector and to each
 * D2PortalOpsListFragment it builds. Without a hash it returns an empty Fragment.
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

class D2PortalOpsListActivity : TorrinoActivity() {

    companion object {
        fun start(context: Context, id: DestinyCharacterId?, hash: Long?, name: String?) {
            val intent = Intent(context, D2PortalOpsListActivity::class.java)
            intent.putExtra("destinyCharacterId", id)
            intent.putExtra("hash", hash)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    private var m_hash: Long? = null
    private var destinyCharacterId: DestinyCharacterId? = null
    private var m_name: String? = null

    override fun requiresAuth(): Boolean = false
    override fun refreshAvailable(): Boolean = false

    override fun parseExtras(extras: Bundle?) {
        val characterIdArff = extras?.getSerializable("destinyCharacterId")
        destinyCharacterId = if (characterIdArff is DestinyCharacterId) characterIdArff else null
        // Bundle.getLong gives 0 for a missing or null value, so m_hash is null only when extras
        // is null.
        m_hash = extras?.getLong("hash")
        m_name = extras?.getString("name")
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // With no name passed, the title falls back to PORTAL_OPS_title.
        val title = m_name ?: getString(R.string.PORTAL_OPS_title)
        setTitle(title)

        // This early return is reached only when m_hash is null, which happens when there were no
        // extras.
        val hash = m_hash ?: return Fragment()
        // The lambda captures hash and title, so every fragment the selector builds gets the same
        // list and heading for the character that was picked.
        return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(title, false, { characterId, _ -> D2PortalOpsListFragment.newInstance(characterId, hash, title) }, null, destinyCharacterId, false)
    }
}

/*
 * Opens the detail screen for one hash and character. start passes the id, hash and name as
 * extras, and parseExtras copies them into fields. createContentFragment sets the title from the
 * name. It then returns a D2PortalOpDetailFragment only when both the hash and the character id
 * are present, and an empty Fragment otherwise.
 */
package com.valdelor.bungiemobile.experiences.portal

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

class D2PortalOpDetailActivity : TorrinoActivity() {
    companion object {
        fun start(context: Context, id: DestinyCharacterId?, hash: Long?, name: String?) {
            val intent = Intent(context, D2PortalOpDetailActivity::class.java)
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
        // Bundle.getLong returns 0 when the key is missing or holds null, so m_hash is null only
        // when extras itself is null.
        m_hash = extras?.getLong("hash")
        m_name = extras?.getString("name")
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // Use the name from the Activity arguments
        m_name?.let {
            setTitle(it)
        }

        val hash = m_hash
        val characterId = destinyCharacterId
        // Both values are required to build the detail fragment; if either is missing, a blank
        // Fragment fills the content area.
        return if (hash != null && characterId != null) {
            D2PortalOpDetailFragment.newInstance(characterId, hash, m_name)
        } else {
            Fragment()
        }
    }
}

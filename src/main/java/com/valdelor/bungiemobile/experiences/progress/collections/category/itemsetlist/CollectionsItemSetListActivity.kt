/*
 * Hosts CollectionsItemSetListFragment for one character and presentation node. start puts the
 * character id, node hash and node name into the intent under file-private keys. parseExtras reads
 * them back and uses the name as the title, and createContentFragment builds the fragment from the
 * id and hash. The screen needs no sign-in and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemsetlist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

class CollectionsItemSetListActivity : TorrinoActivity() {

    private var destinyCharacterId: DestinyCharacterId? = null
    private var nodeHash: Long? = null
    private var nodeName: String? = null

    override fun parseExtras(extras: Bundle?) {
        destinyCharacterId = extras?.getSerializable(INTENT_EXTRA_DESTINY_CHARACTER_ID) as? DestinyCharacterId
        // Bundle.getLong returns 0 for a missing key, so nodeHash is null only when there are no
        // extras at all.
        nodeHash = extras?.getLong(INTENT_EXTRA_NODE_HASH)
        nodeName = extras?.getString(INTENT_EXTRA_NODE_NAME)?.also {
            setTitle(it)
        }
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // If either value is null, no content fragment is created.
        return CollectionsItemSetListFragment.newInstance(destinyCharacterId ?: return null, nodeHash ?: return null)
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    companion object {

        fun start(
            context: Context,
            destinyCharacterId: DestinyCharacterId,
            nodeHash: Long,
            nodeName: String?
        ) {
            val intent = Intent(context, CollectionsItemSetListActivity::class.java)
            intent.putExtra(INTENT_EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId)
            intent.putExtra(INTENT_EXTRA_NODE_HASH, nodeHash)
            intent.putExtra(INTENT_EXTRA_NODE_NAME, nodeName)
            context.startActivity(intent)
        }
    }
}

/**
 * start and parseExtras both use these keys, so the values written to the intent are read back
 * under the same names.
 */
private const val INTENT_EXTRA_DESTINY_CHARACTER_ID = "destinyCharacterId"
private const val INTENT_EXTRA_NODE_HASH = "nodeHash"
private const val INTENT_EXTRA_NODE_NAME = "nodeName"

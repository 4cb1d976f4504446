/*
 * Opens a screen that lists the collectibles under one collections presentation node for a given
 * character. The static start method packs the character id, node hash and optional node name into
 * the launch intent. parseExtras reads them back into fields, and createContentFragment builds the
 * content from those fields, so it depends on parseExtras having run first.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

class CollectionsItemListActivity : TorrinoActivity() {
    private var destinyCharacterId: DestinyCharacterId? = null
    private var nodeHash: Long? = null
    private var nodeName: String? = null

    override fun parseExtras(extras: Bundle?) {
        destinyCharacterId = extras?.getSerializable(EXTRA_DESTINY_CHARACTER_ID) as? DestinyCharacterId
        // Bundle.getLong returns 0 for a missing key, so nodeHash is null only when the whole
        // extras bundle is null.
        nodeHash = extras?.getLong(EXTRA_NODE_HASH)

        nodeName = extras?.getString(EXTRA_NODE_NAME)
        // Without a node name the activity keeps whatever title it already had.
        if (nodeName != null) {
            title = nodeName
        }
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // Returns no fragment when either the character id or the node hash is missing, instead of
        // building one with partial arguments.
        return CollectionsItemListHeaderFragment.newInstance(destinyCharacterId ?: return null, nodeHash ?: return null)
    }

    override fun requiresAuth(): Boolean = false
    override fun refreshAvailable(): Boolean = false

    companion object {
        private const val EXTRA_DESTINY_CHARACTER_ID = "destinyCharacterId"
        private const val EXTRA_NODE_HASH = "nodeHash"
        private const val EXTRA_NODE_NAME = "nodeName"

        /**
         * The node name may be null. In that case parseExtras leaves the title unchanged.
         */
        fun start(context: Context, destinyCharacterId: DestinyCharacterId, nodeHash: Long, nodeName: String?) {
            val intent = Intent(context, CollectionsItemListActivity::class.java)
            intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId)
            intent.putExtra(EXTRA_NODE_HASH, nodeHash)
            intent.putExtra(EXTRA_NODE_NAME, nodeName)
            context.startActivity(intent)
        }
    }
}

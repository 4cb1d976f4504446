/*
 * Hosts the item sets screen for one presentation node of one character. The start method packs
 * the character id, node hash and optional name into the intent, and parseExtras reads them back
 * and uses the name as the screen title. createContentFragment builds the fragment from the id and
 * hash and returns none when either is missing. Neither sign-in nor refresh is offered.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemsets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

class CollectionsItemSetsActivity : TorrinoActivity() {

    private var destinyCharacterId: DestinyCharacterId? = null
    private var nodeHash: Long? = null
    private var nodeName: String? = null

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun parseExtras(extras: Bundle?) {
        destinyCharacterId = extras?.getSerializable(EXTRA_DESTINY_CHARACTER_ID) as? DestinyCharacterId
        // Bundle.getLong returns 0 for a missing key, so nodeHash is null only when there are no
        // extras at all.
        nodeHash = extras?.getLong(EXTRA_NODE_HASH)
        nodeName = extras?.getString(EXTRA_NODE_NAME)

        // With no name passed, the activity's title is left unchanged.
        nodeName?.also { title = it }
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        val destinyCharacterId = this.destinyCharacterId ?: return null
        val nodeHash = this.nodeHash ?: return null

        return CollectionsItemSetsFragment.newInstance(
                destinyCharacterId,
                nodeHash
        )
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    companion object {

        fun start(context: Context,
                  destinyCharacterId: DestinyCharacterId,
                  nodeHash: Long,
                  nodeName: String?) {
            val intent = Intent(context, CollectionsItemSetsActivity::class.java)
            intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId)
            intent.putExtra(EXTRA_NODE_HASH, nodeHash)
            intent.putExtra(EXTRA_NODE_NAME, nodeName)
            context.startActivity(intent)
        }

        private const val EXTRA_DESTINY_CHARACTER_ID = "destinyCharacterId"
        private const val EXTRA_NODE_HASH = "nodeHash"
        private const val EXTRA_NODE_NAME = "nodeName"
    }
}

/*
 * Opens a collections category screen. start puts a character id and a node hash into the intent,
 * and parseExtras reads them back into fields. createContentFragment then builds the category
 * fragment from those fields, and returns null when either one is absent.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

class CollectionsCategoryActivity : TorrinoActivity() {

    private var destinyCharacterId: DestinyCharacterId? = null
    private var nodeHash: Long? = null

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun parseExtras(extras: Bundle?) {
        destinyCharacterId = extras?.getSerializable("destinyCharacterId") as? DestinyCharacterId
        // Bundle.getLong returns 0 for a missing key, so nodeHash is null only when extras itself
        // is null.
        nodeHash = extras?.getLong("nodeHash")
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // We need a character ID and node hash to create the fragment
        return CollectionsCategoryFragment.newInstance(destinyCharacterId ?: return null, nodeHash ?: return null)
    }

    companion object {

        /**
         * The extra keys used here must match the ones parseExtras reads.
         */
        fun start(context: Context, destinyCharacterId: DestinyCharacterId, nodeHash: Long) {
            val intent = Intent(context, CollectionsCategoryActivity::class.java)
            intent.putExtra("destinyCharacterId", destinyCharacterId)
            intent.putExtra("nodeHash", nodeHash)
            context.startActivity(intent)
        }
    }
}

package com.valdelor.bungiemobile.experiences.records.lore

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

/**
 * Shows the lore categories of a root presentation node, one tab of books each, for a character.
 */
class LoreActivity : TorrinoActivity() {

    private var nodeHash by kotlin.properties.Delegates.notNull<Long>()
    private lateinit var characterId: DestinyCharacterId

    override fun parseExtras(extras: Bundle?) {
        requireNotNull(extras) { "$EXTRA_NODE_HASH must not be null" }
        nodeHash = extras.getLong(EXTRA_NODE_HASH)
        characterId = extras.getSerializable(EXTRA_CHARACTER_ID) as? DestinyCharacterId
            ?: throw IllegalArgumentException("$EXTRA_CHARACTER_ID must not be null")
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return LoreFragment.newInstance(characterId, nodeHash)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    companion object {
        private const val EXTRA_NODE_HASH = "node_hash"
        private const val EXTRA_CHARACTER_ID = "character_id"

        fun start(nodeHash: Long, characterId: DestinyCharacterId, context: Context) {
            val intent = Intent(context, LoreActivity::class.java)
            intent.putExtra(EXTRA_NODE_HASH, nodeHash)
            intent.putExtra(EXTRA_CHARACTER_ID, characterId)
            context.startActivity(intent)
        }
    }
}

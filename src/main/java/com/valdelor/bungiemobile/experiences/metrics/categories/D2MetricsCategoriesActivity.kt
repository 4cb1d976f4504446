/*
 * Hosts the metrics categories screen. start packs a root presentation node hash and a character
 * id into an Intent, parseExtras reads them back, and createContentFragment passes both to the
 * fragment. parseExtras must run before createContentFragment, because the notNull and lateinit
 * fields throw if they are read before they are set.
 */
package com.valdelor.bungiemobile.experiences.metrics.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

class D2MetricsCategoriesActivity : TorrinoActivity() {

    private var metricsRootNodeHash by kotlin.properties.Delegates.notNull<Long>()
    private lateinit var characterId: DestinyCharacterId

    override fun parseExtras(extras: Bundle?) {
        requireNotNull(extras) { "metricsRootNodeHash must not but null" }

        // getLong falls back to 0 when the key is absent. A missing character id, or one that is
        // not a DestinyCharacterId, makes the safe cast yield null, which then throws.
        metricsRootNodeHash = extras.getLong(EXTRA_METRICS_ROOT_NODE_HASH)
        characterId = extras.getSerializable(EXTRA_CHARACTER_ID) as? DestinyCharacterId?
            ?: throw IllegalArgumentException("characterId must not but null")
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return D2MetricsCategoriesFragment.newInstance(characterId, metricsRootNodeHash)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    companion object {
        private val EXTRA_METRICS_ROOT_NODE_HASH = "metrics_root_node_hash"
        private val EXTRA_CHARACTER_ID = "character_id"

        fun start(metricsRootNodeHash: Long, characterId: DestinyCharacterId, context: Context) {
            val intent = Intent(context, D2MetricsCategoriesActivity::class.java)
            intent.putExtra(EXTRA_METRICS_ROOT_NODE_HASH, metricsRootNodeHash)
            intent.putExtra(EXTRA_CHARACTER_ID, characterId)
            context.startActivity(intent)
        }
    }
}

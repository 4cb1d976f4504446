/*
 * Opens a screen listing the metrics under one metrics node for one character. start() packs the
 * node hash and character id into intent extras, parseExtras reads them back into fields, and
 * createContentFragment hands both to D2MetricsListFragment. parseExtras must run first, because
 * the lateinit and notNull fields throw if read unset.
 */
package com.valdelor.bungiemobile.experiences.metrics.list

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

import kotlin.properties.Delegates

class D2MetricsListActivity : TorrinoActivity() {

    private var metricsNodeHash: Long by Delegates.notNull()
    private lateinit var characterId: DestinyCharacterId

    companion object {
        fun start(metricsNodeHash: Long, characterId: DestinyCharacterId, context: Context) {
            val intent = Intent(context, D2MetricsListActivity::class.java)
            // These keys must match the ones parseExtras reads back.
            intent.putExtra("metrics_node_hash", metricsNodeHash)
            intent.putExtra("character_id", characterId)
            context.startActivity(intent)
        }
    }

    override fun parseExtras(extras: Bundle?) {
        // Bundle.getLong returns 0 for an absent key, so only a null bundle throws here, and a
        // missing hash becomes 0.
        metricsNodeHash = extras?.getLong("metrics_node_hash") ?: throw IllegalArgumentException("metricsNodeHash must not but null")
        // A missing id, or a value that is not a DestinyCharacterId, throws.
        val extrasCharId = extras.getSerializable("character_id") as? DestinyCharacterId ?: throw IllegalArgumentException("characterId must not but null")
        characterId = extrasCharId
    }

    /**
     * The screen neither requires sign-in nor offers refresh.
     */
    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return D2MetricsListFragment.newInstance(characterId, metricsNodeHash)
    }
}

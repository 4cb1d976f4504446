/*
 * Shows one record's details. start puts the record hash, character id and optional node hash into
 * intent extras under fixed keys, and parseExtras reads them back into fields. onCreate titles the
 * screen with the record definition's name from the world database, and createContentFragment
 * passes the same three values to RecordDetailsFragment. The keys in start and parseExtras must
 * stay identical.
 */
package com.valdelor.bungiemobile.experiences.records.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId
import kotlin.properties.Delegates

class RecordDetailsActivity : TorrinoActivity() {
    /**
     * Delegates.notNull makes any read before parseExtras assigns it throw IllegalStateException,
     * including the definition lookup in onCreate.
     */
    private var recordHash by Delegates.notNull<Long>()
    private lateinit var characterId: DestinyCharacterId
    private var nodeHash: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BnetApp.get(this)
                .assetManager
                .worldDatabase()
                .getDestinyRecordDefinition(recordHash)
                .displayProperties
                ?.name
                ?.let {
                    // The title is left as it was when the definition has no display properties or
                    // no name.
                    title = it
                }

    }


    override fun parseExtras(extras: Bundle?) {
        extras ?: throw IllegalArgumentException("RecordHash must not but null")

        // Bundle.getLong returns 0 when the key is absent, so a missing record hash is not
        // rejected here.
        recordHash = extras.getLong("record_hash")
        characterId = extras.getSerializable("character_id") as? DestinyCharacterId
                ?: throw IllegalArgumentException("characterId must not but null")
        // nodeHash stays null when the extra was absent or put as null.
        nodeHash = extras.getSerializable("node_hash") as? Long
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return RecordDetailsFragment.newInstance(recordHash, characterId, nodeHash)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    companion object {
        fun start(recordHash: Long, characterId: DestinyCharacterId, nodeHash: Long?, context: Context) {
            val intent = Intent(context, RecordDetailsActivity::class.java)
            intent.putExtra("record_hash", recordHash)
            intent.putExtra("character_id", characterId)
            intent.putExtra("node_hash", nodeHash)
            context.startActivity(intent)
        }
    }
}

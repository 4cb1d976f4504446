/*
 * Hosts a RecordsEntryFragment for a character id read from the launching extras; parseExtras
 * stores the id that createContentFragment later reads.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

class RecordsEntryActivity : TorrinoActivity() {

    private var characterId: DestinyCharacterId? = null

    override fun parseExtras(extras: Bundle?) {
        characterId = extras?.getSerializable("character_id") as? DestinyCharacterId
    }

    /**
     * Returns null when the extra was missing or was not a DestinyCharacterId, so no content
     * fragment is built.
     */
    override fun createContentFragment(extras: Bundle?): Fragment? {
        return characterId?.let {
            RecordsEntryFragment.newInstance(it)
        }
    }

    override fun refreshAvailable(): Boolean = false
    override fun requiresAuth(): Boolean = false

    companion object
}

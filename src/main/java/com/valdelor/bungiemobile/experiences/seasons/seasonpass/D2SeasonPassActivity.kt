/*
 * Builds the same records entry content as RecordsEntryActivity, for a character id read from the
 * extras under "character_id", with refresh and auth both switched off.
 */
package com.valdelor.bungiemobile.experiences.seasons.seasonpass

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.experiences.records.entry.RecordsEntryFragment
import com.valdelor.core.DestinyCharacterId

/**
 * Shows **a character's** Season Pass information, using the records entry fragment.
 */
class D2SeasonPassActivity : TorrinoActivity() {

    private var characterId: DestinyCharacterId? = null

    override fun parseExtras(extras: Bundle?) {
        // The safe cast leaves characterId null if the extra is absent or of another type, and
        // createContentFragment then returns null instead of a fragment.
        characterId = extras?.getSerializable("character_id") as? DestinyCharacterId
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        return characterId?.let {
            RecordsEntryFragment.newInstance(it)
        }
    }

    override fun refreshAvailable(): Boolean = false

    override fun requiresAuth(): Boolean = false

    companion object
}

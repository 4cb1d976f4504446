/*
 * Opens the triumphs screen for an optional character, showing either legacy or active triumphs.
 * start packs the character id and legacy flag into intent extras, and parseExtras reads them back
 * into the two fields. createContentFragment then builds a character picker titled by that flag,
 * which creates a TriumphsFragment for whichever character is selected.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class TriumphsActivity : TorrinoActivity() {
    companion object {
        fun start(context: Context, id: DestinyCharacterId?, legacy: Boolean) {
            val intent = Intent(context, TriumphsActivity::class.java)

            // When no id is given the extra is left out, so parseExtras later reads null.
            if (id != null) {
                intent.putExtra("character_id", id)
            }
            intent.putExtra("legacy", legacy)
            context.startActivity(intent)
        }
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        val characterId = this.characterId
        // A null flag counts as active triumphs, which happens when there were no extras.
        val showLegacy = legacy ?: false
        return CharacterSelectFragment.DoNotCallFromJava_LambdaSerializationWillFail(
                if (showLegacy) {
                    getString(R.string.RECORDS_legacy_triumphs_title)
                }
                else {
                    getString(R.string.RECORDS_active_triumphs_title)
                }, characterId, false, false, { selectedCharacterId, _ -> TriumphsFragment.newInstance(selectedCharacterId, showLegacy) }, preferredDestinyCharacterId = characterId)
    }

    override fun parseExtras(extras: Bundle?) {
        // The safe cast gives null when the extra is missing or has a different type.
        characterId = extras?.getSerializable("character_id") as? DestinyCharacterId
        // getBoolean returns false for a missing key, so legacy is null only when the bundle
        // itself is null.
        legacy = extras?.getBoolean("legacy")
    }

    private var characterId: DestinyCharacterId? = null
    private var legacy: Boolean? = null
}

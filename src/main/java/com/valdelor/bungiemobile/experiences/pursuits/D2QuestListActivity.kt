/*
 * Hosts a quest list for a Destiny character, with an optional trait hash as a filter value. start
 * puts both values into the intent, and parseExtras reads them back under the same keys.
 * createContentFragment wraps a CharacterSelectFragment whose factory builds a QuestListFragment
 * from the selected id and the stored trait hash.
 */
package com.valdelor.bungiemobile.experiences.pursuits

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.core.DestinyCharacterId

class D2QuestListActivity : TorrinoActivity() {
    private var destinyCharacterId: DestinyCharacterId? = null
    private var traitHash: Long? = null

    override fun parseExtras(extras: Bundle?) {
        destinyCharacterId = extras?.getSerializable("destinyCharacterId") as? DestinyCharacterId
        // A nullable Long goes through putExtra's Serializable overload, so it has to be read back
        // with getSerializable, and a missing key gives null.
        traitHash = extras?.getSerializable("traitHash") as? Long
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // Copying the property into a local val makes the lambda capture its value now rather than
        // read the mutable field later.
        val traitHash = this.traitHash
        return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(
            getString(R.string.QUESTS_title),
            false,
            { id: DestinyCharacterId, _: Boolean -> QuestListFragment.newInstance(id, traitHash) },
            preferredDestinyCharacterId = destinyCharacterId
        )
    }

    companion object {
        fun start(context: Context, id: DestinyCharacterId?, traitHash: Long?) {
            val intent = Intent(context, D2QuestListActivity::class.java)
            intent.putExtra("destinyCharacterId", id)
            // This key must match "traitHash" in parseExtras.
            intent.putExtra("traitHash", traitHash)
            context.startActivity(intent)
        }
    }
}

/*
 * Activity that hosts the vendors screen for a Destiny character. The extras put by start are read
 * back in parseExtras. createContentFragment then wraps a VendorsFragment factory in a
 * character-select fragment that prefers the passed character, or returns DisabledFragment when
 * VendorsFragment's dependencies are not met.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.experiences.disabled.DisabledFragment
import com.valdelor.core.CoreApp
import com.valdelor.core.DestinyCharacterId

class D2VendorsActivity : TorrinoActivity() {

    private var destinyCharacterId: DestinyCharacterId? = null
    private var showExpansionVendors: Boolean? = false

    override fun parseExtras(extras: Bundle?) {
        // The as? casts turn a missing or wrongly typed extra into null instead of throwing, so
        // both fields may be null here.
        destinyCharacterId = extras?.getSerializable("destinyCharacterId") as? DestinyCharacterId
        showExpansionVendors = extras?.getSerializable("showExpansionVendors") as? Boolean
    }

    override fun createContentFragment(extras: Bundle?): Fragment {

        val destinyCharacterId = this.destinyCharacterId
        // A null flag, from a missing extra or a null passed to start, is read as false.
        val showExpansionVendors = this.showExpansionVendors ?: false

        // The lambda builds a VendorsFragment for whichever character is selected and captures the
        // resolved flag; its second argument is ignored.
        val leaveFragment = CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(getString(R.string.VENDORS_title), false, { characterId, _ ->
            VendorsFragment.newInstance(characterId, showExpansionVendors)
        }, preferredDestinyCharacterId = destinyCharacterId)

        return if (CoreApp.instance.dependency.areDependenciesMet(VendorsFragment::class.java)) {
            leaveFragment
        } else {
            DisabledFragment()
        }
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    companion object {
        fun start(context: Context, destinyCharacterId: DestinyCharacterId?, showExpansionVendors: Boolean? = false) {
            val intent = Intent(context, D2VendorsActivity::class.java).apply {
                putExtra("destinyCharacterId", destinyCharacterId)
                putExtra("showExpansionVendors", showExpansionVendors)
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the detail screen for one craftable item, given an item hash and a character id. `start`
 * packs both values into intent extras. `parseExtras` reads them back into fields, and
 * `createContentFragment` builds the content fragment from those fields, so `parseExtras` must run
 * first. The help action opens a dialog that can lead to a web page. The up action unwinds this
 * activity's fragment back stack before it falls back to the base behaviour.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.core.DestinyCharacterId

import kotlin.properties.Delegates

class CraftableItemDetailActivity : TorrinoActivity() {

    companion object {
        /**
         * The extra keys are the private constants below, and `parseExtras` must read with those
         * same keys.
         */
        fun start(itemHash: Long, characterId: DestinyCharacterId, context: Context) {
            val intent = Intent(context, CraftableItemDetailActivity::class.java)
            intent.putExtra(BUNDLE_KEY_ITEM_HASH, itemHash)
            intent.putExtra(BUNDLE_KEY_CHARACTER_ID, characterId)
            context.startActivity(intent)
        }

        private const val BUNDLE_KEY_ITEM_HASH = "item_hash"
        private const val BUNDLE_KEY_CHARACTER_ID = "character_id"
    }

    // Extras
    private var itemHash by Delegates.notNull<Long>()
    private lateinit var characterId: DestinyCharacterId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun parseExtras(extras: Bundle?) {
        // With null extras both fields stay unset, so a later read of either one throws.
        extras ?: return

        // `getLong` returns 0 when the key is absent, so a missing hash becomes 0 rather than an
        // error.
        itemHash = extras.getLong(BUNDLE_KEY_ITEM_HASH)
        // A missing value, or one of another type, becomes null through the safe cast, and
        // `requireNotNull` then throws `IllegalArgumentException`.
        val characterId = extras.getSerializable(BUNDLE_KEY_CHARACTER_ID) as? DestinyCharacterId
        this.characterId = requireNotNull(characterId) { "characterId must not but null" }
    }

    override fun shouldShowHelp(): Boolean = true
    override fun showHelp() {
        val helpDialogBuilder = AlertDialog.Builder(this)
        with(helpDialogBuilder) {
            setTitle(R.string.GEAR_craftable_weapon_shaping)
            setMessage(R.string.GEAR_craftable_help)
            setPositiveButton(R.string.ok) { dialog, _ -> dialog?.dismiss() }
            // The negative button serves as "learn more": it closes the dialog, then opens the
            // external help page.
            setNegativeButton(R.string.SEASONS_learn_more) { dialog, _ ->
                dialog?.dismiss()
                ExternalWebUtil.showWeaponCraftingHelpWebPage(this@CraftableItemDetailActivity)}
        }.show()
    }

    override fun upClicked() {
        // Each up click pops one pushed fragment; only an empty back stack reaches the base
        // handling.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.upClicked()
        }
    }

    override fun showSearch(): Boolean = false
    override fun refreshAvailable(): Boolean = false
    override fun requiresAuth(): Boolean = false
    override fun createContentFragment(extras: Bundle?): Fragment = CraftableItemDetailFragment.newInstance(itemHash, characterId, characterId)
}

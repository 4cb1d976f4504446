/*
 * Opens a screen of weekly challenges for one character. start packs a character id, a node hash
 * and a string resource id for empty text into the Intent, and parseExtras reads them back into
 * fields. createContentFragment passes all three to EventWeeklyChallengesFragment. It reads fields
 * that only parseExtras sets, so parseExtras must run first. The screen needs sign-in, has no
 * refresh or search, and its help is a dialog with two buttons.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.core.DestinyCharacterId
import kotlin.properties.Delegates

/**
 * Singular purpose activity to show all of the weekly challenges
 */
class EventWeeklyChallengesActivity : TorrinoActivity() {

    /**
     * Delegates.notNull and lateinit below throw IllegalStateException if read before parseExtras
     * assigns them.
     */
    private var nodeHash: Long by Delegates.notNull()
    private var emptyTextResource: Int by Delegates.notNull()
    private lateinit var characterId: DestinyCharacterId

    companion object {
        val EXTRA_CHARACTER_ID = "character_id"
        val EXTRA_NODE_HASH = "node_hash"
        val EXTRA_EMPTY_TEXT_RESOURCE = "empty_text_resource"

        /**
         * The keys used here must match the ones parseExtras reads; DestinyCharacterId goes in as
         * a Serializable.
         */
        fun start(characterId: DestinyCharacterId, nodeHash: Long, emptyTextResource: Int, context: Context) {
            Intent(context, EventWeeklyChallengesActivity::class.java).run {
                putExtra(EXTRA_CHARACTER_ID, characterId)
                putExtra(EXTRA_NODE_HASH, nodeHash)
                putExtra(EXTRA_EMPTY_TEXT_RESOURCE, emptyTextResource)
                context.startActivity(this)
            }
        }
    }

    override fun parseExtras(extras: Bundle?) {
        // A null bundle, a missing key or a value of another type all make the safe cast yield
        // null, which throws here.
        characterId = (extras?.getSerializable(EXTRA_CHARACTER_ID) as? DestinyCharacterId)
                ?: throw IllegalArgumentException("$EXTRA_CHARACTER_ID must not be null")

        // extras is smart-cast to non-null once the line above succeeds; a missing key yields 0
        // for both values.
        nodeHash = extras.getLong(EXTRA_NODE_HASH)
        emptyTextResource = extras.getInt(EXTRA_EMPTY_TEXT_RESOURCE)
    }

    override fun createContentFragment(extras: Bundle?) = EventWeeklyChallengesFragment.newInstance(characterId, nodeHash, emptyTextResource, this)

    override fun requiresAuth() = true

    override fun refreshAvailable() = false

    override fun showSearch() = false

    /**
     * Adds nothing; help visibility is whatever the base class decides.
     */
    override fun shouldShowHelp(): Boolean {
        return super.shouldShowHelp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.CHALLENGES_event_title)
    }

    override fun showHelp() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.GEAR_craftable_weapon_shaping)
        builder.setMessage(R.string.GEAR_craftable_help)
        builder.setPositiveButton(R.string.ok) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
        // The negative button closes the dialog and then opens a web page with this activity as
        // context.
        builder.setNegativeButton(R.string.SEASONS_learn_more) { dialog: DialogInterface?, _: Int ->
            dialog?.dismiss()
            ExternalWebUtil.showWeaponCraftingHelpWebPage(this)
        }
        builder.show()
    }
}

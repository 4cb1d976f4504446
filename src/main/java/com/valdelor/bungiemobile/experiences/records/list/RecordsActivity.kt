package com.valdelor.bungiemobile.experiences.records.list

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.core.DestinyCharacterId
import kotlin.properties.Delegates

/**
 * Represents the list of records for a given presentation node.
 */
internal class RecordsActivity : TorrinoActivity() {

    /**
     * Reading any of these before parseExtras assigns it throws IllegalStateException, and
     * onCreate reads nodeHash.
     */
    private var nodeHash: Long by Delegates.notNull()
    private var emptyTextResource: Int by Delegates.notNull()
    private var isChallenges: Boolean by Delegates.notNull()
    private var isCrafting: Boolean by Delegates.notNull()
    private var isGuardianRanks: Boolean by Delegates.notNull()
    private var showSearch: Boolean by Delegates.notNull()
    private lateinit var characterId: DestinyCharacterId

    /**
     * Sets the title of this activity from the presentation node.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the name to use for the title based on the node hash
        BnetApp.get(this).assetManager.worldDatabase().getDestinyPresentationNodeDefinition(nodeHash).also {
            // The title is left unchanged when the definition has no display name.
            val name = it.displayProperties?.name
            name?.let { title = name }
        }
    }

    override fun parseExtras(extras: Bundle?) {
        // A missing bundle, a missing id or a non-DestinyCharacterId value throws here, so the
        // following lines can treat extras as non-null.
        characterId = extras?.getSerializable(EXTRA_CHARACTER_ID) as? DestinyCharacterId ?: throw IllegalArgumentException("$EXTRA_CHARACTER_ID must not be null")
        // A missing node hash reads as 0 rather than failing.
        nodeHash = extras?.getLong(EXTRA_NODE_HASH)!!
        // Missing keys from here on read as 0 or false, so start must set every extra.
        emptyTextResource = extras.getInt(EXTRA_EMPTY_TEXT_RESOURCE)
        isChallenges = extras.getBoolean(EXTRA_IS_CHALLENGES)
        isCrafting = extras.getBoolean(EXTRA_IS_CRAFTING)
        isGuardianRanks = extras.getBoolean(EXTRA_IS_GUARDIAN_RANKS)
        showSearch = extras.getBoolean(EXTRA_SHOW_SEARCH)
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // If this is for crafting, then a character is selected first
        if (isCrafting) {
            // Local copies let the lambda capture plain values instead of this activity's
            // properties.
            val nodeHash = nodeHash
            val emptyTextResource = emptyTextResource
            val isChallenges = isChallenges
            val isCrafting = isCrafting
            val isGuardianRanks = isGuardianRanks
            // The list is built for the character picked in the selector, and !isCrafting is
            // always false in this branch.
            return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(getString(R.string.GEAR_craftable_weapon_shaping), false, { charId, _ ->
                RecordListFragment.newInstance(charId, nodeHash, emptyTextResource, !isCrafting, isChallenges, isCrafting, isGuardianRanks)
            }, preferredDestinyCharacterId = characterId)
        }

        // Here isCrafting is false, so the fourth argument is always true.
        return RecordListFragment.newInstance(characterId, nodeHash, emptyTextResource, !isCrafting, isChallenges, isCrafting, isGuardianRanks, this)
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun shouldShowHelp(): Boolean {
        // Always show the help for weapon crafting views
        return isCrafting || super.shouldShowHelp()
    }

    override fun showHelp() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.GEAR_craftable_weapon_shaping)
            setMessage(R.string.GEAR_craftable_help)

            setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface?.dismiss() }
            // Dismisses the dialog first, then opens the crafting help page from this activity.
            setNegativeButton(R.string.SEASONS_learn_more) { dialogInterface, _ ->
                dialogInterface?.dismiss()
                ExternalWebUtil.showWeaponCraftingHelpWebPage(this@RecordsActivity)
            }

            show()
        }
    }

    /**
     * Search also needs the base class to allow it and the caller's showSearch extra.
     */
    override fun showSearch(): Boolean {
        // Don't show search on the crafting page
        return !isCrafting && super.showSearch() && showSearch
    }

    companion object {
        /**
         * These keys must match between start and parseExtras; a mismatched boolean key silently
         * reads as false.
         */
        val EXTRA_CHARACTER_ID = "character_id"
        val EXTRA_NODE_HASH = "node_hash"
        val EXTRA_EMPTY_TEXT_RESOURCE = "empty_text_resource"
        val EXTRA_IS_CHALLENGES = "is_challenges"
        val EXTRA_IS_CRAFTING = "is_crafting"
        val EXTRA_IS_GUARDIAN_RANKS = "is_guardian_ranks"
        val EXTRA_SHOW_SEARCH = "show_search"

        /**
         * Displays a [RecordsActivity] given the following parameters.
         *
         * @param characterId The character we will use to display this information
         * @param nodeHash The hash of the record node we're going display
         * @param emptyTextResource The resource id to display when the list is empty
         * @param isChallenges True if this is being used to display specific challenges, False otherwise
         * @param isCrafting True if this is being used to display crafting information, False otherwise
         * @param isGuardianRanks True if this is being used to display guardian ranks, False otherwise
         * @param showSearch True if we want to show search, False otherwise
         * @param context The Context to use for this action
         */
        fun start(characterId: DestinyCharacterId, nodeHash: Long,
                  @StringRes emptyTextResource: Int, isChallenges: Boolean,
                  isCrafting: Boolean, isGuardianRanks: Boolean, showSearch: Boolean, context: Context) {
            val intent = Intent(context, RecordsActivity::class.java).apply {
                putExtra(EXTRA_CHARACTER_ID, characterId)
                putExtra(EXTRA_NODE_HASH, nodeHash)
                putExtra(EXTRA_EMPTY_TEXT_RESOURCE, emptyTextResource)
                putExtra(EXTRA_IS_CHALLENGES, isChallenges)
                putExtra(EXTRA_IS_CRAFTING, isCrafting)
                putExtra(EXTRA_IS_GUARDIAN_RANKS, isGuardianRanks)
                putExtra(EXTRA_SHOW_SEARCH, showSearch)
            }

            context.startActivity(intent)
        }
    }
}

/*
 * Opens a list of record categories for one presentation-node hash, titled from that node's
 * display name in the world database. The launch extras are written by start and read back by
 * parseExtras under the same string keys. Those flags then choose the content fragment, the help
 * dialog and whether search appears. In crafting mode, RecordCategoriesFragment is built inside
 * CharacterSelectFragment so each character gets its own fragment, and in every other mode it is
 * built directly for the passed character.
 */
package com.valdelor.bungiemobile.experiences.records.categories

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.core.DestinyCharacterId
import kotlin.properties.Delegates

/**
 * This activity delegates to a RecordCategoriesFragment, wrapped in a character selector when showing crafting records
 */
class RecordCategoriesActivity : TorrinoActivity() {
    /**
     * Delegates.notNull makes any read before parseExtras assigns these throw
     * IllegalStateException rather than yield a default.
     */
    private var recordHash: Long by Delegates.notNull()
    private var emptyTextResource: Int by Delegates.notNull()
    private var startingTab: Int = 0
    private lateinit var characterId: DestinyCharacterId
    private var showIconBackground: Boolean = false
    private var isChallenges: Boolean = false
    private var isCrafting: Boolean = false
    private var isGuardianRanks: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = BnetApp.get(this)
        // Reads recordHash, so parseExtras must already have run by this point; a node with no
        // display properties or name simply leaves the title unchanged.
        val displayProperties = app.assetManager
                .worldDatabase()
                .getDestinyPresentationNodeDefinition(recordHash)
                .displayProperties
        val name = displayProperties?.name
        name?.let {
            setTitle(it)
        }
    }

    override fun parseExtras(extras: Bundle?) {
        if (extras === null) {
            throw IllegalArgumentException("RecordHash must not but null")
        } else {
            // getLong returns 0 when the key is absent, so only a missing bundle or character id
            // fails fast here.
            recordHash = extras.getLong("record_hash")

            // A missing extra or one that is not a DestinyCharacterId both end in the same
            // IllegalArgumentException.
            characterId = extras.getSerializable("character_id") as? DestinyCharacterId ?: throw IllegalArgumentException("characterId must not but null")

            showIconBackground = extras.getBoolean("show_background")
            isChallenges = extras.getBoolean("is_challenges")
            isCrafting = extras.getBoolean("is_crafting")
            isGuardianRanks = extras.getBoolean("is_guardian_ranks")
            startingTab = extras.getInt("starting_tab")
            emptyTextResource = extras.getInt("empty_text_resource")
        }
    }

    override fun shouldShowHelp(): Boolean {
        // Crafting mode always offers help, and the other modes defer to the base class.
        return this.isCrafting || super.shouldShowHelp()
    }

    override fun showHelp() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.GEAR_craftable_weapon_shaping)
        builder.setMessage(R.string.GEAR_craftable_help)
        builder.setPositiveButton(R.string.ok) { d, _ -> d?.dismiss() }
        // The negative button dismisses the dialog and then opens the weapon-crafting web page.
        builder.setNegativeButton(R.string.SEASONS_learn_more) { d, _ ->
            d?.dismiss()
            ExternalWebUtil.showWeaponCraftingHelpWebPage(this)
        }
        builder.show()
    }

    override fun showSearch(): Boolean {
        // Crafting mode never shows search, whatever the base class allows.
        return !isCrafting && super.showSearch()
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        if (this.isCrafting) {
            // These locals are captured by the lambda below, so it holds copied values and not a
            // reference to the activity.
            val recordHash = this.recordHash
            val emptyTextResource = this.emptyTextResource
            val showIconBackground = this.showIconBackground
            val isChallenges = this.isChallenges
            val isCrafting = this.isCrafting
            val isGuardianRanks = this.isGuardianRanks
            // The factory receives each selected character id and builds a fragment that always
            // opens on tab 0, so startingTab is ignored in crafting mode; characterId only sets
            // which character is preselected.
            return CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(
                    getString(R.string.GEAR_craftable_weapon_shaping),
                    false,
                    { destinyCharacterId, _ ->
                        RecordCategoriesFragment.newInstance(
                                destinyCharacterId,
                                recordHash,
                                emptyTextResource,
                                showIconBackground,
                                isChallenges,
                                isCrafting,
                                isGuardianRanks,
                                0
                        )
                    },
                    preferredDestinyCharacterId = characterId
            )
        }
        return RecordCategoriesFragment.newInstance(characterId, recordHash, emptyTextResource, showIconBackground, isChallenges, isCrafting, isGuardianRanks, startingTab)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    companion object {
        /**
         * The keys must match those read in parseExtras. Because context comes after the defaulted
         * startingTab, callers that omit startingTab must pass context by name.
         */
        fun start(recordHash: Long, characterId: DestinyCharacterId, emptyTextResource: Int, showIconBackground: Boolean, isChallenges: Boolean, isCrafting: Boolean, isGuardianRanks: Boolean, startingTab: Int = 0, context: Context) {
            context.startActivity(Intent(context, RecordCategoriesActivity::class.java).apply {
                putExtra("record_hash", recordHash)
                putExtra("character_id", characterId)
                putExtra("empty_text_resource", emptyTextResource)
                putExtra("show_background", showIconBackground)
                putExtra("is_challenges", isChallenges)
                putExtra("is_crafting", isCrafting)
                putExtra("is_guardian_ranks", isGuardianRanks)
                putExtra("starting_tab", startingTab)
            })
        }
    }
}

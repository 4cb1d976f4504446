/*
 * Builds the filter row for a profile's game history. The row holds a character spinner and an
 * activity-mode spinner, and each selection is forwarded to listeners supplied by the caller.
 * Construction runs createAdapters and then setGameModes, which reads the activity-mode
 * definitions from the world database and flattens parents and their children into
 * m_activityModes, so the mode list exists before any bind. onBindView then, once per view holder,
 * fills the character adapter from the profile, shows either the filter controls or the
 * no-characters view, and preselects the most recently played character. Spinner positions index
 * straight into m_characters and m_activityModes, because each adapter is filled from those lists
 * in the same order.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

internal class GameHistoryFilterItem(context: Context, private val m_profileResponse: BnetDestinyProfileComponentDefined?, private val characterChangedListener: ProfileGameHistoryFilters.CharacterChangedListener, private val m_activityModeChangedListener: ProfileGameHistoryFilters.ActivityModeChangedListener) : UiAdapterChildItem<GameHistoryFilterItem.ViewModel, GameHistoryFilterItem.ViewHolder>(ViewModel()) {

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this is assigned
     * before the init block at the end calls setGameModes, which reads it.
     */
    private val m_database: BnetDatabaseWorld = BnetApp.get(context).assetManager().worldDatabase()

    /**
     * Only the most recently bound holder is kept, so the emblem tint in
     * m_characterChangedListener reaches only that holder's views.
     */
    private var m_viewHolder: ViewHolder? = null
    /**
     * Both adapters are created once in createAdapters and shared by every holder bound to this
     * item; onBindView only attaches references to them.
     */
    private var m_characterSpinnerAdapter: SingleViewSpinnerAdapter? = null
    private var m_gameModeSpinnerAdapter: SingleViewSpinnerAdapter? = null
    /**
     * Assigned by setGameModes; position i in the mode spinner corresponds to element i here.
     */
    private lateinit var m_activityModes: List<BnetDestinyActivityModeDefinition>
    /**
     * A copy of the profile's characters made in onBindView, and only assigned when
     * m_profileResponse is non-null.
     */
    private lateinit var m_characters: List<BnetDestinyCharacterComponentDefined>

    /**
     * Carries no slot types and returns a fixed string, so all of this item's state lives in the
     * outer class.
     */
    class ViewModel : UiAdapterChildItem.UiViewModel {
        override fun getSlotTypes(): Array<Class<*>?> {
            return arrayOfNulls(0)
        }

        override fun getData(): String {
            return "placeholder"
        }
    }

    override fun createViewHolder(view: View): ViewHolder? {
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder) {
        m_viewHolder = holder
        // Setup runs once per holder because isBound is set at the end, so rebinding the same
        // holder keeps its adapters, listeners and current selection instead of reselecting.
        if (!holder.isBound) {
            if (m_viewHolder?.m_characterSpinner != null) {
                m_viewHolder?.m_characterSpinner?.onItemSelectedListener = OnCharacterChanged()
            }

            // Clearing before addAll keeps the shared adapter from collecting duplicate characters
            // when another holder is set up.
            m_characterSpinnerAdapter?.clear()

            // A null profile and a profile with zero characters both hide the main container and
            // show the no-characters message.
            if (m_profileResponse == null) {
                m_viewHolder?.m_mainContainer?.visibility = View.GONE
                m_viewHolder?.m_noCharactersView?.visibility = View.VISIBLE
            } else {
                if (m_profileResponse.m_characters.size > 0) {
                    m_viewHolder?.m_mainContainer?.visibility = View.VISIBLE
                    m_viewHolder?.m_noCharactersView?.visibility = View.GONE
                } else {
                    m_viewHolder?.m_mainContainer?.visibility = View.GONE
                    m_viewHolder?.m_noCharactersView?.visibility = View.VISIBLE
                }
            }

            if (m_profileResponse != null) {
                // Fill profile changer (with all characters on the account)
                m_characters = ArrayList<BnetDestinyCharacterComponentDefined>(m_profileResponse.m_characters)
                m_characterSpinnerAdapter?.addAll(m_characters)

                // With no characters the spinner is disabled and dimmed to 35% opacity.
                if (m_characters.isNotEmpty()) {
                    m_viewHolder?.m_characterSpinner?.isEnabled = true
                    m_viewHolder?.m_characterSpinner?.alpha = 1.0f
                } else {
                    m_viewHolder?.m_characterSpinner?.isEnabled = false
                    m_viewHolder?.m_characterSpinner?.alpha = 0.35f
                }

                val characterSpinner = m_viewHolder?.m_characterSpinner
                if (characterSpinner != null) {
                    characterSpinner.adapter = m_characterSpinnerAdapter

                    // Select the most recently played character
                    val lastPlayedCharacter = m_characters.minWithOrNull(Comparator {
                        x: BnetDestinyCharacterComponentDefined, y: BnetDestinyCharacterComponentDefined ->
                        y.m_data.dateLastPlayed?.compareTo(x.m_data.dateLastPlayed) ?: 0
                    } )

                    if (lastPlayedCharacter != null)
                        // Selection is made only after the adapter is attached, because the item
                        // must already be in the spinner's adapter.
                        m_characterSpinnerAdapter?.selectItem(lastPlayedCharacter, characterSpinner)
                }
            }

            m_viewHolder?.m_modeSpinner?.adapter = m_gameModeSpinnerAdapter
            m_viewHolder?.m_modeSpinner?.onItemSelectedListener = OnGameModeChanged()
            m_viewHolder?.isBound = true
        }
    }

    /**
     * Called when the user spins the Character Spinner
     */
    inner class OnCharacterChanged : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            // Positions beyond the list are ignored rather than throwing.
            if (m_characters.size > i) {
                val character = m_characters[i]
                // This goes through the private m_characterChangedListener, not the constructor's
                // characterChangedListener, so the tint is applied before the caller is notified.
                m_characterChangedListener.onChange(character)
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    /**
     * Called when the user spins the Mode Spinner
     */
    inner class OnGameModeChanged : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            // Same bounds guard as the character spinner, indexing the flattened mode list built
            // by setGameModes.
            if (m_activityModes.size > i) {
                val activityModePair = m_activityModes[i]
                m_activityModeChangedListener.onChange(activityModePair)
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    override fun getLayoutId(): Int {
        return R.layout.game_history_filter_list_item
    }

    /**
     * Wraps the constructor's characterChangedListener, adding the emblem tint in front of it.
     */
    private val m_characterChangedListener: ProfileGameHistoryFilters.CharacterChangedListener = object : ProfileGameHistoryFilters.CharacterChangedListener {
        override fun onChange(character: BnetDestinyCharacterComponentDefined?) {
            // change the color of the spinner
            var colorAlpha: Int? = null
            var colorRed: Int? = null
            var colorGreen: Int? = null
            var colorBlue: Int? = null
            if (character?.emblemDefinition != null && character.emblemDefinition?.backgroundColor != null) {
                val backgroundColor = character.emblemDefinition?.backgroundColor
                colorAlpha = backgroundColor?.alpha
                colorRed = backgroundColor?.red
                colorGreen = backgroundColor?.green
                colorBlue = backgroundColor?.blue

                // All four colour components must be present; otherwise the container keeps
                // whatever colour it had before.
                if (colorAlpha != null && colorRed != null && colorGreen != null && colorBlue != null) {
                    m_viewHolder?.let {
                        val container = it.m_characterSpinnerContainer
                        // Color.argb packs the four 0–255 components into one colour int.
                        container?.setBackgroundColor(Color.argb(colorAlpha, colorRed, colorGreen, colorBlue))
                    }
                }
            }

            // The outer listener is notified whether or not the emblem supplies a background
            // colour.
            characterChangedListener.onChange(character)
        }
    }

    private fun createAdapters(context: Context) {

        // The renderers cast each item, so this adapter must only receive
        // BnetDestinyCharacterComponentDefined and the mode adapter only
        // BnetDestinyActivityModeDefinition.
        m_characterSpinnerAdapter = SingleViewSpinnerAdapter(context, { R.layout.player_roster_item }, { view: View, character: Any ->
            val charViewHolder = CharacterSpinnerItemViewHolder(view)
            charViewHolder.populate(character as BnetDestinyCharacterComponentDefined, context)
        })

        m_gameModeSpinnerAdapter = SingleViewSpinnerAdapter(context, { R.layout.game_mode_spinner_item }, { view: View, activity: Any ->
            val gameModeViewHolder = GameModeSpinnerItemViewHolder(view)
            gameModeViewHolder.populateActivity(activity as BnetDestinyActivityModeDefinition, context)
        })
    }

    /**
     * Two passes over the definitions: the first collects the parents, and the second attaches
     * children to parents that survived the filtering.
     */
    private fun setGameModes() {
        val definitions = m_database.getAllDestinyActivityModeDefinition
        val activityDefs = HashMap<Long?, ActivityModeListPair>()

        if (definitions != null) {
            // Add all of the parents first
            for (activityDef in definitions) {
                // A parent has null or empty parentHashes, a non-null hash, a mode type other than
                // Social and is not redacted.
                if (activityDef.parentHashes == null || activityDef.parentHashes!!.size == 0) {
                    if (activityDef.hash != null && activityDef.modeType != BnetDestinyActivityModeType.Social) {
                        if (activityDef.redacted != null && activityDef.redacted!!) {
                            continue
                        }
                        activityDefs[activityDef.hash!!] = ActivityModeListPair(activityDef)
                    }
                }
            }

            // Add the children to their corresponding parents
            for (activityDef in definitions) {
                if (activityDef.parentHashes != null) {
                    for (parentHash in activityDef.parentHashes!!) {
                        // Keys are stored as Long, so the parent hash is converted before lookup;
                        // children whose parent was filtered out are dropped, and a child naming
                        // two kept parents is added under each.
                        val childList = activityDefs[parentHash.toLong()]
                        if (childList != null) {
                            if (activityDef.modeType == BnetDestinyActivityModeType.Social) {
                                // Skip over social activities
                                continue
                            }
                            if (activityDef.redacted != null && activityDef.redacted!!) {
                                continue
                            }
                            childList.addChild(activityDef)
                        }
                    }
                }
            }

            // Once the list of parents and their children lists are complete, sort them by parent order and then alphabetically
            val pairs: List<ActivityModeListPair> = ArrayList<ActivityModeListPair>(activityDefs.values).sortedWith(compareBy<ActivityModeListPair>({ it.m_parent.order }, { it.m_parent.displayProperties?.name }))

            // Flatten the sorted parents and their children into a single list
            val origActivityDefs: MutableList<BnetDestinyActivityModeDefinition> = ArrayList<BnetDestinyActivityModeDefinition>()
            for (pair in pairs) {
                origActivityDefs.addAll(pair.getAll())
            }
            m_activityModes = origActivityDefs
        }

        // The mode adapter is filled only here at construction; onBindView merely attaches it to
        // each holder's spinner.
        if (m_activityModes.isNotEmpty()) {
            m_gameModeSpinnerAdapter?.addAll(m_activityModes)
        }
    }

    override fun colSpan(): Float {
        return 1f
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * Per-holder flag that onBindView checks so that each holder's one-time setup is not
         * repeated.
         */
        var isBound = false
        /**
         * Views are resolved through bindView delegates and are nullable, so all access in this
         * class uses safe calls.
         */
        val m_characterSpinner: Spinner? by bindView(R.id.PROFILE_GAME_HISTORY_characters)
        val m_characterSpinnerContainer: FrameLayout? by bindView(R.id.PROFILE_GAME_HISTORY_characters_container)
        val m_modeSpinner: Spinner? by bindView(R.id.PROFILE_GAME_HISTORY_mode)
        val m_mainContainer: LinearLayout? by bindView(R.id.PROFILE_GAME_HISTORY_main_container)
        val m_noCharactersView: TextView? by bindView(R.id.PROFILE_GAME_HISTORY_no_characters)
    }

    /**
     * Placed after every property initializer, so m_database and the adapters' dependencies are
     * ready when the mode list is built.
     */
    init {
        createAdapters(context)
        setGameModes()
    }
}

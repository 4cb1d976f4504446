/*
 * Runs two spinners that filter game history: one lists the profile's characters and the other
 * lists activity modes. Construction reads the activity mode definitions from the world database,
 * groups children under top-level modes, sorts them and loads the result into the mode adapter.
 * update stores a profile and rebinds, but binding does nothing until onViewCreated has made the
 * view holder. A selection is looked up by position in m_characters or m_activityModes and handed
 * to a listener. Before passing a character on, the character path tints the spinner container
 * with the emblem colour.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.Spinner

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungiemobile.databinding.GameHistoryFilterListItemBinding
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

/**
 * The caller's character listener is not stored directly; it is reached only through the wrapper
 * built in init.
 */
class ProfileGameHistoryFilters(context: Context, characterChangedListener: CharacterChangedListener, private val m_activityModeChangedListener: ActivityModeChangedListener) : RxBaseFragmentComponent() {

    // Models
    private val m_database: BnetDatabaseWorld
    /**
     * Latest profile passed to update; when it is null, the next bind leaves the character adapter
     * empty.
     */
    private var m_profileResponse: BnetDestinyProfileComponentDefined? = null

    // Adapters
    private var m_characterSpinnerAdapter: SingleViewSpinnerAdapter? = null
    private var m_gameModeSpinnerAdapter: SingleViewSpinnerAdapter? = null

    /**
     * Copied from the profile on each bind and added to the adapter in the same order, so spinner
     * positions index straight into it.
     */
    private lateinit var m_characters: List<BnetDestinyCharacterComponentDefined>
    /**
     * Concatenation of each sorted pair's all list; mode spinner positions index into this
     * flattened list.
     */
    private lateinit var m_activityModes: List<BnetDestinyActivityModeDefinition>

    interface CharacterChangedListener {
        fun onChange(characterComponent: BnetDestinyCharacterComponentDefined?)
    }

    interface ActivityModeChangedListener {
        fun onChange(mode: BnetDestinyActivityModeDefinition)
    }

    /**
     * Wraps the constructor's listener so the container is tinted before each character is
     * forwarded.
     */
    private val m_characterChangedListener: CharacterChangedListener

    init {
        val app = BnetApp.get(context)
        m_database = app.assetManager().worldDatabase()
        m_characterChangedListener = object : CharacterChangedListener {
            override fun onChange(characterComponent: BnetDestinyCharacterComponentDefined?) {
                // The emblem's background color, when there is one, tints the container; every
                // character is passed on
                characterComponent?.emblemDefinition?.backgroundColor?.let { color ->
                    val alpha = color.alpha
                    val red = color.red
                    val green = color.green
                    val blue = color.blue
                    // Color.argb needs all four channels, so the tint is skipped if any is null;
                    // the character is still forwarded below.
                    if (alpha != null && red != null && green != null && blue != null) {
                        m_viewHolder?.m_characterSpinnerContainer?.setBackgroundColor(
                            Color.argb(
                                alpha, red, green, blue
                            )
                        )
                    }
                }

                characterChangedListener.onChange(characterComponent)
            }
        }

        // Adapters must exist before setGameModes fills the mode adapter; otherwise its addAll
        // call would do nothing.
        createAdapters(context)
        setGameModes()
    }

    /**
     * Set in onViewCreated; while it is null, onBindView and the emblem tint have no effect.
     */
    private var m_viewHolder: ViewHolder? = null

    /**
     * Rebinding right away means a new profile replaces the character list as soon as the view
     * exists.
     */
    fun update(profile: BnetDestinyProfileComponentDefined?) {
        m_profileResponse = profile
        onBindView()
    }

    override fun onViewCreated(context: Context, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(context, view, savedInstanceState)
        m_viewHolder = ViewHolder(view)
    }

    /**
     * Binds the layout once and keeps the two spinners and the tinted container for onBindView and
     * the listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val m_characterSpinner: Spinner
        val m_characterSpinnerContainer: FrameLayout
        val m_modeSpinner: Spinner

        init {
            val binding = GameHistoryFilterListItemBinding.bind(view)
            m_characterSpinner = binding.PROFILEGAMEHISTORYCharacters
            m_characterSpinnerContainer = binding.PROFILEGAMEHISTORYCharactersContainer
            m_modeSpinner = binding.PROFILEGAMEHISTORYMode
        }
    }

    /**
     * Each call clears and refills the character adapter, reattaches both adapters and their
     * listeners, and reselects a default character.
     */
    fun onBindView() {
        m_viewHolder?.let { holder ->
            if (holder.m_characterSpinner != null) {
                m_viewHolder?.m_characterSpinner?.let { spinner ->
                    spinner.onItemSelectedListener = OnCharacterChanged()
                }
            }

            // Cleared even when there is no profile, so update(null) empties the character
            // spinner.
            m_characterSpinnerAdapter?.clear()

            m_profileResponse?.let { profileResponse ->
                m_characters = ArrayList(profileResponse.m_characters)
                val characters = m_characters

                m_characterSpinnerAdapter?.addAll(m_characters)

                //Disable the character spinner until we have characters to display.
                if (characters.isNotEmpty()) {
                    m_viewHolder?.m_characterSpinner?.isEnabled = true
                    m_viewHolder?.m_characterSpinner?.alpha = 1.0f
                } else {
                    m_viewHolder?.m_characterSpinner?.isEnabled = false
                    // Disabled and dimmed to 35% opacity so that an empty profile is visibly
                    // inactive.
                    m_viewHolder?.m_characterSpinner?.alpha = .35f
                }

                // The comparator compares p2 against p1, so minWithOrNull picks the latest
                // dateLastPlayed; characters last played on day 1 and day 3 yield the day 3 one,
                // and a null date in p2 counts as a tie.
                m_viewHolder?.m_characterSpinner?.let { spinner ->
                    spinner.adapter = m_characterSpinnerAdapter

                    //Automatically pick the most recently played character
                    val defaultCharacter = characters
                        .minWithOrNull(Comparator { p1, p2 ->
                            p2.m_data.dateLastPlayed?.compareTo(p1.m_data.dateLastPlayed) ?: 0
                        })

                    // This is null only when there are no characters, and then nothing is
                    // selected.
                    defaultCharacter?.let {
                        m_characterSpinnerAdapter?.selectItem(it, spinner)
                    }
                }
            }

            // The mode adapter was already filled in init, so here it is only attached.
            m_viewHolder?.m_modeSpinner?.adapter = m_gameModeSpinnerAdapter
            m_viewHolder?.m_modeSpinner?.onItemSelectedListener = OnGameModeChanged()
        }
    }

    private fun createAdapters(context: Context) {
        // Initialize / configure adapters
        m_characterSpinnerAdapter = SingleViewSpinnerAdapter(
            context,
            { R.layout.player_roster_item },
            { view, data -> CharacterSpinnerItemViewHolder(view).populate(data as BnetDestinyCharacterComponentDefined, context) }
        )

        m_gameModeSpinnerAdapter = SingleViewSpinnerAdapter(
            context,
            { R.layout.game_mode_spinner_item },
            { view, data -> GameModeSpinnerItemViewHolder(view).populateActivity(data as BnetDestinyActivityModeDefinition, context) }
        )
    }

    private fun setGameModes() {
        val allActivityModes = m_database.getAllDestinyActivityModeDefinition
        // Keyed by top-level mode hash so that the second pass can find each child's parent.
        val modeMap = HashMap<Long, ActivityModeListPair>()

        allActivityModes?.let { modes ->
            // Make a map of all top-level activity modes
            modes.forEach { modeDefinition ->
                // Only check top-level modes
                val isTopLevelActivityMode = modeDefinition.parentHashes.isNullOrEmpty()
                // A mode with any parent hash is a child and is handled in the second pass.
                if (isTopLevelActivityMode.not()) return@forEach

                // Social modes, modes without a hash and redacted modes never become top-level
                // entries.
                if (modeDefinition.hash != null && modeDefinition.modeType != BnetDestinyActivityModeType.Social) {
                    if (modeDefinition.redacted == true) return@forEach

                    // A later definition with the same hash replaces the earlier entry.
                    modeMap[modeDefinition.hash!!] = ActivityModeListPair(modeDefinition)
                }
            }

            // Find any children for the top-level nodes we found
            modes.forEach { modeDefinition ->
                modeDefinition.parentHashes?.forEach { parentHash ->
                    val parentActivity = modeMap[parentHash.toLong()]
                    // A child is added under every listed parent that is in the map, so it can
                    // appear more than once; parents that are missing or filtered out are ignored,
                    // and redacted children are skipped.
                    if (parentActivity != null && modeDefinition.modeType != BnetDestinyActivityModeType.Social) {
                        if (modeDefinition.redacted == true) return@forEach
                        parentActivity.addChild(modeDefinition)
                    }
                }
            }

            // Convert our HashMap to a list and sort by display order
            m_activityModes = ArrayList(modeMap.values)
                .sortedWith(compareBy({ it.m_parent.order }, { it.m_parent.displayProperties?.name }))
                .flatMap { it.all }
        }

        // Add the list of activity modes to the adapter
        if (m_activityModes.isNotEmpty()) {
            // The adapter receives the sorted list, ordered by order and then by name; pairs with
            // order 2, 0 and 0 named X, B and A give A, B, X, each expanded through all.
            m_gameModeSpinnerAdapter?.addAll(m_activityModes)
        }
    }

    inner class OnCharacterChanged : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            // Positions outside the list are ignored rather than letting the lookup throw.
            if (m_characters.size > i) {
                val characterComponent = m_characters[i]
                m_characterChangedListener.onChange(characterComponent)
            }
        }

        /**
         * With no selection, the listeners are not told, so the last filter stays in effect.
         */
        override fun onNothingSelected(adapterView: AdapterView<*>?) {
        }
    }

    inner class OnGameModeChanged : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            // The index is into the flattened list, so choosing a child reports the child and not
            // its parent.
            if (m_activityModes.size > i) {
                val activityModeDefinition = m_activityModes[i]
                m_activityModeChangedListener.onChange(activityModeDefinition)
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
        }
    }
}

/*
 * A list fragment for the fireteam creation wizard that builds one sectioned adapter of choices:
 * platform, character, schedule, player count and every finder option offered for listing
 * creation. newInstance must set the activity definitions before initializeAdapter runs, because
 * that method reads them to size the player selector. initializeAdapter lays out the static
 * sections, and registerLoaders later loads the member's characters and calls addPlatformSelector,
 * which may insert a platform section and then fills the character section through
 * updatePlatformCharacters. Each pick is stored locally (mostly in resultsValueMap) and pushed to
 * a parent FireteamCreationWizardFragment, when that is the parent, through its setters.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.data.login.data.DestinyMemberCharacters
import com.valdelor.bungiemobile.databinding.FireteamOptionsFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder.FireteamSettingsTextItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder.FireteamSettingsTextItem.SettingViewModel
import com.valdelor.bungiemobile.experiences.profile.PlatformSelectorListItem
import com.valdelor.bungiemobile.experiences.profile.gamehistory.CharacterSpinnerItemViewHolder
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.utilities.bnetdata.fireteamPlatform
import com.valdelor.bungiemobile.utilities.bnetdata.isActiveMembership
import com.valdelor.bungiemobile.utilities.bnetdata.isCrossSaved
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValueDefinition
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderCodeOptionType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionAvailability
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionValueFlags
import com.valdelor.bungienet.platform.coresettings.DataUserContentLocale
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined

import org.joda.time.DateTime

/**
 * The model type parameter ties this list fragment to FireteamOptionsModel, which the base class
 * gets from createModel.
 */
class FireteamOptionsFragment : ListDBFragment<FireteamOptionsFragment.FireteamOptionsModel>() {

    /**
     * Holds the loaded character data so the loader's completion step and updatePlatformCharacters
     * can read it after the refreshable delivers.
     */
    inner class FireteamOptionsModel() : RxFragmentAutoModel() {
        /**
         * Stays null until the "LoadCharacters" refreshable emits, so any platform switch before
         * then adds no character selector.
         */
        var characters: DestinyMemberCharacters? = null
    }

    private var selectedPlatform: BnetFireteamPlatform? = null
    private var selectedCharacterId: BnetDestinyCharacterComponentDefined? = null
    /**
     * Starts at 0 and is overwritten with the activity's maximum party size when the player count
     * selector is built, then with each later pick.
     */
    private var numPlayersSelected: Int = 0
    private var selectedLocale: DataUserContentLocale? = null

    /**
     * Section indices use -1 to mean "not yet added", and addPlatformSelector and
     * addCharacterSelectorSection test that value to add their headers only once.
     */
    private var platformSection: Int = -1
    private var characterSection: Int = -1
    /**
     * Assigned only in addCharacterSelectorItem, and only when a character is selected, so it must
     * not be read before characters have loaded.
     */
    private lateinit var m_characterViewModel: CharacterSelectListItem.CharacterSelectorViewModel
    private var m_platformAdapter: PlatformSelectorListItem.AccountSelectorAdapter? = null

    private var initialPlayersSelected: Int? = null
    private var initialScheduledTime: DateTime? = null

    private lateinit var fireteamGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition
    private lateinit var fireteamActivity: BnetDestinyFireteamFinderActivitySetDefinition

    /**
     * Maps each finder option definition to its chosen value. Defaults, restored picks and user
     * clicks all land here, and the whole map is handed to the parent by setParentOptionsMap.
     */
    internal var resultsValueMap = mutableMapOf<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>()


    companion object {
        // Builds the fragment by setting fields directly, so the two definitions must be given
        // here before the fragment is attached; initializeAdapter reads fireteamActivity.
        fun newInstance(fireteamGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition,
                        fireteamActivity: BnetDestinyFireteamFinderActivitySetDefinition,
                        character: BnetDestinyCharacterComponentDefined?, optionsValueMap: MutableMap<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>?,
                        numPlayers: Int?, time: DateTime?, platform: String?): FireteamOptionsFragment {
            val frag = FireteamOptionsFragment()
            frag.fireteamGraphDefinition = fireteamGraphDefinition
            frag.fireteamActivity = fireteamActivity
            // The platform filter always starts at Any; the actual platform is chosen later from
            // the loaded memberships.
            frag.selectedPlatform = BnetFireteamPlatform.Any
            frag.selectedCharacterId = character
            optionsValueMap?.let {
                // The passed map object itself becomes resultsValueMap, so later puts in this
                // fragment also change the caller's map.
                frag.resultsValueMap = it
            }
            numPlayers?.let {
                frag.initialPlayersSelected = it
            }
            time?.let {
                frag.initialScheduledTime = it
            }

            return frag
        }
    }

    /**
     * Inflates the binding and gives the base class its list and loading views before returning
     * the root.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        FireteamOptionsFragmentBinding.inflate(inflater, container, false).let {
            recyclerView = it.COMMONLISTFRAGMENTListView
            progressView = it.COMMONLISTFRAGMENTLoadingView
            return it.root
        }
    }

    /**
     * Builds the sections in this order: character header, schedule, player count, one selector
     * per generic option, then a blank trailing header; the platform section is only inserted
     * later, once memberships are loaded.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        selectedLocale = DataUserContentLocale.buildNewLocale("", requireContext().resources.getString(R.string.FIRETEAM_FILTER_DIALOG_locale_none))

        // Every finder option definition in the world database; this can be null, in which case
        // only the character, schedule and trailing sections are added.
        val availableActivityOptionDefinitions = BnetApp.get(context).assetManager.worldDatabase().getAllDestinyFireteamFinderOptionDefinition
        var numPlayerSelectorItemExists = false

        addPlatformSelector(null)
        addCharacterSelectorSection()

        addScheduleControl()

        // The first PlayerCount definition found is used whether or not it is offered for listing
        // creation. Its default value is seeded when none is stored, and the selector is added.
        // The expression is true only when such a definition exists, which stops the loop below
        // from adding a second selector.
        numPlayerSelectorItemExists = availableActivityOptionDefinitions?.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.PlayerCount }?.also {
            if (resultsValueMap[it] == null) {
                it.values?.valueDefinitions?.firstOrNull { value ->
                    value.flags?.contains(BnetFireteamFinderOptionValueFlags.CreateListingDefaultValue) ?: false }?.let { value ->
                    resultsValueMap[it] = value
                }
            }
            // Falls back to 8 slots when the activity has no maximum party size.
            numPlayersSelected = fireteamActivity.maximumPartySize ?: 8
            // A stored count is passed one lower, so an initial 4 players reaches the slot view
            // model as 3; with no stored count it gets null.
            addPlayerCountSelector(numPlayersSelected, initialPlayersSelected?.let { it - 1 } )
        } != null

        // Options not flagged for the create-listing builder are skipped entirely, so no default
        // is stored for them here either.
        availableActivityOptionDefinitions?.forEach {
            // If this option is not available to be created, no point in showing it.
            if (it.availability?.contains(BnetFireteamFinderOptionAvailability.CreateListingBuilder) != true) {
                return@forEach
            }
            val optionValues = it.values?.valueDefinitions
            // A value already in the map (passed into newInstance or picked before) wins over the
            // definition's flagged default.
            var defaultValue = resultsValueMap.get(it)
            if (defaultValue == null) {
                if (optionValues != null) {
                    // Picks the first value flagged as the create-listing default; if none is
                    // flagged, defaultValue stays null and the selector helpers fall back to the
                    // first value.
                    optionValues.firstOrNull { it.flags?.contains(BnetFireteamFinderOptionValueFlags.CreateListingDefaultValue) ?: false }?.let { value ->
                        resultsValueMap[it] = value
                        defaultValue = value
                    }
                }
            }
            // Reached only when the lookup above found no PlayerCount definition, so the player
            // selector is added at most once.
            if (it.codeOptionType == BnetFireteamFinderCodeOptionType.PlayerCount && !numPlayerSelectorItemExists) {
                numPlayersSelected = fireteamActivity.maximumPartySize ?: 8
                addPlayerCountSelector(numPlayersSelected, initialPlayersSelected?.let { count -> count - 1 })
                return@forEach
            }
            // Tags, Title, OnlineOnly and PlayerCount get no generic selector here; any other type
            // is handled by value count.
            when(it.codeOptionType) {
                BnetFireteamFinderCodeOptionType.Tags, BnetFireteamFinderCodeOptionType.Title, BnetFireteamFinderCodeOptionType.OnlineOnly, BnetFireteamFinderCodeOptionType.PlayerCount -> {
                    // No generic selector for these options
                }
                else -> {
                    // Options with zero or one value get no section. With 2 to 9 values each value
                    // becomes its own tappable row, and with 10 or more they go into a dropdown;
                    // 12 values, for example, take the dropdown branch.
                    if (optionValues?.size ?: 0 > 1) {
                        if (optionValues?.size ?: 0 > 9) {
                            addVariableLengthDropdownOptionSelector(it, optionValues ?: emptyList(), defaultValue)
                        } else {
                            addVariableLengthOptionSelector(it, optionValues ?: emptyList(), defaultValue)
                        }
                    }
                }
            }
        }
        // Add empty header at the end of the list
        m_adapter.addSection(DefaultSectionHeaderItem(" "))
    }

    /**
     * Adds the player count header and slot widget. A pick updates numPlayersSelected, logs an
     * analytics event and tells the parent how many players are needed.
     */
    private fun addPlayerCountSelector(threshold: Int, initiallySelected: Int?) {
        // Add the title to our adapter
        val header = m_adapter.addSection(DefaultSectionHeaderItem(getString(R.string.FTF_options_player_count_question)))
        // Add the widget for actually picking the number of slots
        val playerSlotItem = PlayerSlotSelectionItem(PlayerSlotSelectionItem.PlayerSlotViewModel(threshold, initiallySelected)) {
            numPlayersSelected = it
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateOptionSelect)
            (parentFragment as? FireteamCreationWizardFragment)?.setPlayersNeeded(it)
        }
        m_adapter.addChild(header, playerSlotItem)
    }

    /**
     * Builds one text row per named value under a header, with single-choice behaviour. The list
     * is non-empty because the caller only passes lists with more than one value, which makes the
     * first() call below valid.
     */
    private fun addVariableLengthOptionSelector(it: BnetDestinyFireteamFinderOptionDefinition, optionValueList: List<BnetDestinyFireteamFinderOptionValueDefinition>, originalSelection: BnetDestinyFireteamFinderOptionValueDefinition?) {
        val title = it.displayProperties?.name ?: ""
        val header = m_adapter.addSection(DefaultSectionHeaderItem(title))
        // Keep track of current selected and all viewable models
        val viewModelSelectedList = mutableListOf<SettingViewModel>()
        val sourceTextItemToViewModelMap = mutableMapOf<SettingViewModel, FireteamSettingsTextItem>()
        // List out all the allowed values to select from
        optionValueList.forEach {
            // Ignore rows without a name
            it.displayProperties?.name?.let { name ->
                val sourceTextItemViewModel =
                        if (viewModelSelectedList.isEmpty() && originalSelection == null || it.value == originalSelection?.value) {
                            SettingViewModel(name, true)
                        } else {
                            SettingViewModel(name, false)
                        }
                viewModelSelectedList.add(sourceTextItemViewModel)
                sourceTextItemToViewModelMap[sourceTextItemViewModel] = FireteamSettingsTextItem(sourceTextItemViewModel)
            }
        }
        // Create listeners for each individual element and add it to the adapter
        viewModelSelectedList.forEach { viewModel ->
            sourceTextItemToViewModelMap[viewModel]?.apply {
                // The click resolves the stored value by matching display names against the row's
                // setting text, so two values with the same name would resolve to the first of
                // them.
                this.setOnClickListener { model, _ ->
                    unselectAllModelsInList(viewModelSelectedList)
                    viewModel.updateSelected(true)

                    BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateOptionSelect)

                    // Create search option setting that matches user selected title
                    optionValueList.firstOrNull { value ->
                        value.displayProperties?.name?.let { name -> name == model.setting} ?: false
                    }?.let { value ->
                        resultsValueMap.put(it, value)
                        setParentOptionsMap()
                    }
                }
                m_adapter.addChild(header, this)
            }
        }
        // Keep an existing selection, otherwise pick the first item as a default
        if (!resultsValueMap.containsKey(it)) {
            resultsValueMap.put(it, optionValueList.first())
            setParentOptionsMap()
        }
    }

    /**
     * Pushes the whole option map to the parent wizard, and does nothing when the parent is some
     * other fragment.
     */
    internal fun setParentOptionsMap() {
        (parentFragment as? FireteamCreationWizardFragment)?.setOtherOptions(resultsValueMap)
    }

    /**
     * Dropdown version of the option selector for long value lists. The spinner shows each value's
     * name, or an empty label when it has none.
     */
    private fun addVariableLengthDropdownOptionSelector(it: BnetDestinyFireteamFinderOptionDefinition, optionValueList: List<BnetDestinyFireteamFinderOptionValueDefinition>, originalSelection: BnetDestinyFireteamFinderOptionValueDefinition?) {
        val title = it.displayProperties?.name ?: ""
        val header = m_adapter.addSection(DefaultSectionHeaderItem(title))

        val dropdownAdapter = SpinnerTextAdapter(requireActivity()) {
            (it as BnetDestinyFireteamFinderOptionValueDefinition).displayProperties?.name ?: ""
        }.apply {
            optionValueList.forEach { option ->
                this.add(option)
            }
        }
        val dropdownSlotViewModel = DropdownSelectionListItem.DropdownSlotViewModel(
                dropdownAdapter, originalSelection)
        // The position from the dropdown is mapped back to its value definition. Only a non-null
        // item is stored, logged and sent to the parent.
        val dropdownSelectorItem = DropdownSelectionListItem(dropdownSlotViewModel) { position ->

            (dropdownAdapter.getItem(position) as BnetDestinyFireteamFinderOptionValueDefinition?)?.let { entity ->
                resultsValueMap.put(it, entity)
                BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateOptionSelect)
                setParentOptionsMap()
            }
        }
        originalSelection?.let {
            val selectedItem = (dropdownSelectorItem.data as DropdownSelectionListItem.DropdownSlotViewModel).selectedItem
        }
        m_adapter.addChild(header, dropdownSelectorItem)
        // Keep an existing selection, otherwise pick the first item as a default
        if (!resultsValueMap.containsKey(it)) {
            resultsValueMap.put(it, optionValueList.first())
            setParentOptionsMap()
        }
    }

    /**
     * Clears the selected flag on every row model so only the clicked row ends up selected.
     */
    private fun unselectAllModelsInList(modelArrayList: MutableList<SettingViewModel>) {
        modelArrayList.forEach { model ->
            model.updateSelected(false)
        }
    }

    /**
     * Decides between picking a platform automatically and showing a picker. Passing null does
     * nothing, which is the case during initializeAdapter; the real call comes after characters
     * load.
     */
    private fun addPlatformSelector(data: List<BnetGroupUserInfoCard>?) {
        // Cross saved users don't need to pick a platform
        var useMembership: BnetGroupUserInfoCard? = null
        // When any membership is cross saved, the active membership is used and no picker appears.
        if (null != data && !data.isEmpty()) {
            if (data.any { it.isCrossSaved }) {
                useMembership = data.firstOrNull { it.isActiveMembership }
            }
        }
        // If we only have one option for platform, use that one automatically
        if (null != data && data.size == 1) {
            useMembership = data.first()
        }

        // With a membership chosen, the character list for its platform is shown and the platform
        // section stays absent.
        if (null != useMembership) {
            updatePlatformCharacters(useMembership.membershipType?.let {
                it.fireteamPlatform
            })
            return
        }

        // The block runs only for a non-null list that gave no automatic choice, an empty list
        // included. It returns from the function, which is why it can stand in the boolean
        // expression.
        null != data && let {
            // Only the first time: the existing character section is cleared, a platform header is
            // inserted at index 0 and a new character header at index 1, and both indices are
            // recorded for later updates.
            if (platformSection == -1) {
                // Hide character selector until after we pick from list
                m_adapter.clearSection(characterSection)
                // Show platform picker
                val platformHeader = getString(R.string.FTF_options_platform)
                m_adapter.insertSection(DefaultSectionHeaderItem(platformHeader), 0)
                platformSection = 0
                // Then reshow the character header so it doesn't appear to be missing
                val characterHeader = getString(R.string.FTF_options_character)
                m_adapter.insertSection(DefaultSectionHeaderItem(characterHeader), 1)
                characterSection = 1
            }
            // If the fragment is detached and has no context, no picker is built. A repeated call
            // replaces the picker's children instead of adding another.
            context?.let {
                m_adapter.clearChildren(platformSection)
                val platformSelectorAdapter = PlatformSelectorListItem.AccountSelectorAdapter(layoutInflater, it, data)
                val viewModel = platformSelectorAdapter.data
                val platformSelector = PlatformSelectorListItem(viewModel, platformSelectorAdapter, AccountSelectorListener(this, data), null)
                m_adapter.addChild(platformSection, platformSelector)
                m_platformAdapter = platformSelectorAdapter
            }
            return
        }
    }

    /**
     * Turns a spinner selection into a fireteam platform and asks the fragment to rebuild the
     * character selector for it.
     */
    private inner class AccountSelectorListener(private val fragment: FireteamOptionsFragment, private val data: List<BnetGroupUserInfoCard>?): AdapterView.OnItemSelectedListener {
        private var lastSelectedItem: BnetGroupUserInfoCard? = null

        override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            // Position indexes straight into the membership list the picker adapter was built
            // from.
            lastSelectedItem = data?.get(position)
            fragment.updatePlatformCharacters(lastSelectedItem?.let { it.membershipType?.let { it.fireteamPlatform } })
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            //No-op.
        }
    }

    /**
     * Adds the schedule header with "play now" and "scheduled" rows plus a date control. The rows
     * start from whether newInstance was given a time.
     */
    private fun addScheduleControl() {
        val header = m_adapter.addSection(DefaultSectionHeaderItem(getString(R.string.FTF_options_schedule_question)))
        val isPlayNow = initialScheduledTime == null
        val playNow = FireteamSettingsTextItem.SettingViewModel(resources.getString(R.string.FTF_options_play_now), isPlayNow)
        val scheduled = FireteamSettingsTextItem.SettingViewModel(resources.getString(R.string.FTF_options_scheduled), !isPlayNow)
        val playNowItem = FireteamSettingsTextItem(playNow)
        val scheduledItem = FireteamSettingsTextItem(scheduled)
        val scheduleViewModel = FireteamScheduleControlListItem.ScheduleControlViewModel(initialScheduledTime)
        val controlItem = FireteamScheduleControlListItem(scheduleViewModel) {
            (parentFragment as? FireteamCreationWizardFragment)?.setScheduledTime(it)
        }
        // Listen for clicks and update the viewmodel
        playNowItem.setOnClickListener { model, _ ->
            scheduled.updateSelected(false)
            playNow.updateSelected(true)
            (parentFragment as? FireteamCreationWizardFragment)?.setScheduledTime(null)

            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateOptionSelect)
            // Clearing the control's date keeps it in step with "play now", for which the parent
            // gets a null time.
            scheduleViewModel.updateDate(null)
        }
        scheduledItem.setOnClickListener { model, _ ->
            scheduled.updateSelected(true)
            playNow.updateSelected(false)
            // Choosing "scheduled" proposes one hour from now; a tap at 14:00 sends 15:00 to both
            // the parent and the date control.
            val time = DateTime.now().plusHours(1)

            (parentFragment as? FireteamCreationWizardFragment)?.setScheduledTime(time)

            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateOptionSelect)
            scheduleViewModel.updateDate(time)
        }
        // Row order under the header is fixed: play now, scheduled, then the date control.
        m_adapter.addChild(header, playNowItem)
        m_adapter.addChild(header, scheduledItem)
        m_adapter.addChild(header, controlItem)
    }

    /**
     * Adds the character header once and records the index the adapter returns for later
     * clearChildren and addChild calls.
     */
    private fun addCharacterSelectorSection() {
        if (characterSection == -1) {
            val header = getString(R.string.FTF_options_character)
            characterSection = m_adapter.addSection(DefaultSectionHeaderItem(header))
        }
    }

    /**
     * Rebuilds the character spinner for one platform's characters, replacing any earlier selector
     * in the character section.
     */
    private fun addCharacterSelectorItem(context: Context, data: List<BnetDestinyCharacterComponentDefined>) {
        val characterSpinnerAdapter = SingleViewSpinnerAdapter(context, { R.layout.player_fireteam_item }) { view, item ->
            CharacterSpinnerItemViewHolder(view).populate(item as BnetDestinyCharacterComponentDefined, view.context)
        }
        characterSpinnerAdapter.addAll(data)
        // With no character from newInstance or an earlier pick, the first character is chosen; an
        // empty list leaves none selected and no selector is added.
        if (selectedCharacterId == null) {
            data.firstOrNull()?.apply {
                selectedCharacterId = this
            }
        }
        selectedCharacterId?.let {
            m_characterViewModel = CharacterSelectListItem.CharacterSelectorViewModel(
                    characterSpinnerAdapter, data, it)
            m_adapter.clearChildren(characterSection)
            // A pick in the selector goes straight to the parent wizard. selectedCharacterId is
            // not updated by it.
            val characterSelector = CharacterSelectListItem(m_characterViewModel) {
                (parentFragment as? FireteamCreationWizardFragment)?.setSelectedCharacter(it)
            }
            m_adapter.addChild(characterSection, characterSelector)
        }
    }

    fun updatePlatformCharacters(selectedPlatform: BnetFireteamPlatform?) {
        // Nothing happens when the platform is null, characters have not loaded, the platform has
        // no characters, or the fragment has no context.
        selectedPlatform?.let { model.characters?.charactersFor(it)?.let { characters -> context?.let { addCharacterSelectorItem(it, characters) } } }
    }

    /**
     * Registers the character refreshable under the tag "LoadCharacters" and starts it by that
     * same tag, so the two strings must match.
     */
    override fun registerLoaders(context: Context) {
        val loginSession = loginSession()
        // Need to load up character data (and processed platform data) to show the platform / character picker cards
        registerRefreshableKotlin(loginSession.fireteamsComponent.createCharactersRefreshable(context), {
            // The stream is passed through RxUtils.onChange() before it reaches the handlers.
            it.filter(RxUtils.onChange())
        }, {
            // The loaded data is stored first, so the completion step below and later platform
            // switches can read it.
            model.characters = it?.data
        }, {
            val characterData = model.characters
            // Once data is in, the platform decision runs with the available memberships; null
            // character data leads addPlatformSelector to do nothing.
            addPlatformSelector(characterData?.availableMemberships)
        }, "LoadCharacters")

        startLoaderByTag("LoadCharacters")
    }

    /**
     * Supplies the model instance that the base class stores and exposes as model.
     */
    override fun createModel(): FireteamOptionsModel {
        return FireteamOptionsModel()
    }
}

/*
 * Shows fireteam-finder search filters as a sectioned list and returns the chosen filters to the
 * hosting activity. initializeAdapter reads option definitions from the world database and builds
 * join, fireteam and tag sections. Dropdown rows write into resultsValueMap, tag rows write into
 * tagsResults, and each change recomputes the Apply button label. newInstance stores the caller's
 * maps as these two fields, and the rows read them to decide what starts selected. Apply passes
 * FireteamFilterListener every value that differs from its option's default, plus the chosen tags;
 * Clear empties both maps and rebuilds the list.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.databinding.FireteamFilterListFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder.TagSelectionItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.DropdownSelectionListItem
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValueDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValues
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderCodeOptionType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionAvailability
import com.valdelor.bungienet.platform.coresettings.DataUserContentLocale
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.FakeDefaultSectionHeaderItem

/**
 *
 * Fireteam search filter dialog.
 */
class FireteamFiltersDialogFragment : ListDBFragment<RxDefaultAutoModel>() {
    override fun registerLoaders(context: Context) {
        // no LoaderComponents to register
    }

    /**
     * Lets one spinner hold an "Any" entry, which has a null definition and isAnyOption set,
     * alongside wrappers of real value definitions.
     */
    internal data class OptionValueDefinitionWrapper(
        val optionValueDef: BnetDestinyFireteamFinderOptionValueDefinition?,
        val isAnyOption: Boolean
    )

    private var activityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition? = null

    /**
     * Maps each option to its chosen value. For options that offer "Any", having no entry means
     * "Any" is selected.
     */
    private var resultsValueMap: MutableMap<BnetDestinyFireteamFinderOptionDefinition?, BnetDestinyFireteamFinderOptionValueDefinition?> =
        LinkedHashMap()
    /**
     * Holds the first value of each option that has no "Any" entry. onSave uses it to drop
     * selections that were left unchanged.
     */
    private var defaultFilterOptions: MutableMap<BnetDestinyFireteamFinderOptionDefinition?, BnetDestinyFireteamFinderOptionValueDefinition?> =
        LinkedHashMap()
    private var selectedLocale: DataUserContentLocale? = null
    /**
     * Holds the selected tags, keyed by label hash. canSelectMore keeps it to at most three
     * entries.
     */
    private var tagsResults: MutableMap<Long?, BnetDestinyFireteamFinderLabelDefinition?> =
        LinkedHashMap()
    private var applyButton: Button? = null
    /**
     * Section indices stay -1 until the matching add*Settings call registers the section with the
     * adapter.
     */
    private var joinSettingsSection = -1
    private var fireteamSection = -1
    private var tagsSection = -1

    override fun createModel(): RxDefaultAutoModel? {
        return RxDefaultAutoModel()
    }

    override fun getViewFromBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val binding = FireteamFilterListFragmentBinding.inflate(inflater, container, false)

        // RecyclerView
        val lv: ConfigRecyclerView = binding.COMMONLISTFRAGMENTListView
        recyclerView = lv

        val lvLoading: AutoHideProgressBarLoadingView = binding.COMMONLISTFRAGMENTLoadingView
        progressView = lvLoading

        binding.fragmentTitle.text = getString(R.string.FTF_search_options)
        // Clear rebuilds the whole list from empty maps rather than resetting rows one by one.
        binding.fragmentClearButton.setOnClickListener { _: View? -> this.reset() }
        // Apply button
        applyButton = binding.fragmentApplyButton
        // Apply is the only path that reports filters to the listener. Closing the dialog any
        // other way reports nothing.
        applyButton!!.setOnClickListener { _: View? -> this.onSave() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        selectedLocale = DataUserContentLocale.buildNewLocale(
            "", requireContext().getResources()
                .getString(R.string.FIRETEAM_FILTER_DIALOG_locale_none)
        )

        // Load up the options
        val optionsDefs: List<BnetDestinyFireteamFinderOptionDefinition>? = BnetApp.get(
            context
        ).assetManager.worldDatabase().getAllDestinyFireteamFinderOptionDefinition

        // Join settings
        addJoinSettings(optionsDefs)
        // Fireteam settings
        addFireteamSettings(optionsDefs)
        // Tags
        addTagsSettings(optionsDefs)

        m_adapter.addSection(DefaultSectionHeaderItem(" "))

        // Labels the button right away, so selections restored through newInstance show in the
        // count before any interaction.
        updateApplyButtonText()
    }

    private fun addJoinSettings(optionsDefs: List<BnetDestinyFireteamFinderOptionDefinition>?) {
        joinSettingsSection =
            m_adapter.addSection(D2GearSectionHeaderItem(getString(R.string.FTF_join_settings)))

        addSettingWithDropdown(
            optionsDefs,
            BnetFireteamFinderCodeOptionType.ApplicationOnly,
            joinSettingsSection
        )
        addSettingWithDropdown(
            optionsDefs,
            BnetFireteamFinderCodeOptionType.OnlineOnly,
            joinSettingsSection
        )
    }

    private fun addFireteamSettings(optionsDefs: List<BnetDestinyFireteamFinderOptionDefinition>?) {
        fireteamSection = m_adapter.addSection(
            D2GearSectionHeaderItem(getString(R.string.FTF_fireteam_settings))
        )
        addSettingWithDropdown(
            optionsDefs,
            BnetFireteamFinderCodeOptionType.MicrophoneRequired,
            fireteamSection
        )
        // Options of type None are matched here. Because they are not one of the three types
        // offered "Any", each one gets a default value.
        addSettingWithDropdown(
            optionsDefs,
            BnetFireteamFinderCodeOptionType.None,
            fireteamSection
        )
    }

    private fun addTagsSettings(optionsDefs: List<BnetDestinyFireteamFinderOptionDefinition>?) {
        val context = this.context
        if (context != null) {
            // One section is added for every matching Tags option. If there are several,
            // tagsSection keeps the index of the last one.
            for (optionDef in optionsDefs ?: emptyList()) {
                val availability = optionDef.availability
                if (availability != null
                    && availability.contains(BnetFireteamFinderOptionAvailability.SearchListingBuilder)
                    && optionDef.codeOptionType == BnetFireteamFinderCodeOptionType.Tags) {
                    tagsSection = m_adapter.addSection(
                        D2GearSectionHeaderItem(optionDef.displayProperties?.name ?: "")
                    )
                    // The label and label-group tables are loaded only when a Tags option matches,
                    // and loaded again for each match.
                    val fireteamTitleLabels = BnetApp.get(context)
                        .assetManager
                        .worldDatabase()
                        .getAllDestinyFireteamFinderLabelDefinition
                    val fireteamTitleLabelGroups = BnetApp.get(context)
                        .assetManager
                        .worldDatabase()
                        .getAllDestinyFireteamFinderLabelGroupDefinition
                    addTagOptions(
                        fireteamTitleLabels ?: emptyList(),
                        fireteamTitleLabelGroups ?: emptyList(), tagsResults, tagsSection, context
                    )
                }
            }
        }
    }

    private fun addSettingWithDropdown(
        optionsDefs: List<BnetDestinyFireteamFinderOptionDefinition>?,
        optionType: BnetFireteamFinderCodeOptionType?,
        section: Int,
    ) {
        // Only options available to SearchListingBuilder whose type equals optionType become rows.
        // Each definition is tested against every call's type, so it lands in the section of the
        // first call that matches it.
        for (optionDef in optionsDefs ?: emptyList()) {
            val availability = optionDef.availability
            if (availability != null
                && availability.contains(BnetFireteamFinderOptionAvailability.SearchListingBuilder)
                && optionDef.codeOptionType == optionType) {
                val values: BnetDestinyFireteamFinderOptionValues? = optionDef.values
                val valueDefinitions: List<BnetDestinyFireteamFinderOptionValueDefinition>? =
                    values?.valueDefinitions
                val selectedValue = resultsValueMap[optionDef]
                // These three types get a leading "Any" entry. They never get a
                // defaultFilterOptions entry, so onSave sends whatever value is chosen for them.
                val addAnyOption =
                    optionDef.codeOptionType == BnetFireteamFinderCodeOptionType.MicrophoneRequired ||
                            optionDef.codeOptionType == BnetFireteamFinderCodeOptionType.ApplicationOnly ||
                            optionDef.codeOptionType == BnetFireteamFinderCodeOptionType.OnlineOnly

                //Save off the first value as the default filter.
                if (!addAnyOption && valueDefinitions != null) {
                    val firstValue = valueDefinitions.firstOrNull()
                    if (firstValue != null) {
                        defaultFilterOptions[optionDef] = firstValue
                    }
                }

                addDropdownOptionSelector(
                    optionDef, valueDefinitions ?: emptyList(),
                    selectedValue, section, addAnyOption
                )
            }
        }
    }

    private fun addTagOptions(
        fireteamTitleLabels: List<BnetDestinyFireteamFinderLabelDefinition?>,
        fireteamTitleLabelGroups: List<BnetDestinyFireteamFinderLabelGroupDefinition?>,
        initialResults: MutableMap<Long?, BnetDestinyFireteamFinderLabelDefinition?>,
        section: Int,
        context: Context,
    ) {
        // First let's find the group hash so we got the right tag group
        val groupHashList: MutableList<Long?> = ArrayList() // one tag group has the empty name value
        // Only groups with a blank name count as tag groups. A blank group without a hash is
        // recorded as 0L.
        for (labelGroup in fireteamTitleLabelGroups) {
            if (labelGroup?.displayProperties?.name?.isBlank() == true) {
                groupHashList.add(if (labelGroup.hash != null) labelGroup.hash else 0L)
            }
        }

        // iterate on tags and check for inclusion of group hash
        for (label in fireteamTitleLabels) {
            // A label appears only if its groupHash is one of the collected group hashes.
            if (groupHashList.contains(label?.groupHash)) {
                // initialResults is tagsResults itself, so tags saved from an earlier session
                // start out selected.
                val isDefaultSelected = initialResults.keys.contains(label?.hash)
                val model = TagSelectionItem.TagViewModel(label, isDefaultSelected)
                val item = TagSelectionItem(model, 0.33f)

                if (isDefaultSelected) {
                    // Labels with a null hash are stored under 0L, so at most one such label can
                    // be held at a time.
                    tagsResults[if (label?.hash != null) label.hash else 0L] = label
                }
                // Clicks on tags without a display name are ignored entirely, and the button text
                // is not updated for them.
                item.setOnClickListener { data: TagSelectionItem.TagViewModel, _: View? ->
                    // Sanity check
                    if (data.tag?.displayProperties?.name != null) {
                        // The limit is checked only when selecting. Deselecting is always allowed,
                        // so with three tags chosen the user must clear one before picking a
                        // fourth.
                        if (!item.data.isSelected && !canSelectMore()) {
                            Toast.makeText(
                                context, R.string.FTF_max_tags_reached, Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // The view model's flag, the bound view's selected state and
                            // tagsResults are updated together so that all three agree.
                            item.data.isSelected = !item.data.isSelected
                            val isSelected = item.data.isSelected

                            updateNumTagsSelected(section)

                            val boundView = item.data.boundView
                            boundView?.setSelected(isSelected)

                            if (isSelected) {
                                tagsResults[if (label?.hash != null) label.hash else 0L] = label
                            } else {
                                tagsResults.remove(if (label?.hash != null) label.hash else 0L)
                            }
                        }
                        updateApplyButtonText()
                    }
                }
                m_adapter.addChild(section, item)
            }
        }
    }

    fun updateNumTagsSelected(tagsSection: Int) {
        //Count the number of tags selected
        if (this.context != null) {
            var numTagsSelected = 0
            for (i in 0 until m_adapter.getCount(tagsSection)) {
                val item = m_adapter.getChildObject(tagsSection, i) as? TagSelectionItem
                if (item != null) {
                    val childData = item.data
                    if ((childData != null) && childData.isSelected) {
                        numTagsSelected += 1
                    }
                }
            }
            m_adapter.getSectionObject(tagsSection)
        }
    }

    /**
     * Counts entries in tagsResults, not selected rows. The limit of three therefore includes tags
     * restored from initialResults.
     */
    private fun canSelectMore(): Boolean {
        return tagsResults.size < 3
    }

    private fun addDropdownOptionSelector(
        option: BnetDestinyFireteamFinderOptionDefinition,
        values: List<BnetDestinyFireteamFinderOptionValueDefinition>,
        selectedValue: BnetDestinyFireteamFinderOptionValueDefinition?,
        section: Int,
        addAnyOption: Boolean,
    ) {
        // Add a section header for the title of this thing
        val titleItem = FakeDefaultSectionHeaderItem(option.displayProperties?.name ?: "")
        // Each option adds two children to its section: a header carrying the option name, then
        // the dropdown row.
        m_adapter.addChild(section, titleItem)

        // Add a spinner for this field
        val spinnerAdapter = SpinnerTextAdapter(requireActivity()
        ) { it ->
            val o = it as OptionValueDefinitionWrapper
            if (o.isAnyOption) {
                return@SpinnerTextAdapter getString(R.string.FTF_any)
            } else {
                return@SpinnerTextAdapter o.optionValueDef?.displayProperties?.name ?: ""
            }
        }

        // Optionally add the "Any" option to the options list
        var defaultSelected: OptionValueDefinitionWrapper? = null
        // "Any" is added before the real values, so it is the spinner's first entry. It is
        // preselected only when the option has no saved value.
        if (addAnyOption) {
            val anyOption = OptionValueDefinitionWrapper(null, true)
            spinnerAdapter.add(anyOption)
            if (selectedValue == null) {
                defaultSelected = anyOption
            }
        }

        for (value in values) {
            val wrapper = OptionValueDefinitionWrapper(value, false)
            spinnerAdapter.add(wrapper)
            // Matching uses equals on the value definitions. If nothing matches and there is no
            // "Any" entry, defaultSelected stays null.
            if (selectedValue == value) {
                defaultSelected = wrapper
            }
        }

        // Create our view model
        val model = DropdownSelectionListItem.DropdownSlotViewModel(spinnerAdapter, defaultSelected)

        // Wrap the dropdown in a drop down list item
        val dropdownItem = DropdownSelectionListItem(model) { mIndex ->
            val itemAtIndex = spinnerAdapter.getItem(mIndex) as OptionValueDefinitionWrapper?
            if (itemAtIndex != null) {
                // Log this selection
                val analytics = BnetApp.get(context).analytics()
                // The event is logged for every pick, including picks that change nothing.
                analytics.logEvent(AnalyticsEvent.FTFBrowseFilterSelect)

                // "Any" option was selected
                if (itemAtIndex.isAnyOption && resultsValueMap.containsKey(option)) {
                    // Remove the selection (ie: Set to "Any")
                    resultsValueMap.remove(option)
                }
                // Actual value was selected that is not "Any"
                else if (!itemAtIndex.isAnyOption) {
                    // Save our selected item
                    val selectedValue =
                        itemAtIndex.optionValueDef
                    if (selectedValue != null) {
                        resultsValueMap[option] = selectedValue
                    }
                }
                updateApplyButtonText()
            }
        }
        m_adapter.addChild(section, dropdownItem)

        // Every option shown without an "Any" entry ends up with an entry here, which is the first
        // value when none was passed in. first() throws NoSuchElementException on an empty list, so
        // each such option reaching this point needs at least one value definition. Options that
        // offer "Any" get no entry until a value is picked, matching what the spinner shows.
        if (!addAnyOption && !resultsValueMap.containsKey(option)) {
            val defaultValue = values.first()
            resultsValueMap[option] = defaultValue
        }
    }

    private fun onSave() {
        // If the host activity does not implement FireteamFilterListener, Apply does nothing and
        // the dialog stays open.
        val listener: FireteamFilterListener? = activity as? FireteamFilterListener
        if (listener != null) {
            // The dialog is dismissed before the results are built. The maps are still readable
            // afterwards because they are fields of this fragment.
            this.dismiss()
            val fireteamFinderOptions: MutableMap<BnetDestinyFireteamFinderOptionDefinition?, BnetDestinyFireteamFinderOptionValueDefinition?> =
                LinkedHashMap()
            // The loop iterates resultsValueMap's keys, so the results keep the map's insertion
            // order. With values [A, B], choosing B is sent, leaving A is omitted, and any value
            // chosen for an "Any"-capable option is sent because its default is null.
            for (optionDef in resultsValueMap.keys) {
                val selectedValue = resultsValueMap[optionDef]
                val defaultValue = defaultFilterOptions[optionDef]

                // Only include the option if it doesn't match the default/"Any" option.
                if (selectedValue != null && selectedValue != defaultValue) {
                    fireteamFinderOptions[optionDef] = selectedValue
                }
            }

            @Suppress("UNCHECKED_CAST")
            listener.onFilterOptionsUpdated(
                fireteamFinderOptions as Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>, tagsResults.values.toList() as List<BnetDestinyFireteamFinderLabelDefinition>
            )
        }
    }

    /**
     * The text reflects the current tag and dropdown choices, which is why every selection handler
     * calls this method.
     */
    internal fun updateApplyButtonText() {
        // Update the apply button text
        if (applyButton != null) {
            val numNonDefaultFilters = calculateNumberNonDefaultOptions()
            if (numNonDefaultFilters == 0) {
                applyButton!!.text = getString(R.string.FTF_apply_filters)
            } else {
                applyButton!!.text =
                    getString(R.string.FTF_apply_filters_num, numNonDefaultFilters)
            }
        }
    }

    /**
     * The count starts from the number of selected tags. It then adds one for each option in
     * resultsValueMap whose first value definition has a non-null value.
     */
    private fun calculateNumberNonDefaultOptions(): Int {
        var nonDefaultOptions = tagsResults.keys.size

        // The option definitions are re-read from the world database on every call, without the
        // availability filter used when building the rows.
        val optionsDefs: List<BnetDestinyFireteamFinderOptionDefinition>? =
            BnetApp.get(context)
                .assetManager
                .worldDatabase()
                .getAllDestinyFireteamFinderOptionDefinition
        for (optionDef in optionsDefs ?: emptyList()) {
            val addAnyOption =
                optionDef.codeOptionType == BnetFireteamFinderCodeOptionType.MicrophoneRequired ||
                        optionDef.codeOptionType == BnetFireteamFinderCodeOptionType.ApplicationOnly ||
                        optionDef.codeOptionType == BnetFireteamFinderCodeOptionType.OnlineOnly
            if (resultsValueMap.containsKey(optionDef)) {
                val values: BnetDestinyFireteamFinderOptionValues? = optionDef.values
                val valueDefinitions: List<BnetDestinyFireteamFinderOptionValueDefinition>? =
                    values?.valueDefinitions

                val flag1 = resultsValueMap[optionDef]?.value
                val flag2 = valueDefinitions?.firstOrNull()?.value

                // Only counted when the first value of the option has a value
                if (flag2 != null) {
                    // && binds tighter than ||, so any entry at all counts for an "Any"-capable
                    // option. Other options count only when the chosen value differs from the
                    // first. Example: two tags plus Microphone set to a value gives 3, while an
                    // option of type None left at its first value adds nothing.
                    if ((flag1 == null || flag2 != flag1) && !addAnyOption || addAnyOption) {
                        nonDefaultOptions++
                    }
                }
            }
        }
        return nonDefaultOptions
    }

    private fun reset() {
        val context = this.context
        if (context != null) {
            // newInstance stores the caller's maps as these fields, so clearing them here also
            // empties them for the caller.
            tagsResults!!.clear()
            resultsValueMap!!.clear()
            m_adapter!!.clear()
            // defaultFilterOptions is not cleared. The rebuild rewrites the same first values and
            // refills resultsValueMap with them for options that have no "Any" entry.
            initializeAdapter(m_adapter!!, context)
        }
    }

    interface FireteamFilterListener {
        fun onFilterOptionsUpdated(
            fireteamFinderOptions: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>,
            tags: List<BnetDestinyFireteamFinderLabelDefinition>,
        )
    }

    companion object {
        /**
         * The map arguments become the fragment's live selection state, so later selections change
         * them in place.
         */
        fun newInstance(
            def: BnetDestinyFireteamFinderActivityGraphDefinition?,
            initialResults: MutableMap<BnetDestinyFireteamFinderOptionDefinition?, BnetDestinyFireteamFinderOptionValueDefinition?>,
            initialTags: MutableMap<Long?, BnetDestinyFireteamFinderLabelDefinition?>,
        ): FireteamFiltersDialogFragment {
            val fragment = FireteamFiltersDialogFragment()
            fragment.activityGraphDefinition = def
            fragment.resultsValueMap = initialResults
            fragment.tagsResults = initialTags
            return fragment
        }
    }
}

/*
 * Shows a paginated, filtered list of fireteam finder listings for one Destiny character and lets
 * the user change the activity node, tags and extra options that shape the search. A model holds
 * the selection state and the continuation page token. Its filters come from `newInstance`, the
 * activity picker or the filter dialog. Each change rebuilds the paginated loader and then calls
 * `onRefresh`, which resets the token, clears the list and the seen-listing set, and starts
 * loading again. Each returned page is sorted newest first, stripped of listings already shown,
 * and added to a single adapter section as clickable summary items that open the lobby screen.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LiveData

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.databinding.FireteamBrowseListFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamFinderLobbyActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamSummaryItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamActivityGraphSelectorFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamCreationWizardFragment
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutIdentifierFragment
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteamfinder.toListingViewModel
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.PaginatedLiveDataLoader
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderListing
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderListingFilter
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderListingFilterMatchType
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderListingFilterRangeType
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderListingValue
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyState
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValueDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByFiltersRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByFiltersResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderCodeOptionType
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceFireteamfinder
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.EmptyListItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId

/**
 * Receives filter results from the filters dialog through `onFilterOptionsUpdated`, and activity
 * picks or clears from the graph selector through `onActivityDataSelected` and
 * `onClearActivityData`.
 */
class FireteamFinderBrowseListFragment : ListDBFragment<FireteamFinderBrowseListFragment.FireteamBrowseListModel>(),
    FireteamFiltersDialogFragment.FireteamFilterListener,
    FireteamActivityGraphSelectorFragment.ActivityDataReceiver {

    // UI State
    private var loader: PaginatedLiveDataLoader<*>? = null

    /**
     * Badge showing how many filters are active; it is hidden when the count is zero.
     */
    private var m_filterCountView: TextView? = null

    /**
     * Shows "All" when no activity node is selected, otherwise the node name, or the parent's name
     * for player-elected-difficulty nodes.
     */
    private var m_fireteamCategoryTextView: TextView? = null

    /**
     * Only visible for player-elected-difficulty nodes, where it holds the formatted difficulty
     * name.
     */
    private var m_fireteamSubCategoryTextView: TextView? = null

    // Model State
    private var initialModel = FireteamBrowseListModel()

    /**
     * Index of the one adapter section that holds every listing row; it stays -1 until
     * `initializeAdapter` adds that section.
     */
    var rootSection = -1
        private set

    /**
     * Listing ids already added to the adapter; it keeps pages that overlap from showing a listing
     * twice, and `onRefresh` clears it.
     */
    private val m_shownListings = HashSet<String>()

    /**
     * Search state shared by every step: `pageToken` is the server continuation cursor, where null
     * means the next request fetches the first page; `browseScheduled` picks the lobby state to
     * search.
     */
    data class FireteamBrowseListModel(
        var activityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition? = null,
        var parentActivityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition? = null,
        var character: DestinyCharacterId? = null,
        var browseScheduled: Boolean = false,
        var additionalFilterOptions: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition> = mapOf(),
        var tagsToFilterBy: List<BnetDestinyFireteamFinderLabelDefinition> = listOf(),
        var pageToken: String? = null
    ) : RxFragmentAutoModel()

    companion object {
        // Fills `initialModel` rather than arguments; `createModel` later hands that same object
        // to the base class as the model.
        fun newInstance(
            definition: BnetDestinyFireteamFinderActivityGraphDefinition?,
            additionalFilterOptions: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>,
            tagsToFilterBy: List<BnetDestinyFireteamFinderLabelDefinition>,
            browseScheduled: Boolean,
            character: DestinyCharacterId
        ) = FireteamFinderBrowseListFragment().apply {
            initialModel.activityGraphDefinition = definition
            initialModel.additionalFilterOptions = additionalFilterOptions
            initialModel.tagsToFilterBy = tagsToFilterBy
            initialModel.browseScheduled = browseScheduled
            initialModel.character = character
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Wires the base list fragment's recycler and progress views to this layout and hooks the
     * header and filter button to the activity picker and filter dialog.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FireteamBrowseListFragmentBinding.inflate(inflater, container, false)

        // Set the base sub view
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView

        binding.listHeader.setOnClickListener { showActivitySelection() }
        binding.fireteamsFilterButtons.setOnClickListener { showFilterFragment() }
        m_fireteamCategoryTextView = binding.fireteamCategory
        m_fireteamSubCategoryTextView = binding.fireteamSubCategory
        m_filterCountView = binding.fireteamFilterCount

        return binding.root
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Every listing, and the empty-state row, is later added under this section, so its index
        // is kept for `buildLoader`, `onRefresh` and `showListing`.
        rootSection = adapter.addSection(EmptySectionHeaderItem())

        // Sets the badge to reflect any filters passed in through `newInstance`.
        updateFilterCounts()
        adapter.setSectionEmptyText(rootSection, R.string.FTF_browse_empty)
    }

    override fun onStart() {
        super.onStart()

        setActionBarTitle(getString(R.string.FTF_fireteam_finder))

        // Runs on every start so the header matches the model after returning from the activity
        // selector.
        setActivitySelectorTextViews()

        // The loader is built once and reused across starts; filter and activity changes rebuild
        // it themselves.
        if (loader == null) {
            buildLoader()
        }
    }

    /**
     * Replaces the section's loader with a new one tied to the current model and view lifecycle;
     * callers then run `onRefresh` to start it. Without a context or a character it stops early,
     * and in the no-character case any old loader has already been detached from the section.
     */
    fun buildLoader() {
        val context = context ?: return

        // Detaches the previous loader first so two loaders never feed the same section.
        loader?.let {
            m_adapter.removeLiveDataLoaderFromSection(rootSection)
        }

        val character = model.character ?: return
        // The page number handed to the fetch lambda is not used to pick a page;
        // `loadFireteamPage` reads the cursor from `model.pageToken`. The result lambda returns
        // whether another page should be requested.
        loader = PaginatedLiveDataLoader(
            0,
            viewLifecycleOwner,
            { page ->
                loadFireteamPage(context, page, character)
            },
            { result ->
                var moreResults = false
                // Errors are shown as a short toast, using the message or falling back to the
                // error's string form, and the page is otherwise ignored.
                result.error?.let {
                    val errorMessage: String? = it.message ?: it.toString()
                    errorMessage?.let {
                        Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
                result.data?.let {
                    // `model.pageToken` is still null only for the first response after a refresh,
                    // because `processFireteamPage` updates it on the next step; so the empty row
                    // appears only when the whole search found nothing, not when a later page is
                    // empty.
                    if (it.listings?.isEmpty() == true && model.pageToken == null) {
                        m_adapter.addChild(rootSection, EmptyListItem(getString(R.string.FTF_browse_empty)))
                    }
                }

                // Adds the page's rows and saves the next cursor; if there is no data,
                // `moreResults` stays false and paging stops.
                result.data?.let {
                    moreResults = processFireteamPage(it)
                }
                moreResults
            }
        )
        m_adapter.addLiveDataLoaderToSection(loader!!, rootSection)

        m_adapter.setSectionEmptyText(rootSection, R.string.FTF_browse_empty)
    }

    /**
     * Builds one search request from the current model: filters from `buildFilters`, a page size
     * of 50, the saved cursor, and the lobby state, then sends it for the given character.
     */
    private fun loadFireteamPage(
        context: Context,
        page: Int,
        character: DestinyCharacterId
    ): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderSearchListingsByFiltersResponse>> {
        val pageSize = 50

        val allFireteamOptionsDefinitions =
            BnetApp.get(context).assetManager.worldDatabase().getAllDestinyFireteamFinderOptionDefinition
        // A missing option-definition table becomes an empty list, so only filters that need no
        // option hash, such as the plain option values, can still be built.
        val listingFilters = buildFilters(allFireteamOptionsDefinitions ?: listOf())

        val filterByLobbyState = model.browseScheduled
        // Scheduled browsing searches inactive lobbies, otherwise active ones; `showListing` uses
        // the same rule when building each row.
        val filterLobbyState = if (filterByLobbyState) BnetDestinyFireteamFinderLobbyState.Inactive else BnetDestinyFireteamFinderLobbyState.Active
        val requestData = BnetDestinyFireteamFinderSearchListingsByFiltersRequest(listingFilters, pageSize, model.pageToken, filterLobbyState)

        val membershipType = character.m_membershipType
        val membershipId = character.m_membershipId
        val characterId = character.m_characterId
        return LiveDataBnetServiceFireteamfinder.SearchListingsByFilters(
            context,
            requestData,
            membershipType,
            membershipId,
            characterId,
            true
        )
    }

    /**
     * Adds unseen listings in descending creation time and stores the response's cursor. It
     * returns true only for a non-blank token, so a null, empty or blank token ends paging.
     */
    private fun processFireteamPage(result: BnetDestinyFireteamFinderSearchListingsByFiltersResponse): Boolean {
        val worldDB = BnetApp.get(context).assetManager.worldDatabase()
        result.listings?.sortedByDescending { it.createdDateTime }?.forEach{
            // Deduplicates by listing id across pages of the same refresh.
            if (!m_shownListings.contains(it.listingId)) {
                showListing(it, worldDB)
                m_shownListings.add(it.listingId ?: "")
            }
        }
        model.pageToken = result.pageToken
        return model.pageToken?.isNotBlank() ?: false
    }

    /**
     * Turns the model into server filters. An activity node gives one inclusive-range filter on
     * its hash. Tags give one "All" filter over every tag hash. Each extra option gives one
     * filter, but only for plain options and the microphone, application-only and online-only
     * toggles; other option code types add nothing.
     */
    fun buildFilters(allFireteamOptionsDefinitions: List<BnetDestinyFireteamFinderOptionDefinition>): List<BnetDestinyFireteamFinderListingFilter> {
        val worldDB = BnetApp.get(context).assetManager.worldDatabase()

        val allRootNodes = worldDB.getAllDestinyFireteamFinderActivityGraphDefinition?.sortedBy { it.index }
        val fireteamConstantsAll = worldDB.getAllDestinyFireteamFinderConstantsDefinition
        val fireteamConstants = fireteamConstantsAll?.firstOrNull()

        val rootCategories = fireteamConstants?.fireteamFinderActivityGraphRootCategoryHashes

        var listingFilters = mutableListOf<BnetDestinyFireteamFinderListingFilter>()

        // No selected node means no activity filter, so every activity is searched.
        model.activityGraphDefinition?.hash?.let { activityGraphNodeHash ->
            val selectedActivityGraphNodeHashEntry =
                BnetDestinyFireteamFinderListingValue(
                    valueType = allFireteamOptionsDefinitions.firstOrNull{
                        // The filter's value type is the hash of the option definition tagged as
                        // the activity-graph option; it is null if no such definition exists.
                        it.codeOptionType == BnetFireteamFinderCodeOptionType.FinderActivityGraph
                    }?.hash,
                    values = mutableListOf(activityGraphNodeHash)
                )

            listingFilters.add(
                BnetDestinyFireteamFinderListingFilter(
                    selectedActivityGraphNodeHashEntry,
                    BnetDestinyFireteamFinderListingFilterRangeType.InRangeInclusive,
                    BnetDestinyFireteamFinderListingFilterMatchType.Filter
                )
            )
        }

        // Tag hashes that are null are dropped by `mapNotNull`; for example, tags with hashes 11,
        // null and 42 produce the values [11, 42].
        if (model.tagsToFilterBy.isNotEmpty()) {
            val tagValueHash = allFireteamOptionsDefinitions.firstOrNull{
                it.codeOptionType == BnetFireteamFinderCodeOptionType.Tags
            }?.hash
            val activeTags = BnetDestinyFireteamFinderListingValue(
                tagValueHash,
                model.tagsToFilterBy.mapNotNull { it.hash }.toMutableList()
            )

            // The `All` range type is used for the tag list, unlike the inclusive range used for
            // single values.
            listingFilters.add(
                BnetDestinyFireteamFinderListingFilter(
                    activeTags,
                    BnetDestinyFireteamFinderListingFilterRangeType.All,
                    BnetDestinyFireteamFinderListingFilterMatchType.Filter
                )
            )
        }

        // Iterates the options the filter dialog returned; an option whose chosen value is null is
        // skipped in every branch.
        for (option in model.additionalFilterOptions.keys) {
            // Plain options send their chosen value's numeric value directly under the option's
            // own hash.
            if (option.codeOptionType == BnetFireteamFinderCodeOptionType.None) {
                val listingFilter = model.additionalFilterOptions[option]?.value?.let {
                    val filterValue = BnetDestinyFireteamFinderListingValue(option.hash, mutableListOf(it))
                    BnetDestinyFireteamFinderListingFilter(
                        filterValue,
                        BnetDestinyFireteamFinderListingFilterRangeType.InRangeInclusive,
                        BnetDestinyFireteamFinderListingFilterMatchType.Filter
                    )
                }
                listingFilter?.let {
                    listingFilters.add(it)
                }
            } else if (option.codeOptionType == BnetFireteamFinderCodeOptionType.MicrophoneRequired) {
                val optionValue = model.additionalFilterOptions[option]?.value
                optionValue?.let {
                    // Toggle options are read as booleans through the wizard's helper and sent as
                    // 1 or 0, so a "yes" choice becomes the value [1].
                    val microphoneRequired = FireteamCreationWizardFragment.getBooleanFromOptionValue(
                        allFireteamOptionsDefinitions,
                        model.additionalFilterOptions,
                        BnetFireteamFinderCodeOptionType.MicrophoneRequired,
                        context
                    )
                    val optionListingValue = BnetDestinyFireteamFinderListingValue(option.hash, mutableListOf(if (microphoneRequired) 1L else 0L))
                    val listingFilter =
                        BnetDestinyFireteamFinderListingFilter(
                            optionListingValue,
                            BnetDestinyFireteamFinderListingFilterRangeType.InRangeInclusive,
                            BnetDestinyFireteamFinderListingFilterMatchType.Filter
                        )
                    listingFilters.add(listingFilter)
                }
            } else if (option.codeOptionType == BnetFireteamFinderCodeOptionType.ApplicationOnly) {
                val optionValue = model.additionalFilterOptions[option]?.value
                optionValue?.let {
                    // Same boolean-to-1/0 mapping as the microphone toggle, for application-only
                    // lobbies.
                    val application = FireteamCreationWizardFragment.getBooleanFromOptionValue(
                        allFireteamOptionsDefinitions,
                        model.additionalFilterOptions,
                        BnetFireteamFinderCodeOptionType.ApplicationOnly,
                        context
                    )
                    val optionListingValue = BnetDestinyFireteamFinderListingValue(option.hash, mutableListOf(if (application) 1L else 0L))
                    val listingFilter =
                        BnetDestinyFireteamFinderListingFilter(
                            optionListingValue,
                            BnetDestinyFireteamFinderListingFilterRangeType.InRangeInclusive,
                            BnetDestinyFireteamFinderListingFilterMatchType.Filter
                        )
                    listingFilters.add(listingFilter)
                }
            } else if (option.codeOptionType == BnetFireteamFinderCodeOptionType.OnlineOnly) {
                val optionValue = model.additionalFilterOptions[option]?.value
                optionValue?.let {
                    // Same boolean-to-1/0 mapping, for the online-only toggle.
                    val onlineOnly = FireteamCreationWizardFragment.getBooleanFromOptionValue(
                        allFireteamOptionsDefinitions,
                        model.additionalFilterOptions,
                        BnetFireteamFinderCodeOptionType.OnlineOnly,
                        context
                    )
                    val optionListingValue = BnetDestinyFireteamFinderListingValue(option.hash, mutableListOf(if (onlineOnly) 1L else 0L))
                    val listingFilter =
                        BnetDestinyFireteamFinderListingFilter(
                            optionListingValue,
                            BnetDestinyFireteamFinderListingFilterRangeType.InRangeInclusive,
                            BnetDestinyFireteamFinderListingFilterMatchType.Filter
                        )
                    listingFilters.add(listingFilter)
                }
            }
        }

        return listingFilters
    }

    /**
     * Picking a node discards tags, since tags belong to the previous activity, and records the
     * parent node so the header can show player-elected-difficulty nodes under their parent's
     * name.
     */
    override fun onActivityDataSelected(
        graphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition,
        allGraphDefinitions: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition>,
        setDefinition: BnetDestinyFireteamFinderActivitySetDefinition,
        applicableSets: MutableList<BnetDestinyFireteamFinderActivitySetDefinition>
    ) {
        model.activityGraphDefinition = graphDefinition
        model.tagsToFilterBy = listOf()
        model.parentActivityGraphDefinition = allGraphDefinitions.find { it.hash == graphDefinition.parentHash }
        setActivitySelectorTextViews()
        // The loader is rebuilt before the refresh so the new request uses the new node.
        buildLoader()
        onRefresh()
    }

    /**
     * Resets paging to the first page and empties the section and seen-id set before starting the
     * loader; without clearing `pageToken` the search would resume from the old cursor.
     */
    override fun onRefresh() {
        super.onRefresh()
        if (context != null) {
            model.pageToken = null
            m_adapter.clearChildren(rootSection)
            m_shownListings.clear()
            loader?.startLoader()
        }
    }

    /**
     * Converts one listing into a summary row. Listings without settings, or whose view model
     * cannot be built, are skipped silently.
     */
    private fun showListing(listingResponse: BnetDestinyFireteamFinderListing, worldDB: BnetDatabaseWorld) {
        context?.let { context ->
            val date = listingResponse.createdDateTime
            val listingLobbyState = if (model.browseScheduled) BnetDestinyFireteamFinderLobbyState.Inactive else BnetDestinyFireteamFinderLobbyState.Active

            val lobbySettings = listingResponse.settings ?: return
            // Passes null where the view model takes its fourth argument, with available slots,
            // creation time and the browse lobby state.
            val fireteamSummaryViewModel = lobbySettings.toListingViewModel(
                worldDB,
                context,
                listingResponse.availableSlots,
                null,
                date,
                listingLobbyState
            ) ?: return

            val compoundingAdapterChild = FireteamSummaryItem(fireteamSummaryViewModel)
            val listingId = listingResponse.listingId
            val lobbyId = listingResponse.lobbyId
            // Rows are only clickable when both ids exist, because the lobby screen is opened with
            // both.
            if (listingId != null && lobbyId != null) {
                // Reads the context again at click time, since the fragment may have been detached
                // after the row was built.
                compoundingAdapterChild.setOnClickListener { _, _ ->
                    this@FireteamFinderBrowseListFragment.context?.let { clickContext ->
                        BnetApp.get(clickContext).analytics().logEvent(AnalyticsEvent.FTFListingOpen)
                        clickContext.startActivity(
                            FireteamFinderLobbyActivity.createIntent(clickContext, listingId, lobbyId)
                        )
                    }
                }
            }
            m_adapter.addChild(rootSection, compoundingAdapterChild)
        }
    }

    /**
     * The model starts as the object filled by `newInstance`, or as defaults if the fragment was
     * built some other way.
     */
    override fun createModel(): FireteamBrowseListModel = initialModel

    /**
     * Left empty; loading is driven by the paginated loader from `buildLoader` instead.
     */
    override fun registerLoaders(context: Context) {
    }

    /**
     * Opens the filter dialog with the current node, a copy of the option choices, and the tags
     * keyed by hash in their current order; results come back through `onFilterOptionsUpdated`.
     */
    fun showFilterFragment() {
        activity?.let { activity ->
            val labelDefMap: MutableMap<Long?, BnetDestinyFireteamFinderLabelDefinition?> =
                LinkedHashMap<Long?, BnetDestinyFireteamFinderLabelDefinition?>()
            val activityGraphDefinition = model.activityGraphDefinition
            for (labelDef in model.tagsToFilterBy) {
                // A tag with no hash is keyed as 0, so several such tags would overwrite one
                // another in the map.
                labelDefMap[labelDef.hash ?: 0.toLong()] = labelDef
            }
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFBrowseFiltersOpen)
            val fragment = FireteamFiltersDialogFragment.newInstance(
                activityGraphDefinition,
                model.additionalFilterOptions.toMutableMap(),
                labelDefMap
            )
            // Added as a dialog-style fragment with no container, under the loadout identifier's
            // result key as its tag.
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, LoadoutIdentifierFragment.RESULT_KEY)
                .commit()
        }
    }

    /**
     * Replaces the option choices and tags, refreshes the badge, then rebuilds the loader and
     * reloads from the first page.
     */
    override fun onFilterOptionsUpdated(
        optionsResults: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>,
        tagOptions: List<BnetDestinyFireteamFinderLabelDefinition>,
    ) {
        model.additionalFilterOptions = optionsResults
        model.tagsToFilterBy = tagOptions
        updateFilterCounts()

        buildLoader()
        onRefresh()
    }

    /**
     * Updates the badge from `calculateNumberOfFilters`.
     */
    private fun updateFilterCounts() {
        val count = calculateNumberOfFilters()
        if (count == 0) m_filterCountView?.visibility = View.GONE
        else {
            m_filterCountView?.visibility = View.VISIBLE
            m_filterCountView?.text = count.toString()
        }
    }

     /**
      * Counts each tag plus each chosen option that differs from that option's first listed value.
      * Toggles are always counted once chosen. Options with no listed values are never counted.
      * For example, two tags, a mic toggle set to its default and a plain option left at its
      * default give 2 + 1 + 0 = 3.
      */
     private fun calculateNumberOfFilters(): Int {
        val activitylabelCount = model.tagsToFilterBy.size
        val optionFilters = model.additionalFilterOptions

        val allCustomFireteamOptions = BnetApp.get(context).assetManager.worldDatabase().getAllDestinyFireteamFinderOptionDefinition
        var additionalFilterCount = 0
        for (option in allCustomFireteamOptions ?: listOf()) {

            // if this filter is a toggle, the user selecting the filter AND the default CAN be equal
            // i.e. A filtering for YES MIC and NO MIC are separate options but both can be valid
            // if we didn't make an exception here, the code would compare options directly and count it as 0 filters
            val isToggle =  (option.codeOptionType == BnetFireteamFinderCodeOptionType.MicrophoneRequired ||
                    option.codeOptionType == BnetFireteamFinderCodeOptionType.ApplicationOnly ||
                    option.codeOptionType == BnetFireteamFinderCodeOptionType.OnlineOnly)

            // Despite its name, this flag only says whether the user chose a value for this
            // option.
            val hash = optionFilters.containsKey(option)
            if (hash) {
                val defaultValue = option.values?.valueDefinitions
                val selectedValue = optionFilters[option]?.value

                defaultValue?.firstOrNull()?.value?.let { defValue ->
                    if (defValue != selectedValue || isToggle) {
                        additionalFilterCount++
                    }
                }
            }
        }
        // The activity node itself is not counted; it is shown in the header instead.
        return activitylabelCount + additionalFilterCount
    }

    /**
     * Clearing the activity also drops tags and the parent node, so the search covers all
     * activities again from the first page.
     */
    override fun onClearActivityData() {
        model.activityGraphDefinition = null
        model.tagsToFilterBy = listOf()
        model.parentActivityGraphDefinition = null
        setActivitySelectorTextViews()

        buildLoader()
        onRefresh()
    }

    /**
     * Redraws the header from the model. It must run after any change to the node or parent, since
     * nothing else updates these views.
     */
    private fun setActivitySelectorTextViews() {
        val selectedNode = model.activityGraphDefinition
        val rootNode = model.parentActivityGraphDefinition

        if (selectedNode == null) {
            m_fireteamCategoryTextView?.text = getString(R.string.FTF_all)
            m_fireteamSubCategoryTextView?.visibility = View.GONE
        } else {
            val rootNodeName = rootNode?.displayProperties?.name
            val selectedNodeName = selectedNode.displayProperties?.name

            // For a player-elected-difficulty node with a known parent name, the parent becomes
            // the main label and the node name is placed into the difficulty format string. If the
            // parent name is missing, it falls back to the node's own name alone.
            if (selectedNode.isPlayerElectedDifficultyNode == true && rootNodeName != null) {
                m_fireteamCategoryTextView?.text = rootNodeName
                m_fireteamSubCategoryTextView?.text = context?.getString(R.string.FTF_activity_ped_format, selectedNodeName)
                m_fireteamSubCategoryTextView?.visibility = View.VISIBLE
            } else {
                m_fireteamCategoryTextView?.text = selectedNodeName
                m_fireteamSubCategoryTextView?.visibility = View.GONE
            }
        }
    }

    /**
     * Opens a character picker that starts on the current character, then the activity graph
     * selector with the current node preselected. It does nothing if the model has no character.
     */
    fun showActivitySelection() {
        val selectedNodeHash = model.activityGraphDefinition?.hash

        model.character?.let { character ->
            activity?.let {
                // Replaces the main content frame and pushes onto the back stack, so pressing back
                // returns to this list.
                it.supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.content_frame,
                        CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(
                            getString(R.string.FTF_pick_activity),
                            false,
                            { characterId, _ ->
                                FireteamActivityGraphSelectorFragment.newInstance(
                                    false,
                                    characterId,
                                    null,
                                    selectedNodeHash
                                )
                            },
                            preferredDestinyCharacterId = character
                        )
                    )
                    .addToBackStack("GraphSelector")
                    .commit()
            }
        }
    }
}

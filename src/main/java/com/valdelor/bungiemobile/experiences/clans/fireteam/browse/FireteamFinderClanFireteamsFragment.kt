/*
 * Shows a character's clan Fireteam Finder listings in two adapter sections, one for lobbies
 * playing now and one for scheduled (inactive) lobbies. registerLoaders first looks up the
 * character's clan groups, records the first clan's id and switches between the list layout and
 * the no-clan layout. On start, buildLoader attaches one paginated loader per section; each loader
 * fetches pages of 50 listings and passes every page to processFireteamPageClan, which adds items
 * and stores the next page token. Those two tokens in the model are the shared paging state: a
 * null token means the first page. onRefresh resets both tokens and both sections before
 * restarting the loaders.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.LiveData

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.FireteamClanBrowseFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamFinderLobbyActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamSummaryItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamWaitingRoomItem
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteamfinder.toListingViewModel
import com.valdelor.bungienet.platform.PaginatedLiveDataLoader
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderListing
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyState
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByClanRequest
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByClanResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceFireteamfinder
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.core.DestinyCharacterId

class FireteamFinderClanFireteamsFragment : ListDBFragment<FireteamFinderClanFireteamsFragment.ClanFireteamBrowseListModel>() {
    /**
     * Screen state kept across loads; pageToken and scheduledPageToken are the continuation tokens
     * for the active and scheduled loaders, and clanId is filled in by the clan lookup.
     */
    data class ClanFireteamBrowseListModel(
        private var activityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition? = null,
        var character: DestinyCharacterId? = null,
        private var additionalFilterOptions: Map<*, *> = mapOf<Any, Any>(),
        private var tagsToFilterBy: List<*> = listOf<Any>(),
        var pageToken: String? = null,
        var scheduledPageToken: String? = null,
        var clanId: String? = null
    ) : RxFragmentAutoModel()

    companion object {
        /**
         * The character is written into initialModel, which createModel returns, so it becomes the
         * live model's character.
         */
        fun newInstance(character: DestinyCharacterId): FireteamFinderClanFireteamsFragment {
            val fragment = FireteamFinderClanFireteamsFragment()
            fragment.initialModel.character = character
            return fragment
        }
    }

    private var ptrLayout: View? = null
    private var noClanLayout: View? = null

    /**
     * Adapter section indices, which stay -1 until initializeAdapter adds the sections.
     */
    private var activeSection: Int = -1
    private var inactiveSection: Int = -1

    private var initialModel: ClanFireteamBrowseListModel = ClanFireteamBrowseListModel()

    /**
     * These stay null until buildLoader runs; onStart checks clanLoader for null so the loaders
     * are built only once.
     */
    private var clanLoader: PaginatedLiveDataLoader<*>? = null
    private var clanScheduledLoader: PaginatedLiveDataLoader<*>? = null

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FireteamClanBrowseFragmentBinding.inflate(inflater, container, false)

        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView

        ptrLayout = binding.ptrLayout
        noClanLayout = binding.noClanLayout

        return binding.root
    }

    override fun createModel(): ClanFireteamBrowseListModel {
        return initialModel
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Sections are added in this order, so the playing-now section appears above the scheduled
        // one.
        activeSection = m_adapter.addSection(D2GearSectionHeaderItem(getString(R.string.FIRETEAM_IDENTITY_playing_now)))
        inactiveSection = m_adapter.addSection(D2GearSectionHeaderItem(getString(R.string.FIRETEAM_IDENTITY_scheduled_time)))

        m_adapter.setSectionEmptyText(activeSection, getString(R.string.FTF_fireteam_ingame_clan_listings_description))
        m_adapter.setSectionEmptyText(inactiveSection, getString(R.string.FTF_fireteam_pending_clan_listings_description))
    }

    override fun registerLoaders(context: Context) {
        // Without a character no clan lookup runs, and both layouts keep their inflated
        // visibility.
        model.character?.let { character ->
            startLoaderKotlin(
                { _, _ -> RxBnetServiceGroupv2.GetGroupsForMember(context, character.m_membershipType, character.m_membershipId, BnetGroupsForMemberFilter.All, BnetGroupType.Clan) },
                { it.filter(RxUtils.onChange()) },
                {
                    // Only the first returned group is used; a null or empty result list gives a
                    // null clanId, which selects the no-clan layout.
                    if ((it?.getResults()?.size ?: 0) > 0) {
                        model.clanId = it?.getResults()?.firstOrNull()?.group?.groupId
                    } else {
                        model.clanId = null
                    }
                },
                { onClansLoaded() },
                null,
                "LoadClan")
        }
    }


    /**
     * Runs after the clan lookup; exactly one of the pull-to-refresh list and the no-clan message
     * is visible.
     */
    private fun onClansLoaded() {
        if (model.clanId == null) {
            ptrLayout?.visibility = View.GONE
            noClanLayout?.visibility = View.VISIBLE
        } else {
            ptrLayout?.visibility = View.VISIBLE
            noClanLayout?.visibility = View.GONE
        }
    }

    /**
     * Tokens are cleared before restarting, so each loader's next request asks for the first page;
     * clearing children first keeps old listings from sitting next to the new first page.
     */
    override fun onRefresh() {
        super.onRefresh()
        context?.let {
            model.pageToken = null
            m_adapter.clearChildren(activeSection)
            clanLoader?.startLoader()

            model.scheduledPageToken = null
            m_adapter.clearChildren(inactiveSection)
            clanScheduledLoader?.startLoader()
        }
    }

    override fun onStart() {
        super.onStart()

        if (clanLoader == null) {
            buildLoader()
        }
    }

    fun buildLoader() {
        context?.let { context ->
            if (clanLoader != null) {
                m_adapter.removeLiveDataLoaderFromSection(activeSection)
            }

            val character = model.character
            if (character != null) {
                // The loader callback passes a page index, but the request position comes from the
                // token stored in the model.
                clanLoader = PaginatedLiveDataLoader(0,
                    viewLifecycleOwner,
                    { loadFireteamPageClan(context, it, character, false) },
                    { result ->
                        val message: String? = if (result.error?.message != null) {
                            result.error?.message
                        } else {
                            result.error?.toString()
                        }

                        if (message != null) {
                            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
                        }

                        // The returned flag tells the loader whether another page exists; a result
                        // with no data returns false.
                        return@PaginatedLiveDataLoader result.data?.let { processFireteamPageClan(it, false) } ?: false
                    }
                )

                m_adapter.addLiveDataLoaderToSection(clanLoader!!, activeSection)

                // Same setup for the scheduled section, passing isInactive = true so requests ask
                // for inactive lobbies and use scheduledPageToken.
                clanScheduledLoader = PaginatedLiveDataLoader(0,
                    viewLifecycleOwner,
                    { loadFireteamPageClan(context, it, character, true) },
                    { result ->
                        val message: String? = if (result.error?.message != null) {
                            result.error?.message
                        } else {
                            result.error?.toString()
                        }

                        if (message != null) {
                            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
                        }

                        return@PaginatedLiveDataLoader result.data?.let { processFireteamPageClan(it, true) } ?: false
                    }
                )

                m_adapter.addLiveDataLoaderToSection(clanScheduledLoader!!, inactiveSection)
            }
        }
    }

    private fun loadFireteamPageClan(context: Context, page: Int, character: DestinyCharacterId, isInactive: Boolean): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderSearchListingsByClanResponse>> {
        // Each request asks for 50 listings from the stored token, filtered by lobby state; a null
        // token starts from the beginning.
        val request =
            if (isInactive) BnetDestinyFireteamFinderSearchListingsByClanRequest(50, model.scheduledPageToken, BnetDestinyFireteamFinderLobbyState.Inactive)
            else BnetDestinyFireteamFinderSearchListingsByClanRequest(50, model.pageToken, BnetDestinyFireteamFinderLobbyState.Active)


        return LiveDataBnetServiceFireteamfinder.SearchListingsByClan(context, request, character.m_membershipType, character.m_membershipId, character.m_characterId)
    }

    private fun processFireteamPageClan(result: BnetDestinyFireteamFinderSearchListingsByClanResponse, isInactive: Boolean): Boolean {
        // The world database is handed to toListingViewModel for each listing in this page.
        val worldDB = BnetApp.get(context).assetManager.worldDatabase()

        // A null or empty page adds a waiting-room placeholder only when the token is still null,
        // that is, on the first page, so empty later pages add no second placeholder.
        if (result.listings.isNullOrEmpty()) {
            if (isInactive) {
                if (model.scheduledPageToken == null) {
                    m_adapter.addChild(
                        inactiveSection,
                        FireteamWaitingRoomItem(
                            FireteamWaitingRoomItem.WaitingRoomViewHolder(
                                true,
                                R.string.FTF_fireteam_ingame_clan_listings_description,
                                R.string.FTF_fireteam_pending_clan_listings_description
                            )
                        )
                    )
                }
            } else {
                if (model.pageToken == null) {
                    m_adapter.addChild(
                        activeSection,
                        FireteamWaitingRoomItem(
                            FireteamWaitingRoomItem.WaitingRoomViewHolder(
                                false,
                                R.string.FTF_fireteam_ingame_clan_listings_description,
                                R.string.FTF_fireteam_pending_clan_listings_description
                            )
                        )
                    )
                }
            }
        } else {
            // Listings are sorted newest first within each page; order across pages follows the
            // server's paging.
            for (clanListing in result.listings!!.sortedByDescending { it.createdDateTime }) {
                showListing(clanListing, worldDB, if (isInactive) inactiveSection else activeSection)
            }
        }

        // The token is stored before returning so the next load continues from it. For example, a
        // response token of "" or "   " returns false and paging stops.
        if (isInactive) {
            model.scheduledPageToken = result.pageToken

            return !(model.scheduledPageToken == null || model.scheduledPageToken!!.isBlank())
        }

        model.pageToken = result.pageToken

        return !(model.pageToken == null || model.pageToken!!.isBlank())
    }

    private fun showListing(
        listingResponse: BnetDestinyFireteamFinderListing,
        worldDB: BnetDatabaseWorld,
        section: Int
    ) {
        // Without an attached context the listing is silently skipped.
        context?.let {context ->
            val startDate = listingResponse.createdDateTime

            // A listing with no settings, or one whose view model comes back null, is not shown.
            listingResponse.settings?.toListingViewModel(worldDB, context, listingResponse.availableSlots, null, startDate)?.let { model ->
                val item = FireteamSummaryItem(model)

                val fireteamId = listingResponse.listingId
                val platformId = listingResponse.lobbyId

                // The click handler is set only when both ids exist; otherwise the item is shown
                // but opens nothing.
                if (fireteamId != null && platformId != null) {
                    item.setOnClickListener { _, _ ->
                        this.context?.let { context ->
                            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFListingOpen)
                            context.startActivity(FireteamFinderLobbyActivity.createIntent(context, fireteamId, platformId))
                        }
                    }
                }

                // Items are appended in call order, which keeps the newest-first order from
                // processFireteamPageClan.
                m_adapter.addChild(section, item)
            }
        }
    }
}

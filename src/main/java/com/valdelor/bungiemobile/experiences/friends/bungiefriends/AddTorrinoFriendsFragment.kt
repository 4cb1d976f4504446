/*
 * Lets the user find and add friends for one account: a name search that pages through results, a
 * direct profile lookup when the query is a full "name#code", one import entry per linked platform
 * membership, and the list of outgoing friend requests, each of which can be cancelled.
 * initializeAdapter creates three list sections and stores their indices, which every later method
 * reads to know where rows go. registerLoaders fetches the sent requests and the account's
 * memberships, and submitting a query starts the search loaders. The search query and page live in
 * Model, and the last sent-request list is kept so a cancel can trim it locally.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.paging.PagingLoaderModel
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.CommonListFragmentWithSearchBinding
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.fromQueryString
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendRequestListResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetExactSearchRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchPrefixRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponseDetail
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceSocial
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyMembershipId
import com.google.android.material.snackbar.Snackbar

import rx.Observable

class AddTorrinoFriendsFragment : ListDBFragment<AddTorrinoFriendsFragment.Model>(), SearchView.OnQueryTextListener {

    /**
     * Holds the search paging state; prepareForRefresh is overridden to do nothing, so nothing
     * here is reset through it.
     */
    class Model: PagingLoaderModel() {
        /**
         * Index of the next page to request: set to 0 by each new search and post-incremented on
         * every request, so the first request sends 0 and leaves 1 for "load more".
         */
        var searchResultsPage = 0
        /**
         * Only the part before '#' of the submitted text; later pages reuse it.
         */
        var searchQuery = ""

        override fun prepareForRefresh() = Unit
    }

    /**
     * Account whose memberships and import links are loaded; assigned in newInstance.
     */
    private var m_membershipId: DestinyMembershipId by Argument()

    /**
     * Section indices stay -1 until initializeAdapter assigns the values returned by addSection.
     */
    private var sentRequestsSection = -1
    private var importSection = -1
    private var resultsSection = -1
    /**
     * Assigned in getViewFromBinding; onViewCreated reads it, so the binding must have run first.
     */
    private lateinit var m_searchView: SearchView

    companion object {
        fun newInstance(destinyMembershipId: DestinyMembershipId) = AddTorrinoFriendsFragment().apply {
            m_membershipId = destinyMembershipId
        }
    }

    override fun createModel(): Model = Model()

    /**
     * Wires the search box, list and progress views from the shared list-with-search layout into
     * the fields the base class and this fragment use.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View?
    {
        val binding = CommonListFragmentWithSearchBinding.inflate(inflater, container, false)
        m_searchView = binding.COMMONLISTFRAGMENTSearchView
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView

        return binding.root
    }

    /**
     * Sections are added in display order: results, import, then sent requests. Results and sent
     * requests get empty-state text, while import has none.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        resultsSection = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(resultsSection, getString(R.string.FRIENDS_search_no_results))
        importSection = adapter.addSection(EmptySectionHeaderItem())
        sentRequestsSection = adapter.addSection(DefaultSectionHeaderItem(context, R.string.FRIENDS_sent_title))
        adapter.setSectionEmptyText(sentRequestsSection, getString(R.string.FRIENDS_no_sent_requests_pending))


        val component = SectionLoadingComponent(m_adapter)
        // Ties the loader tagged "search" to the results section, the same tag both search methods
        // use.
        component.registerLoaderToSection("search", resultsSection)

        addComponent(component)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        m_searchView.setOnQueryTextListener(this)
        m_searchView.queryHint = getString(R.string.FRIENDS_search_hint_simple)
    }

    /**
     * Both chains pass their observable through the RxUtils.onChange() filter before the handler
     * runs: "requests" feeds the outgoing list, and "accounts" feeds the import rows.
     */
    override fun registerLoaders(context: Context) {

        registerAutoKotlinChain(
            { _, _ ->
                RxBnetServiceSocial.GetFriendRequestList(context)
            },
            { o -> o.filter(RxUtils.onChange()) },
            { response: BnetTorrinoFriendRequestListResponse? -> onUpdateSentRequests(response?.outgoingRequests) },
            tag="requests"
        )
        registerAutoKotlinChain(
            { _, _ ->
                m_adapter.clearChildren(importSection)
                RxBnetServiceUser.GetMembershipDataById(context, m_membershipId.m_membershipId, m_membershipId.m_membershipType)
            },
            { o -> o.filter(RxUtils.onChange()) },
            ::onMembershipsLoaded,
            tag="accounts"
        )
    }

    /**
     * Maps each Destiny membership to a platform friend type. Memberships of other types and null
     * data add nothing. For example, a Steam and an Xbox membership give a header plus two summary
     * rows.
     */
    private fun onMembershipsLoaded(userMembershipData: BnetUserMembershipData?) {
        userMembershipData?.destinyMemberships?.forEach { data ->
            if (data.membershipType == BnetTorrinoMembershipType.TigerSteam) {
                addPlatformFriends(BnetPlatformFriendType.Steam, data)
            }
            if (data.membershipType == BnetTorrinoMembershipType.TigerPsn) {
                addPlatformFriends(BnetPlatformFriendType.PSN, data)
            }
            if (data.membershipType == BnetTorrinoMembershipType.TigerXbox) {
                addPlatformFriends(BnetPlatformFriendType.Xbox, data)
            }
            if (data.membershipType == BnetTorrinoMembershipType.TigerEgs) {
                addPlatformFriends(BnetPlatformFriendType.Egs, data)
            }
        }
    }

    private fun addPlatformFriends(type: BnetPlatformFriendType, data: BnetGroupUserInfoCard) {
        // The header goes in only while the section is empty, i.e. before the first summary row.
        // If context is null the header is skipped, the count stays 0, and the next call tries
        // again.
        if (m_adapter.getCount(importSection) == 0)
        {
            context?.getString(R.string.FRIENDS_import_friends_title)
                ?.let { HeaderListItem(it) }
                ?.let { m_adapter.addChild(importSection, it) }
        }

        // Captured so the click handler reads m_membershipId when the row is tapped.
        val fragment = this
        m_adapter.addChild(importSection, PlatformFriendsSummaryItem(type, data, {
            it.context?.let { context ->
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsImport)
                ImportFriendsActivity.start(context, fragment.m_membershipId, type)
            }
        }))
    }

    /**
     * Returns early without a context. Each submit starts a fresh search; the exact lookup runs
     * alongside the prefix search rather than replacing it.
     */
    private fun startLoadFriendSearch(nameSearch: String) {
        (context ?: return).let { context ->
            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsSearch)

            // Unregistering both tags stops a previous query's loaders so their late results
            // cannot land in the newly cleared list.
            unregister("exactSearch")
            unregister("search")

            m_adapter.clearChildren(resultsSection)

            // A full Torrino name ("name#code") also gets an exact lookup
            if (nameSearch.contains('#')) {
                // A hit here opens a profile directly through showExactSearchResults instead of
                // adding a list row.
                startLoaderAutoKotlin(
                    { _, _ ->
                        RxBnetServiceDestiny2.SearchDestinyPlayerByTorrinoName(context, BnetExactSearchRequest.fromQueryString(nameSearch), BnetTorrinoMembershipType.All)
                    },
                    ::showExactSearchResults,
                    tag="exactSearch"
                )
            }

            // For "Guardian#1234" the stored query is "Guardian", and paging restarts at 0.
            model.searchResultsPage = 0
            model.searchQuery = nameSearch.split('#')[0]
            startLoaderAutoKotlin(
                { model, _ ->
                    RxBnetServiceUser.SearchByGlobalNamePost(context, BnetUserSearchPrefixRequest(model.searchQuery), model.searchResultsPage++)
                },
                { response: BnetUserSearchResponse? -> showSearchResults(response?.searchResults, response?.hasMore == true) },
                tag="search"
            )
        }
    }

    /**
     * Reuses the stored query and the already-advanced page, and appends results instead of
     * clearing. It shares the "search" tag, so a new submit cancels it.
     */
    private fun loadNextSearchResultPage() {
        (context ?: return).let { context ->
            startLoaderAutoKotlin(
                { model, _ -> RxBnetServiceUser.SearchByGlobalNamePost(context, BnetUserSearchPrefixRequest(model.searchQuery), model.searchResultsPage++) },
                { response: BnetUserSearchResponse? -> addSearchResults(response?.searchResults, response?.hasMore == true) },
                tag="search"
            )
        }
    }

    /**
     * Null or blank input starts nothing, but the event is reported handled either way;
     * onQueryTextChange returns false, so typing alone never searches.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (!query.isNullOrBlank()) {
            startLoadFriendSearch(query)
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean = false

    /**
     * Only the first match is used, and a null membershipType falls back to All. A match without
     * an id does nothing. A null or empty list shows a snackbar, and only if the view exists.
     */
    private fun showExactSearchResults(results: List<BnetUserInfoCard>?) {
        if (results?.isNotEmpty() == true) {
            val foundMembership = results[0]
            context?.let { context ->
                foundMembership.membershipId?.let { membershipId ->
                    TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsViewProfile)
                    ProfileActivity.start(context, DestinyMembershipId(foundMembership.membershipType ?: BnetTorrinoMembershipType.All, membershipId))
                }
            }
        }
        else {
            view?.let { view ->
                Snackbar.make(view, R.string.FRIENDS_no_search_results, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The first page replaces the section's rows, while later pages go through addSearchResults
     * directly and append.
     */
    private fun showSearchResults(results: List<BnetUserSearchResponseDetail>?, hasMore: Boolean) {
        m_adapter.clearChildren(resultsSection)
        addSearchResults(results, hasMore)
    }

    /**
     * The click ignores the user passed in and opens the profile for the id captured at
     * construction, always with type All.
     */
    class FoundUserClickListener(private val membershipId: String) : AdapterChildItem.OnClickListener<BnetUserSearchResponseDetail> {

        override fun onListViewItemClick(user: BnetUserSearchResponseDetail, view: View) {
            view.context?.let { context ->
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsViewProfile)
                ProfileActivity.start(context, DestinyMembershipId(BnetTorrinoMembershipType.All, membershipId))
            }
        }
    }

    private fun addSearchResults(results: List<BnetUserSearchResponseDetail>?, hasMore: Boolean) {
        results?.forEach { result ->
            val listItem = UserSearchResultItem(result)
            // Results without a Torrino.net membership id are listed but not clickable.
            result.torrinoNetMembershipId?.let { membershipId ->
                listItem.setOnClickListener(FoundUserClickListener(membershipId))
            }
            m_adapter.addChild(resultsSection, listItem)
        }

        // The "load more" row removes itself when tapped and requests the next page; that page
        // appends its rows and adds a new "load more" row if hasMore is still true.
        if (hasMore) {
            val loadMoreListItem = LoadMoreListItem()
            loadMoreListItem.setOnClickListener { _, _ ->
                m_adapter.removeChild(resultsSection, loadMoreListItem)
                loadNextSearchResultPage()
            }
            m_adapter.addChild(resultsSection, loadMoreListItem)
        }
    }

    /**
     * Last list shown in the sent section, kept so deadReckonRemoveRequest can filter it without
     * refetching.
     */
    private var m_sentFriendRequests: List<BnetTorrinoFriend>? = null
    /**
     * Rebuilds the whole section on each call. The cancel action uses lastSeenAsMembershipId with
     * type All, replaced by the Torrino.net user id with TorrinoNext when present. If neither id
     * exists, the cancel action does nothing.
     */
    private fun onUpdateSentRequests(friendsResponse: List<BnetTorrinoFriend>?) {
        m_adapter.clearChildren(sentRequestsSection)
        m_sentFriendRequests = friendsResponse

        friendsResponse?.forEach { friend ->
            var membershipId: DestinyMembershipId? = null
            val username = friend.torrinoGlobalDisplayName
            friend.lastSeenAsMembershipId?.let {
                membershipId = DestinyMembershipId(BnetTorrinoMembershipType.All, it)
            }
            // A Torrino.net user id takes precedence over the last-seen id and switches the type to
            // TorrinoNext.
            friend.torrinoNetUser?.let { netUser ->
                netUser.membershipId?.let { netId ->
                    membershipId = DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, netId)
                }
            }
            m_adapter.addChild(
                sentRequestsSection,
                TorrinoFriendListItem(
                    friend, {
                        // Copied to a local val because the captured var cannot be smart-cast to
                        // non-null inside the lambda.
                        val requestMembershipId = membershipId
                        if (requestMembershipId != null)
                            onSentFriendRequest(requestMembershipId, username)
                }
                )
                    .apply { setOnClickListener { _, _ -> onFriendClicked(friend) } }
            )
        }
    }

    /**
     * Opens the profile from lastSeenAsMembershipId only, with type All. Nothing happens without a
     * context or without that id.
     */
    private fun onFriendClicked(friend: BnetTorrinoFriend) {
        (context ?: return).let { context ->
            friend.lastSeenAsMembershipId?.let { membershipId ->
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsViewProfile)
                ProfileActivity.start(context, DestinyMembershipId(BnetTorrinoMembershipType.All, membershipId))
            }
        }
    }

    /**
     * A null username falls back to the unknown-user string. Choosing yes starts the
     * "removeFriendRequest" loader, with deadReckonRemoveRequest as its third argument to trim the
     * shown list.
     */
    private fun onSentFriendRequest(membershipId: DestinyMembershipId, username: String?) {
        val name = username ?: getString(R.string.ACCOUNTSETTINGS_muted_unknown_user)
        AlertDialog.Builder(context)
            .apply {
                setTitle(R.string.FRIENDS_cancel_request_title)
                setMessage(getString(R.string.FRIENDS_cancel_request_message, name))
                setPositiveButton(R.string.yes) { _, _ ->
                    startLoaderAuto(
                        { removeFriendRequestAPIRequest(membershipId) },
                        null,
                        { deadReckonRemoveRequest(membershipId) },
                        "removeFriendRequest"
                    )
                }
                setNegativeButton(R.string.no, null)
            }
            .show()
    }

    /**
     * Logs the analytics event even when there is no context, in which case it returns null. Only
     * the id is sent; the membership type is not.
     */
    private fun removeFriendRequestAPIRequest(membershipId: DestinyMembershipId): Observable<*>? {
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsRescindRequest)
        return context?.let { context ->
            RxBnetServiceSocial.RemoveFriendRequest(context, membershipId.m_membershipId)
        }
    }

    /**
     * Updates the shown list as if the removal succeeded, dropping every request whose
     * Torrino.net user id (or, lacking one, lastSeenAsMembershipId) equals the id; does nothing
     * if no list was loaded.
     */
    private fun deadReckonRemoveRequest(membershipId: DestinyMembershipId) {
        m_sentFriendRequests?.let { requests ->
            val filteredRequests = requests.toMutableList()

            filteredRequests.removeAll { membershipId.m_membershipId == (it.torrinoNetUser?.membershipId ?: it.lastSeenAsMembershipId) }

            // Goes back through onUpdateSentRequests, which rebuilds the section and stores the
            // filtered list, so later cancels filter the already-trimmed list.
            onUpdateSentRequests(filteredRequests)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only for request code 834 and only while isReady is true; any other result
        // goes no further than super.
        if (requestCode == 834 && this.isReady) {
            this.onRefresh()
        }
    }
}

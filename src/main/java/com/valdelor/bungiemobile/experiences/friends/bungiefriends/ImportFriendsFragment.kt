/*
 * Lists the user's friends from one external platform, page by page, and lets the user send,
 * rescind, accept or decline Torrino.net friend requests for each of them. The first loader
 * fetches page 0 together with the Torrino.net friend list and request lists. createFriendsHashMap
 * turns those lists into a status map kept in m_friendStatuses, and each page is appended to
 * m_allPlatformFriends and rendered by showLoadedPlatformFriends. While the server reports more
 * pages, loadNextPage keeps fetching. Search text rebuilds the rows from the accumulated pages. A
 * request action updates the row and the status map in place through deadReckonStatus instead of
 * reloading.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.paging.PagingLoaderModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.ImportFriendsFragmentBinding
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendRequestListResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetFriendRelationshipState
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceSocial
import com.valdelor.bungienet.platform.rx.combineLatestWith
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.core.DestinyMembershipId
import rx.Observable

/**
 * All rows live in the single adapter section whose index is stored in importSection.
 */
class ImportFriendsFragment : ListDBFragment<ImportFriendsFragment.Model>(), SearchView.OnQueryTextListener {

    /**
     * Assigned in getViewFromBinding; its query listener is this fragment.
     */
    lateinit private var m_searchView: SearchView

    /**
     * The reauth views and the error views are only made visible by the loader error callback in
     * registerLoaders.
     */
    lateinit var reauthView: ConstraintLayout
    lateinit var reauthExplanation: TextView
    lateinit var reauthSignOutButton: Button
    lateinit var errorView: ConstraintLayout
    lateinit var errorExplanation: TextView

    /**
     * Set by newInstance through the Argument delegate.
     */
    private var m_membershipId: DestinyMembershipId by Argument()
    /**
     * Chooses which platform's friend list is requested, the name shown in the title and messages,
     * and the platform used for OAuth re-sign-in.
     */
    private var m_platform: BnetPlatformFriendType by Argument()
    /**
     * Relationship states keyed by membership id string; it stays null until the first page's
     * friend and request lists arrive. Later pages and filtering both do nothing with their data
     * while it is null.
     */
    private var m_friendStatuses: HashMap<String, BnetFriendRelationshipState>? = null

    /**
     * Holds -1 until initializeAdapter adds the section and stores the index the adapter returns.
     */
    private var importSection = -1
    /**
     * Every page received so far, in arrival order, so that a filter change can rebuild the whole
     * list without refetching.
     */
    private var m_allPlatformFriends = ArrayList<BnetPlatformFriend>()

    /**
     * Compared case-insensitively as a prefix of either display name, so an empty filter matches
     * every friend that has at least one non-null display name.
     */
    private var filterString = ""

    /****************************************************************************
     * ListDBFragment methods
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with attachToRoot false; the root is returned to the base class, which attaches
        // it.
        val binding = ImportFriendsFragmentBinding.inflate(inflater, container, false)
        m_searchView = binding.COMMONLISTFRAGMENTSearchView
        // recyclerView and progressView are base-class fields; they must be set here before the
        // base class uses them.
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        reauthView = binding.importReauthLayout
        reauthExplanation = binding.importReauthExplanation
        reauthSignOutButton = binding.importReauthButton
        errorView = binding.importErrorLayout
        errorExplanation = binding.importErrorTextview
        return binding.root
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The friend type is first mapped to a membership type, because the name resources are
        // looked up by membership type.
        val membershipTypeStringResId = BnetTorrinoMembershipTypeUtilities.getNameResId(PlatformFriendsSummaryItem.friendTypeToMembershipType(m_platform))
        val membershipTypeStringLiteral = context.getString(membershipTypeStringResId)

        // The activity title names the platform being imported, using the full platform name
        // rather than the abbreviation used in the reauth texts.
        activity?.title = context.getString(R.string.FRIENDS_import_friends_type_title, membershipTypeStringLiteral)

        importSection = adapter.addSection(EmptySectionHeaderItem())
        // Placeholder spinner for page 0; it is removed either when that page is shown or by the
        // error callback.
        adapter.addChild(importSection, LoadingListItem())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here because m_searchView is only assigned once the view has been inflated.
        m_searchView.setOnQueryTextListener(this)
    }

    override fun createModel(): Model {
        return Model()
    }

    override fun registerLoaders(context: Context) {
        // Copied onto the model because the loader lambda reads the platform from the model, not
        // from the fragment.
        model.platform = m_platform
        // Paging restarts at page 0 each time loaders are registered.
        model.searchResultsPage = 0

        // The first page also fetches the Torrino.net friend list and friend requests, so that
        // relationship states are known before any row is built. Later pages fetch only platform
        // friends and reuse m_friendStatuses.
        startLoaderAutoKotlin({ model: Model, _ ->
            RxBnetServiceSocial.GetPlatformFriendList(context, model.platform, model.searchResultsPage.toString(), ConnectionConfig.MANAGED_SILENT)
                .combineLatestWith(RxBnetServiceSocial.GetFriendList(context)
                .combineLatestWith(RxBnetServiceSocial.GetFriendRequestList(context)))
        }, { it ->
            val platformFriendsResponse = it?.first
            // The combined result nests as Pair(platform page, Pair(friend list, request list)).
            val torrinoFriendsResponse = it?.second?.first
            val torrinoFriendRequestsResponse = it?.second?.second
            // A response without a friend list renders nothing, but hasMore is still checked
            // below.
            val platformFriendsList = platformFriendsResponse?.platformFriends
            if (platformFriendsList != null) {
                addLoadedPlatformFriends(platformFriendsList)
                // createFriendsHashMap also stores the map in m_friendStatuses, which later pages
                // and the filter depend on.
                showLoadedPlatformFriends(platformFriendsList, createFriendsHashMap(torrinoFriendsResponse?.friends, torrinoFriendRequestsResponse))
            }
            // The page number is incremented before loadNextPage runs, because that loader reads
            // it from the model; for example, page 0 reporting hasMore makes the next request ask
            // for page 1.
            if (platformFriendsResponse?.hasMore == true) {
                model.searchResultsPage++
                loadNextPage()
            }
        }, {
            // Only failures of this combined first load reach here; the three branches pick which
            // explanation view to show.
            if (it.m_errorCode == BnetPlatformErrorCodes.UserFriendsTokenNeedsRefresh) {
                reauthView.visibility = View.VISIBLE
                // The abbreviated platform name is used in both reauth strings.
                val membershipTypeStringLiteral = context.getString(BnetTorrinoMembershipTypeUtilities.getAbbreviatedNameResId(PlatformFriendsSummaryItem.friendTypeToMembershipType(m_platform)))
                reauthExplanation.text = context.getString(R.string.FRIENDS_import_friends_reauth_explanation, membershipTypeStringLiteral)
                reauthSignOutButton.text = context.getString(R.string.FRIENDS_import_friends_reauth_signin, membershipTypeStringLiteral)

                reauthSignOutButton.setOnClickListener {
                    // The context is taken from the clicked view, so the sign-in can start even
                    // when it is requested from inside the activity lambda.
                    val c = it.context
                    activity?.let {
                        // Sign in with the platform again to refresh the friends token.
                        BnetApp.get(c).startOAuthSignIn(it, true, m_platform)
                    }
                }
            } else if (it.m_errorCode == BnetPlatformErrorCodes.SteamNotAuthorized) {
                // Steam's not-authorized error gets its own message; every other error code falls
                // through to the generic text.
                errorView.visibility = View.VISIBLE
                errorExplanation.text = getText(R.string.FRIENDS_import_friends_steam_private)
            } else {
                errorView.visibility = View.VISIBLE
                errorExplanation.text = getText(R.string.FRIENDS_import_friends_error)
            }

            // Remove the loading indicator if it exists.
            if (m_adapter.getCount(importSection) > 0 && m_adapter.getChildObject(importSection, m_adapter.getCount(importSection) - 1) is LoadingListItem) {
                // Only a trailing LoadingListItem is removed, so any rows already shown stay in
                // place.
                m_adapter.removeChild(importSection, m_adapter.getCount(importSection) - 1)
            }
        }, "platform_friends")
    }

    /**
     * Appends a spinner and then fetches only the platform friends for model.searchResultsPage,
     * reusing the status map built from the first load.
     */
    private fun loadNextPage() {
        // Add a loading spinner for the next page
        m_adapter.addChild(importSection, LoadingListItem())

        // Nothing is requested while the fragment has no context.
        context?.let { context ->
            startLoaderAutoKotlin({ model: Model, _ ->
                RxBnetServiceSocial.GetPlatformFriendList(context, model.platform, model.searchResultsPage.toString())
            }, {
                // Here the result is the platform page alone, not the nested pair used by the
                // first load.
                val platformFriendsResponse = it

                val platformFriendsList = platformFriendsResponse?.platformFriends
                val friendStatuses = m_friendStatuses
                // If the status map is missing, this page is neither stored nor shown, but the
                // paging below still goes on.
                if (platformFriendsList != null && friendStatuses != null) {
                    addLoadedPlatformFriends(platformFriendsList)
                    showLoadedPlatformFriends(platformFriendsList, friendStatuses)
                }
                // Each page schedules the next one, so the pages load one after another until
                // hasMore is false.
                if (platformFriendsResponse?.hasMore == true) {
                    model.searchResultsPage++
                    loadNextPage()
                }
            }, null, "platform_friends")
        }
    }

    /**
     * Each relationship is keyed by both the Torrino.net membership id and lastSeenAsMembershipId,
     * so either platform id can be looked up. Entries without a relationship are skipped. Later
     * puts win: outgoing requests overwrite incoming ones, and incoming ones overwrite friends for
     * the same key.
     */
    fun createFriendsHashMap(friends: List<BnetTorrinoFriend>?, friendRequests: BnetTorrinoFriendRequestListResponse?): HashMap<String, BnetFriendRelationshipState> {
        val friendStatuses = HashMap<String, BnetFriendRelationshipState>()
        friends?.forEach { friend ->
            friend.relationship?.let {relationship ->
                friend.torrinoNetUser?.membershipId?.let { friendStatuses.put(it, relationship) }
                friend.lastSeenAsMembershipId?.let { friendStatuses.put(it, relationship) }
            }
        }
        friendRequests?.incomingRequests?.forEach { friend ->
            friend.relationship?.let {relationship ->
                friend.torrinoNetUser?.membershipId?.let { friendStatuses.put(it, relationship) }
                friend.lastSeenAsMembershipId?.let { friendStatuses.put(it, relationship) }
            }
        }
        friendRequests?.outgoingRequests?.forEach { friend ->
            friend.relationship?.let {relationship ->
                friend.torrinoNetUser?.membershipId?.let { friendStatuses.put(it, relationship) }
                friend.lastSeenAsMembershipId?.let { friendStatuses.put(it, relationship) }
            }
        }
        // Kept so that later pages, filter rebuilds and dead reckoning all read and update the
        // same map.
        m_friendStatuses = friendStatuses
        return friendStatuses
    }

    fun addLoadedPlatformFriends(platformFriends: List<BnetPlatformFriend>) {
        // Pages are appended as received; this method does not drop duplicates or clear the list.
        m_allPlatformFriends.addAll(platformFriends)
    }

    /**
     * Appends rows for the given friends to importSection without clearing it; callers that
     * rebuild the list must clear the section first.
     */
    fun showLoadedPlatformFriends(platformFriends: List<BnetPlatformFriend>, friendStatus: Map<String, BnetFriendRelationshipState>) {
        // Evaluates to null if the fragment has no context at this point.
        val membershipTypeStringLiteral = context?.getString(BnetTorrinoMembershipTypeUtilities.getNameResId(PlatformFriendsSummaryItem.friendTypeToMembershipType(m_platform)))

        // The adapter shows this text only when the section has no rows, for example when the
        // filter matches nobody.
        m_adapter.setSectionEmptyText(importSection, context?.getString(R.string.FRIENDS_import_friends_none, membershipTypeStringLiteral))

        // Remove the loading indicator if it exists.
        if (m_adapter.getCount(importSection) > 0 && m_adapter.getChildObject(importSection, m_adapter.getCount(importSection) - 1) is LoadingListItem) {
            // Clears the spinner that was added for this page before its rows are appended.
            m_adapter.removeChild(importSection, m_adapter.getCount(importSection) - 1)
        }

        for (friend in platformFriends) {
            // Prefer the Torrino.net membership id; fall back to the Destiny membership id/type.
            var membershipId: DestinyMembershipId? = null
            if (friend.torrinoNetMembershipId != null) {
                // A Torrino.net id always gets the TorrinoNext membership type.
                membershipId = DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, friend.torrinoNetMembershipId ?: "")
            } else if (friend.destinyMembershipId != null) {
                // When the Destiny membership type is absent, the type falls back to All.
                membershipId = DestinyMembershipId(friend.destinyMembershipType ?: BnetTorrinoMembershipType.All, friend.destinyMembershipId ?: "")
            }

            // Respect the user's filter settings
            if (friend.torrinoGlobalDisplayName?.startsWith(filterString, true) == true
                || friend.platformDisplayName?.startsWith(filterString, true) == true
            ) {
                // Rows without any membership id get neither a status nor any click listeners.
                if (membershipId == null) {
                    // Without a membership id the item gets no actions.
                    val listItem = PlatformFriendItem(friend, m_platform)
                    m_adapter.addChild(importSection, listItem)
                } else {

                    // Figure out the relationship with this user.
                    val friendStatus = if (friendStatus.containsKey(friend.torrinoNetMembershipId)) {
                        // The Torrino.net id is looked up first and the Destiny id second. For
                        // example, if the Torrino.net id is absent from the map and the Destiny id
                        // maps to Friend, the row shows Friend; a friend found under neither id is
                        // Unknown.
                        friendStatus[friend.torrinoNetMembershipId] ?: BnetFriendRelationshipState.Unknown
                    } else if (friendStatus.containsKey(friend.destinyMembershipId)) {
                        friendStatus[friend.destinyMembershipId] ?: BnetFriendRelationshipState.Unknown
                    } else {
                        BnetFriendRelationshipState.Unknown
                    }

                    // Only the Unknown, IncomingRequest and OutgoingRequest states get an action;
                    // a Friend or any other state leaves the action listener null.
                    var clickListener: View.OnClickListener? = null
                    if (friendStatus == BnetFriendRelationshipState.Unknown) {
                        // No relationship yet; send them a friend request.
                        clickListener = View.OnClickListener {
                            // When the request loader delivers, the row is dead-reckoned to
                            // OutgoingRequest, so it updates without refetching the lists.
                            startLoaderAuto({ issueFriendRequestAPIRequest(membershipId) }, null, { _ -> deadReckonStatus(membershipId, BnetFriendRelationshipState.OutgoingRequest) }, "sendFriendRequest")
                        }
                    } else if (friendStatus == BnetFriendRelationshipState.IncomingRequest) {
                        // They've sent you a friend request; let the user accept or decline it.
                        val friendName = if (friend.torrinoGlobalDisplayName.isNullOrBlank()) friend.platformDisplayName else friend.torrinoGlobalDisplayName
                        // The name is captured when the row is built, preferring the Torrino.net
                        // global display name unless it is null or blank.
                        clickListener = View.OnClickListener { v ->
                            onReceivedFriendRequest(membershipId, friendName)
                        }
                    } else if (friendStatus == BnetFriendRelationshipState.OutgoingRequest) {
                        // You've already sent them a friend request; clicking rescinds it.

                        clickListener = View.OnClickListener {
                            // Rescinding returns the row to Unknown, so the next click sends a new
                            // request.
                            startLoaderAuto({ removeFriendRequestAPIRequest(membershipId) }, null, { _ -> deadReckonStatus(membershipId, BnetFriendRelationshipState.Unknown) }, "removeFriendRequest")
                        }
                    }
                    // A tap on the row itself opens the profile for the id chosen above, whatever
                    // the relationship state.
                    val listener = View.OnClickListener { v: View -> ProfileActivity.start(v.context, membershipId) }

                    // The item receives both the profile listener and the state-dependent action
                    // listener, which may be null.
                    val listItem = PlatformFriendItem(friend, m_platform, friendStatus, listener, clickListener)
                    m_adapter.addChild(importSection, listItem)
                }
            }
        }
    }

    /**
     * The filter is always stored; the rows are rebuilt only once the status map exists, and
     * before that the filter applies to rows built later.
     */
    private fun onUpdateFilterText(newFilter: String) {
        filterString = newFilter

        // If we are able to digest the filter, do so
        if (m_friendStatuses != null) {
            // All rows, including any trailing spinner, are removed, and then every page received
            // so far is rendered again with the new filter.
            m_adapter.clearChildren(importSection)
            showLoadedPlatformFriends(m_allPlatformFriends, m_friendStatuses!!)
        }
    }

    /**
     * Returning true marks the submit as handled, so SearchView takes no default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            onUpdateFilterText(query)
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null query is treated the same as an empty one, which clears the filter.
        if (newText == null || newText.isEmpty()) {
            onUpdateFilterText("")
        } else {
            onUpdateFilterText(newText)
        }
        // Returning false lets SearchView perform its default handling of text changes.
        return false
    }

    /**
     * Scans the section linearly and returns the first PlatformFriendItem whose Torrino.net id or
     * Destiny id equals the given id; non-friend rows such as a spinner are skipped.
     */
    private fun findListItemForMembershipId(membershipId: DestinyMembershipId): PlatformFriendItem? {
        for (i in 0 until m_adapter.getCount(importSection)) {
            val item = m_adapter.getChildObject(importSection, i) as? PlatformFriendItem
            if (item != null) {
                if (item.platformFriend.torrinoNetMembershipId == membershipId.m_membershipId ||
                    item.platformFriend.destinyMembershipId == membershipId.m_membershipId) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Updates the visible row's status and then the shared map. Both are needed: the row alone
     * would lose the change on the next filter rebuild. If the row is not found, for example
     * because it is filtered out, neither is changed.
     */
    private fun deadReckonStatus(membershipId: DestinyMembershipId, newStatus: BnetFriendRelationshipState) {
        val listItemToUpdate = findListItemForMembershipId(membershipId)
        if (listItemToUpdate != null) {
            listItemToUpdate.setDeadReckonedFriendStatus(newStatus)
            m_friendStatuses?.let {
                // The key is the id chosen in showLoadedPlatformFriends: the Torrino.net id when
                // present, otherwise the Destiny id.
                it[membershipId.m_membershipId] = newStatus
            }
        }
    }


    /**
     * Returns null when the fragment is detached, in which case the analytics event is not logged
     * either.
     */
    private fun issueFriendRequestAPIRequest(membershipId: DestinyMembershipId): Observable<*>? {
        context?.let { context ->
            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsSendRequest)
            return RxBnetServiceSocial.IssueFriendRequest(context, membershipId.m_membershipId)
        }
        return null
    }

    /**
     * Same shape as issueFriendRequestAPIRequest, but it logs the rescind event and calls
     * RemoveFriendRequest.
     */
    private fun removeFriendRequestAPIRequest(membershipId: DestinyMembershipId): Observable<*>? {
        context?.let { context ->
            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsRescindRequest)
            return RxBnetServiceSocial.RemoveFriendRequest(context, membershipId.m_membershipId)
        }
        return null
    }

    /**
     * Shows an accept/decline dialog; a null username falls back to a generic unknown-user string.
     */
    private fun onReceivedFriendRequest(membershipId: DestinyMembershipId, username: String?) {
        context?.let { context: Context ->
            val resolvedUsername = username ?: context.getString(R.string.ACCOUNTSETTINGS_muted_unknown_user)
            val mDialog = AlertDialog.Builder(context)
            mDialog.setTitle(R.string.FRIENDS_request_received_title)
            mDialog.setMessage(context.getString(R.string.FRIENDS_request_received_message, resolvedUsername))
            // Accepting moves the row to Friend once the loader delivers, which removes its action
            // listener on the next rebuild.
            mDialog.setPositiveButton(R.string.FRIENDS_accept) { _, _ -> startLoaderAuto({ acceptFriendRequestAPIRequest(membershipId) }, null, { _ -> deadReckonStatus(membershipId, BnetFriendRelationshipState.Friend) }, "acceptFriend") }
            // Declining moves the row back to Unknown, so it can later be sent a request.
            mDialog.setNegativeButton(R.string.FRIENDS_decline) { _, _ -> startLoaderAuto({ declineFriendRequestAPIRequest(membershipId) }, null, { _ -> deadReckonStatus(membershipId, BnetFriendRelationshipState.Unknown) }, "declineFriend") }
            mDialog.show()
        }
    }

    private fun acceptFriendRequestAPIRequest(membershipId: DestinyMembershipId): Observable<*>? {
        // Unlike the send and rescind helpers, this logs the analytics event before checking for a
        // context.
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsAcceptRequest)
        context?.let {
            return RxBnetServiceSocial.AcceptFriendRequest(it, membershipId.m_membershipId)
        }
        return null
    }

    private fun declineFriendRequestAPIRequest(membershipId: DestinyMembershipId): Observable<*>? {
        // As with accepting, the analytics event is logged even when no context is available and
        // null is returned.
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsDeclineRequest)
        context?.let {
            return RxBnetServiceSocial.DeclineFriendRequest(it, membershipId.m_membershipId)
        }
        return null
    }

    /**
     * Loader model that carries the page counter and the platform between the loader lambdas.
     */
    class Model : PagingLoaderModel() {
        var searchResultsPage = 0
        var platform = BnetPlatformFriendType.Unknown

        /**
         * Does nothing on refresh; the page counter is reset only in registerLoaders.
         */
        override fun prepareForRefresh() {}
    }

    companion object {

        /**
         * Stores both arguments through the Argument-delegated properties, which the fragment
         * reads later.
         */
        fun newInstance(destinyMembershipId: DestinyMembershipId, platform: BnetPlatformFriendType): ImportFriendsFragment {
            val ret = ImportFriendsFragment()
            ret.m_membershipId = destinyMembershipId
            ret.m_platform = platform
            return ret
        }
    }
}

/*
 * Shows the user's friends as a searchable list in three adapter sections: incoming friend
 * requests, online friends and offline friends. Two auto loaders fetch the friend list and the
 * request list. Each handler caches the raw response in m_friendList or m_pendingFriendRequests,
 * then renders a mutable copy with an empty filter. Each change to the search text re-renders both
 * sections from those caches, using the query as a case-insensitive name filter. Clicking a row
 * opens a profile. Friend rows also offer a game invite and an options bottom sheet, which reports
 * the chosen option back through onItemClick. Accepting or declining a request calls the service,
 * then removes the request from the local cache and re-renders without fetching again.
 */
package com.valdelor.bungiemobile.experiences.friends

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.CommonListFragmentWithSearchBinding
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.TorrinoFriendListItem
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.HeaderListItem
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity
import com.valdelor.bungiemobile.misc.OptionsBottomSheet
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendListResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPresenceStatus
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceSocial
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyMembershipId
import rx.Observable
import java.util.Locale

/**
 * Acts as the search listener for its own SearchView and as the click listener for the options
 * bottom sheet it opens.
 */
class TorrinoFriendsFragment : ListDBFragment<RxDefaultAutoModel>(), SearchView.OnQueryTextListener, OptionsBottomSheet.ItemClickListener {
    /**
     * Assigned in getViewFromBinding, which has to run before onViewCreated attaches the query
     * listener and hint.
     */
    private lateinit var m_searchView: SearchView

    /**
     * Adapter section indices stay -1 until initializeAdapter stores the values returned by
     * addSection. Every clearChildren and addChild call below uses them as keys.
     */
    private var onlineFriendsSection = -1
    private var offlineFriendsSection = -1
    private var pendingRequestsSection = -1

    /**
     * These caches keep the unfiltered last results. Filtering and sorting always work on
     * toMutableList copies, so every search starts again from the full lists.
     */
    private var m_friendList: List<BnetTorrinoFriend>? = null
    private var m_pendingFriendRequests: List<BnetTorrinoFriend>? = null
    /**
     * Set when a friend's bottom sheet opens. onItemClick reads it and then clears it.
     */
    private var m_clicked_friend: BnetTorrinoFriend? = null
    private var m_membershipId: DestinyMembershipId by Argument()

    override fun getViewFromBinding(inflater: LayoutInflater, root: ViewGroup?): View {
        val binding = CommonListFragmentWithSearchBinding.inflate(inflater, root, false)
        m_searchView = binding.COMMONLISTFRAGMENTSearchView
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Sections are added in the order pending, online, offline. Only the offline section gets
        // an empty-state text.
        pendingRequestsSection = adapter.addSection(EmptySectionHeaderItem())

        onlineFriendsSection = adapter.addSection(EmptySectionHeaderItem())
        offlineFriendsSection = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(offlineFriendsSection, getString(R.string.FRIENDS_empty_section_offline))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        m_searchView.setOnQueryTextListener(this)
        m_searchView.queryHint = getString(R.string.FRIENDS_filter)
    }

    override fun registerLoaders(context: Context) {
        // The two chains run independently under the tags "friends" and "requests". Each result
        // passes through the RxUtils.onChange() filter before its handler runs.
        registerAutoKotlinChain(
                { _, _ -> RxBnetServiceSocial.GetFriendList(context) },
                { it.filter(RxUtils.onChange()) },
                {
                    onUpdateFriends(it)
                },
                tag = "friends"
        )

        registerAutoKotlinChain(
                { _, _ -> RxBnetServiceSocial.GetFriendRequestList(context) },
                { it.filter(RxUtils.onChange()) },
                { onUpdatePendingRequests(it?.incomingRequests) },
                tag = "requests"
        )
    }

    /**
     * A null response, or one with null friends, renders both headers with a count of 0 and no
     * rows.
     */
    private fun onUpdateFriends(friendsResponse: BnetTorrinoFriendListResponse?) {
        m_friendList = friendsResponse?.friends
        val friends = friendsResponse?.friends?.toMutableList()
        updateFriendsList(friends, "")
    }

    private fun updateFriendsList(friends: MutableList<BnetTorrinoFriend>?, filter: String?) {
        // Both sections are cleared first. This function runs on every keystroke, and without the
        // clear, rows would pile up.
        m_adapter.clearChildren(onlineFriendsSection)
        m_adapter.clearChildren(offlineFriendsSection)

        // Keep only friends with a name that contains the filter
        friends?.removeAll { friendToRemove ->
            val displayName = if (friendToRemove.torrinoNetUser == null) null else friendToRemove.torrinoNetUser!!.displayName
            val legacyDisplayName = if (friendToRemove.torrinoNetUser == null) null else friendToRemove.torrinoNetUser!!.cachedTorrinoGlobalDisplayName
            val torrinoDisplayName = friendToRemove.torrinoGlobalDisplayName

            // removeAll drops a friend when this predicate is true, so a friend stays if any of
            // the three names contains the filter. An empty filter matches every non-null name,
            // but a friend whose three names are all null is removed even then. Example: with the
            // filter "ab", a displayName of "Gabe" contains it, so that friend is kept.
            return@removeAll !(displayName?.contains(filter ?: "", ignoreCase = true) == true || legacyDisplayName?.contains(filter ?: "", ignoreCase = true) == true || torrinoDisplayName?.contains(filter ?: "", ignoreCase = true) == true)
        }

        val onlineFriendCount = friends?.count { it.onlineStatus == BnetPresenceStatus.Online } ?: 0
        // Any status other than Online counts as offline. Both counts are taken before the id
        // check inside the loop below, so a header can count friends that end up with no row.
        val offlineFriendCount = (friends?.count() ?: 0) - onlineFriendCount

        val onlineHeader = HeaderListItem(getString(R.string.FRIENDS_online_title_count, onlineFriendCount))
        val offlineHeader = HeaderListItem(getString(R.string.FRIENDS_offline_title_count, offlineFriendCount))

        // The online header appears only when someone is online. The offline header is always
        // added, even with a count of 0.
        if (onlineFriendCount > 0) {
            m_adapter.addChild(onlineFriendsSection, onlineHeader)
        }

        m_adapter.addChild(offlineFriendsSection, offlineHeader)

        // Names are lowercased with the default locale, so the sort ignores case. Lists with zero
        // or one entry skip sorting.
        if (friends != null && friends.count() > 1) {
            friends.sortBy { torrinoFriend ->
                TorrinoNameHelperUtil.torrinoDisplayNameFromBnetTorrinoFriend(torrinoFriend).lowercase(Locale.getDefault())
            }
        }

        friends?.forEach { friend ->
            val gameInviteOnClickListener = View.OnClickListener { onGameInviteClicked(friend) }
            val bottomSheetOnClickListener = View.OnClickListener { showBottomSheet(friend) }
            val listItem = TorrinoFriendListItem(friend, gameInviteOnClickListener, bottomSheetOnClickListener)

            // A friend with no Torrino.net user and no valid last-seen id has no profile to open,
            // so no row is added for them.
            if (friend.torrinoNetUser == null && !DestinyMembershipId.isValidMembershipId(friend.lastSeenAsMembershipId)) return@forEach

            listItem.setOnClickListener { _, _ -> onFriendClicked(friend) }

            if (friend.onlineStatus == BnetPresenceStatus.Online) {
                m_adapter.addChild(onlineFriendsSection, listItem)
            } else {
                m_adapter.addChild(offlineFriendsSection, listItem)
            }
        }
    }

    /**
     * This handler is also called from deadReckonRespondRequest with a list edited locally. Either
     * way it replaces the cache and renders with an empty filter, whatever text is in the search
     * view.
     */
    private fun onUpdatePendingRequests(friendsResponse: List<BnetTorrinoFriend>?) {
        m_pendingFriendRequests = friendsResponse
        updatePendingFriends(friendsResponse?.toMutableList(), "")
    }

    private fun updatePendingFriends(pendingFriends: MutableList<BnetTorrinoFriend>?, filter: String?) {
        m_adapter.clearChildren(pendingRequestsSection)

        // Keep only requests with a name that contains the filter
        pendingFriends?.removeAll { friendToRemove ->
            val displayName = if (friendToRemove.torrinoNetUser == null) null else friendToRemove.torrinoNetUser!!.displayName
            val legacyDisplayName = if (friendToRemove.torrinoNetUser == null) null else friendToRemove.torrinoNetUser!!.cachedTorrinoGlobalDisplayName
            val torrinoDisplayName = friendToRemove.torrinoGlobalDisplayName

            return@removeAll !(displayName?.contains(filter ?: "", ignoreCase = true) == true || legacyDisplayName?.contains(filter ?: "", ignoreCase = true) == true || torrinoDisplayName?.contains(filter ?: "", ignoreCase = true) == true)
        }

        // The header and rows are added only when at least one request survives the filter.
        // Otherwise the section stays cleared and shows nothing.
        val pendingCount = pendingFriends?.size ?: 0

        if (pendingCount > 0) {
            val pendingFriendsHeaderItem = HeaderListItem(getString(R.string.FRIENDS_pending_title_count, pendingCount))

            m_adapter.addChild(pendingRequestsSection, pendingFriendsHeaderItem)

            pendingFriends?.forEach { friend ->
                val torrinoDisplayName = friend.torrinoGlobalDisplayName
                // This stays null unless one of the two checks below finds a valid id.
                var targetMembershipId: DestinyMembershipId? = null

                if (DestinyMembershipId.isValidMembershipId(friend.lastSeenAsMembershipId)) {
                    friend.lastSeenAsMembershipId?.let { id -> targetMembershipId = DestinyMembershipId(BnetTorrinoMembershipType.All, id) }
                }

                // This check runs after the last-seen one, so a valid Torrino.net id overrides it
                // (type TorrinoNext instead of All). A request with neither valid id gets no row.
                if (DestinyMembershipId.isValidMembershipId(friend.torrinoNetUser?.membershipId)) {
                    friend.torrinoNetUser?.membershipId?.let { id -> targetMembershipId = DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, id) }
                }

                if (targetMembershipId != null) {
                    // Tapping the notification area opens the accept and decline dialog with the
                    // resolved id. Tapping the row itself opens the profile, like a friend row
                    // does.
                    val notificationOnClickListener = View.OnClickListener { targetMembershipId?.let { id -> onReceivedFriendRequest(id, torrinoDisplayName) } }
                    val listItem = TorrinoFriendListItem(friend, notificationOnClickListener)
                    listItem.setOnClickListener { _, _ -> onFriendClicked(friend) }
                    m_adapter.addChild(pendingRequestsSection, listItem)
                }
            }
        }
    }

    private fun onFriendClicked(bnetTorrinoFriend: BnetTorrinoFriend) {
        val context = context ?: return

        // The event is logged before the id checks, so it is recorded even when no profile opens.
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsViewProfile)

        val torrinoNetMembershipId = bnetTorrinoFriend.torrinoNetUser?.membershipId
        // The Torrino.net membership id is preferred. Without it, the last-seen id is used with
        // type All, and when both are missing no profile opens.
        val destinyMembershipId = if (torrinoNetMembershipId != null) DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, torrinoNetMembershipId)
        else DestinyMembershipId(BnetTorrinoMembershipType.All, bnetTorrinoFriend.lastSeenAsMembershipId ?: return)

        ProfileActivity.start(context, destinyMembershipId)
    }

    private fun onGameInviteClicked(friend: BnetTorrinoFriend) {
        // Confirming the dialog sends the invite. Cancel just closes the dialog.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.FRIENDS_invite_to_game_title)
        builder.setMessage(R.string.FRIENDS_invite_to_game_description)
        builder.setPositiveButton(R.string.FRIENDS_invite_to_game_action) { _, _ -> sendGameSessionInvite(friend) }
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    private fun sendGameSessionInvite(friend: BnetTorrinoFriend) {
        // The invite needs the signed-in user's preferred Destiny 2 membership type and the
        // friend's last-seen id and type. If any of them is null, the function returns silently
        // before analytics are logged.
        val destinyMembershipId = BnetApp.get(context).loginSession().destiny2Component.preferredAccountId
        val membershipType = destinyMembershipId?.m_membershipType ?: return

        val targetMembershipId = friend.lastSeenAsMembershipId ?: return
        val targetMembershipType = friend.lastSeenAsTorrinoMembershipType ?: return
        val context = context ?: return

        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsGameInvite)

        // The request runs under the loader tag "inviteFriendToGame". A short toast is shown only
        // in the success callback.
        startLoaderAuto({
            RxBnetServiceSocial.TorrinoFriendNetworkSessionInvite(context, membershipType, targetMembershipType, targetMembershipId)
        }, null, { _ ->
            Toast.makeText(context, R.string.FRIENDS_invited_to_game, Toast.LENGTH_SHORT).show()
        }, "inviteFriendToGame")
    }

    private fun onReceivedFriendRequest(membershipId: DestinyMembershipId, username: String?) {
        val context = context ?: return

        // A request whose display name is null is shown in the dialog with the generic
        // unknown-user string.
        val username = username ?: context.getString(R.string.ACCOUNTSETTINGS_muted_unknown_user)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.FRIENDS_request_received_title)
        builder.setMessage(context.getString(R.string.FRIENDS_request_received_message, username))

        // On success, the request is removed from the local cache through deadReckonRespondRequest
        // rather than by reloading. The decline branch below does the same.
        builder.setPositiveButton(R.string.FRIENDS_accept) { _, _ ->
            startLoaderAuto({
                acceptFriendRequestAPIRequest(membershipId)
            }, null, { _ ->
                deadReckonRespondRequest(membershipId, accepted = true)
            }, "acceptFriend")
        }

        builder.setNegativeButton(R.string.FRIENDS_decline) { _, _ ->
            startLoaderAuto({
                declineFriendRequestAPIRequest(membershipId)
            }, null, { _ ->
                deadReckonRespondRequest(membershipId, accepted = false)
            }, "declineFriend")
        }

        builder.show()
    }

    /**
     * Returns null when the fragment has no context. The analytics event is still logged in that
     * case.
     */
    private fun acceptFriendRequestAPIRequest(membershipId: DestinyMembershipId): Observable<*>? {
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsAcceptRequest)

        return context?.let {
            RxBnetServiceSocial.AcceptFriendRequest(it, membershipId.m_membershipId)
        }
    }

    private fun declineFriendRequestAPIRequest(membershipId: DestinyMembershipId): Observable<*>? {
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsDeclineRequest)

        return context?.let {
            RxBnetServiceSocial.DeclineFriendRequest(it, membershipId.m_membershipId)
        }
    }

    /**
     * Works on a copy of the pending cache and does nothing if nothing is cached. Only the numeric
     * ids are compared, not the membership type. Example: with requests [A with last-seen id 5, B
     * with Torrino.net id 7] and an id of 7, index 1 is removed, so [A] becomes the new cache and
     * is rendered.
     */
    private fun deadReckonRespondRequest(membershipId: DestinyMembershipId, accepted: Boolean) {
        val requests = (m_pendingFriendRequests?.toMutableList()) ?: return
        var indexToRemove = -1

        for (i in 0 until requests.count()) {
            val friend = requests[i]

            // Only the first request whose last-seen or Torrino.net id equals the given id is
            // removed. If none matches, the list is re-rendered unchanged.
            if (membershipId.m_membershipId == friend.lastSeenAsMembershipId || membershipId.m_membershipId == friend.torrinoNetUser?.membershipId) {
                indexToRemove = i
                break
            }
        }

        if (indexToRemove >= 0) {
            requests.removeAt(indexToRemove)
        }

        onUpdatePendingRequests(requests)
    }

    private fun showBottomSheet(bnetTorrinoFriend: BnetTorrinoFriend) {
        val activity = activity
        // Each option's id is the ordinal of a BottomSheetOption constant. onItemClick uses the
        // same ordinals to map the clicked id back to an action.
        val viewProfile = OptionsBottomSheet.BottomSheetOption(R.drawable.ic_nav_bar_profile, resources.getString(R.string.CLAN_member_options_view_profile), BottomSheetOption.ViewProfile.ordinal)
        val message = OptionsBottomSheet.BottomSheetOption(R.drawable.ic_message, resources.getString(R.string.CLAN_member_options_message), BottomSheetOption.SendMessage.ordinal)
        val inviteFireteam = OptionsBottomSheet.BottomSheetOption(R.drawable.navbar_fireteams, resources.getString(R.string.FRIENDS_invite_to_game), BottomSheetOption.InviteToFireteam.ordinal)
        val bottomSheetOptions: MutableList<OptionsBottomSheet.BottomSheetOption> = mutableListOf(viewProfile, message, inviteFireteam)

        // The friend is stored even when no activity exists. In that case no sheet is shown, and
        // the stored value waits for the next onItemClick.
        m_clicked_friend = bnetTorrinoFriend
        val bottomSheetFragment = OptionsBottomSheet.newInstance(bottomSheetOptions)
        if (activity != null) {
            activity.supportFragmentManager.beginTransaction().add(bottomSheetFragment, "bottomSheet").commit()
        }
    }

    /**
     * Only the ordinals are used, both when the sheet is built and in onItemClick. Reordering the
     * constants changes the ids on both sides together.
     */
    enum class BottomSheetOption {
        ViewProfile,
        SendMessage,
        InviteToFireteam
    }

    override fun onItemClick(item: Int) {
        // m_clicked_friend is cleared after every click, whether or not the id matched. A repeated
        // click without reopening the sheet does nothing.
        if (m_clicked_friend != null) {
            if (item == (BottomSheetOption.ViewProfile.ordinal)) {
                onFriendClicked(m_clicked_friend!!)
            }
            else if (item == BottomSheetOption.SendMessage.ordinal) {
                onMessageButtonClicked(m_clicked_friend!!)
            }
            else if (item == BottomSheetOption.InviteToFireteam.ordinal) {
                onGameInviteClicked(m_clicked_friend!!)
            }
        }
        m_clicked_friend = null
    }

    /**
     * Public, and called from onItemClick for the SendMessage option.
     */
    fun onMessageButtonClicked(friend: BnetTorrinoFriend) {
        val context = context ?: return
        // Messaging needs a Torrino.net user card. Friends without one are ignored.
        val bnetUserInfoCard = friend.torrinoNetUser ?: return
        MessagesActivity.startMessageToUser(context, bnetUserInfoCard)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting does nothing beyond marking the event handled, because filtering already
        // happens on every text change.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // A null query is treated as empty, which restores the full lists. Returning false leaves
        // the SearchView's default handling in place.
        updateFriendsList(m_friendList?.toMutableList(), query ?: "")
        updatePendingFriends(m_pendingFriendRequests?.toMutableList(), query ?: "")
        return false
    }

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    companion object {

        // Stores the id through the Argument delegate on a new instance.
        fun newInstance(destinyMembershipId: DestinyMembershipId) = TorrinoFriendsFragment().apply {
            m_membershipId = destinyMembershipId
        }
    }
}

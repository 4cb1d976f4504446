/*
 * Shows a list for picking a player to invite to a clan: it starts with the friend list fetched
 * for the login session, sorted by name, and switches to search results as text is typed. Text
 * from the search field goes to search, which does one of three things. It shows the friends again
 * for empty text, runs an exact name lookup for text with '#', or runs a paged prefix search
 * otherwise. m_isEmptySearch is the shared switch that decides whether a friends update redraws
 * the list and which empty-section text is shown. Prefix paging keeps m_currentQuery,
 * m_currentPage and m_tempResultsSection so that each load-more tap appends the next page to the
 * same section. Tapping a listed player that has a membership id opens ClanInviteDialogFragment
 * for that id.
 */
package com.valdelor.bungiemobile.experiences.clan.invite

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valdelor.app.rx.components.DelayedTextEditComponent
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.databinding.ClanInvitePlayerFragmentBinding
import com.valdelor.bungiemobile.experiences.clan.invite.dialog.ClanInvitePlayerDialogComponent
import com.valdelor.bungiemobile.experiences.clan.invitedialog.ClanInviteDialogFragment
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.TorrinoFriendListItem
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.LoadMoreListItem
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.UserInfoCardSearchResultItem
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.UserSearchResultItem
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.fromQueryString
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendListResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetExactSearchRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchPrefixRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponseDetail
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceSocial
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyMembershipId

import java.util.Locale

class ClanInvitePlayerFragment : RxDefaultAutoDBFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in getViewFromBinding and read in onViewCreated, so the binding must be inflated before
     * the adapter is attached.
     */
    lateinit var m_listView: RecyclerView

    /**
     * Starts true so the first friends response is drawn; search recomputes it from each text, and
     * the result methods use it to choose between the prompt and the no-results text.
     */
    private var m_isEmptySearch = true

    @JvmField
    var m_clanId: String? = null

    /**
     * Page for the next prefix request: reset to 0 for each new query and post-incremented as each
     * request is built, so successive requests send 0, then 1, then 2.
     */
    var m_currentPage = 0

    /**
     * Kept so loadNextSearchResultPage asks for later pages of the same query that started the
     * search.
     */
    var m_currentQuery = ""

    /**
     * Index of the section holding the current search results, -1 until the first results section
     * is built; later pages are appended here.
     */
    private var m_tempResultsSection = -1

    private var m_sectionLoadingComponent: SectionLoadingComponent? = null

    private var m_adapter: UiHeterogeneousAdapter? = null

    /**
     * Latest sorted friends, kept even while a search is showing so populateFriends can redraw
     * them when the text is cleared.
     */
    private var m_friends: MutableList<BnetTorrinoFriend>? = null

    private var m_invitePlayerDialogComponent: ClanInvitePlayerDialogComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same adapter is handed to SectionLoadingComponent, and every redraw below clears
        // both of them together.
        val adapter = UiHeterogeneousAdapter(context)
        m_adapter = adapter

        m_invitePlayerDialogComponent = addComponent(ClanInvitePlayerDialogComponent(this)) as ClanInvitePlayerDialogComponent
        addComponent(PullToRefreshComponent(R.id.ptr_layout, this))
        m_sectionLoadingComponent = addComponent(SectionLoadingComponent(adapter)) as SectionLoadingComponent

        // Each text delivered by the search field component is passed to search.
        addComponent(DelayedTextEditComponent(R.id.CLAN_INVITE_PLAYER_search, this) { text: String? -> search(text) })
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = ClanInvitePlayerFragmentBinding.inflate(inflater)
        m_listView = binding.CLANINVITEPLAYERListView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        m_listView.adapter = m_adapter
    }

    override fun registerLoaders(context: Context) {
        val loginSession = BnetApp.get(context).loginSession()
        // Friends are loaded only when the session has a Torrino membership id.
        if (loginSession.torrinoMembershipId != null) {
            // Friends list
            registerAutoKotlinChain(
                    {   _, _ -> RxBnetServiceSocial.GetFriendList(context) },
                    { upstream -> upstream.filter(RxUtils.onChange()) },
                    { friendResponse -> onUpdateFriends(friendResponse) },
                    null, "friends",
            )
        }
    }

    private fun onUpdateFriends(friendResponse: BnetTorrinoFriendListResponse?) {
        // A null response or friend list leaves m_friends null, which populateFriends shows as an
        // empty list.
        val friends = friendResponse?.friends?.toMutableList()
        // Sorting on the lowercased display name in the default locale keeps case from splitting
        // the order, so "alba" sorts before "Bram".
        friends?.sortBy { TorrinoNameHelperUtil.torrinoDisplayNameFromBnetTorrinoFriend(it).lowercase(Locale.getDefault()) }
        m_friends = friends

        // Regenerate the list
        if (m_isEmptySearch) {
            // While a search is showing, new friends are only stored; they appear once the text is
            // emptied.
            populateFriends()
        }
    }

    private fun populateFriends() {
        // Clearing first makes each call redraw from scratch instead of appending to what a search
        // left behind.
        m_adapter?.clear()
        m_sectionLoadingComponent?.clear()
        m_friends?.let { friends ->
            m_adapter?.let { adapter ->
                // Add the friends section
                val section = adapter.addSection(DefaultSectionHeaderItem(context?.getString(R.string.GROUPS_page_suggested)))

                for (friend in friends) {
                    val item = TorrinoFriendListItem(friend)
                    val user = friend.torrinoNetUser
                    var membershipId = user?.membershipId
                    // Falls back to the last-seen membership id when there is no user or the user
                    // has no id; if both are missing the friend is still listed but has no click
                    // action.
                    if (user == null || membershipId == null) membershipId = friend.lastSeenAsMembershipId

                    membershipId?.let { id ->
                        item.setOnClickListener { _, _ ->
                            val dialog = ClanInviteDialogFragment.newInstance(DestinyMembershipId(BnetTorrinoMembershipType.All, id))
                            dialog.show(parentFragmentManager, "ClanInviteDialog")
                        }
                    }
                    adapter.addChild(section, item)
                }
            }
        }
    }

    private fun processSearchResults(users: List<BnetUserSearchResponseDetail>?, hasMore: Boolean) {
        m_adapter?.clear()
        m_sectionLoadingComponent?.clear()

        // Build the search section
        m_adapter?.run {
            // The new section's index is stored so loadNextSearchResultPage appends later pages to
            // this same section.
            m_tempResultsSection = addSection(EmptySectionHeaderItem()).also {
                if (m_isEmptySearch) {
                    // The section's empty text follows m_isEmptySearch: the prompt while the field
                    // is empty, otherwise the no-results message.
                    setSectionEmptyText(it, R.string.CLAN_INVITE_PLAYER_search_prompt)
                } else {
                    // Got nothing back
                    setSectionEmptyText(it, R.string.CLAN_INVITE_PLAYER_search_no_results)
                }

                this@ClanInvitePlayerFragment.addSearchResults(it, users, hasMore)
            }
        }
    }

    /**
     * Appends one item per result to the given section, then a trailing load-more item when
     * hasMore is true; null results add only that load-more item.
     */
    private fun addSearchResults(section: Int, results: List<BnetUserSearchResponseDetail>?, hasMore: Boolean) {
        results?.forEach { result ->
            val item = UserSearchResultItem(result)
            val membershipId = result.torrinoNetMembershipId
            // Results without a Torrino membership id are listed but cannot be tapped.
            if (membershipId != null) {
                item.setOnClickListener { _, _ ->
                    val dialog = ClanInviteDialogFragment.newInstance(DestinyMembershipId(BnetTorrinoMembershipType.All, membershipId))
                    dialog.show(parentFragmentManager, "ClanInviteDialog")
                }
            }
            m_adapter?.addChild(section, item)
        }

        // If there are more results
        if (hasMore) {
            // Add a list item for showing more results
            val item = LoadMoreListItem()
            item.setOnClickListener { _, _ ->
                m_adapter?.removeChild(section, item)
                loadNextSearchResultPage()
            }
            m_adapter?.addChild(section, item)
        }
    }

    /**
     * Unlike processSearchResults, this never pages and never sets hasMore, so it shows at most
     * one item.
     */
    private fun showExactSearchResults(results: List<BnetUserInfoCard>?) {
        m_adapter?.clear()
        m_sectionLoadingComponent?.clear()

        // Build the search section
        m_adapter?.run {
            m_tempResultsSection = addSection(EmptySectionHeaderItem()).also {
                if (m_isEmptySearch) {
                    setSectionEmptyText(it, R.string.CLAN_INVITE_PLAYER_search_prompt)
                } else {
                    // Got nothing back
                    setSectionEmptyText(it, R.string.CLAN_INVITE_PLAYER_search_no_results)
                }

                if (!results.isNullOrEmpty()) {
                    // Only the first card is listed even when several come back.
                    val result = results[0]
                    val item = UserInfoCardSearchResultItem(result)
                    val membershipId = result.membershipId
                    if (membershipId != null) {
                        item.setOnClickListener { _, _ ->
                            val dialog = ClanInviteDialogFragment.newInstance(
                                    DestinyMembershipId(result.membershipType ?: BnetTorrinoMembershipType.All, membershipId))
                            dialog.show(parentFragmentManager, "ClanInviteDialog")
                        }
                    }
                    addChild(it, item)
                }
            }
        }
    }

    private fun search(text: String?) {
        getContext()?.let { context ->
            m_isEmptySearch = text == null || TextUtils.isEmpty(text) || getContext() == null
            if (m_isEmptySearch) {
                populateFriends()
            } else {
                if (text != null) {
                    // A '#' in the text marks a full Torrino name and sends an exact search. Any
                    // other text is treated as a name prefix and searched page by page.
                    if (text.contains('#')) {
                        // Start an exact search
                        startLoaderAutoKotlin(
                                { _, _ -> RxBnetServiceDestiny2.SearchDestinyPlayerByTorrinoName(context, BnetExactSearchRequest.fromQueryString(text), BnetTorrinoMembershipType.All) },
                                { results -> showExactSearchResults(results) },
                                null, "search"
                        )
                    } else {
                        // Page state is reset inside the request factory, so a new query sends
                        // page 0 and leaves m_currentPage at 1 for the first load-more tap.
                        startLoaderAutoKotlin(
                                { _, _ ->
                                    m_currentPage = 0
                                    m_currentQuery = text
                                    val request = BnetUserSearchPrefixRequest(m_currentQuery)

                                    RxBnetServiceUser.SearchByGlobalNamePost(context, request, m_currentPage++)
                                },
                                { response -> processSearchResults(response?.searchResults, response?.hasMore ?: false) },
                                null, "search"
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests the page after the last one sent for m_currentQuery and appends it to
     * m_tempResultsSection; after the first page (0) it sends 1 and leaves m_currentPage at 2.
     */
    private fun loadNextSearchResultPage() {
        getContext()?.let { context ->
            startLoaderAutoKotlin(
                    { _, _ ->
                        val request = BnetUserSearchPrefixRequest(m_currentQuery)
                        RxBnetServiceUser.SearchByGlobalNamePost(context, request, m_currentPage++)
                    },
                    { response -> addSearchResults(m_tempResultsSection, response?.searchResults, response?.hasMore ?: false) },
                    null, "search"
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(clanId: String): ClanInvitePlayerFragment {
            val bundle = Bundle()
            // Stored under "CLAN_ID", the key the extra injector reads into m_clanId.
            bundle.putString("CLAN_ID", clanId)
            val frag = ClanInvitePlayerFragment()
            frag.arguments = bundle
            return frag
        }
    }
}

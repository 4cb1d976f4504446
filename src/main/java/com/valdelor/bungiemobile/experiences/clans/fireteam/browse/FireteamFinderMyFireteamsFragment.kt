/*
 * Lists the current player's fireteam finder lobbies in two adapter sections, one for lobbies in
 * the Active state and one for all the others. initializeAdapter creates both sections and puts a
 * waiting-room placeholder in each. Their indices are kept, and every later add or clear uses
 * them. onResume, onRefresh and a successful result from a launched screen all call
 * presentMyLobbies. It requests the first page of lobbies for the preferred character and then
 * rebuilds both sections from the response. Whenever a section ends up with no lobby, the rebuild
 * adds its placeholder back.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.FireteamLandingPageBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamFinderLobbyActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamSummaryItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamWaitingRoomItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamWaitingRoomItem.WaitingRoomViewHolder
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteamfinder.toListingViewModel
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyState
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceFireteamfinder
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem

class FireteamFinderMyFireteamsFragment : ListDBFragment<RxDefaultAutoModel>() {

    private var binding: FireteamLandingPageBinding? = null

    /**
     * Both indices come from addSection and stay -1 until initializeAdapter runs, so lobbies must
     * not be added before that.
     */
    var activeSection: Int = -1
        private set
    var inactiveSection: Int = -1
        private set

    // Reloads the lobbies when a launched screen reports success
    private val startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onRefresh()
        }
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        activeSection = m_adapter.addSection(D2GearSectionHeaderItem(getString(R.string.FIRETEAM_IDENTITY_playing_now)))
        inactiveSection = m_adapter.addSection(D2GearSectionHeaderItem(getString(R.string.FIRETEAM_IDENTITY_scheduled_time)))
        m_adapter.setSectionEmptyText(activeSection, getString(R.string.FTF_fireteam_ingame_listing_description))
        m_adapter.setSectionEmptyText(inactiveSection, getString(R.string.FTF_fireteam_pending_listings_description))

        // The false flag marks the playing-now placeholder and true marks the scheduled one;
        // presentMyLobbies builds the same two items when a section ends up empty.
        val waitingRoom = WaitingRoomViewHolder(
            false,
            R.string.FTF_fireteam_ingame_listing_description,
            R.string.FTF_fireteam_pending_listings_description
        )
        val waitingRoomItem = FireteamWaitingRoomItem(waitingRoom)
        m_adapter.addChild(activeSection, waitingRoomItem)

        val futureRoom = WaitingRoomViewHolder(
            true,
            R.string.FTF_fireteam_ingame_listing_description,
            R.string.FTF_fireteam_pending_listings_description
        )
        val futureRoomItem = FireteamWaitingRoomItem(futureRoom)
        m_adapter.addChild(inactiveSection, futureRoomItem)
    }

    override fun onRefresh() {
        super.onRefresh()

        // The fetch only runs while the fragment is attached to an activity.
        if (isAdded) {
            presentMyLobbies()
        }
    }

    override fun createModel() = RxDefaultAutoModel()

    override fun registerLoaders(context: Context) {}

    override fun onResume() {
        super.onResume()

        // Fetching on every resume also reloads the list after returning from a lobby screen.
        presentMyLobbies()
    }

    fun presentMyLobbies() {
        val context = context ?: return
        // Without a preferred character no request is made and both sections keep their current
        // items.
        val character = BnetApp.get(context).loginSession.destiny2Component.preferredCharacterId ?: return

        // Only the first 20 lobbies are requested; no later page is ever fetched.
        val getPlayerLobbies = LiveDataBnetServiceFireteamfinder.GetPlayerLobbies(
            context = context,
            destinyMembershipType = character.m_membershipType,
            destinyMembershipId = character.m_membershipId,
            destinyCharacterId = character.m_characterId,
            pageSize = 20,
            nextPageToken = null
        )
        // The observer is tied to this fragment's lifecycle, and each call creates a new request
        // and a new observer.
        getPlayerLobbies.observe(this) { response ->
            if (response.error == null) {
                val result = response.data
                if (result != null) {
                    // Both sections are cleared only when a lobby list arrives, so a null list
                    // leaves the old items on screen.
                    result.lobbies?.let { lobbies ->
                        m_adapter.clearChildren(activeSection)
                        m_adapter.clearChildren(inactiveSection)
                        presentMyLobbies(lobbies)
                    }
                }
            } else {
                // When the error has no message, its string form is shown instead.
                Toast.makeText(context, response.error?.message ?: "${response.error}", Toast.LENGTH_SHORT).show()
                m_adapter.clearChildren(activeSection)
                m_adapter.clearChildren(inactiveSection)
                // An empty list makes the rebuild add both placeholders, so the screen never shows
                // empty sections after an error.
                presentMyLobbies(emptyList())
            }
        }
    }

    /**
     * This only appends to the sections, so the caller must clear both first or entries will be
     * duplicated.
     */
    fun presentMyLobbies(lobbies: List<BnetDestinyFireteamFinderLobbyResponse>) {
        val context = context ?: return
        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()

        var addInactiveChild = true
        var inactiveCount = 0
        for (lobby in lobbies) {
            // The value passed on is the number of open slots: a maximum of 6 with 2 players gives
            // 4, and a missing maximum stays null.
            var playerCount = lobby.settings?.maxPlayerCount
            if (playerCount != null && (lobby.players?.size ?: 0) > 0) {
                playerCount -= lobby.players?.size ?: 0
            }
            val viewModel = lobby.settings?.toListingViewModel(worldDatabase, context, playerCount, null, lobby.createdDateTime, lobby.state)
            // A lobby whose settings or view model are null is skipped and counts toward neither
            // section.
            viewModel ?: continue
            val listing = FireteamSummaryItem(viewModel)
            val listingId = lobby.listingId
            val lobbyId = lobby.lobbyId
            // A listing can only be tapped when both ids are present, and the context is read at
            // tap time.
            if (listingId != null && lobbyId != null) {
                listing.setOnClickListener { _, _ ->
                    this@FireteamFinderMyFireteamsFragment.context?.let {
                        it.startActivity(FireteamFinderLobbyActivity.createIntent(it, listingId, lobbyId))
                    }
                }
            }
            // Only the Active state goes to playing now; every other state, null included, counts
            // as scheduled.
            if (lobby.state == BnetDestinyFireteamFinderLobbyState.Active) {
                addInactiveChild = false
                m_adapter.addChild(activeSection, listing)
            } else {
                inactiveCount++
                m_adapter.addChild(inactiveSection, listing)
            }
        }
        // This stays true only while no active lobby was added, and it decides the playing-now
        // placeholder.
        if (addInactiveChild) {
            val waitingRoom = WaitingRoomViewHolder(
                false,
                R.string.FTF_fireteam_ingame_listing_description,
                R.string.FTF_fireteam_pending_listings_description
            )
            val waitingRoomItem = FireteamWaitingRoomItem(waitingRoom)
            m_adapter.addChild(activeSection, waitingRoomItem)
        }
        if (inactiveCount == 0) {
            val futureRoom = WaitingRoomViewHolder(
                true,
                R.string.FTF_fireteam_ingame_listing_description,
                R.string.FTF_fireteam_pending_listings_description
            )
            val futureRoomItem = FireteamWaitingRoomItem(futureRoom)
            m_adapter.addChild(inactiveSection, futureRoomItem)
        }
    }

    companion object {
        fun newInstance(): FireteamFinderMyFireteamsFragment {
            return FireteamFinderMyFireteamsFragment()
        }
    }
}

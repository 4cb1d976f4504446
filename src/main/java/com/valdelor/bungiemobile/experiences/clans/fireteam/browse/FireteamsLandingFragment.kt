/*
 * Shows the Fireteam Finder landing screen and decides whether the player sees lobby lists, a
 * no-access message or the Guardian Oath form. getViewFromBinding inflates the layout and calls
 * checkAccess, which picks the visible panel from the preferred character and its guardian rank.
 * Lobby data comes from presentMyLobbies, which runs on every resume and on refresh when
 * checkAccess passes, and then fills two adapter sections that initializeAdapter created. The oath
 * form's tenets are held in a map of tenet to agreed flag, and checkIfCanMakeOath enables the oath
 * button only when every tenet is ticked.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.databinding.FireteamLandingPageBinding
import com.valdelor.bungiemobile.databinding.GuardianRankTenetBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.create.FireteamCreationWizardActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamFinderLobbyActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamLandingHeaderItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamSummaryItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamWaitingRoomItem
import com.valdelor.bungiemobile.misc.Preferences
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteamfinder.toListingViewModel
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyState
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceFireteamfinder
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem

class FireteamsLandingFragment : ListDBFragment<RxDefaultAutoModel>() {
    /**
     * Read only in checkAccess, where it decides whether a player of high enough rank goes to the
     * oath form instead of the landing panel.
     */
    private var REQUIRE_OATH = false
    data class GRTenet(
        val tenetTitle: String,
        val tenetDescription: String
    )

    private var binding: FireteamLandingPageBinding? = null
    /**
     * Maps each tenet to whether its checkbox is ticked; mutableMapOf keeps insertion order, so
     * the tenet rows follow the order of the definition list.
     */
    private val tenets = mutableMapOf<GRTenet, Boolean>()
    /**
     * Section indices stay -1 until initializeAdapter stores what addSection returns;
     * presentMyLobbies adds lobby items by these indices.
     */
    private var landingPageHeaderSection = -1
    private var _activeSection = -1
    val activeSection: Int get() = this._activeSection
    private var _inactiveSection = -1
    val inactiveSection: Int get() = this._inactiveSection
    private var clanSection = -1
    /**
     * Registered at construction because the Activity Result API needs registration before the
     * fragment starts; a RESULT_OK from the creation wizard reloads the screen through onRefresh.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            this.onRefresh()
        }
    }

    /**
     * Hands the list and progress views to the base class, wires the three buttons and sets the
     * first visible panel.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FireteamLandingPageBinding.inflate(inflater, container, false)
        this.recyclerView = binding.COMMONLISTFRAGMENTListView
        this.progressView = binding.COMMONLISTFRAGMENTLoadingView

        binding.fireteamCreate.setOnClickListener { this.openFireteamCreate() }
        binding.fireteamsBrowse.setOnClickListener { this.openFireteamBrowse() }
        binding.noAccessHelpButton.setOnClickListener { this.openFireteamHelp() }

        checkAccess(binding)

        // The field must be set before loadGRTenets, which returns early while binding is null.
        this.binding = binding
        loadGRTenets()
        return binding.root
    }

    /**
     * Returns true only when the landing panel is shown, so onRefresh knows whether to fetch
     * lobbies; the other panels also rebind their buttons here.
     */
    private fun checkAccess(binding: FireteamLandingPageBinding) : Boolean {
        val currentSelectedCharacterId =
            BnetApp.get(context).loginSession().destiny2Component.preferredCharacterId
        val cachedProfileComponent =
            BnetApp.get(context).destinyDataManager()
                .getCachedProfileComponent(currentSelectedCharacterId)
        // Lifetime highest rank is used when present, and the current rank is used only when it is
        // null; a lifetime rank of 2 with a current rank of 4 still counts as 2.
        val currentProgression =
            cachedProfileComponent?.lifetimeHighestGuardianRank
                ?: BnetApp.get(context).destinyDataManager()
                    .getCachedProfileComponent(currentSelectedCharacterId)?.currentGuardianRank
        // Falls back from the Torrino.net id to the Destiny account ids, then to the user detail
        val torrinoMembershipId =
            BnetApp.get(context).loginSession().torrinoMembershipId
                ?: (BnetApp.get(context).loginSession().destiny2Component.preferredAccountId?.m_membershipId
                    ?: (BnetApp.get(context).loginSession().destiny2Component.preferredCharacterId?.m_membershipId
                        ?: BnetApp.get(context).loginSession().userComponent.userDetail?.user?.membershipId
                        ?: ""))
        val membershipId = torrinoMembershipId
        context?.let {
            val oathKey = Preferences.getGuardianOathAcceptedKey(membershipId)
            UserData.getSettings(it).getBoolean(oathKey, false)
        }
        // With no preferred character, the no-access panel offers a reload that calls onRefresh,
        // which runs this check again.
        if (currentSelectedCharacterId == null) {
            binding.fireteamsLanding.visibility = View.GONE
            binding.noAccessLayout.visibility = View.VISIBLE
            binding.fireteamsGuardianOath.visibility = View.GONE
            binding.noAccessLandingSubtitle.text = getString(R.string.FTF_no_character)
            binding.noAccessActionButton.text = getString(R.string.FTF_reload)
            binding.noAccessActionButton.setOnClickListener {
                this.onRefresh()
            }

            return false
        } else if (currentProgression != null && currentProgression >= 3) {
            if (!REQUIRE_OATH) {
                binding.fireteamsLanding.visibility = View.VISIBLE
                binding.noAccessLayout.visibility = View.GONE
                binding.fireteamsGuardianOath.visibility = View.GONE
                return true
            } else {
                binding.fireteamsLanding.visibility = View.GONE
                binding.noAccessLayout.visibility = View.GONE
                binding.fireteamsGuardianOath.visibility = View.VISIBLE

                // The oath button starts disabled until all tenets are ticked, as set by
                // checkIfCanMakeOath.
                binding.goMakeOathButton.setOnClickListener {
                    this.makeOath()
                }

                return false
            }
        } else {
            binding.fireteamsLanding.visibility = View.GONE
            binding.noAccessLayout.visibility = View.VISIBLE
            binding.fireteamsGuardianOath.visibility = View.GONE
            binding.noAccessLandingSubtitle.text = getString(R.string.FTF_too_low_gr)
            binding.noAccessActionButton.text = getString(R.string.FTF_reload)
            binding.noAccessActionButton.setOnClickListener {
                this.onRefresh()
            }
            return false
        }
    }

    fun openFireteamCreate() {
        // Uses the host activity as the context, so nothing launches once the fragment is
        // detached.
        val context = this.activity ?: return
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateOpen)

        FireteamCreationWizardActivity.createIntent(context, "0").also {
            startForResult.launch(it)
        }
    }

    fun openFireteamBrowse() {
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFBrowseOpen)
        FireteamBrowseActivity.start(this)
    }

    /**
     * Builds the help link as base URL, then locale segment, then the help path from resources,
     * and opens it in an external page.
     */
    fun openFireteamHelp() {
        val context = this.context ?: return
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFNoAccessHelp)
        val helpForumUrl = getString(R.string.FireteamFinderHelpForumUrl)
        val newsUri = Uri.parse(TorrinoNetSettings.getBaseURLString(context)).buildUpon()
            .appendEncodedPath(TorrinoNetSettings.getLocaleString())
            .appendEncodedPath(helpForumUrl)
            .build()
        ExternalWebUtil.showExternalWebPage(context, newsUri, newsUri.toString())
    }

    /**
     * Each lobby section starts with a waiting-room placeholder; presentMyLobbies clears these and
     * decides again whether to show them.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        landingPageHeaderSection = m_adapter.addSection(EmptySectionHeaderItem())
        val headerItem = FireteamLandingHeaderItem()
        m_adapter.addChild(landingPageHeaderSection, headerItem)

        // Section order in the adapter follows these calls: header, then active lobbies, then
        // inactive ones.
        _activeSection = m_adapter.addSection(D2GearSectionHeaderItem(getString(R.string.FTF_my_ingame_lobbies)))
        _inactiveSection = m_adapter.addSection(D2GearSectionHeaderItem(getString(R.string.FTF_my_inactive_lobbies)))
        m_adapter.setSectionEmptyText(_activeSection, getString(R.string.FTF_fireteam_waiting_room_description))
        m_adapter.setSectionEmptyText(_inactiveSection, getString(R.string.FTF_fireteam_no_pending_description))
        val activeWaitingRoomItem = FireteamWaitingRoomItem(
            FireteamWaitingRoomItem.WaitingRoomViewHolder(
                false,
                R.string.FTF_fireteam_ingame_listing_description,
                R.string.FTF_fireteam_pending_listings_description
            )
        )
        m_adapter.addChild(_activeSection, activeWaitingRoomItem)
        val inactiveWaitingRoomItem = FireteamWaitingRoomItem(
            FireteamWaitingRoomItem.WaitingRoomViewHolder(
                true,
                R.string.FTF_fireteam_ingame_listing_description,
                R.string.FTF_fireteam_pending_listings_description
            )
        )
        m_adapter.addChild(_inactiveSection, inactiveWaitingRoomItem)
    }

    /**
     * Tenets are loaded here as well as in getViewFromBinding; loadGRTenets clears its views and
     * map first, so a second call leaves no duplicates.
     */
    override fun registerLoaders(context: Context) {
        loadGRTenets()
    }

    /**
     * Lobbies are requested only when checkAccess reports the landing panel as shown.
     */
    override fun onRefresh() {
        super.onRefresh()

        val b = binding ?: return
        if (checkAccess(b)) {
            presentMyLobbies()
        }
    }

    /**
     * Fetches lobbies on every resume without calling checkAccess first.
     */
    override fun onResume() {
        super.onResume()

        presentMyLobbies()
    }

    /**
     * Every call issues a new request and a new observer; returns early when there is no context
     * or no preferred character.
     */
    fun presentMyLobbies() {
        val context = this.context ?: return
        val characterId = BnetApp.get(context).loginSession.destiny2Component.preferredCharacterId ?: return
        val liveData = LiveDataBnetServiceFireteamfinder.GetPlayerLobbies(
            context,
            characterId.m_membershipType,
            characterId.m_membershipId,
            characterId.m_characterId,
            20,
            null
        )

        // On success both sections are cleared before refilling, so a later response replaces the
        // items rather than adding to them; a null data or lobbies list leaves the sections
        // unchanged.
        liveData.observe(this) {
            if (it.error == null) {
                val playerLobbies = it.data
                if (playerLobbies != null) {
                    val lobbies = playerLobbies.lobbies
                    if (lobbies != null) {
                        m_adapter.clearChildren(_activeSection)
                        m_adapter.clearChildren(_inactiveSection)
                        presentMyLobbies(lobbies)
                    }
                }
            } else {
                // On error, after the toast, an empty list is shown, so both sections end up with
                // only their placeholders.
                Toast.makeText(this.context, it.error?.message ?: it.error.toString(), Toast.LENGTH_SHORT).show()

                m_adapter.clearChildren(_activeSection)
                m_adapter.clearChildren(_inactiveSection)
                presentMyLobbies(listOf())
            }
        }
    }

    /**
     * Sorts lobbies into the active and inactive sections and adds a placeholder to a section that
     * got no lobby.
     */
    fun presentMyLobbies(lobbies: List<BnetDestinyFireteamFinderLobbyResponse>) {
        val context = this.context ?: return
        val worldDatabaseManager = BnetApp.get(context).assetManager.worldDatabase()

        var hasActive = false
        var missingActiveSlots = 0
        // Open slots are the max player count minus the players present; for example 6 max with 2
        // players gives 4, and a null max count leaves it null.
        lobbies.forEach { lobby ->
            var openActivitySlots: Int? = lobby.settings?.maxPlayerCount
            if (openActivitySlots != null && (lobby.players?.size ?: 0) > 0) {
                openActivitySlots -= lobby.players?.size ?: 0
            }
            // Lobbies without settings are skipped and add nothing to either section.
            if (lobby.settings == null) {
                return@forEach
            }
            val viewModel = lobby.settings?.toListingViewModel(
                worldDatabaseManager,
                context,
                openActivitySlots,
                null,
                lobby.createdDateTime,
                lobby.state
            ) ?: return@forEach

            val listingSummaryItem = FireteamSummaryItem(viewModel)
            val listingId = lobby.listingId
            val lobbyId = lobby.lobbyId
            // When either id is null, no click listener is set on the item.
            if (listingId !== null && lobbyId !== null) {
                listingSummaryItem.setOnClickListener { data, titleView ->
                    val c = this.context?: return@setOnClickListener
                    c.startActivity(FireteamFinderLobbyActivity.createIntent(c, listingId, lobbyId))
                }
            }

            // Only the Active state counts as active; any other state goes to the inactive section
            // and raises the counter that decides the inactive placeholder.
            if (lobby.state == BnetDestinyFireteamFinderLobbyState.Active) {
                hasActive = true
                m_adapter.addChild(activeSection, listingSummaryItem)
            } else {
                missingActiveSlots += 1
                m_adapter.addChild(inactiveSection, listingSummaryItem)
            }
        }

        // With no active lobby, the active section gets back its waiting-room placeholder.
        if (!hasActive) {
            m_adapter.addChild(
                activeSection,
                FireteamWaitingRoomItem(
                    FireteamWaitingRoomItem.WaitingRoomViewHolder(
                        false,
                        R.string.FTF_fireteam_ingame_listing_description,
                        R.string.FTF_fireteam_pending_listings_description
                    )
                )
            )
        }
        // The counter is 0 only when no lobby went to the inactive section, so then that section
        // gets its placeholder; an empty list adds both placeholders.
        if (missingActiveSlots == 0) {
            m_adapter.addChild(
                inactiveSection,
                FireteamWaitingRoomItem(
                    FireteamWaitingRoomItem.WaitingRoomViewHolder(
                        true,
                        R.string.FTF_fireteam_ingame_listing_description,
                        R.string.FTF_fireteam_pending_listings_description
                    )
                )
            )
        }
    }

    /**
     * Rebuilds the tenet rows from the first fireteam finder constants definition; both the rows
     * and the map are cleared first.
     */
    fun loadGRTenets() {
        val binding = this.binding ?: return
        val tenetsLayout = binding.goTenetsLayout ?: return
        tenetsLayout.removeAllViews()
        tenets.clear()
    val destinyFireteamFinderConstantsDefinitions =
        BnetApp.get(context).assetManager.worldDatabase().getAllDestinyFireteamFinderConstantsDefinition
    val constantsDefinition = destinyFireteamFinderConstantsDefinitions?.firstOrNull()
        // The definition's description replaces the oath subtitle only when it is non-null.
        constantsDefinition?.displayProperties?.description?.let { description ->
            this.binding?.goSubtitle?.text = description
        }

        // This local list shadows the field; the loops below write to and read from the field
        // through this.tenets.
        val tenets = constantsDefinition?.guardianOathTenets ?: listOf()

        for (tenet in tenets) {
            // Keys compare by title and description, so two tenets with the same text become one
            // row.
            this.tenets[GRTenet(tenet.name ?: "", tenet.description ?: "")] = false
        }
        val inflater = LayoutInflater.from(context)
        for (tenet in this.tenets.keys) {
            val grTenet = GuardianRankTenetBinding.inflate(inflater, tenetsLayout, false)

            grTenet.tenetTitle.text = tenet.tenetTitle
            grTenet.tenetSubtitle.text = tenet.tenetDescription

            // Every tick or untick updates the map and re-evaluates the oath button.
            grTenet.tenetCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                this.setAgreedToTenet(tenet, isChecked)
            }

            tenetsLayout.addView(grTenet.root)
        }

        checkIfCanMakeOath()
    }

    /**
     * Ignores tenets that are not in the map, such as a row left over from before the map was
     * rebuilt.
     */
    private fun setAgreedToTenet(tenet: GRTenet, isAgreed: Boolean) {
        if (tenets.containsKey(tenet)) {
            tenets[tenet] = isAgreed
            checkIfCanMakeOath()
        }
    }

    /**
     * Starts from whether the map is non-empty, so an empty tenet list keeps the button disabled;
     * for example with 3 tenets and 2 ticked the button stays disabled.
     */
    private fun checkIfCanMakeOath() {
        binding?.let {
            var canMakeOath = tenets.isNotEmpty()
            for (tenet in tenets.keys) {
                if (tenets[tenet] != true) {
                    canMakeOath = false
                }
            }

            it.goMakeOathButton.isEnabled = canMakeOath
        }
    }

    /**
     * Stores acceptance under a key built from the same membership id fallback chain as
     * checkAccess, then switches to the landing panel.
     */
    private fun makeOath() {
        val binding = this.binding ?: return
        val context = this.context ?: return
        val torrinoMembershipId =
            BnetApp.get(context).loginSession().torrinoMembershipId
                ?: (BnetApp.get(context).loginSession().destiny2Component.preferredAccountId?.m_membershipId
                    ?: (BnetApp.get(context).loginSession().destiny2Component.preferredCharacterId?.m_membershipId
                        ?: BnetApp.get(context).loginSession().userComponent.userDetail?.user?.membershipId
                        ?: ""))
        val membershipId = torrinoMembershipId
        val oathKey = Preferences.getGuardianOathAcceptedKey(membershipId)
        UserData.getSettings(context).edit().putBoolean(oathKey, true).apply()

        // Only the visibility changes here; lobbies are fetched on the next resume or refresh.
        binding.fireteamsLanding.visibility = View.VISIBLE
        binding.fireteamsGuardianOath.visibility = View.GONE
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    companion object {
    }

}

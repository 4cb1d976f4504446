/*
 * Drives a fireteam finder lobby screen with four parts: a summary card, a collapsible list of the
 * chosen options, an applicants section that is used only when joining needs approval, and one row
 * per member plus rows for open slots. triggerLoaders does the full load on resume and on refresh.
 * checkForLobbyUpdates runs every minute from the handler, on pushed updates and after each
 * successful action, and rebuilds member rows only when the player set changed. Both combine
 * GetLobby with the user's own applications for the preferred character. m_memberProfiles feeds
 * the member rows, ownerDestinyCharacter gates kick and invite, and pendingApplicants, written by
 * the applicants header, gates the activation warning.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.valdelor.app.rx.ListFragment
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungiemobile.data.login.data.DataFireteamFinderUpdate
import com.valdelor.bungiemobile.data.login.data.DestinyMemberCharacters
import com.valdelor.bungiemobile.databinding.FireteamFinderLobbyFragmentBinding
import com.valdelor.bungiemobile.databinding.FireteamMemberViewBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.clans.fireteam.data.DataFireteamCharacter
import com.valdelor.bungiemobile.experiences.clans.fireteam.dialog.ClanJoinFireteamDialog
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteamfinder.getDefinedOptions
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteamfinder.toListingViewModel
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.LiveDataResultBox2
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplicant
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplication
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplicationState
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplicationType
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetPlayerApplicationsResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderKickPlayerRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbySettings
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyState
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderRespondToApplicationRequest
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderCodeOptionType
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceFireteamfinder
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceUser
import com.valdelor.bungienet.platform.combineWith
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.CollapsableSectionTwoLineHeaderItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The adapter sections are created in initializeAdapter and the view binding in
 * getViewFromBinding. Most later methods check for a missing context, section or binding and
 * return quietly instead of failing.
 */
class FireteamFinderLobbyFragment : ListFragment<FireteamFinderLobbyFragment.FireteamFinderLobbyModel>() {
    /**
     * Set to the preferred character whenever either load path finds the user owns the lobby.
     * updatePlayerViews needs it non-null before it offers kick and invite actions on member rows.
     */
    var ownerDestinyCharacter: DestinyCharacterId? = null
    /**
     * When true, triggerLoaders shows no error toast for a failed lobby or applications request.
     * The rest of that load still goes ahead.
     */
    var m_isClosedFireteam = false

    /**
     * 1000 ms times 60, so one poll per minute.
     */
    private val POLLING_INTERVAL = 1000L * 60
    /**
     * A Handler built with no arguments posts to the looper of the thread that creates the
     * fragment, so the polling runnable runs on that thread.
     */
    private val handler = Handler()
    /**
     * Each run posts itself again after the interval, so the single post made in onResume keeps a
     * one-minute chain going until onPause removes the pending post.
     */
    private val pollingRunnable: Runnable = object : Runnable {
        override fun run() {
            checkForLobbyUpdates() // Refresh the lobby data
            handler.postDelayed(this, POLLING_INTERVAL) // Schedule the next run
        }
    }

    /**
     * Filled by newInstance before the fragment is used and copied into the model by createModel.
     * An empty string is only the default before that assignment.
     */
    var initialLobbyId: String = ""

    /**
     * The rescind button does nothing while this is null, because cancelApplication needs an
     * application id.
     */
    var applicationId: String? = null

    /**
     * Section indices returned by addSection. They stay null until initializeAdapter runs, and the
     * methods that use them skip their work while they are null.
     */
    private var optionsSection: Int? = null
    /**
     * Readable from outside but written only here. updateApplications dereferences it with !!, so
     * applications must not be fetched before initializeAdapter has run.
     */
    var applicantsSection: Int? = null
        private set
    private var playersSection: Int? = null

    private val m_applicants: MutableList<Any> = ArrayList()

    /**
     * Keys are the lobby's players, built with membership type All. A null value means that
     * player's profile is still loading, and the row shows a placeholder. The LinkedHashMap keeps
     * lobby order for the rows, and the key count is compared with the lobby's player count to
     * detect changes.
     */
    val m_memberProfiles: MutableMap<DestinyCharacterId, BnetDestinyProfileComponentDefined?> = LinkedHashMap()
    /**
     * Applicant profiles keyed by membership id. An entry is added only once, so a later
     * showApplications call draws that applicant from here instead of requesting the profile
     * again.
     */
    val m_applicantProfiles: MutableMap<String, BnetDestinyProfileComponentDefined> = LinkedHashMap()
    /**
     * Maximum player count taken from the last full lobby load, and 1 before any load.
     * updatePlayerViews pads the member section up to this: with 6 slots and 4 members it adds 2
     * open-slot rows.
     */
    var m_totalSlots = 1

    /**
     * Null until getViewFromBinding runs. Every use goes through ?., so button updates before the
     * view exists are skipped.
     */
    private var binding: FireteamFinderLobbyFragmentBinding? = null

    /**
     * Count of applications still waiting for the owner, as last written by
     * updateApplicationSectionHeader. activateListing asks for confirmation while it is above
     * zero.
     */
    private var pendingApplicants = 0

    /**
     * Sections are added in a fixed order: a leading empty header, the collapsible options, the
     * applicants placeholder and the members header. The applicants header starts empty and is
     * swapped later by updateApplicationSectionHeader once the lobby's approval rule is known.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        val optionsSectionItem = CollapsableSectionTwoLineHeaderItem("options", context.getText(R.string.FTF_all_details), context.getText(R.string.FTF_view_all_details_subtitle))
        m_adapter.addSection(EmptySectionHeaderItem())
        optionsSection = m_adapter.addSection(optionsSectionItem)

        val applicantsSectionItem = EmptySectionHeaderItem()
        applicantsSection = m_adapter.addSection(applicantsSectionItem)

        val playersSectionHeaderItem = D2GearSectionHeaderItem(context.getText(R.string.FTF_members))
        playersSection = m_adapter.addSection(playersSectionHeaderItem)
    }

    /**
     * Registers two loaders. The first loads the user's characters into the model for the apply
     * dialog. The second forwards fireteam finder updates to a lobby check.
     */
    override fun registerLoaders(context: Context) {
        // load the user's characters for the join dialog
        registerRefreshableKotlin<StatefulData<DestinyMemberCharacters>, StatefulData<DestinyMemberCharacters>>(
            loginSession.fireteamsComponent.createCharactersRefreshable(context),
            null,
            {
                val currentModel: FireteamFinderLobbyModel = model
                // Takes the character list out of the StatefulData result. A null result, null
                // data or null list all leave the model with an empty list, so the apply dialog
                // always gets a list.
                currentModel.characters = ((it as StatefulData<*>?)?.data as DestinyMemberCharacters?)?.characters ?: emptyList<Any>()
            },
            { },
            "LoadCharacters")

        // Starts the character load right away instead of waiting for a refresh.
        startLoaderByTag("LoadCharacters")

        // listen for fireteam finder updates
        startLoaderAutoKotlin(
            RegisterLoadersObservableFactory(context, this),
            {
                (it as DataFireteamFinderUpdate?)?.let { update -> onProcessFireteamFinderLobbyUpdate(update) }
            },
            tag = "FireteamFinderUpdateObservable")
    }

    /**
     * The update's contents are ignored. Any update just triggers the lighter lobby check.
     */
    internal fun onProcessFireteamFinderLobbyUpdate(fireteamMemberUpdate: DataFireteamFinderUpdate) {
        checkForLobbyUpdates()
    }

    /**
     * Runs the full load immediately and schedules the first poll one minute later. onPause
     * removes the pending post, so pausing and resuming does not leave two polling chains running.
     */
    override fun onResume() {
        super.onResume()
        triggerLoaders() // Make the first call immediately
        handler.postDelayed(pollingRunnable, POLLING_INTERVAL) // Start polling
    }

    /**
     * A pull to refresh does the full load, including the summary and options, not only the lobby
     * check.
     */
    override fun onRefresh() {
        super.onRefresh()
        triggerLoaders()
    }

    /**
     * Polling is stopped before the base class pauses, so no poll is posted while the fragment is
     * paused.
     */
    override fun onPause() {
        handler.removeCallbacks(pollingRunnable) // Stop polling when the fragment is paused
        super.onPause()
    }

    /**
     * While loading, the list is made INVISIBLE, which keeps its layout space, and the action
     * buttons are made GONE. Finishing a load reverses all three.
     */
    private fun setLoading(isLoading: Boolean){
        if(isLoading) {
            progressView.visibility = View.VISIBLE
            recyclerView.visibility = View.INVISIBLE
            binding?.fireteamButtons?.visibility = View.GONE
        } else {
            progressView.visibility = View.INVISIBLE
            recyclerView.visibility = View.VISIBLE
            binding?.fireteamButtons?.visibility = View.VISIBLE
        }
    }

    /**
     * Combines two requests into one LiveData value. data1 holds the lobby for model.lobbyId, and
     * data2 holds the character's own applications across listings, so callers filter by listing
     * id. Observers check each half with ?., since either one may be null or carry an error.
     */
    private fun buildLiveData(ctx: Context, it: DestinyCharacterId): LiveData<LiveDataResultBox2<LiveDataBnetServiceResult<BnetDestinyFireteamFinderLobbyResponse>, LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetPlayerApplicationsResponse>>> {
        val liveData1 = LiveDataBnetServiceFireteamfinder.GetLobby(
            ctx, model.lobbyId,
            it.m_membershipType, it.m_membershipId, it.m_characterId)
        val liveData2 = LiveDataBnetServiceFireteamfinder.GetPlayerApplications(
            ctx,
            it.m_membershipType, it.m_membershipId, it.m_characterId, 50, null
        )
        return liveData1.combineWith(liveData2)
    }
    /**
     * A lighter refresh than triggerLoaders. It does not touch the spinner, the summary or the
     * options, and it rebuilds member rows only when the player set changed, but it always updates
     * the buttons and the applicants section. It returns without doing anything if there is no
     * context or no preferred character.
     */
    private fun checkForLobbyUpdates() {
        val context = context ?: return
        val preferredCharacter = BnetApp.get(
            context
        ).loginSession.destiny2Component.preferredCharacterId ?: return

        val checkLobbyLiveData = buildLiveData(context, preferredCharacter)
        checkLobbyLiveData.observe(viewLifecycleOwner) {
            // Any of the three not-found codes on either request means the listing is gone. The
            // user gets a toast and the host activity backs out, and the return stops the rest of
            // this update from running against a missing lobby.
            if(((it.data1 as LiveDataBnetServiceResult<*>?)?.error?.m_errorCode == BnetPlatformErrorCodes.FireteamFinderLobbyNotFound)
                || ((it.data1 as LiveDataBnetServiceResult<*>?)?.error?.m_errorCode == BnetPlatformErrorCodes.FireteamFinderListingNotFound)
                || ((it.data1 as LiveDataBnetServiceResult<*>?)?.error?.m_errorCode == BnetPlatformErrorCodes.FireteamFinderResponseNotFound)
                || ((it.data2 as LiveDataBnetServiceResult<*>?)?.error?.m_errorCode == BnetPlatformErrorCodes.FireteamFinderLobbyNotFound)
                || ((it.data2 as LiveDataBnetServiceResult<*>?)?.error?.m_errorCode == BnetPlatformErrorCodes.FireteamFinderListingNotFound)
                || ((it.data2 as LiveDataBnetServiceResult<*>?)?.error?.m_errorCode == BnetPlatformErrorCodes.FireteamFinderResponseNotFound)
            ) {
                // this listing has ended
                (getContext() as? FireteamFinderLobbyActivity)?.let { activity ->
                    Toast.makeText(activity, R.string.FTF_lobby_not_available, Toast.LENGTH_LONG).show()
                    activity.onBackPressed()
                }
                return@observe
            }
            val lobbyResponse =
                it.data1?.data
            if (lobbyResponse != null) {
                var refreshLobby = false
                // Any difference in player count forces a rebuild. If players is null, null is
                // compared with the key count, so even an empty map triggers a rebuild with an
                // empty list.
                if(lobbyResponse.players?.count() != m_memberProfiles.keys.size)
                    refreshLobby = true
                if(!refreshLobby) {
                    val players = lobbyResponse.players ?: emptyList()
                    for(player in players) {
                        // Keys must be built with type All because showLobbyDetails stores them
                        // that way. Otherwise containsKey would never match, and every poll would
                        // rebuild the member rows.
                        val membershipType = BnetTorrinoMembershipType.All
                        val membershipId = player.playerId?.membershipId
                        val characterId = player.playerId?.characterId
                        if(membershipType != null && membershipId != null && characterId != null) {
                            val destinyCharacter = DestinyCharacterId(membershipType, membershipId, characterId)
                            if(!m_memberProfiles.containsKey(destinyCharacter))
                                refreshLobby = true
                        }
                    }
                }

                // Rebuilding clears every loaded profile back to a placeholder and requests it
                // again. Doing this only when the set changed keeps an unchanged lobby's rows on
                // screen between polls.
                if(refreshLobby)
                    showLobbyDetails(lobbyResponse)
            }

            val getApplicationsResponse =
                it.data2?.data
            // The applications response covers all of this character's listings. Only the
            // application for this lobby's listing affects the buttons.
            val listingApplication = getApplicationsResponse?.applications?.firstOrNull {
                    fap -> fap.listingId == model.listingId
                }
            updateButtons(
                it.data1?.data,
                listingApplication
            )
            // if this user is the owner, get applications
            val isOwner = isOwner(it.data1?.data)
            // For the owner, this records the owner character for the kick and invite actions and,
            // when joining needs approval, refetches the listing's applications.
            if(isOwner) {
                ownerDestinyCharacter = preferredCharacter
                val listingId = model.listingId
                val requiresApplications = applicationsRequired(it.data1?.data?.settings)
                if(requiresApplications && listingId != null) {
                    // update listing application details for the owner
                    updateApplications(listingId, preferredCharacter)
                }
            } else {
                // This runs after updateButtons, which set the header from the approval rule
                // alone. A user who is not the owner therefore always ends up with the empty
                // applicants header.
                updateApplicationSectionHeader(false, null)
            }
        }
    }

    /**
     * Rebuilds the applicants section from a listing's applications. Only applications in
     * WaitingForLobbyOwner with complete ids are counted and drawn. Cached profiles are drawn
     * immediately, and others are drawn when their profile arrives. The header count uses every
     * qualifying application, even those whose row is still loading. For example, 3 applications
     * with 2 waiting give the title count 2 and pendingApplicants 2.
     */
    internal fun showApplications(applications: List<Any>, characterId: DestinyCharacterId, section: Int) {
        val context: Context = getContext() ?: return
        m_adapter.clearChildren(section)
        var numProcessed = 0

        // use the ids of the applicant who submitted the application, falling back to the submitter's ids
        for (application in applications) {
            // The list is typed as Any, so every element must be an application or this cast
            // throws.
            application as BnetDestinyFireteamFinderApplication
            // Looks for the applicant entry that matches the submitter by membership id, so that
            // applicant's type and character can be used. Each id field falls back to submitterId
            // when that entry or field is missing.
            val membersFound =
                application.applicantSet?.applicants?.firstOrNull { player: BnetDestinyFireteamFinderApplicant ->
                    player.playerId?.membershipId == application.submitterId?.membershipId
                }
            val membershipId = membersFound?.playerId?.membershipId
                ?.takeIf { membersFound.playerId?.membershipId != null }
                ?: application.submitterId?.membershipId
            val membershipType = membersFound?.playerId?.membershipType
                ?.takeIf { membersFound.playerId?.membershipType != null }
                ?: application.submitterId?.membershipType
            val characterIdToUse = membersFound?.playerId?.characterId
                ?.takeIf { membersFound.playerId?.characterId != null }
                ?: application.submitterId?.characterId

            // Applications in any other state, or with a missing id part, are skipped and not
            // counted.
            if (membershipId != null && membershipType != null && characterIdToUse != null && application.state == BnetDestinyFireteamFinderApplicationState.WaitingForLobbyOwner) {
                val applicationCharacterId = DestinyCharacterId(membershipType, membershipId, characterIdToUse)
                numProcessed += 1
                // A cached profile is drawn only when its response and the application id are both
                // present. Otherwise the application is counted but gets no row.
                if (m_applicantProfiles.containsKey(membershipId)) {
                    val applicantProfile = m_applicantProfiles[membershipId]
                    val profileResponse = applicantProfile?.m_response
                    val applicationId = application.applicationId
                    if(applicantProfile != null && profileResponse != null && applicationId != null) {
                        showApplicant(section, context, applicationCharacterId, applicationId, applicantProfile, profileResponse, characterId)
                    }
                } else {
                    // Loads the applicant's profile with the character id built above and draws
                    // the row when the data arrives.
                    val profile = destinyDataManager().getProfileLiveData(applicationCharacterId, false, context)
                    profile.observe(viewLifecycleOwner) {
                        val key = membershipId
                        val applicantProfile = it?.data
                        if (applicantProfile != null) {
                            // The profile is cached and drawn only if no entry exists yet, so a
                            // repeated emission, or another application from the same membership,
                            // adds no second row.
                            if(!m_applicantProfiles.containsKey(key)) {
                                m_applicantProfiles[key] = applicantProfile
                                val profileResponse = applicantProfile.m_response
                                val applicationId = application.applicationId
                                if(profileResponse != null && applicationId != null) {
                                    showApplicant(section, context, applicationCharacterId, applicationId, applicantProfile, profileResponse, characterId)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both branches collapse the section. Because the owner only reaches here when approval is
        // required, the header stays visible and shows the count, which is 0 when nothing is
        // waiting.
        if(numProcessed > 0) {
            m_adapter.hideChildren(section)
            updateApplicationSectionHeader(true, numProcessed)
        } else {
            m_adapter.hideChildren(section)
            updateApplicationSectionHeader(true, 0)
        }
    }

    /**
     * Fetches the listing's applications as the owner character, passing 50, null and null as
     * given, and hands them to showApplications. A null result or null list leaves the section as
     * it was.
     */
    private fun updateApplications(listingId: String, ownerDestinyCharacter: DestinyCharacterId) {
        val context = context ?: return
        val liveData = LiveDataBnetServiceFireteamfinder.GetListingApplications(
            context,
            listingId,
            ownerDestinyCharacter.m_membershipType, ownerDestinyCharacter.m_membershipId, ownerDestinyCharacter.m_characterId, 50, null, null
        )

        liveData.observe(viewLifecycleOwner) {
            val getApplicationsResponse = it?.data
            if (it != null && getApplicationsResponse != null) {
                getApplicationsResponse.applications?.let { applications ->
                    showApplications(applications, ownerDestinyCharacter, applicantsSection!!)
                }
            }
        }
    }

    /**
     * Full load. It redraws the member rows from the current map, shows the spinner and then
     * fetches. Unlike checkForLobbyUpdates, it always refreshes the summary, the options and the
     * member rows.
     */
    private fun triggerLoaders() {
        updatePlayerViews()
        setLoading(true)
        val context = context ?: return
        val preferredCharacter = BnetApp.get(
            context
        ).loginSession.destiny2Component.preferredCharacterId ?: return
        val checkLobbyLiveData = buildLiveData(context, preferredCharacter)
        checkLobbyLiveData.observe(viewLifecycleOwner) {
            // An error on either half shows one toast, but whatever data came back is still
            // applied below.
            if((it.data1?.error != null) || (it.data2?.error != null)) {
                if(!m_isClosedFireteam) {
                    Toast.makeText(context, R.string.FTF_error, Toast.LENGTH_LONG).show()
                }
            }
            // With no max player count the slot total falls back to 2. The listing id stored here
            // is what applyToLobby and the application filtering use later.
            it.data1?.data?.let { lobref ->
                m_totalSlots = lobref.settings?.maxPlayerCount ?: 2
                model.listingId = lobref.listingId
                // Open slots are the total minus the player count, and a null player list counts
                // as 1. For example, max 4 with 3 players gives 1 open slot, and max 4 with no
                // list gives 3.
                showFireteamDetails(lobref.settings, m_totalSlots - (lobref.players?.count() ?: 1), lobref.createdDateTime, lobref.state)
                // The full load always rebuilds the member rows, with no check for changes.
                showLobbyDetails(lobref)
            }
            // The spinner is hidden only once both halves carry data. If one half returns only an
            // error, the loading view remains.
            if(it.data1?.data != null
                && it.data2?.data != null) {
                setLoading(false)
            }
            val getApplicationsResponse = it.data2?.data
            val listingApplication = getApplicationsResponse?.applications?.firstOrNull {
                fap -> fap.listingId == model.listingId
            }
            updateButtons(
                it.data1?.data,
                listingApplication
            )
            // if this user is the owner, get applications
            if(isOwner(it.data1?.data)) {
                ownerDestinyCharacter = preferredCharacter
                // update listing application details for the owner
                val listingSettings =
                    it.data1?.data?.settings

                // Applications are fetched only when joining needs the owner's approval.
                if(applicationsRequired(listingSettings)) {
                    ownerDestinyCharacter = preferredCharacter
                    // update listing application details for the owner
                    val listingId = model.listingId
                    val requiresApplications = applicationsRequired(it.data1?.data?.settings)
                    if(requiresApplications && listingId != null) {
                        updateApplications(listingId, preferredCharacter)
                    }
                }
            } else {
                updateApplicationSectionHeader(false, null)
            }
        }
    }

    /**
     * Decides whether joining needs the owner's approval. Null settings give false. Settings
     * without an ApplicationOnly option give true. When that option exists, the result is true
     * only if its selected value equals the option's first defined value. For example, with
     * defined values [A, B], the selection [A] gives true and [B] gives false.
     */
    private fun applicationsRequired(listingSettings: BnetDestinyFireteamFinderLobbySettings?): Boolean {
        var joinRequiresApproval = listingSettings != null
        val worldDb = BnetApp.get(
            context
        ).assetManager.worldDatabase()
        val lbSettings = listingSettings?.getDefinedOptions(worldDb)
        val applicationOnlyOption = lbSettings?.entries?.find {(k,_) ->
            k.codeOptionType == BnetFireteamFinderCodeOptionType.ApplicationOnly
        }
        if(applicationOnlyOption != null) {
            // approval is required when the first option value is selected
            val selectedValue = applicationOnlyOption.value as List<*>?
            joinRequiresApproval = applicationOnlyOption.key.values?.valueDefinitions?.firstOrNull()?.value == selectedValue?.firstOrNull()
        }
        return joinRequiresApproval
    }

    /**
     * Replaces the summary card and refills the options section with the user-facing (None type)
     * options. Each option row shows the option name and the display name of its selected value.
     */
    private fun showFireteamDetails(lobbySettings: BnetDestinyFireteamFinderLobbySettings?, availableSlots: Int?, createdDate: DateTime?, lobbyState: BnetDestinyFireteamFinderLobbyState?) {
        val context = context ?: return
        val worldDb = BnetApp.get(
            context
        ).assetManager.worldDatabase()

        // No card is built when there are no settings or no binding, and in that case the previous
        // card stays.
        lobbySettings?.toListingViewModel(worldDb, context, availableSlots, null, createdDate, lobbyState)?.let {
            binding?.let { b ->
                val holder = FireteamSummaryItem.createViewHolder(LayoutInflater.from(context), b.fireteamSummaryView)
                // Asks the summary to show its extra details on this screen.
                it.showMoreDetail = true
                holder.populate(it)
                // Old views are removed first, so repeated loads replace the card instead of
                // stacking cards.
                b.fireteamSummaryView.removeAllViews()
                b.fireteamSummaryView.addView(holder.m_rootView)
            }

        }

        optionsSection?.let { sectionId ->
            m_adapter.clearChildren(sectionId)
            lobbySettings?.getDefinedOptions(worldDb)?.let { details ->
                details.filter { it.key.codeOptionType == BnetFireteamFinderCodeOptionType.None }
                    .forEach { opt ->
                        val values = opt.key.values?.valueDefinitions ?: emptyList()
                        // Looks up the definition matching the first selected value. An option
                        // whose selection matches no definition gets no row.
                        values.find { it.value == (opt.value as List<*>?)?.firstOrNull() }
                            ?.let { detail ->
                                val optionItem = FireteamOptionOneLineItem(FireteamOptionOneLineItem.FireteamOptionOneLineViewModel(
                                    opt.key.displayProperties?.name ?: "", detail.displayProperties?.name
                                ))

                                m_adapter.addChild(sectionId, optionItem)
                            }
                    }
            }
            // The section starts collapsed after each refill.
            m_adapter.hideChildren(sectionId)
        }

    }

    /**
     * Returns true when the lobby owner's membership id is any of the signed-in user's ids. The
     * ids come from both the cached Destiny 2 memberships and the user's membership data. A null
     * lobby or owner never matches, so the result is false.
     */
    private fun isOwner(lob: BnetDestinyFireteamFinderLobbyResponse?): Boolean {
        // collect every membership id of the signed-in user
        val membershipIds = mutableSetOf<String>()
        val loginSession = BnetApp.get(context).loginSession
        val destinyMembers = loginSession.destiny2Component.cachedMemberships
        membershipIds.addAll(destinyMembers.map { it.m_membershipId })

        val userComponent = this.loginSession.userComponent.membershipData
        userComponent?.destinyMemberships?.mapNotNull {
            it.membershipId
        }?.let {
            membershipIds.addAll(it)
        }

        // see if owner is a user profile
        membershipIds.forEach {
            if (it == lob?.owner?.membershipId)
                return true
        }

        return false
    }

    /**
     * Picks which button group is shown. The owner gets the owner buttons. Otherwise a lobby
     * member gets the leave button, a waiting applicant gets the applicant buttons and anyone else
     * gets the apply button. The same approval check also labels the apply button and resets the
     * applicants header.
     */
    private fun updateButtons(lob: BnetDestinyFireteamFinderLobbyResponse?, listingApplication: BnetDestinyFireteamFinderApplication?) {
        val userComponent = loginSession.userComponent.membershipData
        val myMemberships = userComponent?.destinyMemberships ?: emptyList()
        val isOwner = isOwner(lob)
        val isApplicant = listingApplication?.state == BnetDestinyFireteamFinderApplicationState.WaitingForLobbyOwner
        // If the lobby is null, both sides are null and compare equal, so isFull is true and the
        // apply button is disabled.
        val isFull = (lob?.players?.count()) == (lob?.settings?.maxPlayerCount)
        val isActive = lob?.state == BnetDestinyFireteamFinderLobbyState.Active
        // Checks membership ids from the user's membership data against the lobby players. The
        // cached memberships that isOwner also uses are not checked here.
        val amIPlayer = myMemberships.any { membership -> lob?.players?.any { it.playerId?.membershipId == membership.membershipId } == true }
        val requiresApplications = applicationsRequired(lob?.settings)

        if (isOwner) {
            binding?.fireteamOwnerButtons?.visibility = View.VISIBLE
            // Activation is offered only while the lobby is not already active.
            binding?.fireteamActivateButton?.isEnabled = !isActive
            binding?.fireteamApplyButton?.visibility = View.INVISIBLE
            binding?.fireteamApplicantButtons?.visibility = View.INVISIBLE
            binding?.fireteamLeaveButton?.visibility = View.INVISIBLE
        } else {
            binding?.fireteamOwnerButtons?.visibility = View.INVISIBLE

            // Membership takes precedence over a waiting application, which takes precedence over
            // the apply button.
            if(amIPlayer) {
                binding?.fireteamLeaveButton?.visibility = View.VISIBLE
                binding?.fireteamApplyButton?.visibility = View.INVISIBLE
                binding?.fireteamApplicantButtons?.visibility = View.INVISIBLE
            } else {
                if(isApplicant) {
                    binding?.fireteamApplicantButtons?.visibility = View.VISIBLE
                    binding?.fireteamApplyButton?.visibility = View.INVISIBLE
                    binding?.fireteamLeaveButton?.visibility = View.INVISIBLE
                    // The accept button inside the applicant group stays disabled for applicants.
                    binding?.fireteamAcceptButton?.isEnabled = false
                } else {
                    binding?.fireteamApplyButton?.visibility = View.VISIBLE
                    binding?.fireteamLeaveButton?.visibility = View.INVISIBLE
                    binding?.fireteamApplicantButtons?.visibility = View.INVISIBLE

                    // The label follows the approval rule: apply when approval is needed, join
                    // otherwise.
                    if (requiresApplications)
                        binding?.fireteamApplyButton?.text = getString(R.string.FTF_apply_to_fireteam)
                    else
                        binding?.fireteamApplyButton?.text = getString(R.string.FTF_join_fireteam)
                }
            }

            // Applies to every viewer who is not the owner, even when the apply button is hidden.
            binding?.fireteamApplyButton?.isEnabled = !isFull
        }

        // A null count gives the title without a number and sets pendingApplicants to 0 until
        // updateApplications reports the real count.
        updateApplicationSectionHeader(requiresApplications, null)
    }

    /**
     * Resets m_memberProfiles to this lobby's players, each starting as a placeholder. For each
     * player it fetches membership data and then the profile, redrawing the rows as each one
     * resolves. Players with a missing id part are left out of the map entirely.
     */
    private fun showLobbyDetails(lobbyDetails: BnetDestinyFireteamFinderLobbyResponse) {
        val context = context ?: return
        m_memberProfiles.clear()
        // Kept on the model so updatePlayerViews can offer the session invite only on active
        // lobbies.
        model.lobbyActive = lobbyDetails.state == BnetDestinyFireteamFinderLobbyState.Active
        (lobbyDetails.players ?: emptyList()).forEach {
            val membershipType = it.playerId?.membershipType
            val membershipId = it.playerId?.membershipId
            val characterId = it.playerId?.characterId

            if(membershipType != null && membershipId != null && characterId != null) {
                // The map key uses type All so that change detection in checkForLobbyUpdates
                // compares by membership and character id only.
                val destinyId = DestinyCharacterId(BnetTorrinoMembershipType.All, membershipId, characterId)
                m_memberProfiles[destinyId] = null

                val liveData = LiveDataBnetServiceUser.GetMembershipDataById(
                    context,
                    membershipId, BnetTorrinoMembershipType.All)

                liveData.observe(viewLifecycleOwner) {
                    val memberships = it?.data?.destinyMemberships
                    val firstMembership = memberships?.firstOrNull()
                    if(firstMembership == null) {
                        // With no membership there is no profile to load: the row stays the
                        // loading placeholder.
                        updatePlayerViews()
                        return@observe
                    }
                    // Destiny membership loaded, get a profile
                    val profileLiveData = destinyDataManager().getProfileLiveData(DestinyCharacterId(membershipType, membershipId, characterId), false, context)
                    profileLiveData.observe(viewLifecycleOwner) {
                            // Every emission overwrites the entry, so a result with null data
                            // turns the row back into a placeholder.
                            result -> m_memberProfiles[destinyId] = result?.data
                        updatePlayerViews()
                    }
                }
            }
        }
        // Draws the placeholders right away, before any profile has arrived.
        updatePlayerViews()
    }

    /**
     * Rebuilds the member section. A loaded profile with a response becomes a member row with
     * click actions. A null entry becomes a loading row. A profile without a response adds no row
     * at all. Open-slot rows are then appended up to m_totalSlots.
     */
    internal fun updatePlayerViews() {
        val context = context ?: return
        playersSection?.let { sectionId ->
            m_adapter.clearChildren(sectionId)
            m_memberProfiles.keys.forEach { id ->
                m_memberProfiles[id]?.let {
                    if (it.m_response != null) {
                        // A fresh binding and holder are inflated for every row on every redraw.
                        val binding = FireteamMemberViewBinding.inflate(LayoutInflater.from(getContext()))
                        val holder = FireteamMemberViewHolder(binding, true)

                        val fireteamCharacter = DataFireteamCharacter(
                            context,
                            id.m_characterId,
                            it.m_response
                        )
                        holder.populateUserInfoCard(it.m_data.userInfo)
                        holder.populateFireteamCharacter(
                            fireteamCharacter,
                            BnetApp.get(
                                context
                            ).imageRequester()
                        )

                        val item = FireteamMemberListItem(FireteamMemberListItem.FireteamMemberViewModel(holder, false))
                        // Tapping a row opens an action dialog. View profile is always offered.
                        // Kick is added only for the owner on someone else's row, and session
                        // invite is added only when the lobby is also active.
                        item.setOnClickListener { data, view ->
                            val actions: MutableList<FireteamFinderPlayerActionDialog.Companion.FireteamMemberAction> = mutableListOf()
                            actions.add(FireteamFinderPlayerActionDialog.Companion.FireteamMemberAction(
                                FireteamFinderPlayerActionDialog.Companion.FireteamMemberActionType.ViewProfile,
                                PlayerViewProfileAction(this, context, id)
                            ))
                            val ownerCharacter = ownerDestinyCharacter
                            // Comparing membership ids keeps kick and invite off the owner's own
                            // row.
                            if(ownerCharacter != null && ownerCharacter.m_membershipId != id.m_membershipId) {
                                // kick action
                                actions.add(FireteamFinderPlayerActionDialog.Companion.FireteamMemberAction(
                                    FireteamFinderPlayerActionDialog.Companion.FireteamMemberActionType.KickPlayer,
                                    { kickPlayer(context, ownerCharacter, id) }
                                ))
                                if(model.lobbyActive) {
                                    // session invite action
                                    actions.add(FireteamFinderPlayerActionDialog.Companion.FireteamMemberAction(
                                        FireteamFinderPlayerActionDialog.Companion.FireteamMemberActionType.SessionInvitePlayer,
                                        { sessionInvitePlayer(context, ownerCharacter, id) }
                                    ))
                                }

                            }
                            // The dialog is added through the activity's fragment manager, and
                            // nothing happens if the fragment is detached.
                            activity?.let { a ->
                                val dialog = FireteamFinderPlayerActionDialog.newInstance(
                                    it.m_data.userInfo,
                                    fireteamCharacter,
                                    actions
                                )
                                a.supportFragmentManager.beginTransaction()
                                    .add(dialog, "MemberFragment")
                                    .commit()
                            }
                        }
                        m_adapter.addChild(sectionId, item)
                    }
                } ?: run {
                    // A null profile entry means the player's profile is still loading, so a
                    // loading row is shown.
                    val item = FireteamMemberListItem(FireteamMemberListItem.FireteamMemberViewModel(null, true))
                    m_adapter.addChild(sectionId, item)
                }
            }

            // When there are more members than slots the result is negative and no open-slot rows
            // are added. For example, 6 slots and 4 members add 2 rows.
            val missingSlots = m_totalSlots - m_memberProfiles.keys.size
            if(missingSlots > 0) {
                for(i in 0 until missingSlots) {
                    val item = FireteamMemberListItem(FireteamMemberListItem.FireteamMemberViewModel(null, false))
                    m_adapter.addChild(sectionId, item)
                }
            }
        }
    }

    override val assetManager: AssetManager
        get() = BnetApp.get(
            context
        ).assetManager

    /**
     * The lobby id comes from newInstance. The listing id stays null until the first full load
     * fills it from the lobby response.
     */
    override fun createModel(): FireteamFinderLobbyModel {
        return FireteamFinderLobbyModel(initialLobbyId, null)
    }

    /**
     * Inflates the layout and hands its list and loading views to the ListFragment base before
     * wiring the buttons. Each click handler resolves the preferred character at tap time and
     * ignores the tap if there is none.
     */
    override fun getViewFromBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val b: FireteamFinderLobbyFragmentBinding =
            FireteamFinderLobbyFragmentBinding.inflate(layoutInflater, container, false)
        recyclerView = b.COMMONLISTFRAGMENTListView
        progressView = b.COMMONLISTFRAGMENTLoadingView

        b.fireteamActivateButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            val preferredCharacter = BnetApp.get(
                context
            ).loginSession.destiny2Component.preferredCharacterId ?: return@setOnClickListener
            // Not forced, so the warning about pending applicants can appear first.
            activateListing(context, preferredCharacter, false)
        }
        b.fireteamApplyButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            val preferredCharacter = BnetApp.get(
                context
            ).loginSession.destiny2Component.preferredCharacterId ?: return@setOnClickListener

            // show the character select dialog
            @Suppress("UNCHECKED_CAST")
            ClanJoinFireteamDialog.newInstance(preferredCharacter.m_membershipType, model.characters as List<BnetDestinyCharacterComponentDefined>) { character, dialog ->
                    // apply with the selected character
                    applyToLobby(context, character.m_characterId)
                    dialog.dismiss()
            }.show(parentFragmentManager, "TAG_JOIN_FRAGMENT")
        }

        b.fireteamLeaveButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            val preferredCharacter = BnetApp.get(
                context
            ).loginSession.destiny2Component.preferredCharacterId ?: return@setOnClickListener
            // Ordinary leave: after success, the screen stays open and refreshes.
            leaveLobby(context, preferredCharacter, false)
        }

        b.fireteamCloseButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            val preferredCharacter = BnetApp.get(
                context
            ).loginSession.destiny2Component.preferredCharacterId ?: return@setOnClickListener
            // Close uses the same leave call, flagged as lead, so the prompt text changes and the
            // screen finishes on success.
            leaveLobby(context, preferredCharacter, true)
        }

        b.fireteamRescindButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            val preferredCharacter = BnetApp.get(
                context
            ).loginSession.destiny2Component.preferredCharacterId ?: return@setOnClickListener
            applicationId?.let { id ->
                cancelApplication(context, preferredCharacter, id)
            }
        }

        // Stored only after the listeners are set, and from then on the button updates take
        // effect.
        binding = b
        return b.root
    }

    /**
     * When not forced and applications are pending, this asks first, and Yes calls again with
     * forced set. For example, 2 pending shows the dialog, while 0 activates directly. Activation
     * logs analytics, then either shows an error toast or, on success, refreshes the lobby.
     */
    private fun activateListing(context: Context, destinyCharacterId: DestinyCharacterId, forceActivate: Boolean) {
        if(!forceActivate && pendingApplicants > 0) {
            // warn the owner about pending applicants before activating
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.FTF_pending_applicants)
            builder.setMessage(R.string.FTF_pending_applicants_message)

            builder.setPositiveButton(R.string.yes) { dialog, which ->
                activateListing(context, destinyCharacterId, true)
                dialog.dismiss()
            }

            builder.setNegativeButton(R.string.no) { dialog, which ->
                dialog.dismiss()
            }

            // Show the dialog
            builder.show()
        } else {
            BnetApp.get(context).analytics()
                .logEvent(AnalyticsEvent.FTFLobbyActivate)

            val liveData = LiveDataBnetServiceFireteamfinder.ActivateLobby(
                context, model.lobbyId,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_membershipId,
                destinyCharacterId.m_characterId,
                true
            )
            liveData.observe(viewLifecycleOwner) {
                val data = it?.data

                // A response without data is treated as a failure, just like an error.
                if (it?.error != null || data == null) {
                    Toast.makeText(context, R.string.FTF_error, Toast.LENGTH_LONG).show()
                } else {
                    // success, refresh the lobby
                    checkForLobbyUpdates()
                }
            }
        }
    }

    /**
     * Asks for confirmation with close or leave wording chosen by isLead. The request is sent only
     * after Yes.
     */
    private fun leaveLobby(context: Context, destinyCharacterId: DestinyCharacterId, isLead: Boolean) {
        val title = if (isLead) {
            getString(R.string.FIRETEAM_close_prompt_title)
        } else {
            getString(R.string.FIRETEAM_leave_prompt_title)
        }
        val subtitle = if (isLead) {
            getString(R.string.FIRETEAM_close_prompt_subtitle)
        } else {
            getString(R.string.FIRETEAM_leave_prompt_subtitle)
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(subtitle)

        builder.setPositiveButton(R.string.yes) { dialog, which ->
            doLeaveLobby(context, destinyCharacterId, isLead)
            dialog.dismiss()
        }

        builder.setNegativeButton(R.string.no) { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }
    /**
     * Sends the same LeaveLobby request for the owner and for members. On success the owner's
     * screen closes, while a member stays on the screen and it refreshes.
     */
    private fun doLeaveLobby(context: Context, destinyCharacterId: DestinyCharacterId, isLead: Boolean) {
        BnetApp.get(context).analytics()
            .logEvent(AnalyticsEvent.FTFLeaveLobby)
        val liveData = LiveDataBnetServiceFireteamfinder.LeaveLobby(context, model.lobbyId, destinyCharacterId.m_membershipType, destinyCharacterId.m_membershipId,
            destinyCharacterId.m_characterId)
        liveData.observe(viewLifecycleOwner) {
            if (it?.error != null) {
                Toast.makeText(context, R.string.FTF_error, Toast.LENGTH_LONG).show()
            } else {
                // success, close the screen if the owner closed the lobby
                if (isLead) {
                    (activity as? FireteamFinderLobbyActivity)?.finish()
                } else {
                    // refresh the lobby
                    checkForLobbyUpdates()
                }
            }
        }
    }

    /**
     * Applies with a Search application type. The analytics event is logged first, but no request
     * is sent while model.listingId is still null.
     */
    internal fun applyToLobby(context: Context, destinyCharacterId: DestinyCharacterId) {
        BnetApp.get(context).analytics()
            .logEvent(AnalyticsEvent.FTFListingApply)
        model.listingId?.let {
            val liveData = LiveDataBnetServiceFireteamfinder.ApplyToListing(
                context, it, BnetDestinyFireteamFinderApplicationType.Search,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_membershipId,
                destinyCharacterId.m_characterId
            )
            liveData.observe(viewLifecycleOwner) {
                if (it?.error != null) {
                    Toast.makeText(context, R.string.FTF_error, Toast.LENGTH_LONG).show()
                } else {
                    // success, get the latest lobby details
                    checkForLobbyUpdates()
                }
            }
        }
    }
    /**
     * Withdraws the given application and refreshes the lobby on success.
     */
    private fun cancelApplication(context: Context, destinyCharacterId: DestinyCharacterId, applicationId: String) {
        BnetApp.get(context).analytics()
            .logEvent(AnalyticsEvent.FTFCancelApplication)
        val liveData = LiveDataBnetServiceFireteamfinder.LeaveApplication(context, applicationId, destinyCharacterId.m_membershipType, destinyCharacterId.m_membershipId, destinyCharacterId.m_characterId)
        liveData.observe(viewLifecycleOwner) {
            if (it?.error != null) {
                Toast.makeText(context, R.string.FTF_error, Toast.LENGTH_LONG).show()
            } else {
                // success, get the latest lobby details
                checkForLobbyUpdates()
            }
        }
    }

    /**
     * Uses the localized message if there is one, then m_errorMsg, and otherwise the result's
     * string form. A null result gives "null".
     */
    internal fun errorFromResult(result: RxConnectionDataListener.ConnectionFailure?): String {
        return (result?.localizedMessage ?: result?.m_errorMsg) ?: "$result"
    }

    /**
     * With approval required, this installs a new collapsible header and sets pendingApplicants
     * from numApps, treating null as 0. The title gets the count when numApps is given, for
     * example 3, and the plain title otherwise. Without approval, the section gets an empty header
     * and pendingApplicants is left as it was.
     */
    private fun updateApplicationSectionHeader(appsRequired: Boolean, numApps: Int?) {
        val context = context ?: return
        applicantsSection?.let { sectionId ->
            if(appsRequired) {
                pendingApplicants = numApps ?: 0
                m_adapter.swapSectionObject(sectionId,
                    CollapsableSectionTwoLineHeaderItem("applications", context.getText(R.string.FTF_review_applicants), context.getText(R.string.FTF_review_applicants_explanation)))
                ((m_adapter.getSectionObject(sectionId)) as? CollapsableSectionTwoLineHeaderItem)?.let {
                    if(numApps != null)
                        it.updateTitleText(getString(R.string.FTF_review_applicants_num, numApps))
                    else
                        it.updateTitleText(getString(R.string.FTF_review_applicants))
                }
            } else {
                m_adapter.swapSectionObject(sectionId, EmptySectionHeaderItem())
            }
        }
    }

    /**
     * Adds one applicant row whose dialog offers view profile, approve and reject. Approve and
     * reject respond as myCharacter, the owner character passed down from showApplications.
     */
    private fun showApplicant(section: Int, ctx: Context, applicantCharacterId: DestinyCharacterId, applicantId: String, profile: BnetDestinyProfileComponentDefined, response: BnetDestinyProfileResponse, myCharacter: DestinyCharacterId) {
        val binding = FireteamMemberViewBinding.inflate(LayoutInflater.from(getContext()))
        val holder = FireteamMemberViewHolder(binding, true)
        val fireteamCharacter = DataFireteamCharacter(ctx, applicantCharacterId.m_characterId, response)
        holder.populateUserInfoCard(profile.m_data.userInfo)
        holder.populateFireteamCharacter(
            fireteamCharacter,
            BnetApp.get(ctx).imageRequester())

        val item = FireteamMemberListItem(FireteamMemberListItem.FireteamMemberViewModel(holder, false))

        item.setOnClickListener { data, view ->
            val actionViewProfile = FireteamFinderPlayerActionDialog.Companion.FireteamMemberAction(
                FireteamFinderPlayerActionDialog.Companion.FireteamMemberActionType.ViewProfile,
                ShowApplicantViewProfileAction(this, ctx, applicantCharacterId)
            )

            val actionAcceptApplicant = FireteamFinderPlayerActionDialog.Companion.FireteamMemberAction(
                FireteamFinderPlayerActionDialog.Companion.FireteamMemberActionType.ApprovePlayer,
                { respondToApplication(ctx, myCharacter, applicantId, true) }
            )

            val actionRejectApplicant = FireteamFinderPlayerActionDialog.Companion.FireteamMemberAction(
                FireteamFinderPlayerActionDialog.Companion.FireteamMemberActionType.RejectPlayer,
                { respondToApplication(ctx, myCharacter, applicantId, false) }
            )

            activity?.let { a ->
                val dialog = FireteamFinderPlayerActionDialog.newInstance(
                    profile.m_data.userInfo,
                    fireteamCharacter,
                    listOf(actionViewProfile, actionAcceptApplicant, actionRejectApplicant)
                )
                a.supportFragmentManager.beginTransaction()
                    .add(dialog, "MemberFragment")
                    .commit()

            }
        }
        m_adapter.addChild(section, item)
    }

    /**
     * Logs accept or reject, sends the response with the accepted flag set accordingly, and
     * refreshes on success so the applicant drops out or joins the lobby.
     */
    internal fun respondToApplication(context: Context, ownerDestinyCharacter: DestinyCharacterId, applicationId: String, acceptApplicant: Boolean) {
        if(acceptApplicant)
            BnetApp.get(context).analytics()
                .logEvent(AnalyticsEvent.FTFListingApplicationAccept)
        else
            BnetApp.get(context).analytics()
                .logEvent(AnalyticsEvent.FTFListingApplicationReject)

        val request = BnetDestinyFireteamFinderRespondToApplicationRequest(accepted = acceptApplicant)
        val liveData = LiveDataBnetServiceFireteamfinder.RespondToApplication(context, request, applicationId, ownerDestinyCharacter.m_membershipType, ownerDestinyCharacter.m_membershipId, ownerDestinyCharacter.m_characterId)
        liveData.observe(viewLifecycleOwner) {
            if (it?.error != null) {
                Toast.makeText(context, R.string.FTF_error, Toast.LENGTH_LONG).show()
            } else {
                // success, get the latest lobby details
                checkForLobbyUpdates()
            }
        }

    }

    /**
     * The request body carries the target's membership type and character id. The target's
     * membership id and the owner character's ids go in as separate arguments. The lobby is
     * refreshed on success.
     */
    internal fun kickPlayer(context: Context, ownerDestinyCharacter: DestinyCharacterId, targetDestinyCharacterId: DestinyCharacterId) {
        BnetApp.get(context).analytics()
            .logEvent(AnalyticsEvent.FTFLobbyMemberKick)
        val kickRequest = BnetDestinyFireteamFinderKickPlayerRequest(targetDestinyCharacterId.m_membershipType, targetDestinyCharacterId.m_characterId)
        val liveData = LiveDataBnetServiceFireteamfinder.KickPlayer(context, kickRequest, model.lobbyId, targetDestinyCharacterId.m_membershipId,
            ownerDestinyCharacter.m_membershipType, ownerDestinyCharacter.m_membershipId, ownerDestinyCharacter.m_characterId)
        liveData.observe(viewLifecycleOwner) {
            if (it?.error != null) {
                Toast.makeText(context, R.string.FTF_error, Toast.LENGTH_LONG).show()
            } else {
                // success, get the latest lobby details
                checkForLobbyUpdates()
            }
        }
    }

    /**
     * Passes the owner's type and character id and the target's type and membership id. Only
     * failure gives feedback, as a toast, and success leaves the screen unchanged.
     */
    internal fun sessionInvitePlayer(
        context: Context,
        ownerDestinyCharacter: DestinyCharacterId,
        targetDestinyCharacterId: DestinyCharacterId
    ) {
        BnetApp.get(context).analytics()
            .logEvent(AnalyticsEvent.FTFLobbyMemberSessionInvite)
        val liveData = LiveDataBnetServiceFireteamfinder.FireteamFinderNetworkSessionInvite(context, model.lobbyId, ownerDestinyCharacter.m_membershipType, ownerDestinyCharacter.m_characterId,
            targetDestinyCharacterId.m_membershipType, targetDestinyCharacterId.m_membershipId)
        liveData.observe(viewLifecycleOwner) {
            if (it?.error != null) {
                Toast.makeText(context, R.string.FTF_error, Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * Screen state kept in the fragment model. lobbyId is fixed at creation, listingId is filled
     * by the full load, characters by the character loader and lobbyActive by showLobbyDetails.
     */
    data class FireteamFinderLobbyModel(
        val lobbyId: String,
        var listingId: String?,
        var characters: List<*> = emptyList<Any>(),
        var lobbyActive: Boolean = false) : RxFragmentAutoModel()

    companion object {
        /**
         * The lobby id is set on the instance field that createModel reads later.
         */
        fun newInstance(lobbyId: String): FireteamFinderLobbyFragment {
            val fragment = FireteamFinderLobbyFragment()

            fragment.initialLobbyId = lobbyId

            return fragment
        }
    }
}

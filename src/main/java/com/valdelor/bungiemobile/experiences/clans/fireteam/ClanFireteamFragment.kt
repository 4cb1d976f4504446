/*
 * Shows one fireteam's screen and runs the join, leave, close, kick, invite, share, report and
 * add-to-calendar actions on it. Three loaders started in registerLoaders feed it. The raw
 * fireteam response fills the header, or ends the activity if it fails. The combined
 * ClanFireteamFragmentData is stored in Model.data and fills every view. A member-update stream
 * adds or removes member rows. Most actions open a confirmation dialog, whose result returns
 * through a request code to onActivityResult or through a MessageDialogComponent to an inner
 * listener. A service call then follows, and its success handler updates the views in place.
 * Handlers read Model.data for platform, ownership and analytics values, so they act on whatever
 * the last load stored.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.app.rx.components.pulltorefresh.addComponentPullToRefresh
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.analytics
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment
import com.valdelor.bungiemobile.common.dialogs.ignore.IgnoreDialogFragment
import com.valdelor.bungiemobile.common.dialogs.message.MessageDialog
import com.valdelor.bungiemobile.common.dialogs.message.MessageDialogComponent
import com.valdelor.bungiemobile.common.dialogs.message.MessageDialogListener
import com.valdelor.bungiemobile.data.login.data.DataFireteamMemberUpdate
import com.valdelor.bungiemobile.databinding.ClanFireteamFragmentBinding
import com.valdelor.bungiemobile.experiences.clan.ClanActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.data.DataFireteamCharacter
import com.valdelor.bungiemobile.experiences.clans.fireteam.dialog.ClanJoinFireteamDialog
import com.valdelor.bungiemobile.experiences.clans.fireteam.dialog.FireteamMemberActionDialog
import com.valdelor.bungiemobile.experiences.clans.fireteam.dialog.showRefreshDialog
import com.valdelor.bungiemobile.experiences.clans.fireteam.model.ClanFireteamFragmentData
import com.valdelor.bungiemobile.experiences.clans.fireteam.model.FireteamRoleAction
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamExplanationViewHolder
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamHeaderViewHolder
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamMembersView
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamOptionsViewHolder
import com.valdelor.bungiemobile.misc.tutorial.TorrinoTutorial.FireteamInviteTutorial
import com.valdelor.bungiemobile.misc.tutorial.TorrinoTutorialManager
import com.valdelor.bungiemobile.utilities.bnetdata.D2Fireteams
import com.valdelor.bungiemobile.utilities.bnetdata.fireteamPlatform
import com.valdelor.bungiemobile.utilities.bnetdata.membershipType
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteam.destinyCharacterId
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteam.hasAvailableSlots
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteam.createCalendarIntent
import com.valdelor.bungiemobile.utilities.reauth.addComponentReauth
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatformInviteResult
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.userInfoCard
import rx.Single
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.unwrapStatefulData
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.imageloader.views.LoaderImageView
import com.google.android.material.snackbar.Snackbar

import rx.Observable

/**
 * Implements OnReportSubmissionListener so that the report dialog opened in reportFireteam can
 * call back into this fragment once a report is sent or cancelled.
 */
class ClanFireteamFragment : TorrinoMobileFragment<ClanFireteamFragment.Model>(), IgnoreDialogFragment.OnReportSubmissionListener {
    /**
     * Id of the fireteam being shown. It is stored through the Argument delegate by newInstance,
     * and it is passed to every loader and service call in this class.
     */
    internal var m_fireteamId: String by Argument()

    /**
     * Clan id, used in every service call and for the clan header link. A blank value or "0" is
     * treated as no clan by m_hasClan.
     */
    internal var m_clanId: String by Argument()

    /**
     * The view holders and views below are lateinit. They are assigned in getViewFromBinding, so
     * any handler that touches them before the view exists would throw.
     */
    private lateinit var m_headerViewHolder: FireteamHeaderViewHolder
    private lateinit var m_explanationView: FireteamExplanationViewHolder
    private lateinit var m_optionsViewHolder: FireteamOptionsViewHolder
    private lateinit var m_backImageView: LoaderImageView
    internal lateinit var m_membersView: FireteamMembersView
    private lateinit var m_shareButton: Button
    private lateinit var m_reportButton: Button

    /**
     * Held only so that onPause can dismiss the tutorial that is showing. It is null whenever no
     * tutorial is up.
     */
    private var m_tutorialManager: TorrinoTutorialManager? = null

    /**
     * Set to true the first time the invite tutorial is shown, so that later data loads in
     * onProcessFireteamData do not show it again.
     */
    private var m_hasShownFireteamInviteTutorial: Boolean by state(false)

    /**
     * Created on first use by inviteFireteamMember or sendInvites. Both share this one component
     * to wrap their requests in a reauth screen.
     */
    private val m_reauthComponent by lazy { addComponentReauth() }

    // A clan id of "0" or a blank one means the fireteam has no clan
    private val m_hasClan by lazy { !m_clanId.isBlank() && m_clanId != "0" }

    init {
        // The fragment adds no options-menu items.
        setHasOptionsMenu(false)
    }

    /**
     * Asset manager taken from the application each time it is read. This relies on context being
     * attached.
     */
    override val assetManager: AssetManager get() = BnetApp.get(context).assetManager

    /**
     * Builds a bracketed title from the fireteam summary, for shared text. It adds platform name,
     * activity type and title in that order and skips null parts. For example, a summary with
     * platform Playstation4, activity type 7 and title "Night run" gives "[Playstation4][7][Night
     * run]". With no summary the result is null. With a summary that has none of the three parts
     * it is an empty string.
     */
    private val shareableTitle: String? get() {
        val fireteamResponse = model.data?.fireteamResponse
        return fireteamResponse?.summary?.let {
            val title = it.title
            val activityType = it.activityType
            val platform = it.platform?.name

            val builder = StringBuffer()
            platform?.let { builder.append("[$it]") }
            activityType?.let { builder.append("[$it]") }
            title?.let { builder.append("[$it]") }

            builder.toString()
        }
    }

    /**
     * Registers the screen's three data sources. GetFireteam feeds the header and handles a
     * missing fireteam. ClanFireteamFragmentData is unwrapped from StatefulData and drives all the
     * views. The member-update stream adds or removes rows as members change. Each has its own
     * tag, so each is kept as a separate loader.
     */
    override fun registerLoaders(context: Context) {
        registerAutoRefreshableKotlin(
            loginSession().fireteamsComponent.getFireteam(m_clanId, m_fireteamId),
            ::onProcessFireteamResponseData,
            null,
            "GetFireteam"
        )
        // The chain step unwraps the StatefulData before onProcessFireteamData receives it, so
        // that handler gets plain data or null.
        registerAutoRefreshableKotlinChain(
            ClanFireteamFragmentData.createRefreshable(context, m_fireteamId, m_clanId),
            { observable -> observable.unwrapStatefulData() },
            ::onProcessFireteamData,
            "ClanFireteamFragmentData"
        )

        // This loader is not refreshable. It listens for member changes for the whole life of the
        // screen.
        startLoaderAutoKotlin(
            { _, _ -> loginSession().fireteamsComponent.getFireteamMemberUpdateObservable(m_clanId, m_fireteamId) },
            ::onProcessFireteamMemberUpdate,
            tag = "FireteamMembersUpdateObservable"
        )
    }

    /**
     * Handles one member change. A null update or a null target id does nothing. A removal only
     * drops the row; the return leaves the whole function, not just the let. An addition loads the
     * member with the membership type of the fireteam's platform, then calls onRefresh so the rest
     * of the screen matches the new roster.
     */
    fun onProcessFireteamMemberUpdate(fireteamMemberUpdate: DataFireteamMemberUpdate?) {
        fireteamMemberUpdate?.targetDestinyMembershipId?.let {
            if (fireteamMemberUpdate.isRemoved) {
                m_membersView.removeMember(it)
                return
            }

            val platform = model.data?.fireteamResponse?.summary?.platform
            loadAndAddMember(it, platform?.membershipType)
            onRefresh()
        }
    }

    /**
     * Adds a placeholder row at once, then fills it in asynchronously. If context or
     * membershipType is null, only the placeholder is added and no data loads. When characterId is
     * given, that character's profile is also loaded through loadProfile.
     */
    private fun loadAndAddMember(membershipId: String, membershipType: BnetTorrinoMembershipType?, characterId: String? = null) {
        m_membersView.addMemberPreInfo(membershipId, characterId)

        // Get the membership info for the member so that we can load
        // their character info. Kick off a character info load if there's
        // a valid id.
        context?.let { context ->
            membershipType?.let { membershipType ->
                val destinyMembershipId = DestinyMembershipId(membershipType, membershipId)
                // The loader tag includes the membership id, so each member gets its own loader.
                // On failure the row still gets addMemberInfo with null, so it does not stay a
                // bare placeholder.
                startLoaderAutoKotlinChain(
                    { _, _ -> loginSession().userComponent.membershipDataCache.get(destinyMembershipId).observable },
                    { observable -> observable.unwrapStatefulData() },
                    { membershipData -> m_membersView.addMemberInfo(membershipId, membershipData?.userInfoCard(membershipType), characterId) },
                    { m_membersView.addMemberInfo(membershipId, null) },
                    "LoaderFireteamMembershipData" + membershipId
                )

                characterId?.let { characterId ->
                    val destinyCharacterId = DestinyCharacterId(destinyMembershipId, characterId)
                    loadProfile(destinyCharacterId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each MessageDialogComponent pairs a request code with a listener. A dialog built with
        // setCallback(this, code) reaches the matching inner listener when its primary action is
        // pressed.
        addComponentPullToRefresh(R.id.ptr_layout)
        addComponent(MessageDialogComponent(MESSAGE_DIALOG_REQUEST_CODE_ADD_TO_CALENDAR, AddToCalendarListener()))
        addComponent(MessageDialogComponent(MESSAGE_DIALOG_REQUEST_CODE_KICK, KickListener()))
        addComponent(MessageDialogComponent(MESSAGE_DIALOG_REQUEST_CODE_LEAVE, LeaveListener()))
        addComponent(MessageDialogComponent(MESSAGE_DIALOG_REQUEST_CODE_CLOSE, CloseListener()))
    }

    /**
     * Analytics parameter for the fireteam platform. If no data or platform is loaded, it falls
     * back to BnetFireteamPlatform.Any.
     */
    fun analyticsParameterPairPlatform(): Pair<AnalyticsParameter, String> {
        val fireteamPlatform = model.data?.fireteamResponse?.summary?.platform ?: BnetFireteamPlatform.Any
        return Pair(AnalyticsParameter.FireteamPlatform, fireteamPlatform.name)
    }

    /**
     * Analytics parameter for the activity category name. The activity type comes from the
     * summary. Failing that it is the identifier of the browse category named "Unknown", and
     * failing both it is 0. An unknown category gives an empty name.
     */
    fun analyticsParameterPairActivityType(): Pair<AnalyticsParameter, String> {
        val activityType = model.data?.fireteamResponse?.summary?.activityType
            // Use the integer version of "Unknown"
            ?: D2Fireteams.INSTANCE.activityCategoriesForBrowse().find { it.name == "Unknown" }?.identifier
            ?: 0

        val activityCategory = D2Fireteams.INSTANCE.activityCategory(activityType)
        return Pair(AnalyticsParameter.FireteamActivityType, activityCategory?.name ?: "")
    }

    /**
     * Runs after the join dialog returns OK. It needs loaded data, a summary and a platform that
     * maps to a fireteam platform; otherwise it does nothing, not even analytics. The member's
     * membership id comes from the user's character whose membership type matches the fireteam's
     * platform, and characterId comes from the dialog.
     */
    private fun processPostJoin(characterId: String?) {
        model.data?.fireteamResponse?.let { fireteamResponse ->

            fireteamResponse.summary?.let { fireteamSummary ->
                val membershipType = fireteamSummary.platform?.membershipType
                val fireteamPlatform = membershipType?.fireteamPlatform
                if (fireteamPlatform != null) {

                    // Get the user character used.
                    val characters = model.data?.memberCharacters?.charactersFor(fireteamPlatform)
                    // find takes the first matching character. If none matches, no row is added,
                    // but analytics, button updates and the refresh still run.
                    val characterForplatform = characters?.find { it.m_characterId.m_membershipType == membershipType }

                    // Log the join
                    analytics().logEvent(
                        AnalyticsEvent.JoinFireteam,
                        analyticsParameterPairPlatform(),
                        analyticsParameterPairActivityType()
                    )

                    // Add the fireteam member
                    characterForplatform?.m_characterId?.m_membershipId?.let { userId ->
                        loadAndAddMember(userId, membershipType, characterId)
                    }

                    // Update the post-join buttons
                    m_optionsViewHolder.updatePostJoin()

                    // The calendar prompt is shown only for scheduled fireteams. If context is
                    // null, the return ends processPostJoin here and the delayed refresh below is
                    // skipped.
                    if (fireteamSummary.scheduledTime != null && isReady()) {
                        val context = context ?: return
                        MessageDialog.Builder()
                            .setTitle(context, R.string.FIRETEAM_add_to_calendar_prompt_title)
                            .setTopBarType(MessageDialog.TopBarType.Default)
                            .setSubtitle(context, R.string.FIRETEAM_add_to_calendar_prompt_subtitle)
                            .setPrimaryAction(context, R.string.FIRETEAM_add_to_calendar_prompt_action)
                            .setOptionalAction(context, R.string.cancel)
                            .setCallback(this, MESSAGE_DIALOG_REQUEST_CODE_ADD_TO_CALENDAR)
                            .build()
                            .show(parentFragmentManager, "AddToCalendarDialog")
                    }

                    // Refresh after a delay, in case what I just did needs to be immediately reflected
                    refreshAfterDelay()
                }
            }
        }
    }

    /**
     * The action bar is drawn over the content, so the header image can reach the top.
     */
    override fun actionbarShouldOverlay(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()

        // parentFragmentManager throws when the fragment is not attached, so the tutorial is
        // dismissed only while it is added. The reference is cleared either way once dismissed.
        if (isAdded) {
            m_tutorialManager?.dismiss(parentFragmentManager)
            m_tutorialManager = null
        }
    }

    /**
     * Wires the click handlers after the view holders are created in getViewFromBinding. The
     * data-driven content is filled later by onProcessFireteamData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!m_hasClan) {
            m_headerViewHolder.hideClan()
        }

        // JoinAsMember and JoinAsAlternate both open the same join dialog. The role that results
        // is not chosen here.
        m_optionsViewHolder.onActionSelected = { action ->
            when (action) {
                FireteamRoleAction.Leave -> confirmLeave()
                FireteamRoleAction.Close -> confirmClose()
                FireteamRoleAction.JoinAsMember,
                FireteamRoleAction.JoinAsAlternate -> joinAsMember()
                FireteamRoleAction.SendInvites -> sendInvites()
            }
        }

        m_headerViewHolder.setOnRequestClan {
            context?.let {
                ClanActivity.start(m_clanId, it)
            }
        }

        m_headerViewHolder.setOnRequestAddToCalendar {
            addToCalendar()
        }

        // The member action dialog returns its choice to onActivityResult under
        // REQUEST_CODE_FIRETEAM_MEMBER_CLICK. isOwner defaults to false when no data is loaded
        // yet.
        m_membersView.onFireteamMemberSelected = { member, destinyMembershipId, displayName ->
            if (isReady()) {
                val isOwner = model.data?.isOwner ?: false
                val dialog = FireteamMemberActionDialog.newInstance(destinyMembershipId, displayName, m_clanId, m_fireteamId, member, isOwner)
                dialog.setTargetFragment(this, REQUEST_CODE_FIRETEAM_MEMBER_CLICK)
                dialog.show(parentFragmentManager, "FireteamActionDialog")
            }
        }

        m_shareButton.setOnClickListener {
            shareFireteam()
        }

        m_reportButton.setOnClickListener {
            reportFireteam()
        }
    }

    /**
     * Receives each combined load. The data is stored in the model first, because the analytics,
     * tutorial and action handlers all read model.data rather than this parameter. A null load
     * still runs through every populate call, with hasAvailableSlots false.
     */
    fun onProcessFireteamData(data: ClanFireteamFragmentData?) {
        model.data = data

        val fireteamResponse = data?.fireteamResponse
        val hasAvailableSlots = fireteamResponse?.hasAvailableSlots ?: false

        // Setup the options view based on the retrieved data.
        m_optionsViewHolder.populate(data, hasAvailableSlots)

        // Setup the message under the options view based on the retrieved data.
        m_explanationView.populate(data, hasAvailableSlots)

        // Populate team members if we have them
        m_membersView.populateFireteam(fireteamResponse)

        // Update the header if we have it
        context?.let { context ->
            val clanData = data?.clanResponse?.detail
            // The header is only repopulated with clan details when a context is attached.
            m_headerViewHolder.populate(context, clanData, imageRequester())
        }

        // Load the header background image
        val activityType = fireteamResponse?.summary?.activityType ?: 0
        // A missing activity type uses 0 for the background lookup. An unknown category passes a
        // null path to loadImage.
        m_backImageView.loadImage(D2Fireteams.INSTANCE.activityCategory(activityType)?.wideBackgroundImagePath)

        // Load the members
        fireteamResponse?.members?.let { members ->
            members.mapNotNull { it.destinyCharacterId }.forEach { characterId ->
                loadProfile(characterId)
            }
        }

        // The invite tutorial appears only once per flag state, only when a context is attached,
        // and only for an owner of an XboxOne fireteam when the tutorial manager allows it. The
        // flag is set before the tutorial is shown.
        if (!m_hasShownFireteamInviteTutorial && isReady()) {
            context?.let { context ->
                val tutorialManager = TorrinoTutorialManager(FireteamInviteTutorial())
                val platform = model.data?.fireteamResponse?.summary?.platform ?: BnetFireteamPlatform.Any
                if (model.data?.isOwner == true &&
                    platform == BnetFireteamPlatform.XboxOne &&
                    tutorialManager.shouldShowTutorial(context)
                ) {
                    m_hasShownFireteamInviteTutorial = true
                    m_tutorialManager = tutorialManager
                    tutorialManager.showTutorial(context, parentFragmentManager)
                }
            }
        }
    }

    /**
     * Opens the refresh dialog. When it returns, onActivityResult calls onRefresh for
     * REQUEST_CODE_REFRESH whatever the result code.
     */
    private fun refreshAfterDelay() {
        showRefreshDialog(3, REQUEST_CODE_REFRESH)
    }

    /**
     * Fetches the profile components needed for one member's character. LoadProfileObserveOn turns
     * the response into the value given to populateFireteamCharacter. The tag includes the
     * character id, so each character loads separately. Nothing loads without a context.
     */
    private fun loadProfile(destinyCharacterId: DestinyCharacterId) {
        val membershipId = destinyCharacterId.m_membershipId
        val platform = destinyCharacterId.m_membershipType
        val character = destinyCharacterId.m_characterId
        val requestedEnums = mutableListOf<BnetDestinyComponentType>(
            BnetDestinyComponentType.CharacterRenderData,
            BnetDestinyComponentType.Characters,
            BnetDestinyComponentType.SocialCommendations,
            BnetDestinyComponentType.Profiles,
        )

        val imageRequester = imageRequester()
        context?.let { context ->
            startLoaderAutoKotlinChain(
                { _, _ -> RxBnetServiceDestiny2.GetProfile(context, platform, membershipId, requestedEnums) },
                LoadProfileObserveOn(context, character),
                { fireteamCharacter ->
                    m_membersView.populateFireteamCharacter(fireteamCharacter as DataFireteamCharacter?, imageRequester)
                },
                "LoadCharacter" + character
            )
        }
    }

    /**
     * Handles the raw fireteam load. A Failed state shows a not-found toast and finishes the host
     * activity. Any other state fills the header from the summary, which may be null. A null
     * StatefulData is ignored.
     */
    fun onProcessFireteamResponseData(statefulData: StatefulData<BnetFireteamResponse>?) {
        if (statefulData != null) {
            if (statefulData.state == DataState.Failed) {
                val toast = Toast.makeText(context, getString(R.string.FIRETEAM_fireteam_not_found), Toast.LENGTH_LONG)
                toast.show()

                activity?.finish()
                return
            }

            val bnetFireteamResponse = statefulData.data

            m_headerViewHolder.populate(bnetFireteamResponse?.summary)
        }
    }

    /**
     * Routes the results of the dialogs opened with setTargetFragment or showRefreshDialog. Only
     * the member-action and join branches require RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == REQUEST_CODE_FIRETEAM_MEMBER_CLICK && resultCode == Activity.RESULT_OK -> {
                // A fireteam action was selected.
                val action = FireteamMemberActionDialog.parseFireteamAction(data)
                val membershipId = FireteamMemberActionDialog.parseMembershipId(data)

                // Both the action and the membership id must parse from the intent, or the result
                // is dropped.
                if (action != null && membershipId != null) {
                    when (action) {
                        FireteamMemberActionDialog.FireteamAction.Kick -> {
                            confirmKickFireteamMember(membershipId)
                        }

                        FireteamMemberActionDialog.FireteamAction.Invite -> {
                            inviteFireteamMember(membershipId)
                        }
                    }
                }
            }
            requestCode == REQUEST_CODE_FIRETEAM_JOIN && resultCode == Activity.RESULT_OK -> {
                val characterId = ClanJoinFireteamDialog.getSelectedCharacter(data)
                // characterId may be null if the dialog returned none. processPostJoin then adds
                // the member row without loading a character profile.
                processPostJoin(characterId)
            }
            requestCode == REQUEST_CODE_REFRESH -> {
                onRefresh()
            }
        }
    }

    /**
     * The model's data starts null, so every reader falls back until onProcessFireteamData runs.
     */
    override fun createModel() = Model()

    /**
     * Inflates the layout without a parent and keeps references to its parts in the lateinit
     * fields. The binding object itself is not kept.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = ClanFireteamFragmentBinding.inflate(inflater)

        m_headerViewHolder = FireteamHeaderViewHolder(binding.CLANFIRETEAMHeaderView)
        m_explanationView = FireteamExplanationViewHolder(binding.CLANFIRETEAMExplanationView)
        m_optionsViewHolder = FireteamOptionsViewHolder(binding.CLANFIRETEAMOptionsView)
        m_backImageView = binding.CLANFIRETEAMHeaderBackgroundImageView
        m_membersView = binding.CLANFIRETEAMMembersView
        m_shareButton = binding.CLANFIRETEAMShareButton
        m_reportButton = binding.CLANFIRETEAMReportButton

        return binding.root
    }

    /**
     * Runs after a successful leave. It needs a summary whose platform maps to a fireteam
     * platform. It logs the leave, removes the row of the user's first character for that platform
     * and switches the buttons to their post-leave state.
     */
    fun processPostLeave() {
        model.data?.let { _ ->
            model.data?.fireteamResponse?.summary?.let { fireteamSummary ->
                val membershipType = fireteamSummary.platform?.membershipType
                val fireteamPlatform = membershipType?.fireteamPlatform

                if (fireteamPlatform != null) {
                    // Get the user character used.
                    val characters = model.data?.memberCharacters?.charactersFor(fireteamPlatform)
                    val characterForplatform = characters?.firstOrNull()

                    // Log the leave
                    analytics().logEvent(
                        AnalyticsEvent.LeaveFireteam,
                        analyticsParameterPairPlatform(),
                        analyticsParameterPairActivityType()
                    )

                    // Remove the fireteam member
                    characterForplatform?.m_characterId?.m_membershipId?.let { userId ->
                        m_membersView.removeMember(userId)
                    }

                    // Update the post-leave buttons
                    m_optionsViewHolder.updatePostLeave()
                }
            }
        }
    }

    /**
     * Analytics is logged before forceClose, so its parameters come from the data as it was before
     * the close. The data is then marked closed locally and both views switch to their closed
     * state, with no reload.
     */
    fun processPostClose() {
        analytics().logEvent(
            AnalyticsEvent.CloseFireteam,
            analyticsParameterPairPlatform(),
            analyticsParameterPairActivityType()
        )
        model.data?.forceClose()
        m_optionsViewHolder.updatePostClose()
        m_explanationView.updatePostClose()
    }

    /**
     * Removes the kicked member's row.
     */
    fun processPostKick(membershipId: String) {
        m_membersView.removeMember(membershipId)
    }

    /**
     * If createCalendarIntent returns null or no context is attached, nothing happens.
     */
    private fun addToCalendar() {
        model.data?.fireteamResponse?.summary?.let { summary ->
            summary.createCalendarIntent()?.let { calendarIntent ->
                context?.startActivity(calendarIntent)
            }
        }
    }

    /**
     * The confirmation's primary action reaches LeaveListener through
     * MESSAGE_DIALOG_REQUEST_CODE_LEAVE.
     */
    private fun confirmLeave() {
        if (isReady()) {
            context?.let { context ->
                MessageDialog.Builder()
                    .setOptionalAction(context, R.string.cancel)
                    .setTopBarType(MessageDialog.TopBarType.Warning)
                    .setPrimaryAction(context, R.string.FIRETEAM_leave_prompt_primary_action)
                    .setTitle(context, R.string.FIRETEAM_leave_prompt_title)
                    .setSubtitle(context, R.string.FIRETEAM_leave_prompt_subtitle)
                    .setCallback(this, MESSAGE_DIALOG_REQUEST_CODE_LEAVE)
                    .show(parentFragmentManager, "LeaveFireteamConfirmationDialog")
            }
        }
    }

    /**
     * The membership id travels in the dialog extras under MSG_DIALOG_EXTRA_CONFIRMATION_KICK,
     * because KickListener gets only the request code and these extras.
     */
    private fun confirmKickFireteamMember(membershipId: String) {
        if (isReady()) {
            context?.let { context ->
                val extras = Bundle().apply {
                    putString(MSG_DIALOG_EXTRA_CONFIRMATION_KICK, membershipId)
                }

                MessageDialog.Builder()
                    .setOptionalAction(context, R.string.cancel)
                    .setTopBarType(MessageDialog.TopBarType.Warning)
                    .setPrimaryAction(context, R.string.FIRETEAM_kick_prompt_primary_action)
                    .setTitle(context, R.string.FIRETEAM_kick_prompt_title)
                    .setSubtitle(context, R.string.FIRETEAM_kick_prompt_subtitle)
                    .setCallback(this, MESSAGE_DIALOG_REQUEST_CODE_KICK, extras)
                    .show(parentFragmentManager, "ConfirmKickFireteamMember")
            }
        }
    }

    /**
     * The confirmation's primary action reaches CloseListener through
     * MESSAGE_DIALOG_REQUEST_CODE_CLOSE.
     */
    private fun confirmClose() {
        if (isReady()) {
            context?.let { context ->
                MessageDialog.Builder()
                    .setOptionalAction(context, R.string.cancel)
                    .setTopBarType(MessageDialog.TopBarType.Warning)
                    .setPrimaryAction(context, R.string.FIRETEAM_close_prompt_primary_action)
                    .setTitle(context, R.string.FIRETEAM_close_prompt_title)
                    .setSubtitle(context, R.string.FIRETEAM_close_prompt_subtitle)
                    .setCallback(this, MESSAGE_DIALOG_REQUEST_CODE_CLOSE)
                    .show(parentFragmentManager, "ConfirmCloseFireteam")
            }
        }
    }

    /**
     * Opens the character picker only when the loaded data has a membership type. An empty
     * character list is passed if none are loaded. The chosen character returns under
     * REQUEST_CODE_FIRETEAM_JOIN.
     */
    private fun joinAsMember() {
        if (isReady()) {
            model.data?.let { fragmentData ->
                fragmentData.membershipType?.let { membershipType ->
                    val dialog = ClanJoinFireteamDialog.newInstance(m_clanId, m_fireteamId, membershipType, model.data?.characters ?: mutableListOf())
                    dialog.setTargetFragment(this, REQUEST_CODE_FIRETEAM_JOIN)
                    dialog.show(parentFragmentManager, "JoinFragment")
                }
            }
        }
    }

    /**
     * Sends one invite. It first reads the current auth provider, or None if it is absent, and
     * replaces it with the platform's credential type when platformAuthCredentialType gives one.
     * If the data matches that type, or no data is loaded, the invite request runs behind a reauth
     * screen; otherwise the stream completes empty. Success records the result on the member row
     * and asks for a delayed refresh.
     */
    private fun inviteFireteamMember(membershipId: String) {
        val context = context ?: return

        // First, get the current user's auth provider.
        val loader = RxBnetServiceUser.GetCurrentUserAuthContextState(context)
            .flatMap { bnetUserAuthContextResponse ->
                // Use the current auth provider to get the fireteam member credential type.
                var authCredentialType = bnetUserAuthContextResponse?.AuthProvider ?: BnetTorrinoCredentialType.None

                // Get the credential type required by the fireteam's platform.
                val platformCredentialType = model.data?.let { data ->
                    val platform = data.fireteamResponse?.summary?.platform
                    data.platformAuthCredentialType(authCredentialType, platform)
                }

                // Use the platform authentication type if we have one.
                platformCredentialType?.let { authCredentialType = platformCredentialType }

                // Send the invite request (with a reauth screen if needed) unless the
                // credential type doesn't match the fireteam.
                if (model.data?.matchesAuthCredentialType(authCredentialType) != false) {
                    // The invite Single is cast to Single<Any?> for the producer, and the success
                    // handler casts its value back to BnetFireteamPlatformInviteResult.
                    val requestProducer = {
                        @Suppress("UNCHECKED_CAST")
                        InviteFireteamMemberRequest(this, context, membershipId).invoke() as Single<Any?>
                    }
                    m_reauthComponent.createReauthSingleWithReauthScreen(context, authCredentialType, requestProducer).toObservable()
                } else {
                    // Emit nothing
                    Observable.empty()
                }
            }

        // The row animation starts when the loader subscribes, before any network result. On error
        // the row is completed as ServiceError after the error is shown.
        val observable = loader.doOnSubscribe {
            m_membersView.animateMemberInvite(membershipId)
        }.doOnError {
            checkPSNError(it)
            m_membersView.completeMembershipInvite(membershipId, BnetFireteamPlatformInviteResult.ServiceError)
        }

        startLoaderAutoKotlin(
            { _, _ -> observable },
            {
                m_membersView.completeMembershipInvite(membershipId, it as BnetFireteamPlatformInviteResult?)
                refreshAfterDelay()
            },
            tag = "SendFireteamInvites"
        )
    }

    /**
     * Sends invites to the whole fireteam, using the same credential choice as
     * inviteFireteamMember. The success value is cast to a map of invite results for
     * completeFireteamInvites. On error, completeFireteamInvites gets null.
     */
    private fun sendInvites() {
        val context = context ?: return

        // First, get the current user's auth provider.
        val loader = RxBnetServiceUser.GetCurrentUserAuthContextState(context)
            .flatMap { bnetUserAuthContextResponse ->
                // Use the current auth provider to get the fireteam member credential type.
                var authCredentialType = bnetUserAuthContextResponse?.AuthProvider ?: BnetTorrinoCredentialType.None

                // Get the credential type required by the fireteam's platform.
                val platformCredentialType = model.data?.let { data ->
                    val platform = data.fireteamResponse?.summary?.platform
                    data.platformAuthCredentialType(authCredentialType, platform)
                }

                // Use the platform authentication type if we have one.
                platformCredentialType?.let { authCredentialType = platformCredentialType }

                // Send the invite requests (with a reauth screen if needed) unless the
                // credential type doesn't match the fireteam.
                if (model.data?.matchesAuthCredentialType(authCredentialType) != false) {
                    val requestProducer = {
                        @Suppress("UNCHECKED_CAST")
                        SendInvitesRequestProducer(this, context).invoke() as Single<Any?>
                    }
                    m_reauthComponent.createReauthSingleWithReauthScreen(context, authCredentialType, requestProducer).toObservable()
                } else {
                    // Emit nothing
                    Observable.empty()
                }
            }

        val observable = loader.doOnSubscribe {
            m_membersView.animateFireteamInvites()
        }.doOnError {
            checkPSNError(it)
            m_membersView.completeFireteamInvites(null)
        }

        startLoaderAutoKotlin(
            { _, _ -> observable },
            {
                @Suppress("UNCHECKED_CAST")
                m_membersView.completeFireteamInvites(it as Map<String, BnetFireteamPlatformInviteResult>?)
            },
            tag = "SendFireteamInvites"
        )
    }

    /**
     * Shows an invite error. A ConnectionFailure with SystemDisabled on a Playstation4 fireteam
     * gets a fixed alert dialog. Any other error shows its localized message in a long Snackbar.
     * Nothing is shown when that message is null or the view is gone.
     */
    private fun checkPSNError(throwable: Throwable) {
        val platform = model.data?.fireteamResponse?.summary?.platform
        val rxError = throwable as? RxConnectionDataListener.ConnectionFailure
        if (rxError?.m_errorCode == BnetPlatformErrorCodes.SystemDisabled &&
            platform == BnetFireteamPlatform.Playstation4
        ) {
            activity?.let { activity ->
                AlertDialog.Builder(activity).apply {
                    setMessage(R.string.FIRETEAM_EXPLANATION_VIEW_PSN_broken_title)
                    setPositiveButton(R.string.ok, null)
                    setCancelable(true)
                }.show()
            }
        } else {
            view?.let { view ->
                throwable.localizedMessage?.let { message ->
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
                        // The Snackbar text view is allowed up to 10 lines so that long server
                        // messages are not cut off. The action just dismisses it.
                        setAction(R.string.dismiss_snackbar) { dismiss() }
                            .view
                            .findViewById<TextView?>(R.id.snackbar_text)
                            ?.setMaxLines(10)
                    }.show()
                }
            }
        }
    }

    /**
     * The fireteam id may be null if no data is loaded, and it is passed on as is. This fragment
     * is set as the listener so a submitted report is logged.
     */
    private fun reportFireteam() {
        if (isReady()) {
            val reportableItem = model.data?.fireteamResponse?.summary?.fireteamId
            IgnoreDialogFragment.newInstanceFireteam(reportableItem).apply {
                m_reportSubmissionListener = this@ClanFireteamFragment
                show(parentFragmentManager, TAG_REPORT_FRAGMENT)
            }
        }
    }

    /**
     * A cancelled report logs nothing.
     */
    override fun onReportCancelled(itemType: BnetIgnoredItemType?) { }

    override fun onReportSubmitted(itemType: BnetIgnoredItemType?) {
        analytics().logEvent(
            AnalyticsEvent.ReportFireteam,
            analyticsParameterPairPlatform(),
            analyticsParameterPairActivityType()
        )
    }

    /**
     * Shares a link only when both the fireteam id and the public flag are loaded. Otherwise it
     * does nothing and logs nothing. The public or private format string is filled with the group
     * id, or "0" if there is none, and with the fireteam id. appendEncodedPath adds the locale and
     * that path to the base URL without encoding them again.
     */
    private fun shareFireteam() {
        val groupId = model.data?.fireteamResponse?.summary?.groupId ?: "0"
        val fireteamId = model.data?.fireteamResponse?.summary?.fireteamId
        val isPublic = model.data?.fireteamResponse?.summary?.isPublic
        if (fireteamId != null && isPublic != null) {
            val path = getString(
                if (isPublic) R.string.PublicFireteamUrlFormat else R.string.PrivateFireteamUrlFormat,
                groupId,
                fireteamId
            )

            val baseUrl = TorrinoNetSettings.getBaseURLString(context)
            val uriBuilder = Uri.parse(baseUrl).buildUpon().apply {
                appendEncodedPath(TorrinoNetSettings.getLocaleString())
                appendEncodedPath(path)
            }

            val url = uriBuilder.build().toString()

            // The shared text is the bracketed title on its own line, if there is one, followed by
            // the URL.
            val textToShare = StringBuffer().apply {
                shareableTitle?.let { title ->
                    append(title)
                    append("\n")
                }
                append(url)
            }

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, textToShare.toString())
            }

            startActivity(Intent.createChooser(shareIntent, getString(R.string.FIRETEAM_share_title)))
            analytics().logEvent(
                AnalyticsEvent.ShareFireteam,
                analyticsParameterPairPlatform(),
                analyticsParameterPairActivityType()
            )
        }
    }

    companion object {
        /**
         * These request codes only need to differ from each other, so each dialog result reaches
         * the right branch or listener.
         */
        private const val REQUEST_CODE_FIRETEAM_MEMBER_CLICK = 896426
        private const val REQUEST_CODE_FIRETEAM_JOIN = 5121512
        private const val REQUEST_CODE_REFRESH = 69015

        private const val MESSAGE_DIALOG_REQUEST_CODE_CLOSE = 816
        private const val MESSAGE_DIALOG_REQUEST_CODE_LEAVE = 167
        private const val MESSAGE_DIALOG_REQUEST_CODE_KICK = 912
        private const val MESSAGE_DIALOG_REQUEST_CODE_ADD_TO_CALENDAR = 8162

        /**
         * Key under which confirmKickFireteamMember stores the membership id for KickListener.
         */
        private const val MSG_DIALOG_EXTRA_CONFIRMATION_KICK = "confirm_kick_membership"

        private val TAG_REPORT_FRAGMENT = "${ClanFireteamFragment::class.java.simpleName}.REPORT_FRAGMENT"

        /**
         * The two ids are stored through the Argument delegate, so the fragment receives them
         * before its loaders read them.
         */
        fun newInstance(fireteamId: String, clanId: String): ClanFireteamFragment {
            return ClanFireteamFragment().apply {
                m_fireteamId = fireteamId
                m_clanId = clanId
            }
        }
    }

    inner class LeaveListener : MessageDialogListener {
        /**
         * Sends the leave request on confirmation. Success runs processPostLeave and failure shows
         * a short toast with the error message. The function returns Unit whether or not a context
         * is attached.
         */
        override fun onMessageDialogPrimary(code: Int, extras: Bundle?) = context?.let { context ->
            startLoaderAutoKotlin(
                { _, _ -> RxBnetServiceFireteam.LeaveClanFireteam(context, m_clanId, m_fireteamId) },
                { processPostLeave() },
                { Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show() },
                tag = "LeaveFireteam"
            )
            Unit
        } ?: Unit
    }

    inner class KickListener : MessageDialogListener {
        /**
         * Sends the kick request only if the extras hold the membership id and a context is
         * attached. The true argument is passed as given. Success removes the member's row.
         */
        override fun onMessageDialogPrimary(code: Int, extras: Bundle?) = extras?.let {
            val membershipId = it.getString(MSG_DIALOG_EXTRA_CONFIRMATION_KICK)
            membershipId?.let {
                context?.let { context ->
                    startLoaderAutoKotlin(
                        { _, _ -> RxBnetServiceFireteam.KickFromClanFireteam(context, m_clanId, m_fireteamId, membershipId, true) },
                        { processPostKick(membershipId) },
                        tag = "KickFireteamMember"
                    )
                }
            }
            Unit
        } ?: Unit
    }

    inner class CloseListener : MessageDialogListener {
        /**
         * Closes the fireteam on confirmation. Success runs processPostClose; no failure handler
         * is given here.
         */
        override fun onMessageDialogPrimary(code: Int, extras: Bundle?) = context?.let { context ->
            startLoaderAutoKotlin(
                { _, _ -> RxBnetServiceFireteam.CloseFireteam(context, m_clanId, m_fireteamId) },
                { processPostClose() },
                tag = "CloseFireteam"
            )
            Unit
        } ?: Unit
    }

    // Handler for ADD TO CALENDAR
    inner class AddToCalendarListener : MessageDialogListener {
        /**
         * Opens the calendar intent when the post-join prompt's primary action is pressed.
         */
        override fun onMessageDialogPrimary(code: Int, extras: Bundle?) {
            addToCalendar()
        }
    }

    /**
     * Holds the latest combined data that every handler reads. Only onProcessFireteamData assigns
     * it, and processPostClose changes it through forceClose.
     */
    class Model() : RxFragmentAutoModel() {
        var data: ClanFireteamFragmentData? = null
    }
}

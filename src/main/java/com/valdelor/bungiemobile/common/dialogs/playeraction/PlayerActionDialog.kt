/*
 * Shows a list of actions for one Destiny player as a dialog. It loads that player's account
 * membership data, the clans the signed-in user can invite them to and their Destiny profile, then
 * rebuilds the action buttons each time the combined data changes. Some buttons appear only when
 * the loaded data allows it, such as a guardian rank, a linked account user or at least one clan
 * invite. Subclasses add their own buttons to a second container through addAdditionalOptions and
 * the addMoreOptionsButton helpers. The membership must be set through decorateArguments before
 * loaders register, because registerLoaders reads it.
 */
package com.valdelor.bungiemobile.common.dialogs.playeraction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.RxDefaultAutoFragment
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView
import com.valdelor.app.rx.components.loadingview.LoadingViewComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.viewholders.PlayerIdentityViewHolder
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites
import com.valdelor.bungiemobile.databinding.PlayerActionDialogBinding
import com.valdelor.bungiemobile.databinding.PlayerIdentityBinding
import com.valdelor.bungiemobile.experiences.clan.invitedialog.ClanInviteDialogFragment
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity
import com.valdelor.bungiemobile.experiences.profile.journey.CommendationsActivity
import com.valdelor.bungiemobile.experiences.records.categories.RecordCategoriesActivity
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import rx.Observable

open class PlayerActionDialog : RxDefaultAutoFragment() {
    private lateinit var m_identityView: PlayerIdentityBinding
    /**
     * Created in onViewCreated. onProcess reaches it with a safe call, so identity population is
     * skipped while it is still null.
     */
    private var m_identityViewHolder: PlayerIdentityViewHolder? = null
    private lateinit var m_loadingView: AutoHideProgressBarLoadingView
    private lateinit var m_optionsContainer: ViewGroup
    private lateinit var m_moreOptionsContainer: LinearLayout
    private lateinit var m_loadingComponent: LoadingViewComponent
    override val assetManager: AssetManager get() = BnetApp.get(context).assetManager

    /**
     * Both values are held by argument delegates and set together in decorateArguments. The
     * character id stays null when the dialog comes from newInstance.
     */
    protected var m_destinyMembership: DestinyMembershipId by Argument()
    protected var m_destinyCharacterId: String? by NullableArgument()

    /**
     * Assigns every lateinit view field, which onProcess and addButton depend on.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val vb = PlayerActionDialogBinding.inflate(inflater, container, false)
        m_loadingView = vb.PLAYERACTIONDIALOGLoadingView
        m_optionsContainer = vb.PLAYERACTIONDIALOGOptionsContainer
        m_moreOptionsContainer = vb.PLAYERACTIONDIALOGMoreOptionsContainer
        m_identityView = vb.PLAYERACTIONDIALOGIdentity
        return vb.root
    }

    override fun registerLoaders(context: Context) {
        val login = BnetApp.get(context).loginSession()
        val userComponent = login.userComponent
        val destiny2Component = login.destiny2Component
        val clansComponent = login.clansComponent

        val membershipDataRequest = userComponent.membershipDataCache[m_destinyMembership]

        // Registered with an empty handler. Its data is used only through the combined stream
        // registered below, which shares this same request object.
        registerAutoRefreshableKotlin(membershipDataRequest, {}, tag = "LoadMembershipData")

        val destinyProfileData = destiny2Component.m_dataManager.getProfile(m_destinyMembership, context).observable
        val invitableClansRequest = clansComponent.getClanInvitesObservable(context, m_destinyMembership, false)

        // combineLatest emits only after all three sources have produced a value, and again
        // whenever any one of them changes. Each emission rebuilds every button. The tag must
        // match the one passed to registerLoadingView in onViewCreated.
        registerAutoKotlin({ _, _ ->
            Observable.combineLatest(
                membershipDataRequest.observable,
                invitableClansRequest,
                destinyProfileData
            ) { a, b, c ->
                Triple(a, b, c)
            }
        }, { data ->
            onProcess(data?.first?.data, data?.second, data?.third?.data)
        }, tag = "LoadInvitableClansAndMembership")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so that the component already exists when onViewCreated registers
        // the loading view with it.
        addComponent(LoadingViewComponent().also {
            m_loadingComponent = it
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        m_identityViewHolder = PlayerIdentityViewHolder(m_identityView.root)
        m_loadingComponent.registerLoadingView("LoadInvitableClansAndMembership", m_loadingView)
    }

    private fun onProcess(membershipData: BnetUserMembershipData?, invitableClans: DataLoginSessionClanInvites?, profileData: BnetDestinyProfileComponentDefined?) {
        // If the fragment is no longer attached to a context, the emission is dropped and the
        // current buttons stay as they are.
        val context = context ?: return
        // Both containers are cleared on each emission, so repeated emissions replace the buttons
        // rather than stacking duplicates.
        m_optionsContainer.removeAllViews()
        m_moreOptionsContainer.removeAllViews()
        val imageRequester = imageRequester()

        var isSignedInPlayer = false
        if (membershipData != null) {
            m_identityViewHolder?.populate(membershipData, m_destinyMembership.m_membershipType, imageRequester)
            m_identityView.root.visibility = View.VISIBLE
        } else {
            m_identityView.root.visibility = View.GONE
        }

        // Add (View TorrinoNet profile}
        addButton(R.string.CLAN_member_options_view_bungienet_profile) {
            // The profile opens by Torrino.net user only when the Destiny membership of the same
            // type is public and a Torrino.net user is present. Otherwise it falls back to the
            // Destiny membership this dialog was opened with.
            val groupsV2UserInfoCard = membershipData?.destinyMemberships?.find { it.membershipType == m_destinyMembership.m_membershipType }
            val torrinoNetProfileId = membershipData?.torrinoNetUser
            // For example, if the matching membership is public and a user is present, the profile
            // opens by that user's id. If the membership is not public, or no card of that type
            // exists, it opens by the original Destiny membership.
            val destinyMembershipId = if (groupsV2UserInfoCard?.isPublic == true && torrinoNetProfileId != null) {
                DestinyMembershipId(torrinoNetProfileId)
            } else {
                m_destinyMembership
            }
            ProfileActivity.start(context, destinyMembershipId)
            dismissAllowingStateLoss()
        }

        // Add (View Guardian Ranks}
        val currentGuardianRank = profileData?.m_data?.currentGuardianRank
        // This button appears only when the profile data has a current guardian rank.
        if (currentGuardianRank != null) {
            addButton(R.string.CLAN_member_options_view_guardian_ranks) {
                m_destinyCharacterId?.let {
                    // If there is no character id, root node hash or valid character, the screen
                    // is not started, but the dialog is still dismissed below.
                    val rootNodeHash = CoreSettings.getDestinyCoreSettings()?.guardianRanksRootNodeHash ?: return@let null
                    val characterId = DestinyCharacterId.newInstance(m_destinyMembership.m_membershipType, m_destinyMembership.m_membershipId, it) ?: return@let null
                    RecordCategoriesActivity.start(rootNodeHash, characterId, R.string.CHALLENGES_no_challenges, true, false, false, true, currentGuardianRank, context)
                }
                dismissAllowingStateLoss()
            }
        }

        // Add (View Commendations}
        addButton(R.string.CLAN_member_options_view_commendations) {
            CommendationsActivity.start(context, m_destinyMembership)
            dismissAllowingStateLoss()
        }

        // Determines whether the player shown is the signed-in user. When they are, the message
        // and clan invite actions are hidden.
        val isCurrentUser = BnetApp.get(context).loginSession().userComponent.isCurrentUser(m_destinyMembership)

        // Add Message, if available
        val bnetUserProfile = membershipData?.torrinoNetUser
        if (bnetUserProfile != null && !isCurrentUser) {
            addButton(R.string.CLAN_member_options_bungienet_message) {
                MessagesActivity.startMessageToUser(context, bnetUserProfile)
                dismissAllowingStateLoss()
            }
        }

        // Add Invite to Clan
        val invites = invitableClans?.allClanInvites
        // When the invites are null, the size is 0. For example, a failed or empty invite load
        // produces no invite button.
        val invitesSize = invites?.size ?: 0
        if (invitesSize > 0 && !isCurrentUser) {
            addButton(R.string.PLAYER_ACTION_DIALOG_action_invite_to_clan) {
                // Ignores taps while the fragment is not ready. Unlike the other actions, this one
                // leaves the dialog open after showing the invite dialog.
                if (!isReady) return@addButton

                val dialogFragment = ClanInviteDialogFragment.newInstance(
                        m_destinyMembership
                )
                dialogFragment.show(parentFragmentManager, "ClanInviteDialog")
            }
        }

        // isSignedInPlayer matches the Torrino.net membership id against the session. isCurrentUser
        // checks the Destiny membership instead, so the two can differ.
        val membershipId = membershipData?.torrinoNetUser?.membershipId
        if (membershipId != null && BnetApp.get(context).loginSession.torrinoMembershipId == membershipId) {
            isSignedInPlayer = true
        }

        // The hook receives only the secondary container and the signed-in flag, not the profile
        // data.
        addAdditionalOptions(membershipData, invitableClans, m_moreOptionsContainer, isSignedInPlayer)
    }

    // Subclasses add their extra options to the container here
    protected open fun addAdditionalOptions(membershipData: BnetUserMembershipData?, clanInvites: DataLoginSessionClanInvites?, container: LinearLayout, isSignedInPlayer: Boolean) {
    }

    /**
     * Lets subclasses place a button with literal text in the secondary container.
     */
    protected fun addMoreOptionsButton(text: String?, onClick: () -> Unit) {
        addButton(text, m_moreOptionsContainer, onClick)
    }

    /**
     * Lets subclasses place a button using a string resource in the secondary container.
     */
    protected fun addMoreOptionsButton(@StringRes stringRes: Int, onClick: () -> Unit) {
        addButton(stringRes, m_moreOptionsContainer, onClick)
    }

    /**
     * Returns silently when there is no context. The view is inflated against the target for
     * layout parameters without being attached, then added explicitly.
     */
    private fun addButton(buttonText: String?, target: ViewGroup, onClick: () -> Unit) {
        val context = context ?: return
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.player_action_dialog_button, target, false).also {
            val button = it.findViewById<Button>(R.id.PLAYER_ACTION_DIALOG_button)
            button.text = buttonText
            button.setOnClickListener { onClick() }
        }

        target.addView(view)
    }

    /**
     * Buttons go to the main options container unless another target is given.
     */
    private fun addButton(@StringRes stringRes: Int, target: ViewGroup = m_optionsContainer, onClick: () -> Unit) {
        val context = context ?: return
        val buttonText = context.getString(stringRes)
        addButton(buttonText, target, onClick)
    }

    companion object {
        @JvmStatic
        fun newInstance(destinyMembershipId: DestinyMembershipId) = PlayerActionDialog().also {
            decorateArguments(it, destinyMembershipId, null)
        }

        /**
         * Writes both arguments at once. A null character id is allowed.
         */
        fun decorateArguments(dialog: PlayerActionDialog, destinyMembershipId: DestinyMembershipId, destinyCharacterId: String?) {
            dialog.m_destinyMembership = destinyMembershipId
            dialog.m_destinyCharacterId = destinyCharacterId
        }
    }
}

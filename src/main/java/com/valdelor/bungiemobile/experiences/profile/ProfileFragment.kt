/*
 * Shows a user's profile as a header (avatar, banner, name, join date, and friend, block and
 * message actions) above a pager with a Destiny tab and an optional Torrino activity tab.
 * registerLoaders starts a "profile" chain and, for signed-in sessions, a "friends" chain. Each
 * chain writes its result into ProfileFragmentModel and then calls onUpdateProfile, which redraws
 * the header, may rebuild the pager adapter, and calls updateStartingProfile.
 * updateStartingProfile picks the selected Destiny membership through updateSelectedAccount. That
 * method stores the choice in the model, emits it on a BehaviorSubject and starts the clan
 * loaders. Header actions open a bottom sheet whose options carry BottomSheetOption ordinals,
 * which onItemClick maps back to confirm dialogs and API loaders.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.HeaderViewHolder
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.HeaderTabAdapterFragment
import com.valdelor.bungiemobile.common.dialogs.ignore.IgnoreDialogFragment
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites
import com.valdelor.bungiemobile.databinding.CommonHeaderTabAdapterFragmentBinding
import com.valdelor.bungiemobile.databinding.ProfileFragmentHeaderBinding
import com.valdelor.bungiemobile.experiences.clan.invitedialog.ClanInviteDialogFragment
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity
import com.valdelor.bungiemobile.misc.OptionsBottomSheet
import com.valdelor.bungiemobile.utilities.Utilities
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetFriendRelationshipState
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendListResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendRequestListResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreStatus
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceIgnore
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceSocial
import com.valdelor.bungienet.platform.rx.combineLatestWith
import com.valdelor.bungieui.views.adapters.FactoryDynamicFragmentPagerAdapter
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.imageloader.views.LoaderImageView
import com.valdelor.core.utilities.DateUtilities

import java.util.EnumSet

import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Implements the report listener so a submitted user report flips the block state, and the bottom
 * sheet listener, which receives the Int id of the tapped option.
 */
class ProfileFragment : HeaderTabAdapterFragment<ProfileFragmentModel, ProfileFragment.ProfileHeader>(),
    IgnoreDialogFragment.OnReportSubmissionListener,
    OptionsBottomSheet.ItemClickListener {
    // ITEMS IN IMPORTANT ORDER, DO NOT CHANGE THIS ORDER
    enum class BottomSheetOption {
        /**
         * Each entry's ordinal is the Int id given to an OptionsBottomSheet.BottomSheetOption in
         * showBottomSheet and matched again in onItemClick; for example, Block is sent and
         * compared as 1.
         */
        Report,
        Block,
        Unblock,
        Invite,
        RemoveFriend,
        InviteToGame
    }

    /**
     * The membership id handed to newInstance, held through the Argument delegate. It is the
     * target of every friend and ignore request, decides whether the Torrino tab exists at
     * creation, and is the third fallback when choosing the default Destiny account.
     */
    var m_membershipId: DestinyMembershipId by Argument()
    /**
     * Set to true in updateStartingProfile when a multi-membership profile has a
     * primaryMembershipId. Nothing in this class sets it back to false.
     */
    var isCrossSaved = false
        private set
    /**
     * Assigned only in createHeaderViewHolder, so every header access goes through a safe call
     * until then.
     */
    private var m_header: ProfileHeader? = null
    /**
     * Mirrors profileData.destinyMemberships after updateStartingProfile runs, and is null when
     * the profile has no Destiny memberships.
     */
    var m_memberships: List<BnetGroupUserInfoCard>? = null
        private set
    /**
     * Local block flag that setupFriendButton and showBottomSheet read. It is copied from
     * model.isBlocked on each onUpdateProfile and flipped by toggleBlockState.
     */
    private var m_userIsIgnored = false
    /**
     * Holds the most recent selection, so a late subscriber immediately gets the current account,
     * including a null selection.
     */
    private val m_selectedAccount = BehaviorSubject.create<DestinyMembershipId?>()
    /**
     * Each read of this getter wraps the subject in a new share(), which lets the subscribers of
     * that one observable share a single subscription.
     */
    val selectedAccountObservable: Observable<DestinyMembershipId?>
        get() = m_selectedAccount.share()
    /**
     * Reads the model field that updateSelectedAccount writes just before it emits on
     * m_selectedAccount, so both sources agree after each selection.
     */
    val selectedDestinyMembershipId: DestinyMembershipId?
        get() = model.m_selectedDestinyAccount

    override fun createHeaderViewHolder(view: View): ProfileHeader {
        // The holder is kept so later updates can reach the header views directly.
        m_header = ProfileHeader(view)
        return m_header!!
    }

    override fun createModel(): ProfileFragmentModel {
        return ProfileFragmentModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called, and the share item never appears.
        setHasOptionsMenu(true)
        return v!!
    }

    /**
     * Inflates the shared header-plus-tabs layout and hands its app bar, header container, loading
     * view, pager and tab views to the inherited fields.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = CommonHeaderTabAdapterFragmentBinding.inflate(inflater, container, false)
        m_appBar = binding.COMMONADAPTERAppBar
        m_headerContainer = binding.COMMONADAPTERHeader
        m_loadingView = binding.COMMONADAPTERLoading
        m_viewPager = binding.COMMONViewPager
        m_tabLayout = binding.COMMONADAPTERTabs
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The share item is added after any items the parent placed in the menu.
        inflater.inflate(R.menu.share_item, menu)
    }

    /**
     * Only the share item is consumed here; every other item id falls through to the parent's
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_menu_item) {
            shareProfile()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing until the model has a profileMembership or while the fragment has no activity.
     * Otherwise it offers the profile URL as plain text through a system chooser.
     */
    private fun shareProfile() {
        val profileMembership = model.profileMembership
        if (profileMembership != null) {
            val profileLink = getProfileURL(profileMembership)
            val activity = activity
            if (activity != null) {
                ShareCompat.IntentBuilder.from(activity)
                    .setType("text/plain")
                    .setChooserTitle(getString(R.string.PGCR_share_profile))
                    .setText(profileLink.toString())
                    .startChooser()
            }
        }
    }

    /**
     * Builds base URL / locale / Profile / membership type value / membership id. For example, a
     * membership of type value 3 with id "abc" becomes <base>/<locale>/Profile/3/abc. appendPath
     * encodes each segment.
     */
    private fun getProfileURL(profileMembership: DestinyMembershipId): Uri {
        val baseURLString = TorrinoNetSettings.getBaseURLString(this.context)
        val uriBuilder = Uri.parse(baseURLString).buildUpon()
        uriBuilder.appendPath(TorrinoNetSettings.getLocaleString())
        uriBuilder.appendPath("Profile")
        uriBuilder.appendPath(profileMembership.m_membershipType.value.toString())
        uriBuilder.appendPath(profileMembership.m_membershipId)
        return uriBuilder.build()
    }

    /**
     * Factories are registered for both pages, but only the page types passed to addPageType are
     * added. The builder uses childFragmentManager rather than the fragmentManager parameter.
     */
    override fun createAdapter(context: Context, fragmentManager: FragmentManager): FragmentPagerAdapter {
        val adapterBuilder: FactoryDynamicFragmentPagerAdapter.Builder =
            FactoryDynamicFragmentPagerAdapter.Builder(this.childFragmentManager, ProfileCategoryPage.values(), context)
        adapterBuilder.addFactory(ProfileCategoryPage.Destiny) {
            ProfileDestinyFragment.newInstance()
        }
        adapterBuilder.addFactory(ProfileCategoryPage.TorrinoActivity) {
            ProfileTorrinoFragment.newInstance(m_membershipId)
        }
        val adapter = adapterBuilder.build()
        adapter.addPageType(ProfileCategoryPage.Destiny)
        // Only a Torrino.net membership id gets the activity tab at creation. For other ids,
        // onUpdateProfile replaces the adapter with both tabs once the profile supplies a
        // torrinoNetUser.
        if (m_membershipId.m_membershipType == BnetTorrinoMembershipType.TorrinoNext) {
            // The factory above captures m_membershipId, the id this fragment was created with.
            adapter.addPageType(ProfileCategoryPage.TorrinoActivity)
        }
        return adapter
    }

    override fun registerLoaders(context: Context) {
        // The "profile" chain casts its result to BnetUserMembershipData? and updates the model
        // before the header, because onUpdateProfile reads everything from the model.
        registerAutoKotlinChain(
            (ProfileFragmentRegisterLoadersMembershipLambda(context, this)),
            (ProfileFragmentRegisterLoadersFirstFilterLambda),
            { updateResult ->
                model.onProfileUpdate(updateResult as BnetUserMembershipData?)
                // The friends chain also calls onUpdateProfile, so this method must produce a
                // correct header whichever chain finishes first.
                onUpdateProfile(model)
            },
            tag = "profile"
        )
        // Signed-out sessions never register the friends chain, so friendStatus and the block
        // state keep whatever the model holds without it.
        if (BnetApp.get(context).loginSession().isSignedIn) {
            registerAutoKotlinChain(
                { sourceModel: ProfileFragmentModel, recreation: Boolean ->
                    setFriendsLoading()
                    // The friend buttons switch to the loading state before the requests start.
                    // The combined result is read below as a Triple of friend list, friend request
                    // list and ignore status, in that order, with the ignore status looked up for
                    // m_membershipId.
                    RxBnetServiceSocial.GetFriendList(context).combineLatestWith(
                        RxBnetServiceSocial.GetFriendRequestList(context),
                        RxBnetServiceIgnore.GetIgnoreStatusForUser(
                            context,
                            m_membershipId.m_membershipId,
                            null
                        )
                    )
                },
                (ProfileFragmentRegisterLoadersSecondFilterLambda),
                { result ->
                    val triple = result as Triple<BnetTorrinoFriendListResponse?, BnetTorrinoFriendRequestListResponse?, EnumSet<BnetIgnoreStatus>?>?
                    model.onFriendsUpdate(triple?.first)
                    // Incoming and outgoing requests are passed separately so the model can tell
                    // IncomingRequest from OutgoingRequest.
                    model.onPendingFriendsUpdate(
                        triple?.second?.incomingRequests,
                        triple?.second?.outgoingRequests
                    )
                    // The ignore status set only updates the model here. m_userIsIgnored picks it
                    // up from model.isBlocked inside the onUpdateProfile call that follows.
                    model.setBlockStatus(triple?.third)
                    onUpdateProfile(model)
                },
                tag = "friends"
            )
        }
    }

    /**
     * The actions row and the spacing view are always in opposite states, so the spacing takes the
     * place of the hidden actions.
     */
    private fun toggleHeaderButtons(enable: Boolean) {
        if (enable) {
            m_header?.m_actionsLayout?.visibility = View.VISIBLE
            m_header?.m_headerSpacing?.visibility = View.GONE
        } else {
            m_header?.m_actionsLayout?.visibility = View.GONE
            m_header?.m_headerSpacing?.visibility = View.VISIBLE
        }
    }

    // Handle profile updates to set up the header and primary profile
    private fun onUpdateProfile(model: ProfileFragmentModel) {
        // Compared below with the loaded user's membershipId to tell whether this profile is the
        // signed-in user's own.
        val torrinoAccountId = BnetApp.get(context).loginSession().torrinoMembershipId
        // With no profile data yet, the header is left as it is, but the account selection and the
        // friend buttons below are still updated.
        val profileData = model.profileData
        if (profileData != null) {
            var isCurrentUser = false
            if (profileData.torrinoNetUser != null) {
                isCurrentUser = profileData.torrinoNetUser?.membershipId == torrinoAccountId
                m_header?.m_bnetUserAvatarView?.loadImage(
                    imageRequester(),
                    profileData.torrinoNetUser?.profilePicturePath
                )
                // The banner image comes from the user's profile theme name, turned into a path by
                // Utilities.getProfileThemePath.
                val profileThemePath = Utilities.getProfileThemePath(profileData.torrinoNetUser?.profileThemeName)
                m_header?.m_bnetUserBannerView?.loadImage(imageRequester(), profileThemePath)

                // The adapter is rebuilt and replaced on every profile update. The Torrino tab uses
                // the id taken from torrinoNetUser, not the one passed in.
                if (m_membershipId.m_membershipType != BnetTorrinoMembershipType.TorrinoNext) {
                    // requireContext throws if the fragment is no longer attached when an update
                    // arrives.
                    val adapterBuilder: FactoryDynamicFragmentPagerAdapter.Builder =
                        FactoryDynamicFragmentPagerAdapter.Builder(
                            this.childFragmentManager,
                            ProfileCategoryPage.values(),
                            requireContext()
                        )
                    // This id is built from the loaded Torrino.net user, not from m_membershipId.
                    val id = DestinyMembershipId(profileData.torrinoNetUser)
                    adapterBuilder.addFactory(ProfileCategoryPage.Destiny) { ProfileDestinyFragment.newInstance() }
                    adapterBuilder.addFactory(ProfileCategoryPage.TorrinoActivity) {
                        ProfileTorrinoFragment.newInstance(
                            id
                        )
                    }
                    val adapter = adapterBuilder.build()
                    adapter.addPageType(ProfileCategoryPage.Destiny)
                    adapter.addPageType(ProfileCategoryPage.TorrinoActivity)
                    // The new adapter replaces the current one, which is how a non-Torrino id
                    // gains the activity tab after the first profile update.
                    setAdapter(adapter)
                }

                // Header actions appear only for a signed-in user viewing someone else's
                // Torrino.net profile.
                toggleHeaderButtons(BnetApp.get(context).loginSession().isSignedIn && !isCurrentUser)
            } else {
                // With no torrinoNetUser, the actions are always hidden and the fixed theme banner
                // replaces the avatar.
                toggleHeaderButtons(false)
                // The avatar is hidden here, and no code in this class makes it visible again.
                m_header?.m_bnetUserAvatarView?.visibility = View.GONE
                // This fixed theme name is the fallback banner when there is no Torrino.net user.
                m_header?.m_bnetUserBannerView?.loadImage(
                    imageRequester(),
                    Utilities.getProfileThemePath("d2cover")
                )
            }

            // The join date is written only when the user has a firstAccess value; otherwise the
            // previous text stays.
            updateStartDate(profileData)

            var profileTitle: BnetGroupUserInfoCard? = null
            // The name comes from the first Destiny membership card. The Torrino.net user's name is
            // used only when there are no cards.
            if (profileData.destinyMemberships != null && profileData.destinyMemberships?.size ?: 0 > 0) {
                profileTitle = profileData.destinyMemberships?.get(0)
            }
            if (profileTitle != null) {
                // The display name is built by TorrinoNameHelperUtil from the first membership
                // card.
                m_header?.m_bnetDisplayNameView
                    ?.text = TorrinoNameHelperUtil.torrinoNameFromGroupUserInfoCard(this.context, profileTitle)
            } else {
                val torrinoNetUser = profileData.torrinoNetUser
                if (torrinoNetUser != null) {
                    m_header?.m_bnetDisplayNameView
                        ?.text = TorrinoNameHelperUtil.torrinoNameFromBnetGeneralUser(this.context, torrinoNetUser)
                }
            }
        }

        // Runs even when profileData is null; in that case it clears both m_memberships and the
        // selected account.
        updateStartingProfile()

        // Must be copied before setupFriendButton, which checks this flag before anything else.
        m_userIsIgnored = model.isBlocked
        // friendStatus can be null until the friends chain delivers. The null branch then leaves
        // every friend button hidden.
        setupFriendButton(model.friendStatus)
        // The listeners are set again on every update; each call replaces the previous listener,
        // so they do not pile up.
        m_header?.m_messageButtonPrimary?.setOnClickListener { m_header?.onMessageButtonClicked() }
        m_header?.m_messageButtonSecondary?.setOnClickListener { m_header?.onMessageButtonClicked() }
        m_header?.m_moreButton?.setOnClickListener { showBottomSheet() }
    }

    /**
     * Sends a game invite from the user's own preferred account, which must exist and have a type.
     * The target id is primaryMembershipId, or else the first card's id. Its type comes from the
     * card with that id, or else from the first card. For example, with primary "B" and cards A
     * (type 1) and B (type 2), the target is B with type 2; with primary "C", which matches no
     * card, the target is C with type 1.
     */
    private fun sendGameSessionInvite() {
        val myMembership: DestinyMembershipId? =
            BnetApp.get(context).loginSession().destiny2Component.preferredAccountId
        if (myMembership != null && myMembership.m_membershipType != null) {
            val primaryProfileId =
                model.profileData?.primaryMembershipId
                    ?: model.profileData?.destinyMemberships?.firstOrNull()?.membershipId
            if (primaryProfileId != null) {
                val primaryProfile =
                    model.profileData?.destinyMemberships?.firstOrNull { card -> card.membershipId == primaryProfileId }
                val primaryProfileOrFallback = primaryProfile?.membershipType
                    ?: model.profileData?.destinyMemberships?.firstOrNull()?.membershipType
                if (primaryProfileOrFallback != null) {

                    // This non-null local is captured by the loader lambda below instead of the
                    // fragment's changing context property.
                    val context: Context? = this.context

                    if (context != null) {

                        val analytics = TorrinoAnalytics.getInstance()
                        // The analytics event is logged before the request starts, so it is
                        // counted whether or not the invite succeeds.
                        analytics?.logEvent(AnalyticsEvent.FriendsGameInvite)

                        // The toast appears only when the loader delivers a result under the
                        // "inviteFriendToGame" tag.
                        startLoaderAuto({
                            RxBnetServiceSocial.TorrinoFriendNetworkSessionInvite(
                                context,
                                myMembership.m_membershipType!!,
                                primaryProfileOrFallback,
                                primaryProfileId
                            )
                        }, null, { _ ->
                            Toast.makeText(context, R.string.FRIENDS_invited_to_game, Toast.LENGTH_SHORT).show()
                        }, "inviteFriendToGame")
                    }
                }
            }
        }
    }

    // update the date the user joined the app
    private fun updateStartDate(profileData: BnetUserMembershipData) {
        // The local copy lets the null check apply to the getString call below. A detached
        // fragment skips the update.
        val context = context
        if (context != null && profileData.torrinoNetUser != null) {
            val firstAccess = profileData.torrinoNetUser?.firstAccess
            if (firstAccess != null) {
                // The first-access value is formatted by DateUtilities and inserted into the
                // "joined" string resource.
                val joinedDate = DateUtilities.getFullDate(firstAccess, context)
                m_header?.m_bnetJoinDate?.text = context.getString(R.string.PROFILE_ABOUT_joined_date, joinedDate)
            }
        }
    }

    // picks which Destiny membership to show when the profile has one or more
    private fun updateStartingProfile() {
        // With several memberships, the selected account is, in order: the card matching
        // primaryMembershipId, the card matching the preferred account id, the card matching the
        // id passed in, a card on the preferred account's platform type, and finally the first
        // card. With a single membership, that card is used directly.
        val profileData = model.profileData
        // Covers null data, a null list and an empty list alike, so the m_memberships!! reads
        // below always see at least one card.
        if (profileData == null || profileData.destinyMemberships == null || profileData.destinyMemberships?.size == 0) {
            m_memberships = null
            model.m_selectedDestinyAccount = null
            return
        }

        m_memberships = profileData.destinyMemberships

        if (m_memberships != null && m_memberships!!.size > 1) {
            val lastDestinyPlatform =
                BnetApp.get(context).loginSession().destiny2Component.preferredAccountId
            val hasPassedInMembershipId = m_membershipId

            val primaryMembershipId = profileData.primaryMembershipId
            var requiredMatchFound = false
            if (primaryMembershipId != null) {
                // Set as soon as a primary id exists, even if no card matches it and a later
                // fallback picks the account.
                isCrossSaved = true
                requiredMatchFound = trySetDefaultAccount(
                    profileData,
                    primaryMembershipId
                )
            }
            // Matches the preferred account by membership id string only; the platform type is
            // checked in the loop further down.
            if (!requiredMatchFound && lastDestinyPlatform != null) {
                requiredMatchFound = trySetDefaultAccount(
                    profileData,
                    lastDestinyPlatform.m_membershipId
                )
            }

            if (!requiredMatchFound && hasPassedInMembershipId != null) {
                requiredMatchFound = trySetDefaultAccount(
                    profileData,
                    hasPassedInMembershipId.m_membershipId
                )
            }

            // if we haven't been able to load a default membership
            // we need to try and grab from any of the valid platforms
            if (!requiredMatchFound && lastDestinyPlatform != null) {
                // The loop does not stop at a match, so with two cards on the preferred platform
                // type the later one ends up selected.
                for (info in m_memberships!!) {
                    if (info.membershipType?.value == lastDestinyPlatform.m_membershipType.value) {
                        updateSelectedAccount(DestinyMembershipId(info))
                        requiredMatchFound = true
                    }
                }
            }

            // default to the first account
            if (!requiredMatchFound) {
                updateSelectedAccount(DestinyMembershipId(m_memberships!![0]))
            }
        } else {
            // Only one membership, so there is nothing to choose between.
            updateSelectedAccount(DestinyMembershipId(m_memberships!![0]))
        }
    }

    /**
     * Despite the parameter name, this receives any membership id string, whether a primary id, a
     * preferred id or a passed-in id. It selects the first card whose non-null membershipId equals
     * it and reports whether one was found.
     */
    private fun trySetDefaultAccount(
        profileData: BnetUserMembershipData,
        lastDestinyPlatform: String
    ): Boolean {
        if (profileData.destinyMemberships != null) {
            for (info in profileData.destinyMemberships!!) {
                if (info.membershipId != null && info.membershipId == lastDestinyPlatform) {
                    updateSelectedAccount(DestinyMembershipId(info))
                    return true
                }
            }
        }
        return false
    }

    // code that handles switching our set account/platform
    fun updateSelectedAccount(membershipId: DestinyMembershipId?) {
        // The check compares references. updateStartingProfile builds a new DestinyMembershipId on
        // every call, so each profile update counts as a change, re-emits on the subject and
        // restarts both clan loaders.
        if (membershipId === model.m_selectedDestinyAccount) {
            // do nothing
            return
        } else {
            // The model is written before the emission, so a subscriber that reads
            // selectedDestinyMembershipId during onNext already sees the new value.
            model.m_selectedDestinyAccount = membershipId
            // A null selection is emitted too, which lets observers clear what they show.
            m_selectedAccount.onNext(membershipId)
            val context = context
            // The clan loaders start only for a real account while the fragment is attached; a
            // null selection just clears the state.
            if (context != null && membershipId != null) {
                // subscribe to our clan data
                startLoaderKotlin(
                    (ProfileFragmentUpdateSelectedAccountGroupsLambda(context, membershipId)),
                    (ProfileFragmentUpdateSelectedAccountFilterLambda),
                    { updateResult ->
                        model.onClanUpdate(updateResult as BnetGroupMembershipSearchResponse?)
                    },
                    (ProfileFragmentUpdateSelectedAccountEmptyLambda),
                    tag = "clan"
                )

                // subscribe to our clan invites
                startLoaderKotlin(
                    (ProfileFragmentUpdateSelectedAccountInvitesLambda(context, membershipId)),
                    (ProfileFragmentUpdateSelectedAccountSecondFilterLambda),
                    { updateResult ->
                        model.onClanInvites(updateResult as DataLoginSessionClanInvites?)
                    },
                    (ProfileFragmentUpdateSelectedAccountSecondEmptyLambda),
                    tag = "loggedinuserclan"
                )

                // if this is the current user let's also update our preferred account
                if (BnetApp.Companion.get(context).loginSession().isCurrentUser(membershipId)) {
                    // Only an account that belongs to the signed-in user becomes the preferred
                    // account, and that account is then what sendGameSessionInvite and
                    // updateStartingProfile use as their preference.
                    BnetApp
                        .Companion
                        .get(context)
                        .loginSession()
                        .destiny2Component.setPreferredAccountId(
                            membershipId,
                            context
                        )
                }
            }
        }
    }

    /**
     * Maps the Int id of the tapped option back to its action. An id that matches no ordinal is
     * ignored.
     */
    override fun onItemClick(clickedBottomSheetOption: Int) {
        when(clickedBottomSheetOption) {
            BottomSheetOption.Report.ordinal -> {
                onReportUser()
            }
            BottomSheetOption.Block.ordinal -> {
                onBlockUser()
            }
            BottomSheetOption.Unblock.ordinal -> {
                onUnblockUser()
            }
            BottomSheetOption.Invite.ordinal -> {
                onClanInvite()
            }
            BottomSheetOption.RemoveFriend.ordinal -> {
                onRemoveFriendClicked()
            }
            BottomSheetOption.InviteToGame.ordinal -> {
                onGameInviteClicked()
            }
        }
    }

    /**
     * The invite dialog is shown through parentFragmentManager under the "CLAN_INVITE" tag.
     */
    private fun onClanInvite() {
        val id = m_membershipId
        if (id != null) {
            val dialog = ClanInviteDialogFragment.newInstance(id)
            dialog.show(parentFragmentManager, "CLAN_INVITE")
        }
    }

    /**
     * Report is always offered. Block or Unblock is chosen by m_userIsIgnored. Invite is offered
     * when the model allows it, and friends also get Remove friend and Invite to game. For
     * example, an unblocked friend who cannot be invited to the clan sees Report, Block, Remove
     * friend and Invite to game.
     */
    private fun showBottomSheet() {
        val activity = activity
        val options = mutableListOf(
            OptionsBottomSheet.BottomSheetOption(
                R.drawable.ic_report,
                resources.getString(R.string.FIRETEAM_report_prompt_title),
                BottomSheetOption.Report.ordinal
            )
        )
        if (m_userIsIgnored) {
            options.add(
                OptionsBottomSheet.BottomSheetOption(
                    R.drawable.ic_mute,
                    resources.getString(R.string.PROFILE_action_unblock_confirm_action),
                    BottomSheetOption.Unblock.ordinal
                )
            )
        } else {
            options.add(
                OptionsBottomSheet.BottomSheetOption(
                    R.drawable.ic_mute,
                    resources.getString(R.string.PROFILE_action_block_confirm_action),
                    BottomSheetOption.Block.ordinal
                )
            )
        }

        if (model.canUserBeInvitedToClan()) {
            options.add(
                OptionsBottomSheet.BottomSheetOption(
                    R.drawable.navbar_clan,
                    resources.getString(R.string.CLAN_INVITE_title),
                    BottomSheetOption.Invite.ordinal
                )
            )
        }

        if (model.friendStatus == BnetFriendRelationshipState.Friend) {
            options.add(
                OptionsBottomSheet.BottomSheetOption(
                    R.drawable.ic_remove_friend,
                    resources.getString(R.string.FRIENDS_remove_friend_action),
                    BottomSheetOption.RemoveFriend.ordinal
                )
            )

            options.add(
                OptionsBottomSheet.BottomSheetOption(
                    R.drawable.navbar_fireteams,
                    resources.getString(R.string.FRIENDS_invite_to_game),
                    BottomSheetOption.InviteToGame.ordinal
                )
            )
        }

        val bottomSheet = OptionsBottomSheet.newInstance(options)

        if (activity != null) {
            // The sheet is added through the activity's support fragment manager under the tag
            // "bottomSheet". Nothing is shown while the fragment is detached.
            activity.supportFragmentManager?.beginTransaction()?.add(
                bottomSheet,
                "bottomSheet"
            )?.commit()
        }
    }

    /**
     * Hides every friend-state button behind the loading spinner until setupFriendButton chooses
     * one.
     */
    private fun setFriendsLoading() {
        m_header?.m_friendsLoadingLayout?.visibility = View.VISIBLE
        m_header?.m_addFriendButton?.visibility = View.GONE
        m_header?.m_sentFriendRequestButton?.visibility = View.GONE
        m_header?.m_confirmFriendButton?.visibility = View.GONE
        m_header?.m_friendsButton?.visibility = View.GONE
        m_header?.m_blockedStatusButton?.visibility = View.GONE
    }

    /**
     * Resets every friend-state view and then shows at most one. A blocked user shows only the
     * blocked button, whatever the friend state. In that case and for a null state, the message
     * buttons keep their previous visibility.
     */
    private fun setupFriendButton(friendState: BnetFriendRelationshipState?) {
        m_header?.m_friendsLoadingLayout?.visibility = View.GONE
        m_header?.m_addFriendButton?.visibility = View.GONE
        m_header?.m_sentFriendRequestButton?.visibility = View.GONE
        m_header?.m_confirmFriendButton?.visibility = View.GONE
        m_header?.m_friendsButton?.visibility = View.GONE
        m_header?.m_blockedStatusButton?.visibility = View.GONE

        // if blocked only show the block state
        if (m_userIsIgnored) {
            m_header?.m_blockedStatusButton?.visibility = View.VISIBLE
            m_header?.m_blockedStatusButton?.setOnClickListener { showBottomSheet() }
        } else {
            // otherwise setup our state
            when (friendState) {
                BnetFriendRelationshipState.Friend -> {
                    m_header?.m_friendsButton?.setOnClickListener { showBottomSheet() }
                    m_header?.m_friendsButton?.visibility = View.VISIBLE
                    setupMessageButton(true)
                }
                BnetFriendRelationshipState.IncomingRequest -> {
                    m_header?.m_confirmFriendButton?.setOnClickListener { onReceivedFriendRequest() }
                    m_header?.m_confirmFriendButton?.visibility = View.VISIBLE
                    setupMessageButton(false)
                }
                BnetFriendRelationshipState.OutgoingRequest -> {
                    m_header?.m_sentFriendRequestButton?.setOnClickListener { onSentFriendRequest() }
                    m_header?.m_sentFriendRequestButton?.visibility = View.VISIBLE
                    setupMessageButton(true)
                }
                BnetFriendRelationshipState.Unknown -> {
                    m_header?.m_addFriendButton?.setOnClickListener { onSendFriendInviteClicked() }
                    m_header?.m_addFriendButton?.visibility = View.VISIBLE
                    setupMessageButton(false)
                }
                // No friend data yet, so every friend button stays hidden.
                null -> {}
            }
        }
    }

    /**
     * Exactly one of the two message buttons is visible; both call the same onMessageButtonClicked
     * handler.
     */
    private fun setupMessageButton(canMessage: Boolean) {
        // only show primary button if they're a friend or you've invited them
        if (canMessage) {
            m_header?.m_messageButtonPrimary?.visibility = View.VISIBLE
            m_header?.m_messageButtonSecondary?.visibility = View.GONE
        } else {
            m_header?.m_messageButtonPrimary?.visibility = View.GONE
            m_header?.m_messageButtonSecondary?.visibility = View.VISIBLE
        }
    }

    /**
     * After a confirmed request succeeds, the buttons switch locally to OutgoingRequest without
     * reloading the friends chain.
     */
    private fun onSendFriendInviteClicked() {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(R.string.FRIENDS_add_friend_title)
        alertDialogBuilder.setPositiveButton(
            R.string.yes
        ) { _, _ ->
            startLoaderAuto({
                // The getter runs each time the loader asks for its observable, logging analytics
                // and building a fresh request.
                issueFriendRequestAPIRequest
            }, null, { _ ->
                setupFriendButton(BnetFriendRelationshipState.OutgoingRequest)
            }, "sendFriendRequest")
        }
        alertDialogBuilder.setNegativeButton(
            R.string.cancel,
            null
        )
        alertDialogBuilder.show()
    }

    /**
     * Returns null while the fragment is detached; otherwise it logs FriendsSendRequest and
     * returns the request for m_membershipId.
     */
    private val issueFriendRequestAPIRequest: Observable<*>?
        get() {
            val context = context
            if (context != null) {
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsSendRequest)
                return RxBnetServiceSocial.IssueFriendRequest(context, m_membershipId.m_membershipId)
            }
            return null
        }
    /**
     * Same pattern for removing a friend: it logs FriendsRemove and returns null while detached.
     */
    private val removeFriendAPIRequest: Observable<*>?
        get() {
            val context = context
            if (context != null) {
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsRemove)
                return RxBnetServiceSocial.RemoveFriend(context, m_membershipId.m_membershipId)
            }
            return null
        }

    /**
     * After a confirmed removal succeeds, the buttons return to the Unknown state, which offers
     * Add friend again.
     */
    private fun onRemoveFriendClicked() {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(R.string.FRIENDS_remove_friend_title)
        alertDialogBuilder.setPositiveButton(
            R.string.yes
        ) { _, _ ->
            startLoaderAuto({
                removeFriendAPIRequest
            }, null, { _ ->
                setupFriendButton(BnetFriendRelationshipState.Unknown)
            }, "removeFriend")
        }
        alertDialogBuilder.setNegativeButton(
            R.string.cancel,
            null
        )
        alertDialogBuilder.show()
    }

    /**
     * The invite is sent only after the user confirms; sendGameSessionInvite then checks the
     * accounts it needs.
     */
    private fun onGameInviteClicked() {
        val build = AlertDialog.Builder(this.context)
        build.setTitle(R.string.FRIENDS_invite_to_game_title)
        build.setMessage(R.string.FRIENDS_invite_to_game_description)
        build.setPositiveButton(
            R.string.FRIENDS_invite_to_game_action
        ) { _, _ ->
            sendGameSessionInvite()
        }
        build.setNegativeButton(
            R.string.cancel,
            null
        )
        build.show()
    }

    /**
     * Accept moves the buttons to Friend and Decline moves them to Unknown, each only after its
     * request succeeds.
     */
    private fun onReceivedFriendRequest() {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(R.string.FRIENDS_request_received_title)
        alertDialogBuilder.setPositiveButton(
            R.string.FRIENDS_accept
        ) { _, _ ->
            startLoaderAuto({
                acceptFriendRequestAPIRequest
            }, null, { _ ->
                setupFriendButton(BnetFriendRelationshipState.Friend)
            }, "acceptFriend")
        }
        alertDialogBuilder.setNegativeButton(
            R.string.FRIENDS_decline
        ) { _, _ ->
            startLoaderAuto({
                declineFriendRequestAPIRequest
            }, null, { _ ->
                setupFriendButton(BnetFriendRelationshipState.Unknown)
            }, "declineFriend")
        }
        alertDialogBuilder.show()
    }

    /**
     * Logs FriendsAcceptRequest and returns the accept request, or null while detached.
     */
    private val acceptFriendRequestAPIRequest: Observable<*>?
        get() {
            val context = context
            if (context != null) {
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsAcceptRequest)
                return RxBnetServiceSocial.AcceptFriendRequest(context, m_membershipId.m_membershipId)
            }
            return null
        }
    /**
     * Logs FriendsDeclineRequest and returns the decline request, or null while detached.
     */
    private val declineFriendRequestAPIRequest: Observable<*>?
        get() {
            val context = context
            if (context != null) {
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsDeclineRequest)
                return RxBnetServiceSocial.DeclineFriendRequest(context, m_membershipId.m_membershipId)
            }
            return null
        }

    /**
     * Cancelling a sent request, once it succeeds, returns the buttons to Unknown.
     */
    private fun onSentFriendRequest() {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(R.string.FRIENDS_cancel_request_title)
        alertDialogBuilder.setPositiveButton(
            R.string.yes
        ) { _, _ ->
            startLoaderAuto({
                removeFriendRequestAPIRequest
            }, null, { _ ->
                setupFriendButton(BnetFriendRelationshipState.Unknown)
            }, "removeFriendRequest")
        }
        alertDialogBuilder.setNegativeButton(
            R.string.cancel,
            null
        )
        alertDialogBuilder.show()
    }

    /**
     * Logs FriendsRescindRequest and returns the request that withdraws the sent friend request,
     * or null while detached.
     */
    private val removeFriendRequestAPIRequest: Observable<*>?
        get() {
            val context = context
            if (context != null) {
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsRescindRequest)
                return RxBnetServiceSocial.RemoveFriendRequest(context, m_membershipId.m_membershipId)
            }
            return null
        }

    /**
     * The report dialog is shown from the activity's fragment manager under TAG_REPORT_FRAGMENT.
     * Its outcome comes back through onReportSubmitted or onReportCancelled.
     */
    private fun onReportUser() {
        val activity = activity
        if (activity != null) {
            IgnoreDialogFragment.newInstanceUserReport(m_membershipId).show(
                activity.supportFragmentManager,
                TAG_REPORT_FRAGMENT
            )
        }
    }

    override fun onReportCancelled(itemType: BnetIgnoredItemType) {
        // Do nothing
    }

    /**
     * Only a report on a user flips the local block state; other item types change nothing here.
     */
    override fun onReportSubmitted(itemType: BnetIgnoredItemType) {
        if (itemType == BnetIgnoredItemType.User) {
            toggleBlockState()
        }
    }

    /**
     * Uses the activity as the dialog context. The title names the user by model.displayName, or
     * by a generic unknown-user string when that is null.
     */
    private fun onBlockUser() {
        val context = activity
        if (context != null && m_membershipId != null) {
            val username = model.displayName ?: context.getString(R.string.ACCOUNTSETTINGS_muted_unknown_user)
            val confirmDialog = androidx.appcompat.app.AlertDialog.Builder(context)
            confirmDialog.setTitle(context.getString(R.string.ACCOUNTSETTINGS_block_user_title, username))
            confirmDialog.setMessage(context.getString(R.string.ACCOUNTSETTINGS_block_user_confirm_message))
            confirmDialog.setPositiveButton(
                R.string.PROFILE_action_block_confirm_action,
                BlockListener()
            )
            confirmDialog.setNegativeButton(R.string.PROFILE_action_do_not_block_action, null)
            val dialog = confirmDialog.create()
            dialog.show()
        }
    }

    /**
     * Runs the ignore request under the "IgnoreRequest" tag with no result handler. The follow-up
     * is left to ProfileFragmentBlockRefreshLambda, which receives this fragment.
     */
    private inner class BlockListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val ctx = context
            if (ctx != null) {
                startLoaderKotlin(
                    (ProfileFragmentBlockUserRequestLambda(this@ProfileFragment, ctx)),
                    (ProfileFragmentBlockFilterLambda),
                    null,
                    (ProfileFragmentBlockRefreshLambda(this@ProfileFragment)),
                    tag = "IgnoreRequest"
                )
            }
        }
    }

    /**
     * Flips the local flag, writes it to the model through the Boolean overload of setBlockStatus,
     * and redraws the friend buttons from the current friendStatus.
     */
    internal fun toggleBlockState() {
        m_userIsIgnored = !m_userIsIgnored
        model.setBlockStatus(m_userIsIgnored)
        setupFriendButton(model.friendStatus)
    }

    /**
     * Mirrors onBlockUser, but uses the unblock strings and UnblockListener.
     */
    private fun onUnblockUser() {
        val context = activity
        if (context != null && m_membershipId != null) {
            val username = model.displayName ?: context.getString(R.string.ACCOUNTSETTINGS_muted_unknown_user)
            val confirmDialog = androidx.appcompat.app.AlertDialog.Builder(context)
            confirmDialog.setTitle(context.getString(R.string.ACCOUNTSETTINGS_unblock_user_title, username))
            confirmDialog.setMessage(context.getString(R.string.ACCOUNTSETTINGS_unblock_user_confirm_message))
            confirmDialog.setPositiveButton(
                R.string.PROFILE_action_unblock_confirm_action,
                UnblockListener()
            )
            confirmDialog.setNegativeButton(R.string.cancel, null)
            val dialog = confirmDialog.create()
            dialog.show()
        }
    }

    /**
     * Runs the unignore request under the "UnignoreRequest" tag; the follow-up is left to
     * ProfileFragmentUnblockRefreshLambda, which receives this fragment.
     */
    private inner class UnblockListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val ctx = context
            if (ctx != null) {
                startLoaderKotlin(
                    (ProfileFragmentUnblockUserRequestLambda(this@ProfileFragment, ctx)),
                    (ProfileFragmentUnblockFilterLambda),
                    null,
                    (ProfileFragmentUnblockRefreshLambda(this@ProfileFragment)),
                    tag = "UnignoreRequest"
                )
            }
        }
    }

    /**
     * An inner class, so it can reach the fragment's model and context. Its views are inflated
     * directly into the container passed to it.
     */
    inner class ProfileHeader(itemView: View) : HeaderViewHolder(itemView) {
        override fun inflateHeaderView(layoutInflater: LayoutInflater, containerView: ViewGroup) {
            val binding = ProfileFragmentHeaderBinding.inflate(layoutInflater, containerView, true)
            m_bnetUserAvatarView = binding.PROFILEBnetUserAvatar
            m_bnetUserBannerView = binding.PROFILEBnetUserBanner
            m_bnetDisplayNameView = binding.PROFILEBnetDisplayName
            m_headerSpacing = binding.PROFILEHeaderSpacing
            m_bnetJoinDate = binding.PROFILEBnetJoinDate
            m_friendsLoadingLayout = binding.PROFILEFriendsLoading
            m_addFriendButton = binding.PROFILEAddFriend
            m_confirmFriendButton = binding.PROFILEConfirmFriend
            m_sentFriendRequestButton = binding.PROFILESentFriendRequest
            m_friendsButton = binding.PROFILEFriends
            m_blockedStatusButton = binding.PROFILEBlocked
            m_messageButtonPrimary = binding.PROFILEMessagePrimary
            m_messageButtonSecondary = binding.PROFILEMessageSecondary
            m_moreButton = binding.PROFILEMore
            m_actionsLayout = binding.PROFILEActionsWrapper
        }

        /**
         * These lateinit fields are set only in inflateHeaderView. The fragment's m_header?. safe
         * calls guard a null holder, not these fields, so reading one before inflation throws.
         */
        lateinit var m_bnetUserAvatarView: LoaderImageView
        lateinit var m_bnetUserBannerView: LoaderImageView
        lateinit var m_bnetDisplayNameView: TextView
        lateinit var m_bnetJoinDate: TextView
        lateinit var m_headerSpacing: View
        lateinit var m_friendsLoadingLayout: RelativeLayout
        lateinit var m_addFriendButton: RelativeLayout
        lateinit var m_confirmFriendButton: RelativeLayout
        lateinit var m_sentFriendRequestButton: RelativeLayout
        lateinit var m_friendsButton: RelativeLayout
        lateinit var m_blockedStatusButton: RelativeLayout
        lateinit var m_messageButtonPrimary: RelativeLayout
        lateinit var m_messageButtonSecondary: RelativeLayout
        lateinit var m_moreButton: RelativeLayout
        lateinit var m_actionsLayout: LinearLayout
        /**
         * A message can only be started when the profile includes a Torrino.net user.
         */
        fun onMessageButtonClicked() {
            // Needs both an attached context and loaded profile data before it looks at the
            // Torrino.net user.
            val context = this@ProfileFragment.context
            if (context != null && model.profileData != null) {
                val torrinoNetUser = model.profileData?.torrinoNetUser
                if (torrinoNetUser != null) {
                    MessagesActivity.startMessageToUser(context, torrinoNetUser)
                }
            }
        }
    }

    /**
     * Read by the base class to decide whether the action bar draws over the header.
     */
    override fun actionbarShouldOverlay(): Boolean {
        return true
    }

    companion object {
        /**
         * Built from the class's simple name so the report dialog's tag is unique to this screen.
         */
        private val TAG_REPORT_FRAGMENT = ProfileFragment::class.java.simpleName + ".REPORT_FRAGMENT"

        /**
         * The id is set through the Argument delegate before the fragment is attached, so it is
         * already in place when registerLoaders and createAdapter read it.
         */
        fun newInstance(destinyMembershipId: DestinyMembershipId): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.m_membershipId = destinyMembershipId
            return fragment
        }
    }
}

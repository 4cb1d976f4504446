/*
 * Hosts the app's root screen: one content fragment in R.id.content_frame, swapped by the bottom
 * menu bar, by a navigation item carried in an intent, or by a launcher shortcut name. onCreate
 * subscribes to the login session's characters, clans, unread clan conversations and
 * message/notification counts to drive badges and tab refreshes, then chooses the first tab. Every
 * tab switch goes through selectMenuItemId, which puts the terms screen first, sends signed-out
 * users to the More tab and shows DisabledFragment when a fragment's dependencies are unmet.
 * Fireteam filter and activity-graph callbacks are relayed to fragments and their direct children.
 * The paths share m_navigationItem, currentCharacterId, m_shortcutItem and m_showSearch.
 */
package com.valdelor.bungiemobile.experiences.root

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectBaseFragment
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.data.login.components.SessionConversationType
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClans
import com.valdelor.bungiemobile.experiences.about.TermsAndConditionsFragment
import com.valdelor.bungiemobile.experiences.clan.myclans.MyClansFragment
import com.valdelor.bungiemobile.experiences.clans.ClansActionHandler
import com.valdelor.bungiemobile.experiences.clans.fireteam.browse.FireteamFiltersDialogFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.browse.FireteamFinderBrowseLandingFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.browse.FireteamFinderNoAccessFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.landing.PublicFireteamsLandingFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamActivityGraphSelectorFragment
import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment
import com.valdelor.bungiemobile.experiences.disabled.DisabledFragment
import com.valdelor.bungiemobile.experiences.forums.root.ForumHomeActionHandler
import com.valdelor.bungiemobile.experiences.friends.TorrinoFriendsActivity
import com.valdelor.bungiemobile.experiences.guardian.D2GuardianFragment
import com.valdelor.bungiemobile.experiences.mycompanion.MyCompanionFragment
import com.valdelor.bungiemobile.experiences.navdrawer.NavDrawerFragment
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem
import com.valdelor.bungiemobile.experiences.progress.vendors.bounties.D2VendorBountiesActivity
import com.valdelor.bungiemobile.experiences.recruitment.RecruitmentFragment
import com.valdelor.bungiemobile.experiences.recruitment.RecruitmentHandler
import com.valdelor.bungiemobile.experiences.root.view.RootMenuBarView
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValueDefinition
import com.valdelor.bungienet.platform.rx.combineLatestWith
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.CoreApp
import com.valdelor.core.DestinyCharacterId
import rx.Observable

/**
 * Implements the two fireteam callback interfaces so that a filter dialog or activity-graph
 * selector can report to the activity, which forwards the results to whichever hosted fragments
 * implement the same interface.
 */
class RootActivity :
    TorrinoActivity(),
    RootActionProvider,
    FireteamFiltersDialogFragment.FireteamFilterListener,
    FireteamActivityGraphSelectorFragment.ActivityDataReceiver {

    /**
     * Set only by getRootActionHandler and never cleared afterwards; onBackPressed lets it consume
     * the back press before the default behaviour runs.
     */
    private var m_actionHandler: RootActionHandler? = null

    /**
     * A null value makes createContentFragment build the director/companion screen; the value is
     * saved in onSaveInstanceState and read back in onCreate.
     */
    private var m_navigationItem: NavigationItem? = null
    /**
     * Records whether the last characters emission held a non-empty map, so onCharactersUpdated
     * can act only on the change from none to some.
     */
    private var m_hasCharacters = false

    /**
     * Assigned in onCreate only after the subscriptions are made, which is why every subscription
     * callback checks it for null before updating badges.
     */
    private var m_rootMenuBar: RootMenuBarView? = null

    /**
     * Filled by parseExtras or onNewIntent; when it is null, handleShortcutIntent reads the
     * shortcut from the current intent instead.
     */
    private var m_shortcutItem: String? = null

    /**
     * Exposed as a plain field for Java callers; written from saved state, from the
     * selected-character observable, and by changeFragment.
     */
    @JvmField
    var currentCharacterId: DestinyCharacterId? = null

    /**
     * The value is reset to true on each tab switch and cleared when the fireteams tab shows its
     * browse or no-access screen.
     */
    override fun showSearch(): Boolean {
        return m_showSearch
    }
    private var m_showSearch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // TestLaunchIntent.apply runs before super.onCreate, so any change it makes to the intent
        // is already in place for the base class's creation steps.
        val loginSession = bnetApp().loginSession

        TestLaunchIntent.apply(intent, this, resources, loginSession)

        super.onCreate(savedInstanceState)

        // The as? cast yields null both when the key is absent and when the stored value is some
        // other type.
        currentCharacterId = savedInstanceState?.getSerializable(SAVE_CURRENT_CHARACTER_ID) as? DestinyCharacterId

        // Only DestinyCharacterId payloads reach currentCharacterId; onCharacterSelected ignores
        // other emissions.
        addSubscriptionKotlin(selectedCharacterObservable.filter(RxUtils.onChange()), {
            onCharacterSelected(it)
        })

        // A saved navigation item takes priority, and the intent's item is applied only when no
        // saved one exists. On restore no fragment is created here; the tab reselection at the end
        // of onCreate rebuilds the content.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_NAVIGATION_ITEM)) {
            m_navigationItem = savedInstanceState.getSerializable(SAVE_NAVIGATION_ITEM) as? NavigationItem
        } else {
            val intent = intent
            val extras = intent.extras
            if (extras != null && extras.containsKey(EXTRA_CONTENT)) {
                val navigationItem = extras.getSerializable(EXTRA_CONTENT) as? NavigationItem
                if (navigationItem != null) {
                    // currentCharacterId holds only what the saved state and the selection
                    // subscription above have set, so a navigation item that requires a character
                    // can make createContentFragment return null.
                    changeFragment(navigationItem, currentCharacterId, intent)
                }
            }
        }

        // Signed-out users get none of these subscriptions, so there are no badges, and no
        // character-driven shortcut handling happens from onCharactersUpdated.
        if (loginSession.isSignedIn) {
            addSubscriptionKotlin(
                loginSession.destiny2Component.getCharacters(this)
                .filter(RxUtils.onChange())
                .compose(RxUtils.applyDefaultSchedulers()),
                {
                    onCharactersUpdated(it)
                }
            )

            addSubscriptionKotlin(
                loginSession.clansComponent.clansSubject
                .observable
                .compose(RxUtils.unwrapData<DataLoginSessionClans>())
                .distinctUntilChanged { first, second -> first?.clanIds == second?.clanIds },
                {
                    updateSessionClan(it)
                }
            )

            addSubscriptionKotlin(
                loginSession.conversationsComponent.getUnreadConversationObservable(this, SessionConversationType.Clan),
                { unreadConversationIds ->
                    val unreadConversationsSize = unreadConversationIds.size
                    // A count of zero maps to null rather than "0"; for example, 4 unread
                    // conversations produce the badge text "4" on the clan tab.
                    val unreadBadge: String? = if (unreadConversationsSize > 0) "$unreadConversationsSize" else null

                    if (m_rootMenuBar != null) {
                        m_rootMenuBar!!.updateBadging(R.id.BOTTOM_NAV_clan, unreadBadge)
                    }
                }
            )

            val realTimeEvents = loginSession.realTimeEventComponent

            // The combined stream emits only after both count streams have emitted, and after that
            // on each change. For example, 2 private messages and 3 notifications give the More
            // tab the badge "5".
            addSubscriptionKotlin(
                realTimeEvents.privateMessagesCountObservable
                .combineLatestWith(realTimeEvents.notificationsCountObservable)
                .map { pair -> pair.first + pair.second },
                { unreadCount ->
                    val unreadBadge: String? = if (unreadCount > 0) "$unreadCount" else null
                    m_rootMenuBar?.updateBadging(R.id.BOTTOM_NAV_more, unreadBadge)
                }
            )
        }

        // The menu bar is looked up after the subscriptions start, so a badge update delivered
        // before this line finds the field null and is skipped.
        m_rootMenuBar = findViewById(R.id.root_menu_bar)
        if (m_rootMenuBar != null) {
            m_rootMenuBar!!.onMenuItemIdSelected = { menuItemId -> selectMenuItemId(menuItemId) }
        }

        // The menu bar's state is restored before the selection logic below, so the read at the
        // end of onCreate sees the restored tab id.
        m_rootMenuBar?.restoreInstanceState(savedInstanceState)

        // On a fresh start, a signed-in user lands on the director tab. A signed-out user sees the
        // terms screen until the terms are accepted, and the More tab after that.
        if (savedInstanceState == null) {
            val hasAcceptedTerms = hasAcceptedTerms()
            if (loginSession.isSignedIn) {
                m_rootMenuBar?.selectedMenuItemId(R.id.BOTTOM_NAV_director, false)
            } else {
                if (!hasAcceptedTerms) {
                    setContentFragment(R.id.content_frame, "content_fragment", TermsAndConditionsFragment.newInstance())
                } else {
                    showMoreTab()
                }
            }
        } else {
            // After recreation the saved tab is selected again, which rebuilds its title and
            // content fragment.
            m_rootMenuBar?.selectedMenuItemId?.let { selectMenuItemId(it) }
        }
    }

    private fun onCharactersUpdated(mapStatefulData: StatefulData<*>?) {
        val hadCharacters = m_hasCharacters
        // The result is true only when the data is a Map with at least one entry; null data, an
        // empty map or a non-map payload all give false.
        m_hasCharacters = mapStatefulData?.let { mapStatefulData.data is Map<*, *> && mapStatefulData.data.size > 0 } ?: false

        // Acting only on the change from none to some keeps repeated character emissions from
        // reopening the shortcut. The tab is reselected because tabs that read
        // preferredCharacterId can now build their fragments.
        if (!hadCharacters && m_hasCharacters) {
            handleShortcutIntent()
            m_rootMenuBar?.selectedMenuItemId?.let { selectMenuItemId(it) }
        }
    }

    private fun onCharacterSelected(selectedCharacterStatefulData: StatefulData<*>?) {
        // A null payload or a payload of another type leaves the previous character id in place.
        if (selectedCharacterStatefulData != null && selectedCharacterStatefulData.data is DestinyCharacterId) {
            currentCharacterId = selectedCharacterStatefulData.data
        }
    }

    private fun updateSessionClan(dataLoginSessionClans: DataLoginSessionClans?) {
        // Nothing happens until the base activity reports isReady, and only while the clan tab is
        // selected; selecting it again with true rebuilds the clan content for the new membership.
        if (isReady && dataLoginSessionClans != null) {
            val selectedMenuItemId = m_rootMenuBar?.selectedMenuItemId
            if (selectedMenuItemId != null && selectedMenuItemId == R.id.BOTTOM_NAV_clan) {
                m_rootMenuBar?.selectedMenuItemId(R.id.BOTTOM_NAV_clan, true)
            }
        }
    }

    private fun createClanFragment(): Fragment {
        return MyClansFragment.newInstance()
    }

    /**
     * The navigation extra wins. A data URI is treated as an OAuth redirect only when the intent
     * carries no navigation item.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        var navigationItem: NavigationItem? = intent.getSerializableExtra(EXTRA_CONTENT) as? NavigationItem
        if (navigationItem != null) {
            changeFragment(navigationItem, currentCharacterId, intent)
        } else {
            val data = intent.data
            if (data != null) {
                BnetApp.get(this).handleOAuthRedirectUrl(data)
            }
        }

        // A new intent replaces the stored shortcut and acts on it only when it carries one, so a
        // later intent without one (a sign-in redirect, a navigation) does not open it again.
        val extraShortcutItem = intent.getStringExtra(SHORTCUT_ITEM)
        if (extraShortcutItem != null) {
            m_shortcutItem = extraShortcutItem
            handleShortcutIntent()
        }
    }

    /**
     * Overrides both values from the extras, so a missing key sets the field to null rather than
     * keeping an earlier value.
     */
    override fun parseExtras(extras: Bundle) {
        m_navigationItem = extras.getSerializable(EXTRA_CONTENT) as? NavigationItem
        m_shortcutItem = extras.getString(SHORTCUT_ITEM)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Only the character id and the navigation item are saved here; the menu bar writes its
        // own selected tab into the same bundle.
        savedInstanceState.putSerializable(SAVE_CURRENT_CHARACTER_ID, currentCharacterId)
        savedInstanceState.putSerializable(SAVE_NAVIGATION_ITEM, m_navigationItem)
        m_rootMenuBar?.saveInstanceState(savedInstanceState)
    }

    /**
     * Returns TermsAndConditionsFragment until the terms are accepted. Otherwise a null item gives
     * the director companion screen, Recruitment and Clans give their fragments, and any other
     * item throws. For example, Clans with accepted terms yields MyClansFragment.
     */
    override fun createContentFragment(extras: Bundle?): Fragment? {
        val navItem = m_navigationItem
        val fragment: Fragment?

        if (!hasAcceptedTerms()) {
            fragment = TermsAndConditionsFragment.newInstance()

        } else {
            // This check runs before the item is matched, so an item that requires a character
            // gives a logged null fragment when no id is set, even if the item is one that would
            // otherwise throw.
            if (navItem != null && navItem.requiresCharacter() && currentCharacterId == null) {
                Logger.e(TAG, "SelectedCharacterId missing for $navItem")
                fragment = null
            } else {
                fragment = if (navItem != null) {
                    when (navItem) {
                        NavigationItem.Recruitment -> RecruitmentFragment.newInstance()
                        NavigationItem.Clans -> createClanFragment()
                        else -> throw IllegalStateException("Navigation Item not supported by RootActivity")
                    }
                } else {
                    setTitle(R.string.NAV_BAR_director)
                    createCompanionFragment(getString(R.string.NAV_BAR_director))
                }
            }
        }

        // The push warning check runs on every path, including the terms screen and the
        // null-fragment case.
        if (shouldShowPushNotificationWarning()) {
            showPushNotificationAlert(this)
        }

        return fragment
    }

    private fun handleShortcutIntent() {
        // A stored shortcut takes precedence over the current intent's extra; when neither is
        // present, nothing happens.
        var shortcutItem: String? = m_shortcutItem
        if (shortcutItem == null) {
            shortcutItem = intent?.getStringExtra(SHORTCUT_ITEM)
        }

        if (shortcutItem != null) {
            // A name that matches no ShortcutStartingScreen is ignored. Each branch logs its
            // analytics event only when it actually navigates.
            when (shortcutItem) {
                ShortcutStartingScreen.GuardianScreen.shortcutName -> {
                    BnetApp.get(this).analytics().logEvent(AnalyticsEvent.ShortcutGuardian)
                    m_rootMenuBar?.selectedMenuItemId(R.id.BOTTOM_NAV_guardian, true)
                }
                ShortcutStartingScreen.FireteamsScreen.shortcutName -> {
                    BnetApp.get(this).analytics().logEvent(AnalyticsEvent.ShortcutFireteam)
                    m_rootMenuBar?.selectedMenuItemId(R.id.BOTTOM_NAV_fireteams, true)
                }
                ShortcutStartingScreen.FriendsScreen.shortcutName -> {
                    // The friends shortcut does nothing when the session has no membership id.
                    val torrinoDestinyMembershipId = BnetApp.get(this).loginSession().torrinoDestinyMembershipId
                    if (torrinoDestinyMembershipId != null) {
                        BnetApp.get(this).analytics().logEvent(AnalyticsEvent.ShortcutFriends)
                        TorrinoFriendsActivity.start(this, torrinoDestinyMembershipId)
                    }
                }
                ShortcutStartingScreen.BountiesScreen.shortcutName -> {
                    // The activity's current character is used first and the session's preferred
                    // character second; with neither, the bounties shortcut does nothing.
                    var characterId = currentCharacterId
                    if (characterId == null) {
                        characterId = BnetApp.get(this).loginSession().destiny2Component.preferredCharacterId
                    }

                    if (characterId != null) {
                        BnetApp.get(this).analytics().logEvent(AnalyticsEvent.ShortcutBounties)
                        D2VendorBountiesActivity.start(this, characterId)
                    }
                }
            }
        }
    }

    /**
     * A missing settings object or a missing key both count as not accepted, which keeps the terms
     * screen in front.
     */
    private fun hasAcceptedTerms(): Boolean {
        val settings = UserData.getSettings(this)
        return settings?.getBoolean("TermsAndConditionsAccepted", false) ?: false
    }

    /**
     * Does nothing when settings are unavailable. Otherwise it stores acceptance and moves to More
     * when signed out or to the director tab when signed in.
     */
    fun setTermsAccepted() {
        val settings = UserData.getSettings(this)
        if (settings != null) {
            settings.edit().putBoolean("TermsAndConditionsAccepted", true).apply()

            val loginSession = BnetApp.get(this).loginSession()
            if (!loginSession.isSignedIn) {
                showMoreTab()
            } else {
                m_rootMenuBar?.selectedMenuItemId(R.id.BOTTOM_NAV_director, true)
            }
        }
    }

    /**
     * Both fields are assigned before createContentFragment reads them; a null intent passes null
     * extras.
     */
    fun changeFragment(navItem: NavigationItem, characterId: DestinyCharacterId?, intent: Intent?) {
        m_navigationItem = navItem
        currentCharacterId = characterId
        setContentFragment(R.id.content_frame, "content_fragment", createContentFragment(intent?.extras))
    }

    /**
     * Returns true only when the user is signed in, a preferred character exists, the selected tab
     * is director or guardian, and that tab's fragment has its dependencies met; every other case
     * returns false.
     */
    fun recheckStatus(): Boolean {
        val menuItem = m_rootMenuBar?.selectedMenuItemId
        val characterId = BnetApp.get(this).loginSession().destiny2Component.preferredCharacterId
        if (menuItem != null && BnetApp.get(this).loginSession().isSignedIn && characterId != null) {

            when (menuItem) {
                R.id.BOTTOM_NAV_director -> {
                    // The fragment is built only to query its dependencies and is never shown.
                    val dependency = D2DirectorDashboardFragment.newInstance(characterId)
                    return CoreApp.instance.dependency.areDependenciesMet(dependency)
                }
                R.id.BOTTOM_NAV_guardian -> {
                    val dependency = D2GuardianFragment.newInstance(characterId)
                    return CoreApp.instance.dependency.areDependenciesMet(dependency)
                }
            }
        }
        return false
    }

    /**
     * Runs the full tab selection again for the current tab, rebuilding its content fragment.
     */
    fun reselectCurrentPage() {
        m_rootMenuBar?.selectedMenuItemId?.let {
            selectMenuItemId(it)
        }
    }

    /**
     * The returned handler is also stored so that later back presses consult it; any item other
     * than Clans, Recruitment or Forums throws.
     */
    override fun getRootActionHandler(navigationItem: NavigationItem): RootActionHandler {
        val handler: RootActionHandler = when (navigationItem) {
            NavigationItem.Clans -> ClansActionHandler(this)
            NavigationItem.Recruitment -> RecruitmentHandler(this)
            NavigationItem.Forums -> ForumHomeActionHandler(this)
            else -> throw IllegalStateException("Navigation Item not supported by RootActivity")
        }
        m_actionHandler = handler
        return handler
    }

    /**
     * The activity is open to signed-out users, who are steered to the terms screen or the More
     * tab instead.
     */
    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // The handler returns true to consume the back press; when it has no handler or returns
        // false, the default back behaviour runs.
        if (m_actionHandler == null || !m_actionHandler!!.onBackPressed(this)) {
            super.onBackPressed()
        }
    }

    private fun showMoreTab() {
        m_rootMenuBar?.selectedMenuItemId(R.id.BOTTOM_NAV_more, true)
    }

    override fun isNavigationRoot(): Boolean {
        return true
    }

    override fun getDefaultContentViewLayout(): Int {
        return R.layout.root_activity
    }

    /**
     * Central tab switch used by the menu bar, by state restoration and by refreshes. It collapses
     * any open search, enforces the terms screen, then builds the tab's fragment or redirects
     * signed-out users to More.
     */
    private fun selectMenuItemId(@IdRes menuItemId: Int) {
        // Search is visible by default for each tab; only the fireteams branch turns it off.
        m_showSearch = true
        if (m_searchView != null && m_searchView.hasFocus()) {
            m_searchView.clearFocus()
            m_searchView.isIconified = true
        }
        // The action view is collapsed before the new content appears, so an expanded search from
        // the previous tab does not carry over.
        if (m_searchMenuItem != null && m_searchMenuItem.isActionViewExpanded) {
            m_searchMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            m_searchMenuItem.collapseActionView()
        }

        val loginSession = BnetApp.get(this).loginSession()
        val isSignedIn = loginSession.isSignedIn
        val hasAcceptedTerms = hasAcceptedTerms()
        val characterId = loginSession.destiny2Component.preferredCharacterId
        val dataManager = BnetApp.get(this).destinyDataManager()

        // The early return also skips the push warning at the end while the terms are unaccepted.
        if (!hasAcceptedTerms) {
            setContentFragment(R.id.content_frame, "content_fragment", TermsAndConditionsFragment.newInstance())
            return
        } else when (menuItemId) {
            R.id.BOTTOM_NAV_more -> {
                setTitle(R.string.NAVBAR_more_tab)
                setContentFragment(R.id.content_frame, "content_fragment", NavDrawerFragment.newInstance())
            }
            R.id.BOTTOM_NAV_guardian -> {
                if (isSignedIn) {
                    BnetApp.get(null).analytics().logEvent(AnalyticsEvent.ViewGuardian)
                    setTitle(R.string.NAV_BAR_guardian)

                    // A character id produces D2GuardianFragment for that character, and a
                    // membership id produces it for that membership; a null membership id returns
                    // null from the second lambda.
                    val guardianFragment: RxComponentFragment<*> = CharacterSelectBaseFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(getString(R.string.NAV_BAR_guardian), true, { characterId, _ ->
                        D2GuardianFragment.newInstance(characterId)
                    }, { membershipId, _, _ ->
                        if (membershipId != null) {
                            D2GuardianFragment.newInstance(membershipId)
                        } else {
                            null
                        }
                    })

                    val noFragment: RxComponentFragment<*> = DisabledFragment()

                    // DisabledFragment replaces the guardian screen whenever its dependencies are
                    // not met.
                    setContentFragment(R.id.content_frame, "content_fragment", if (CoreApp.instance.dependency.areDependenciesMet(guardianFragment)) guardianFragment else noFragment)
                } else {
                    showMoreTab()
                }
            }
            R.id.BOTTOM_NAV_fireteams -> {
                if (isSignedIn) {
                    BnetApp.get(null).analytics().logEvent(AnalyticsEvent.FTFImpression)
                    // characterId may be null here; the lookup result is used only for the rank
                    // gate below.
                    val cachedProfile = dataManager.getCachedProfileComponent(characterId)

                    var guardianRank: Int? = cachedProfile?.lifetimeHighestGuardianRank
                    // fall back to the current guardian rank when the lifetime highest one is missing
                    if (guardianRank == null) {
                        guardianRank = dataManager.getCachedProfileComponent(characterId)?.currentGuardianRank
                    }

                    // The browse fragment, and the search flag cleared with it, exist only when a
                    // preferred character is present.
                    val fireteamsFragment: RxComponentFragment<*>? = characterId?.let {
                        m_showSearch = false
                        FireteamFinderBrowseLandingFragment.newInstance(characterId)
                    }

                    // False when there is no character or the browse fragment's dependencies are
                    // unmet; both cases fall through to the public fireteams screen.
                    val fireteamFragment = fireteamsFragment?.let {
                        CoreApp.instance.dependency.areDependenciesMet(it)
                    } ?: false

                    if (fireteamFragment) {
                        // A missing rank passes the gate. For example, rank 2 gets
                        // FireteamFinderNoAccessFragment, while rank 3 or higher gets the browse
                        // screen.
                        if (guardianRank == null || guardianRank >= 3) {
                            setContentFragment(R.id.content_frame, "content_fragment", fireteamsFragment)
                        } else {
                            m_showSearch = false
                            setContentFragment(R.id.content_frame, "content_fragment", FireteamFinderNoAccessFragment.newInstance())
                        }
                    } else {
                        val publicFireteamsFragment: RxComponentFragment<*> = PublicFireteamsLandingFragment.newInstance()
                        // When even the public screen's dependencies are unmet, DisabledFragment
                        // is shown.
                        val publicFragment = if (CoreApp.instance.dependency.areDependenciesMet(publicFireteamsFragment)) publicFireteamsFragment else DisabledFragment()
                        setContentFragment(R.id.content_frame, "content_fragment", publicFragment)
                    }
                } else {
                    showMoreTab()
                }
            }
            R.id.BOTTOM_NAV_director -> {
                if (isSignedIn) {
                    BnetApp.get(null).analytics().logEvent(AnalyticsEvent.ViewDirector)
                    setTitle(R.string.NAV_BAR_director)
                    setContentFragment(R.id.content_frame, "content_fragment", createCompanionFragment(getString(R.string.NAV_BAR_director)))
                } else {
                    showMoreTab()
                }
            }
            R.id.BOTTOM_NAV_clan -> {
                if (isSignedIn) {
                    BnetApp.get(null).analytics().logEvent(AnalyticsEvent.ViewClan)
                    setTitle(R.string.CLANS_title)
                    setContentFragment(R.id.content_frame, "content_fragment", createClanFragment())
                } else {
                    showMoreTab()
                }
            }
        }

        // Checked after each tab switch that passes the terms gate, including the redirects to
        // More.
        if (shouldShowPushNotificationWarning()) {
            showPushNotificationAlert(this)
        }
    }

    /**
     * The warning flag defaults to true when unset, so the alert appears while notifications are
     * disabled until the flag is turned off.
     */
    private fun shouldShowPushNotificationWarning(): Boolean {
        return UserData.getSettings(this)
            .getBoolean("GeneralPushWarning", true) &&
            !NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    private fun showPushNotificationAlert(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.PUSH_RECOMMENDED_title)
        builder.setMessage(R.string.PUSH_RECOMMENDED_info)
        builder.setPositiveButton(R.string.PUSH_RECOMMENDED_affirmative) { _, _ -> showAppNotificationSettings() }

        builder.setNegativeButton(R.string.dismiss_snackbar) { dialogInterface, _ -> dialogInterface.dismiss() }
        // Buttons and cancelling all dismiss the dialog, and every dismissal clears the flag, so
        // the alert is shown once whichever way it is closed.
        builder.setOnDismissListener {
            UserData.getSettingsEditor(context).putBoolean("GeneralPushWarning", false).apply()
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun showAppNotificationSettings() {
        startActivity(D2VendorBountiesActivity.getAppNotificationSettingsIntent(this))
    }

    override fun onFilterOptionsUpdated(optionsResults: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>, tagOptions: List<BnetDestinyFireteamFinderLabelDefinition>) {
        // Only top-level fragments and their direct children are reached; fragments nested more
        // deeply do not receive the update.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is FireteamFiltersDialogFragment.FireteamFilterListener) {
                    (fragment as FireteamFiltersDialogFragment.FireteamFilterListener).onFilterOptionsUpdated(optionsResults, tagOptions)
                }
                for (childFragment in fragment.childFragmentManager.fragments) {
                    if (childFragment is FireteamFiltersDialogFragment.FireteamFilterListener) {
                        (childFragment as FireteamFiltersDialogFragment.FireteamFilterListener).onFilterOptionsUpdated(optionsResults, tagOptions)
                    }
                }
            }
        }
    }

    override fun onActivityDataSelected(
        graphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition,
        allGraphDefinitions: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition>,
        setDefinition: BnetDestinyFireteamFinderActivitySetDefinition,
        applicableSets: MutableList<BnetDestinyFireteamFinderActivitySetDefinition>
    ) {
        // The back press runs first, going through the action handler if one is set, and then the
        // selection is relayed, again only one level into child fragments.
        onBackPressed()

        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is FireteamActivityGraphSelectorFragment.ActivityDataReceiver) {
                    (fragment as FireteamActivityGraphSelectorFragment.ActivityDataReceiver).onActivityDataSelected(graphDefinition, allGraphDefinitions, setDefinition, applicableSets)
                }
                for (childFragment in fragment.childFragmentManager.fragments) {
                    if (childFragment is FireteamActivityGraphSelectorFragment.ActivityDataReceiver) {
                        (childFragment as FireteamActivityGraphSelectorFragment.ActivityDataReceiver).onActivityDataSelected(graphDefinition, allGraphDefinitions, setDefinition, applicableSets)
                    }
                }
            }
        }
    }

    override fun onClearActivityData() {
        // The same back-then-relay order applies here, with the clear signal instead of the
        // selected data.
        onBackPressed()

        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                if (fragment is FireteamActivityGraphSelectorFragment.ActivityDataReceiver) {
                    (fragment as FireteamActivityGraphSelectorFragment.ActivityDataReceiver).onClearActivityData()
                }
                for (childFragment in fragment.childFragmentManager.fragments) {
                    if (childFragment is FireteamActivityGraphSelectorFragment.ActivityDataReceiver) {
                        (childFragment as FireteamActivityGraphSelectorFragment.ActivityDataReceiver).onClearActivityData()
                    }
                }
            }
        }
    }

    /**
     * Subscribes and registers the subscription through the base class's addSubscription; without
     * onError, failures go to RxUtils.defaultErrorHandler.
     */
    private fun <T> addSubscriptionKotlin(observable: Observable<T>, onNext: (T) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        // without an explicit error handler, errors go to the default handler
        val errorHandler: (Throwable) -> Unit = onError ?: { RxUtils.defaultErrorHandler(this, false).call(it) }
        addSubscription(
            observable.subscribe(
                { onNext(it) },
                { errorHandler(it) }
            )
        )
    }

    /**
     * The shortcut names are matched against the SHORTCUT_ITEM string extra in
     * handleShortcutIntent; toString returns the same name.
     */
    enum class ShortcutStartingScreen(val shortcutName: String) {
        GuardianScreen("guardianScreen"),
        BountiesScreen("bountiesScreen"),
        FriendsScreen("friendsScreen"),
        FireteamsScreen("fireteamsScreen");

        override fun toString(): String {
            return shortcutName
        }
    }

    /**
     * A character id produces the director dashboard, and a membership id produces
     * MyCompanionFragment; DisabledFragment is returned when the companion fragment's dependencies
     * are unmet.
     */
    private fun createCompanionFragment(titleText: String): Fragment {
        val companionFragment: RxComponentFragment<*> = CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(titleText, false, { characterId, _ ->
            D2DirectorDashboardFragment.newInstance(characterId)
        }, { membershipId, _, _ ->
            MyCompanionFragment.newInstance(membershipId)
        }, null, true)

        val noFragment: RxComponentFragment<*> = DisabledFragment()

        return if (CoreApp.instance.dependency.areDependenciesMet(companionFragment)) companionFragment else noFragment
    }

    companion object {

        private val TAG = RootActivity::class.java.simpleName

        /**
         * Package.toString() begins with "package ", so this key reads like "package
         * com.valdelor.bungiemobile.experiences.root.CONTENT". The writer (decorateIntentNavItem)
         * and every reader use this same constant, so only consistency matters.
         */
        private val EXTRA_CONTENT = RootActivity::class.java.`package`.toString() + ".CONTENT"
        /**
         * Bundle keys written by onSaveInstanceState and read back in onCreate, built with the
         * same package prefix as EXTRA_CONTENT.
         */
        private val SAVE_CURRENT_CHARACTER_ID = RootActivity::class.java.`package`.toString() + ".CURRENT_CHARACTER_ID"
        private val SAVE_NAVIGATION_ITEM = RootActivity::class.java.`package`.toString() + ".NAVIGATION_ITEM"
        /**
         * A plain key shared by parseExtras, onNewIntent and handleShortcutIntent.
         */
        private val SHORTCUT_ITEM = "SHORTCUT_ITEM"

        /**
         * Static so that Java callers can tag an intent; the item it writes is read by onCreate,
         * onNewIntent and parseExtras.
         */
        @JvmStatic
        fun decorateIntentNavItem(intent: Intent, navigationItem: NavigationItem) {
            intent.putExtra(EXTRA_CONTENT, navigationItem)
        }
    }
}

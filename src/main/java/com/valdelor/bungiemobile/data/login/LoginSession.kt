/*
 * Tracks whether the user is signed in and passes sign-in, sign-out and low-memory events to a
 * fixed list of session components. Cookie-store auth changes call updateSignInState, which reads
 * the live authentication flag and emits an (old, new) LoginState only when it differs from the
 * last value seen. The subscriber set up in init runs onSignIn for any signed-in state and
 * onSignOut only on a signed-in to signed-out transition. The class also persists OAuth client
 * state as JSON in default shared preferences, and it manages launcher dynamic shortcuts on API 25
 * and above.
 */
package com.valdelor.bungiemobile.data.login

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.text.TextUtils

import androidx.preference.PreferenceManager

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.HomeActivityProvider
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponent
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentAwa
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentClans
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentConversations
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentDestiny2
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentFireteams
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentRealTimeEvents
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentUser
import com.valdelor.bungiemobile.experiences.forums.ForumUtils
import com.valdelor.bungiemobile.experiences.root.RootActivity
import com.valdelor.bungiemobile.pushmessaging.PushMessaging
import com.valdelor.bungienet.platform.TorrinoCookieStore
import com.valdelor.bungienet.platform.TorrinoCookieType
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.analytics.AnalyticsProperty
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserCounts
import com.valdelor.bungienet.platform.oauth.OAuthClientState
import com.valdelor.bungienet.platform.oauth.OAuthClientStateStorage
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.DestinyMembershipId

import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.SerializedSubject

class LoginSession(private val m_context: Context) : TorrinoCookieStore.AuthStateChangeListener, OAuthClientStateStorage {
    private val TARGET_PACKAGE: String = m_context.packageName
    private val ROOT_TARGET_CLASS: String = "com.valdelor.bungiemobile.experiences.root.RootActivity"

    // Keep track of whether we were signed in or not
    private var m_isCurrentlySignedIn: Boolean? = null

    // All components this session has
    val userComponent: LoginSessionComponentUser
    val clansComponent: LoginSessionComponentClans
    val realTimeEventComponent: LoginSessionComponentRealTimeEvents
    val awaComponent: LoginSessionComponentAwa
    val destiny2Component: LoginSessionComponentDestiny2

    /////////////////////////////////////////////////////// 
    // Components managed by the login session
    private val m_components = ArrayList<LoginSessionComponent>()

    /////////////////////////////////////////////////////// 
    // Sign in state
    private val m_signedInSubject: SerializedSubject<LoginState, LoginState> = SerializedSubject(BehaviorSubject.create<LoginState>())

    // Observable of sign in state changes, delivered on the default schedulers
    val signInStateObservable: Observable<LoginState>
        get() = m_signedInSubject.onBackpressureLatest().share().compose(RxUtils.applyDefaultSchedulers<LoginState>())

    ///////////////////////////////////////////////////////
    // Components managed by the login session
    val fireteamsComponent: LoginSessionComponentFireteams
    val conversationsComponent: LoginSessionComponentConversations

    /**
     * Read live from the connection manager on every access. updateSignInState compares this value
     * against m_isCurrentlySignedIn to detect changes.
     */
    val isSignedIn: Boolean
        get() = GlobalConnectionManager.isAuthenticated()

    /**
     * The id from the OAuth client state is preferred. The membership cookie is used only when no
     * such id exists, and it yields null if the cookie is missing, expired or empty.
     */
    val torrinoMembershipId: String?
        get() {
            GlobalConnectionManager.getOAuthClientState()?.membershipId?.let {
                return it
            }
            return GlobalConnectionManager.getTorrinoCookieStore()?.getCookieByType(TorrinoCookieType.TorrinoMembershipId)?.let { cookie ->
                if (!cookie.hasExpired() && !TextUtils.isEmpty(cookie.value)) {
                    cookie.value
                } else {
                    null
                }
            }
        }

    val torrinoDestinyMembershipId: DestinyMembershipId?
        get() = torrinoMembershipId?.let {
            // The Torrino membership id always carries the TorrinoNext membership type.
            DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, it)
        }

    /**
     * Construction order matters because the fireteams component is built from the real-time-event
     * and Destiny 2 components, so those two must already exist.
     */
    init {
        // All components the login session owns
        userComponent = LoginSessionComponentUser()
        clansComponent = LoginSessionComponentClans()
        realTimeEventComponent = LoginSessionComponentRealTimeEvents()
        awaComponent = LoginSessionComponentAwa()
        destiny2Component = LoginSessionComponentDestiny2(m_context)
        ///////////////////////////////////////////////////////
        // Components managed by the login session
        fireteamsComponent = LoginSessionComponentFireteams(m_context, realTimeEventComponent, destiny2Component)
        conversationsComponent = LoginSessionComponentConversations(m_context)
        ///////////////////////////////////////////////////////
        // Add all components
        m_components.add(userComponent)
        // List order is the order in which onSignIn, onSignOut and onLowMemory reach the
        // components.
        m_components.add(clansComponent)
        m_components.add(destiny2Component)
        m_components.add(fireteamsComponent)
        m_components.add(realTimeEventComponent)
        m_components.add(conversationsComponent)
        m_components.add(awaComponent)
        // This component is reachable only through the list, so it gets the lifecycle callbacks
        // but exposes no property.
        m_components.add(LoginSessionComponentBuild())
        
        // Register as OAuth state storage and listen for auth state changes
        BnetApp.get(m_context).networking().oAuthClientStateStorage = this
        // Auth changes from the cookie store now flow into onAuthStateChanged and then
        // updateSignInState. Because the subject is a BehaviorSubject, the subscription below
        // still receives the latest state even if one was emitted earlier.
        BnetApp.get(m_context).networking().cookieStore.setAuthStateChangeListener(this)

        // React to sign in state changes
        signInStateObservable
            .subscribe({ state ->
                if (state.newState == true) {
                    // Also runs on the first emission, where oldState is null, so a session that
                    // is already authenticated still gets full sign-in handling.
                    onSignIn()
                } else if (state.newState == false && state.oldState == true) {
                    // Only a transition from signed in to signed out counts as a sign out
                    onSignOut()
                }
            }, RxUtils.defaultErrorHandler(m_context, false))
    }

    /**
     * A null id is never the current user, and in that case userComponent is not consulted.
     */
    fun isCurrentUser(id: DestinyMembershipId?): Boolean {
        return if (id != null)
            userComponent.isCurrentUser(id)
        else
            false
    }

    fun onLowMemory() {
        for (component in m_components) {
            component.onLowMemory()
        }
    }

    /**
     * For example, the first call with the user authenticated emits (null, true) and triggers
     * onSignIn. A later call that is still true returns early. A call that then sees false emits
     * (true, false) and triggers onSignOut.
     */
    fun updateSignInState() {
        val isCurrentlySignedIn = isSignedIn
        // While the field is still null the check never passes, so the first call always emits.
        if (m_isCurrentlySignedIn != null && m_isCurrentlySignedIn == isCurrentlySignedIn) {
            return
        }

        val wasSignedIn = m_isCurrentlySignedIn
        m_isCurrentlySignedIn = isCurrentlySignedIn
        m_signedInSubject.onNext(LoginState(wasSignedIn, isCurrentlySignedIn))
    }

    ///////////////////////////////////////////////////////////////////////////
    //// Sign in/out
    ///////////////////////////////////////////////////////////////////////////
    private fun onSignIn() {
        // Analytics are tagged before the components run, and shortcuts are created last, only
        // where ShortcutManager exists (API 25+).
        val app = BnetApp.get(m_context)
        val analytics = app.analytics
        analytics.setProperty(AnalyticsProperty.SignedIn, true)
        analytics.setUserId(app.loginSession.torrinoMembershipId)

        for (component in m_components) {
            component.onSignIn(m_context)
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            createShortcuts(m_context)
        }
    }

    /**
     * Clears the cache, authentication cookies and HTTP cache, resets counters and notifications,
     * unregisters push messaging and drops the stored registration keys. Only then are the
     * components, the home activity and the shortcuts told about the sign-out.
     */
    private fun onSignOut() {
        val app = BnetApp.get(m_context)
        val analytics = app.analytics
        analytics.setProperty(AnalyticsProperty.SignedIn, false)
        analytics.setUserId(null)

        app.dataCache().clearCache(m_context)
        app.networking().clearAuthenticationCookies(m_context)
        app.networking().clearHttpCache()

        // Clear out user counts
        val userCounts = BnetUserCounts()
        // Zeroed counts are stored rather than removed, so readers of UserData see 0 instead of
        // the previous user's values.
        userCounts.messageCount = 0
        userCounts.notificationCount = 0
        UserData.setUserCounts(m_context, userCounts)

        // Clear out user notifications
        UserData.removeNotifications(m_context)

        PushMessaging.unregister(m_context)

        // Clear out the registration IDs
        val editor = UserData.getSettingsEditor(m_context)
        editor.remove("RegistrationId")
        editor.remove("SentToServer")
        // commit writes synchronously, so the registration keys are already gone before the
        // components' onSignOut runs.
        editor.commit()

        ForumUtils.cacheCurrentUserFollowedEntities(m_context)

        for (component in m_components) {
            component.onSignOut(m_context)
        }
        
        HomeActivityProvider.handleSignOut(m_context)
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            removeAllShortcuts(m_context)
        }
    }

    /**
     * Only tells the connection manager to sign out. The cleanup in onSignOut runs solely when
     * updateSignInState later sees the true-to-false transition.
     */
    fun signOut() {
        GlobalConnectionManager.signOut()
    }

    /**
     * Every auth change is funnelled into updateSignInState, which filters out changes that leave
     * the signed-in flag the same.
     */
    override fun onAuthStateChanged() {
        updateSignInState()
    }

    /**
     * Default preference key, used whenever storeOAuthClientState is given a null key.
     */
    override fun oauthClientStateStorageKey(): String = "OAuthClientState"
    override fun storeOAuthClientState(context: Context?, s: String?, state: OAuthClientState?) {
        // A null context or key falls back to this session's context and default key before the
        // state is written.
        Companion.storeOAuthClientState(context ?: m_context, s ?: oauthClientStateStorageKey(), state)
    }

    /**
     * Builds four shortcuts that all open RootActivity; only the SHORTCUT_ITEM extra tells them
     * apart. setDynamicShortcuts replaces the whole dynamic set, so repeated sign-ins do not pile
     * up duplicates.
     */
    private fun createShortcuts(context: Context?) {
        // One dynamic shortcut per screen
        val ctx = context ?: m_context
        val shortcutManager = ctx.getSystemService(ShortcutManager::class.java)
        val shortcutList = ArrayList<ShortcutInfo>()
        
        //// Bounties shortcut
        val bountiesIntent = android.content.Intent()
        // The target is named explicitly by package and class-name string, so renaming
        // RootActivity also requires updating ROOT_TARGET_CLASS.
        bountiesIntent.component = android.content.ComponentName(TARGET_PACKAGE, ROOT_TARGET_CLASS)
        bountiesIntent.action = android.content.Intent.ACTION_VIEW
        bountiesIntent.putExtra("SHORTCUT_ITEM", RootActivity.ShortcutStartingScreen.BountiesScreen.shortcutName)
        
        val bountiesIcon = Icon.createWithResource(ctx, R.drawable.dashboard_bounty_inverse)
        // The shortcut id identifies the shortcut to the launcher, and the label comes from a
        // string resource.
        val bountiesShortcut = ShortcutInfo.Builder(ctx, "bounties_shortcut_id")
            .setShortLabel(ctx.getString(R.string.BOUNTIES_title))
            .setIcon(bountiesIcon)
            .setIntent(bountiesIntent)
            .build()
        shortcutList.add(bountiesShortcut)
        
        //// Friends shortcut
        val friendsIntent = android.content.Intent()
        friendsIntent.component = android.content.ComponentName(TARGET_PACKAGE, ROOT_TARGET_CLASS)
        friendsIntent.action = android.content.Intent.ACTION_VIEW
        friendsIntent.putExtra("SHORTCUT_ITEM", RootActivity.ShortcutStartingScreen.FriendsScreen.shortcutName)
        
        val friendsIcon = Icon.createWithResource(ctx, R.drawable.ic_nav_drawer_friends_inverse)
        val friendsShortcut = ShortcutInfo.Builder(ctx, "friends_shortcut_id")
            .setShortLabel(ctx.getString(R.string.FRIENDS_title))
            .setIcon(friendsIcon)
            .setIntent(friendsIntent)
            .build()
        shortcutList.add(friendsShortcut)
        
        //// Fireteams shortcut
        val fireteamsIntent = android.content.Intent()
        fireteamsIntent.component = android.content.ComponentName(TARGET_PACKAGE, ROOT_TARGET_CLASS)
        fireteamsIntent.action = android.content.Intent.ACTION_VIEW
        fireteamsIntent.putExtra("SHORTCUT_ITEM", RootActivity.ShortcutStartingScreen.FireteamsScreen.shortcutName)
        
        val fireteamsIcon = Icon.createWithResource(ctx, R.drawable.navbar_fireteams_inverse)
        val fireteamsShortcut = ShortcutInfo.Builder(ctx, "fireteam_shortcut_id")
            .setShortLabel(ctx.getString(R.string.FTF_fireteam_finder))
            .setIcon(fireteamsIcon)
            .setIntent(fireteamsIntent)
            .build()
        shortcutList.add(fireteamsShortcut)
        
        //// Guardian shortcut
        val guardianIntent = android.content.Intent()
        guardianIntent.component = android.content.ComponentName(TARGET_PACKAGE, ROOT_TARGET_CLASS)
        guardianIntent.action = android.content.Intent.ACTION_VIEW
        guardianIntent.putExtra("SHORTCUT_ITEM", RootActivity.ShortcutStartingScreen.GuardianScreen.shortcutName)
        
        val guardianIcon = Icon.createWithResource(ctx, R.drawable.navbar_guardian_inverse)
        val guardianShortcut = ShortcutInfo.Builder(ctx, "guardian_shortcut_id")
            .setShortLabel(ctx.getString(R.string.GUARDIAN_title))
            .setIcon(guardianIcon)
            .setIntent(guardianIntent)
            .build()
        shortcutList.add(guardianShortcut)
        
        //Assign the shortcuts.
        shortcutManager.setDynamicShortcuts(shortcutList)
    }
    
    /**
     * Clears every dynamic shortcut this app has published, not just the four created at sign-in.
     */
    fun removeAllShortcuts(context: Context?) {
        val ctx = context ?: m_context
        val shortcutManager = ctx.getSystemService(ShortcutManager::class.java)
        shortcutManager?.removeAllDynamicShortcuts()
    }

    companion object {
        private val TAG = LoginSession::class.java.simpleName

        /**
         * A null state, or one that serialises to null, removes the key so that no stale state is
         * left behind. The write uses apply, so it completes asynchronously.
         */
        private fun storeOAuthClientState(context: Context, key: String, state: OAuthClientState?) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            val stateJson = state?.toJsonString(false)

            if (state == null || stateJson == null) {
                editor.remove(key)
            } else {
                editor.putString(key, stateJson)
            }
            editor.apply()
        }
    }

}

package com.valdelor.bungiemobile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Pair

import androidx.core.content.ContextCompat

import com.airbnb.rxgroups.ObservableManager
import com.valdelor.app.misc.CookieSyncManagerWrapper
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.views.banner.BannerViewManager
import com.valdelor.bungiemobile.data.login.LoginSession
import com.valdelor.bungiemobile.data.search.SearchSourceManager
import com.valdelor.bungiemobile.dependency.Dependency
import com.valdelor.bungiemobile.experiences.login.LoginUtilities
import com.valdelor.bungiemobile.experiences.login.oauth.TorrinoMobileOAuthClient
import com.valdelor.bungiemobile.experiences.root.AppUpdateHelper
import com.valdelor.bungiemobile.experiences.settings.misc.SettingsProvider
import com.valdelor.bungiemobile.misc.AppReviewHelper
import com.valdelor.bungiemobile.misc.AppSettings
import com.valdelor.bungiemobile.networking.GlobalNetworking
import com.valdelor.bungiemobile.services.bigfiledownload.ConnectionMutator
import com.valdelor.bungiemobile.system.scheduledbroadcast.ScheduledBroadcastController
import com.valdelor.bungiemobile.utilities.Utilities
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.oauth.OAuthClientState
import com.valdelor.bungienet.platform.oauth.OAuthSignInListener
import com.valdelor.bungienet.platform.oauth.OAuthSignInManager
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.CoreApp
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.assetmanager.DatabaseStatusChangeEvent
import com.valdelor.core.broadcastmanager.OrderEnabledLocalBroadcastManager
import com.valdelor.core.data.DestinyDataManager
import com.valdelor.core.datacache.DataCache
import com.valdelor.core.services.bigfiledownload.BigFileDownloaderConnectionMutatorProvider
import com.valdelor.core.services.bigfiledownload.IBigFileDownloaderConnectionMutatorProvider
import com.valdelor.core.services.bigfiledownload.IConnectionMutator
import com.valdelor.core.services.realtimeevents.RealTimeEventBatchListener
import com.valdelor.core.services.realtimeevents.RealTimeEventChaperon
import com.google.firebase.FirebaseApp

class BnetApp private constructor(context: Context) : CoreApp(context, GlobalNetworking(), "Production", Dependency()),
    IBigFileDownloaderConnectionMutatorProvider, RealTimeEventBatchListener {

    private val localBroadcastManager: OrderEnabledLocalBroadcastManager
    private val scheduledBroadcastController = ScheduledBroadcastController()

    val assetManager: AssetManager
    private val dataCache: DataCache
    val loginSession: LoginSession
    private val searchSourceManager: SearchSourceManager
    private val m_connectionMutator: IConnectionMutator
    private val appUpdateHelper: AppUpdateHelper

    fun assetManager(): AssetManager = assetManager

    fun searchSourceManager(): SearchSourceManager = searchSourceManager

    fun dataCache(): DataCache = dataCache

    fun loginSession(): LoginSession = loginSession

    fun appUpdateHelper(): AppUpdateHelper = appUpdateHelper

    fun destinyDataManager(): DestinyDataManager {
        return loginSession.destiny2Component.m_dataManager
    }

    var currentActivity: TorrinoActivity? = null

    private var oauthSignInManager: OAuthSignInManager? = null

    private var reviewHelper: AppReviewHelper

    /**
     * @return The review manager for the current application.
     */
    fun reviewManager(): AppReviewHelper = reviewHelper

    fun localBroadcastManager(): OrderEnabledLocalBroadcastManager = localBroadcastManager

    private val observableManager = ObservableManager()

    override fun getConnectionMutator(): IConnectionMutator = m_connectionMutator

    /**
     * The real-time event service's batches (RealTimeEventChaperon binds it while an activity is started) go to the
     * login session, whose counts drive the badges.
     */
    override fun handleBatchEvents(events: List<BnetRealTimeEventData>) {
        loginSession.realTimeEventComponent.publishRealTimeEvent(events)
    }

    init {
        // Set before anything else runs so that a BnetApp[...] call made while this init block is
        // still running returns this instance instead of building a second one. Fields assigned
        // further down are not yet set during such calls.
        s_instance = this

        // Initialize firebase
        FirebaseApp.initializeApp(context)

        // Setup local broadcast manager
        localBroadcastManager = OrderEnabledLocalBroadcastManager.getInstance(context)
        // Only broadcasts sent with exactly this action string reach NotificationReceiver.
        val filter = IntentFilter("com.valdelor.bungiemobile.NotificationReceiver.TorrinoMessageNotification")
        localBroadcastManager.registerReceiver(NotificationReceiver(), filter)

        val application = context.applicationContext as Application
        reviewHelper = AppReviewHelper(application)

        Utilities.initialize(context)

        assetManager = AssetManager(context)
        searchSourceManager = SearchSourceManager()
        m_connectionMutator = ConnectionMutator(context)

        dataCache = DataCache(context)

        // Must run after dataCache is assigned, because an upgrade clears it. Must also run before
        // initDefaults: that call writes DATA_VERSION and the defaults flag, after which an
        // outdated install could no longer be detected.
        handleDataUpgrade(context)

        initDefaults(context)

        CookieSyncManagerWrapper.init(context)

        // Must follow the assignment of m_connectionMutator, because the provider reads
        // connectionMutator through this instance.
        BigFileDownloaderConnectionMutatorProvider.set(this)

        loginSession = LoginSession(context)

        CoreSettings.request(null, context)

        application.registerActivityLifecycleCallbacks(RealTimeEventChaperon(context))

        scheduledBroadcastController.onCreate(context)

        // Check sign in on create, before the database listener is set up
        loginSession.updateSignInState()

        // Subscribed after updateSignInState so that the first database-ready refresh sees the
        // current sign-in state.
        setupFragmentDatabaseListener(context)

        clearSuppressions(context)

        assetManager.registerDatabaseListenerSubscription(
            { event: DatabaseStatusChangeEvent ->
                if (event.m_state == DataState.Failed) {
                    // The first handler logs each failed database with its name. The second
                    // handles an error on the subscription itself, so no database name is
                    // available there.
                    analytics.logEvent(AnalyticsEvent.DatabaseDownloadFailed, Pair(AnalyticsParameter.DatabaseName, event.m_database.toString()))
                }
            },
            {
                analytics.logEvent(AnalyticsEvent.DatabaseDownloadFailed)
            }
        )

        // set up the app update listener
        appUpdateHelper = AppUpdateHelper(application.applicationContext)

        // If we are signed in but the DB state is still Processing, kick it off
        if (loginSession.isSignedIn && assetManager.dbStateLiveData.value == AssetManager.DBState.Processing) {
            assetManager.forceUpdate2(context)
        }
    }

    /**
     * Init defaults and upgrade data to latest version if necessary
     * @param context The app context
     */
    private fun handleDataUpgrade(context: Context) {
        // Check what data version we are at and update if necessary
        val sPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The flag is present only on a previous install. A stored version that is missing reads
        // as -1, so it is always below DATA_VERSION and triggers the upgrade.
        if (sPrefs.contains("_has_set_default_values")) {
            // Previous install, need to upgrade
            if (sPrefs.getInt(SETTING_KEY_DATA_VERSION, -1) < DATA_VERSION) {
                // Clear shared preferences and data cache and re-add the data version
                Logger.i(TAG, "Upgrading local files...")
                // This wipes every default preference, including the flag, so insertDataVersion
                // has to write both back. apply() updates the in-memory values immediately, so the
                // check below sees the flag again.
                sPrefs.edit().clear().apply()
                dataCache.clearCache(context)
                insertDataVersion(context)
            }
        }

        // After an upgrade the flag has just been re-added, so this branch is reached only on a
        // fresh install.
        if (!sPrefs.contains("_has_set_default_values")) {
            // No previous install - new data version will be inserted at this point
            insertDataVersion(context)
        }
    }

    /**
     * Inserts the data version for the app into shared_prefs
     * @param context The app context
     */
    private fun insertDataVersion(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(SETTING_KEY_DATA_VERSION, DATA_VERSION)
                .putBoolean("_has_set_default_values", true)
                .apply()
    }

    /**
     * Initialize app-wide defaults
     * @param context
     */
    private fun initDefaults(context: Context) {
        // readAgain = true re-reads the XML defaults even after they were applied once. Only keys
        // without a stored value are filled, which restores defaults after an upgrade has cleared
        // everything.
        PreferenceManager.setDefaultValues(context, SettingsProvider.getPreferencesResource(), true)
        PreferenceManager.setDefaultValues(context, R.xml.user_settings, true)

        // Runs on every launch, so the stored version always equals DATA_VERSION once init
        // finishes.
        insertDataVersion(context)
    }

    /**
     * Clear any banner suppressions that should be cleared.
     */
    private fun clearSuppressions(context: Context) {
        BannerViewManager.unSuppress(context, context.getString(R.string.KEY_SuppressClanFrozen))
        BannerViewManager.unSuppress(context, context.getString(R.string.KEY_SuppressClanProbation))
        BannerViewManager.unSuppress(context, context.getString(R.string.KEY_SuppressSteamLinkVerification))
    }

    /**
     * Initialize the Oauth sign in process
     * @param activity The Activity used to initiate the request
     */
    fun startOAuthSignIn(activity: Activity, clearCache: Boolean, platformFriendType: BnetPlatformFriendType?): Boolean {
        val oauthClientConfig = TorrinoMobileOAuthClient.oauthClientConfig(activity)
        val okHttpClient = GlobalConnectionManager.getHttpClient()
        val activityBackgroundColor = ContextCompat.getColor(activity, R.color.destinyBackground)

        // Both callbacks drop the stored manager, so redirects arriving after completion are
        // ignored.
        val oauthSignInListener: OAuthSignInListener = object : OAuthSignInListener {
            override fun onOAuthSignInSuccess(oauthState: OAuthClientState) {
                // Clear the oauth sign in manager instance
                oauthSignInManager = null
                // When oauth sign in succeeds, update the state of the global connection manager with the oauth client state
                GlobalConnectionManager.oauthSignIn(oauthState)
                // Let the login session know the user signed in for real
                loginSession.updateSignInState()
                // Log the login to firebase
                val param = Pair(AnalyticsParameter.Method, "None")
                get(activity).analytics().logEvent(AnalyticsEvent.Login, param)
                get(activity).analytics().logEvent(AnalyticsEvent.SignInSuccess, param)

                val friendsId: DestinyMembershipId? = loginSession.torrinoDestinyMembershipId

                // The friends-import path needs both a platform type and a membership id. If
                // either is null, the normal login flow runs.
                if (platformFriendType != null && friendsId != null) {
                    LoginUtilities.onFriendsImportReauthLoginSuccess(activity, friendsId, platformFriendType)
                } else {
                    LoginUtilities.onLoginSuccess(activity)
                }
            }

            override fun onOAuthSignInFailure(error: Error) {
                oauthSignInManager = null
                val param = Pair(AnalyticsParameter.Method, "None")
                get(activity).analytics().logEvent(AnalyticsEvent.SignInCancelled, param)
            }
        }

        val manager = OAuthSignInManager(oauthClientConfig, okHttpClient, activityBackgroundColor, oauthSignInListener)
        // The manager is kept only when signIn reports it started. On false, the field keeps
        // whatever it held before.
        if (manager.signIn(activity, AppSettings.getUniqueID(activity), clearCache)) {
            oauthSignInManager = manager
            return true
        }
        return false
    }

    /**
     * A redirect with no pending sign-in is ignored.
     */
    fun handleOAuthRedirectUrl(uri: Uri) {
        if (oauthSignInManager != null) {
            oauthSignInManager!!.handleRedirectUrl(uri)
        }
    }

    /**
     * Listen for the database and perform proper actions when data is ready to be parsed
     */
    private fun setupFragmentDatabaseListener(context: Context) {
        // The refresh runs only for emissions that pass RxUtils.onChange and are true.
        assetManager.databaseReadyObservable
            .filter(RxUtils.onChange())
            .filter { true == it }
            .subscribe(
                {
                    // Cause all of the data manager's data to be cleared and re-get it
                    destinyDataManager().clearCache()
                    // The cache is cleared first so that the forced update cannot be served stale
                    // data.
                    loginSession.destiny2Component.forceUpdate(context)
                    fragmentForceRefresh.onNext(true)
                },
                RxUtils.defaultErrorHandler(context, true)
            )
    }

    /**
     * When the system is sending low memory notifications we will clear our image cache.
     */
    fun onTrimMemory(@Suppress("UNUSED_PARAMETER") level: Int) {
        // The level is ignored, so every trim callback trims the image cache.
        imageRequester.trimMemory()
    }

    fun onLowMemory() {
        imageRequester.trimMemory()
        loginSession.onLowMemory()
    }

    companion object {
        /**
         * Holds the instance for the whole process. The constructor is private, so get() is the
         * only way to create it.
         */
        @SuppressLint("StaticFieldLeak")
        private var s_instance: BnetApp? = null

        @JvmStatic
        operator fun get(context: Context?): BnetApp {
            var instance = s_instance
            if (instance != null) {
                return instance
            } else {
                if (context == null) {
                    // error() throws IllegalStateException.
                    error("Context must not be null the first time when creating BnetApp")
                }
            }
            instance = BnetApp(context)
            s_instance = instance
            return instance
        }

        private val TAG = BnetApp::class.java.simpleName

        private const val SETTING_KEY_DATA_VERSION = "DataVersion"
        /**
         * Raising this wipes all default shared preferences and the data cache on the next launch
         * of an existing install. For example, a stored 3 is below 4, so those installs are wiped.
         */
        private const val DATA_VERSION = 4
    }
}

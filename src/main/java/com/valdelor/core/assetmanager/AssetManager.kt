/*
 * Tracks three content databases, World, Asset and ClanBanner, and publishes their combined status
 * both as RxJava observables and as LiveData. The constructor registers this instance with
 * AssetManagerProvider, builds an AssetManifest and the three database holders, and wires every
 * status stream before calling init on each database. An update starts in checkForUpdates or
 * forceUpdate2, which call AssetManifest.update2. The manifest reports back through
 * handleAssetManifestUpdate or handleAssetManifestUpdate2, and these hand a version string and the
 * shared database directory to each holder. A weak Context reference is refreshed on each entry
 * point so that onDatabaseDeleted can later trigger a full rebuild.
 */
package com.valdelor.core.assetmanager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.combineWith
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseAsset
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseClanBanner
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.database.BnetDatabase
import com.valdelor.core.R
import com.valdelor.core.assetmanager.databases.AssetDatabaseData
import com.valdelor.core.assetmanager.databases.ClanBannerDatabaseData
import com.valdelor.core.assetmanager.databases.DatabaseData
import com.valdelor.core.assetmanager.databases.DatabaseType
import com.valdelor.core.assetmanager.databases.WorldDatabaseData
import com.valdelor.core.assetmanager.runnables.DatabaseAction
import com.valdelor.core.utilities.CraftableGearHelper
import com.valdelor.core.utilities.TimeMarker

import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap

import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

class AssetManager internal constructor(context: Context) : AssetManifest.Listener, BnetDatabase.StatusListener {

    /**
     * Keyed by type so the loops and processDatabase can reach any holder; filled once in init
     * with exactly three entries.
     */
    private val m_databases: MutableMap<DatabaseType, DatabaseData> = HashMap()
    /**
     * Serialized so that onNext may be called from several threads; the same subject is handed to
     * AssetManifest, so manifest events and notifyDatabaseStateChanged reach one stream.
     */
    private val m_databaseState: SerializedSubject<DatabaseStatusChangeEvent, DatabaseStatusChangeEvent> = SerializedSubject(PublishSubject.create<DatabaseStatusChangeEvent>())
    private val m_databaseReadyLiveData = MutableLiveData<Boolean>()
    private val m_dbStateLiveData = MutableLiveData<DBState>()
    private val m_dbStateWorldLiveData = MutableLiveData<DBState>()
    private val m_databaseStatusLiveData = MutableLiveData<DatabaseStatusChangeEvent>()
    private val m_craftableGearHelper = CraftableGearHelper()

    val craftableGearHelper: CraftableGearHelper
        get() = m_craftableGearHelper

    @Suppress("PropertyName")
    private var m_contextReference: WeakReference<Context?>?

    private val m_assetManifest: AssetManifest
    /**
     * Records when an update last began; shouldUpdate forces a new update once an hour has passed
     * since then.
     */
    private val m_updateTimeMarker: TimeMarker
    private val m_worldDatabaseData: WorldDatabaseData
    private val m_assetDatabaseData: AssetDatabaseData
    private val m_clanDatabaseData: ClanBannerDatabaseData
    private val m_databaseReady: Observable<Boolean>
    private val m_dbState: Observable<DBState>
    private val m_dbStateWorld: Observable<DBState>

    /**
     * Each access wraps the source in a fresh share(), so only subscribers of the same returned
     * instance share one upstream subscription.
     */
    val databaseReadyObservable: Observable<Boolean>
        get() = m_databaseReady.share()

    val databaseStateObservable: Observable<DatabaseStatusChangeEvent>
        get() = m_databaseState.share()

    val dbStateWorldObservable: Observable<DBState>
        get() = m_dbStateWorld.share()

    val dbStateLiveData: LiveData<DBState>
        get() = m_dbStateLiveData

    /**
     * Pushes to both the Rx stream and LiveData; postValue makes this callable off the main
     * thread.
     */
    fun notifyDatabaseStateChanged(statusChangeEvent: DatabaseStatusChangeEvent) {
        m_databaseState.onNext(statusChangeEvent)
        m_databaseStatusLiveData.postValue(statusChangeEvent)
    }

    init {
        m_contextReference = WeakReference<Context?>(context)
        AssetManagerProvider.setAssetManager(this)
        // Built before the database holders because each holder's init receives this manifest.
        m_assetManifest = AssetManifest(this, m_databaseState, m_databaseStatusLiveData, context)
        m_updateTimeMarker = TimeMarker()

        val nullString = getNullString(context)
        m_worldDatabaseData = WorldDatabaseData(nullString, this)
        m_assetDatabaseData = AssetDatabaseData(nullString, this)
        m_clanDatabaseData = ClanBannerDatabaseData(nullString, this)

        m_databases[DatabaseType.World] = m_worldDatabaseData
        m_databases[DatabaseType.Asset] = m_assetDatabaseData
        m_databases[DatabaseType.ClanBanner] = m_clanDatabaseData

        // combineLatest emits only after all three holders have emitted once, then true only while
        // all three are LoadSuccess.
        m_databaseReady = Observable.combineLatest(
            m_worldDatabaseData.observable,
            m_assetDatabaseData.observable,
            m_clanDatabaseData.observable
        ) { (_, worldState), (_, assetState), (_, clanState) ->
            worldState == DataState.LoadSuccess
                    && assetState == DataState.LoadSuccess
                    && clanState == DataState.LoadSuccess
        }
        m_dbState = Observable.combineLatest(
            m_worldDatabaseData.observable,
            m_assetDatabaseData.observable
        ) { (_, worldState), (_, assetState) ->
            getConsolidatedDBState(worldState, assetState)
        }
        m_dbStateWorld = m_worldDatabaseData.observable.map {
            getDBState(it.m_state)
        }

        // LiveData counterpart of m_databaseReady; a holder that has not posted yet gives null,
        // which counts as not ready, so the result is false.
        m_worldDatabaseData.databaseStatusLiveData
            .combineWith(
                m_assetDatabaseData.databaseStatusLiveData,
                m_clanDatabaseData.databaseStatusLiveData
            ).observeForever { box ->
                m_databaseReadyLiveData.postValue(
                    box.data1?.m_state == DataState.LoadSuccess &&
                            box.data2?.m_state == DataState.LoadSuccess &&
                            box.data3?.m_state == DataState.LoadSuccess
                )
            }

        m_worldDatabaseData.databaseStatusLiveData
            .combineWith(m_assetDatabaseData.databaseStatusLiveData)
            .observeForever { box ->
                m_dbStateLiveData.postValue(
                    getConsolidatedDBState(
                        box.data1?.m_state ?: DataState.NotReady,
                        box.data2?.m_state ?: DataState.NotReady
                    )
                )
            }

        m_worldDatabaseData.databaseStatusLiveData.observeForever {
            m_dbStateWorldLiveData.postValue(getDBState(it.m_state))
        }

        // Runs last, after every stream and LiveData observer is wired up, so state posted while
        // the databases initialize is not missed.
        forEachDatabase { database: DatabaseData -> database.init(context, m_assetManifest) }
    }

    /**
     * Maps one DataState to the coarser DBState; LoadSuccess and any state not listed fall through
     * to Success.
     */
    private fun getDBState(state: DataState): DBState {
        var dbState = DBState.Success
        when (state) {
            DataState.Downloading -> {
                dbState = DBState.Downloading
            }
            DataState.Processing,
            DataState.NotReady,
            DataState.Loading -> {
                dbState = DBState.Processing
            }
            DataState.Failed -> {
                dbState = DBState.Failed
            }
            else -> {}
        }
        return dbState
    }

    /**
     * Priority is Downloading, then Processing, then Failed, then Success. For example, world
     * Failed with asset Downloading gives Downloading, world Failed with asset LoadSuccess gives
     * Failed, and both LoadSuccess gives Success. The clan banner state is not considered.
     */
    private fun getConsolidatedDBState(worldState: DataState, assetState: DataState): DBState {
        var state = DBState.Success
        if (worldState == DataState.Downloading || assetState == DataState.Downloading) {
            state = DBState.Downloading
        } else if (worldState == DataState.Loading ||
            worldState == DataState.Processing ||
            worldState == DataState.NotReady ||
            assetState == DataState.Loading ||
            assetState == DataState.Processing ||
            assetState == DataState.NotReady
        ) {
            state = DBState.Processing
        } else if (worldState == DataState.Failed || assetState == DataState.Failed) {
            state = DBState.Failed
        }

        return state
    }

    /**
     * Computes the value from each holder's current state on every read, with no stream involved.
     */
    val currentDBState: DBState
        get() {
            val worldState = m_worldDatabaseData.state
            val assetState = m_assetDatabaseData.state
            return getConsolidatedDBState(worldState, assetState)
        }

    val currentWorldDBState: DBState
        get() {
            val worldState = m_worldDatabaseData.state
            return getDBState(worldState)
        }

    /**
     * The same action receives events from all three holders, interleaved, and onFailure handles
     * an error from any of them.
     */
    fun registerDatabaseListenerSubscription(
        action: Action1<in DatabaseStatusChangeEvent>?,
        onFailure: Action1<Throwable>
    ) {
        m_worldDatabaseData.observable.subscribe(action, onFailure)
        m_assetDatabaseData.observable.subscribe(action, onFailure)
        m_clanDatabaseData.observable.subscribe(action, onFailure)
    }

    /**
     * Closes every database without deleting files; the context is kept for a later
     * onDatabaseDeleted.
     */
    fun resetDatabases(context: Context) {
        m_contextReference = WeakReference<Context?>(context)

        forEachDatabase { database: DatabaseData -> database.close(context) }
    }

    private fun forEachDatabase(action: DatabaseAction) {
        for (databaseData in m_databases.values) {
            action.action(databaseData)
        }
    }

    val isAssetDatabaseReady: Boolean
        get() = m_assetDatabaseData.isReady()

    val isWorldDatabaseReady: Boolean
        get() = m_worldDatabaseData.isReady()

    val isClanBannerDatabaseReady: Boolean
        get() = m_clanDatabaseData.isReady()

    /**
     * The cast throws if m_database is null or of another type.
     */
    fun assetDatabase(): BnetDatabaseAsset {
        return m_assetDatabaseData.m_database as BnetDatabaseAsset
    }

    fun worldDatabase(): BnetDatabaseWorld {
        return m_worldDatabaseData.m_database as BnetDatabaseWorld
    }

    fun clanBannerDatabase(): BnetDatabaseClanBanner {
        return m_clanDatabaseData.m_database as BnetDatabaseClanBanner
    }

    /**
     * Storing the reference here lets a later onDatabaseDeleted rebuild with a live context.
     */
    fun checkForUpdates(context: Context) {
        m_contextReference = WeakReference<Context?>(context)

        Logger.d(TAG, "checkForUpdates")
        val update = shouldUpdate()
        if (update) {
            update2(context)
        }
    }

    /**
     * alreadyUpdating stays true only if every holder is updating, so if just one of three is
     * updating the other checks still run. Otherwise an update is due when the manifest asks for
     * one, when at least one hour has passed since the last mark, or when the world or asset
     * database is not ready; clan banner readiness is not checked.
     */
    private fun shouldUpdate(): Boolean {
        var alreadyUpdating = true
        for (data in m_databases.values) {
            alreadyUpdating = (alreadyUpdating && data.isUpdating)
        }

        val shouldUp: Boolean
        if (alreadyUpdating) {
            shouldUp = false
        } else {
            shouldUp = ((m_assetManifest.shouldUpdate() || m_updateTimeMarker.isAfterLastMarkHours(1.0))
                    || !this.isWorldDatabaseReady || !this.isAssetDatabaseReady)
        }
        Logger.d(TAG, "shouldUpdate: $shouldUp")

        return shouldUp
    }

    /**
     * Steps run in order: clear the HTTP cache, close the databases, then delete their files and
     * reset the manifest, so the next update2 starts from nothing.
     */
    fun nukeContent(context: Context) {
        GlobalConnectionManager.clearHttpCache()
        this.resetDatabases(context)
        m_assetManifest.deleteContentDatabases(context)
        m_assetManifest.resetManifest()
    }

    fun forceUpdate2(context: Context) {
        m_contextReference = WeakReference<Context?>(context)
        nukeContent(context)
        this.update2(context)
    }

    /**
     * The time is marked before the manifest update starts, so the one-hour check in shouldUpdate
     * counts from the start of this attempt. The application context is passed so the manifest
     * does not hold the caller's context.
     */
    private fun update2(context: Context) {
        m_contextReference = WeakReference<Context?>(context)

        Logger.d(TAG, "update() - Beginning update of AssetManifest")
        m_updateTimeMarker.markTime()
        m_assetManifest.update2(context.applicationContext)
    }

    /**
     * Does nothing when the type has no holder or the manifest gave no version. With skipIfReady
     * it also returns early when the holder already has ddbr set and reports ready; otherwise it
     * asks the holder to update to that version.
     */
    private fun processDatabase(
        context: Context,
        skipIfReady: Boolean,
        version: String?,
        type: DatabaseType,
        databasePath: String
    ) {
        val databaseData = m_databases[type]
        if (databaseData != null && version != null) {
            if (skipIfReady && databaseData.ddbr != null && databaseData.isReady()) {
                return
            }

            Logger.d(TAG, "processDatabase() - Updating databases:")
            databaseData.update(context, version, databasePath)
        }
    }

    /**
     * Same checks as processDatabase, but the holder's update2 does the work.
     */
    private fun processDatabase2(
        context: Context,
        skipIfReady: Boolean,
        version: String?,
        type: DatabaseType,
        databasePath: String
    ) {
        val databaseData = m_databases[type]
        if (databaseData != null && version != null) {
            if (skipIfReady && databaseData.ddbr != null && databaseData.isReady()) {
                return
            }

            Logger.d(TAG, "processDatabase() - Updating databases:")
            databaseData.update2(context, version, databasePath)
        }
    }

    enum class DBState {
        Failed,
        Success,
        Downloading,
        Processing
    }

    /**
     * All three databases receive the same directory, the parent folder of the app's database
     * files. Each is processed in turn, world, then asset, then clan banner.
     */
    override fun handleAssetManifestUpdate(
        isFullUpdate: Boolean, skipIfReady: Boolean, worldVersion: String?,
        assetVersion: String?, clanBannerVersion: String?, context: Context
    ) {
        val assetDatabasePath = getDatabasePath(context).absolutePath

        this.processDatabase(
            context,
            skipIfReady,
            worldVersion,
            DatabaseType.World,
            assetDatabasePath
        )
        this.processDatabase(
            context,
            skipIfReady,
            assetVersion,
            DatabaseType.Asset,
            assetDatabasePath
        )
        this.processDatabase(
            context,
            skipIfReady,
            clanBannerVersion,
            DatabaseType.ClanBanner,
            assetDatabasePath
        )
    }

    /**
     * Manifest callback for the update2 path, routed to processDatabase2 in the same order as
     * handleAssetManifestUpdate.
     */
    override fun handleAssetManifestUpdate2(
        isFullUpdate: Boolean, skipIfReady: Boolean, worldVersion: String?,
        assetVersion: String?, clanBannerVersion: String?, context: Context
    ) {
        val  assetDatabasePath = getDatabasePath(context).absolutePath

        this.processDatabase2(
            context,
            skipIfReady,
            worldVersion,
            DatabaseType.World,
            assetDatabasePath
        )
        this.processDatabase2(
            context,
            skipIfReady,
            assetVersion,
            DatabaseType.Asset,
            assetDatabasePath
        )
        this.processDatabase2(
            context,
            skipIfReady,
            clanBannerVersion,
            DatabaseType.ClanBanner,
            assetDatabasePath
        )
    }

    /**
     * Reacts to a deleted database by wiping all content and updating again, but only while the
     * stored context is still alive; otherwise it logs a warning and does nothing.
     */
    override fun onDatabaseDeleted() {
        m_contextReference?.let { contextRef ->
            val applicationContext = contextRef.get()
            if (applicationContext != null) {
                this.forceUpdate2(applicationContext)
            } else {
                Logger.w(TAG, "Could not deal with corrupt database, context was released")
            }
        } ?: Logger.w(TAG, "Could not deal with corrupt database, missing context")
    }

    /**
     * Logs an analytics event only when an analytics instance exists and the hash passes
     * isValidBnetDataHash; otherwise it is dropped silently.
     */
    override fun onDatabaseQueryResultMissing(tableName: String, hash: Long) {
        val analytics = TorrinoAnalytics.getInstance()
        if (analytics != null && isValidBnetDataHash(hash)) {
            analytics.logEvent(
                AnalyticsEvent.DatabaseQueryResultMissing,
                Pair(AnalyticsParameter.TableName, tableName),
                Pair(AnalyticsParameter.Hash, hash.toString())
            )
        }
    }

    companion object {
        private val TAG = AssetManager::class.java.simpleName

        /**
         * Fallback string passed to each holder, read from the app's resources.
         */
        @JvmStatic
        fun getNullString(context: Context): String {
            return context.getString(R.string.NULL_default_string)
        }

        /**
         * Only the parent directory is used, so the file name need not exist; this gives the app's
         * database folder.
         */
        fun getDatabasePath(context: Context): File {
            return getDatabasePath(context, "no_a_real_database")
        }

        fun getDatabasePath(context: Context, databaseFileName: String): File {
            // The !! throws if the returned path has no parent directory.
            return context.getDatabasePath(databaseFileName).parentFile!!
        }

        /**
         * Action string is the class's full name plus a suffix; the filter below matches that same
         * action.
         */
        private val INTENT_MANIFEST_UPDATED = Intent(
            AssetManager::class.java.name + ".INTENT_MANIFEST_UPDATED"
        )

        private val INTENT_FILTER_MANIFEST_UPDATED = IntentFilter(
            INTENT_MANIFEST_UPDATED.getAction()
        )
    }
}

package com.valdelor.app.rx

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.rxgroups.GroupLifecycleManager
import com.airbnb.rxgroups.ObservableGroup
import com.valdelor.app.rx.fragment.RxBottomSheetFragment
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.CoreApp
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.Chainer
import com.valdelor.core.data.IRefreshable
import rx.Observable
import rx.Observer
import rx.Subscription

/**
 * RxLoaderBottomSheetFragment: A bottom sheet fragment that automatically starts and manages
 * loaders.
 *
 * <h2>RxLoader</h2>
 * An RxLoader is an observable combined with a set of callbacks that are notified when the load
 * starts, delivers data and completes.
 * <h2>Registration</h2>
 * In the implementation of the registerLoaders() method, add loaders. There are these kinds:
 *         Automatic:    Started once when the model has not loaded yet, and again on refresh.
 *         Persistent:   Started once for the lifetime of the fragment.
 *         Refreshables: Persistent loaders backed by an [IRefreshable]; a refresh of the fragment
 *                       refreshes them, and they deliver new values through their Observable.
 *         DB:           Restarted on resume and whenever the database state changes.
 *
 * Run the view callbacks of all loaders by calling forceViewUpdates().
 * @see RxBottomSheetFragment
 */
abstract class RxLoaderBottomSheetFragment<M : RxFragmentModel> : RxBottomSheetFragment<M>() {

    companion object {
        val TAG: String = RxLoaderBottomSheetFragment::class.simpleName!!
    }


    private val m_automaticLoaders: MutableList<RxLoader<M>> = mutableListOf()
    private val m_persistentLoaders: MutableList<RxLoader<M>> = mutableListOf()
    private val m_refreshables: MutableMap<String, IRefreshable<*>> = mutableMapOf()
    private val m_subscriptions: MutableList<Subscription> = mutableListOf()
    private val m_currentSubscriptions: MutableMap<IRxLoader, Subscription> = mutableMapOf()
    private val m_persistentSubscriptions: MutableMap<IRxLoader, Subscription> = mutableMapOf()

    private lateinit var m_groupLifecycleManager: GroupLifecycleManager
    private var observableGroup: ObservableGroup? = null
    private var m_persistentLoadersStarted = false

    private var lastDBState: AssetManager.DBState = AssetManager.DBState.Processing

    private var dbSubscription: Subscription? = null
    private var dbLoadersLoading = false
    private val m_dbLoaders: MutableList<RxLoader<M>> = mutableListOf()

    /**
     * The asset manager used to check when the DB has been updated
     */
    protected abstract val assetManager: AssetManager


    /**
     * Convenience method for adding [Subscription](s) that are cleaned up in [onDestroy]
     * @param subscription the subscription to add
     */
    protected fun addSubscription(subscription: Subscription) {
        m_subscriptions.add(subscription)
    }

    /**
     * Register a custom Rx refreshable with the Fragment. On a refresh, the refreshable will be
     * called and its Observable will be fired.
     * @param refreshableLoader Loader
     * @param chainer           chainer
     * @param modelCallback     model callback
     * @param viewCallback      view callback
     * @param tag               tag
     */
    protected fun <T, R> registerRefreshableKotlin(
        refreshableLoader: IRefreshable<T>,
        chainer: ((Observable<T>) -> Observable<out R>)?,
        modelCallback: ((R) -> Unit)?,
        viewCallback: ((M) -> Unit)?,
        tag: String
    ) {
        // This overload registers the refreshable with no failure callback.
        registerRefreshableKotlin(refreshableLoader, chainer, modelCallback, viewCallback, null, tag)
    }

    /**
     * Register a custom Rx refreshable with the Fragment. On a refresh, the refreshable will be
     * called and its Observable will be fired.
     * @param refreshableLoader Loader
     * @param chainer           chainer
     * @param modelCallback     model callback
     * @param viewCallback      view callback
     * @param failureCallback   failure callback
     * @param tag               tag
     */
    private fun <T, R> registerRefreshableKotlin(
        refreshableLoader: IRefreshable<T>,
        chainer: ((Observable<T>) -> Observable<out R>)?,
        modelCallback: ((R) -> Unit)?,
        viewCallback: ((M) -> Unit)?,
        failureCallback: ((RxConnectionDataListener.ConnectionFailure?) -> Unit)?,
        tag: String
    ) {
        @Suppress("UNCHECKED_CAST")
        registerRefreshable(
            refreshableLoader,
            if (chainer != null) Chainer { observable -> chainer(observable!! as Observable<T>) } else null,
            if (modelCallback != null) object : IRxLoader.ModelUpdate<R> {
                override fun call(data: R) {
                    modelCallback(data)
                }
            } else null,
            if (viewCallback != null) object : IRxLoader.ViewsUpdate<M> {
                override fun call(model: M) {
                    viewCallback(model)
                }
            } else null,
            if (failureCallback != null) object : IRxLoader.FailureHandler {
                override fun call(connectionFailure: RxConnectionDataListener.ConnectionFailure) {
                    failureCallback(connectionFailure)
                }
            } else null, tag
        )
    }

    /**
     * Register a custom Rx refreshable with the Fragment. On a refresh, the refreshable will be
     * called and its Observable will be fired.
     * @param refreshableLoader Loader
     * @param chainer           chainer
     * @param modelCallback     model callback
     * @param viewCallback      view callback
     * @param failureCallback   failure callback
     * @param tag               tag
     */
    protected fun <T> registerRefreshable(
        refreshableLoader: IRefreshable<*>,
        chainer: Chainer?,
        modelCallback: IRxLoader.ModelUpdate<T>?,
        viewCallback: IRxLoader.ViewsUpdate<in M>?,
        failureCallback: IRxLoader.FailureHandler?,
        tag: String
    ) {
        // A duplicate tag replaces the refreshable kept for onRefresh, but a second persistent
        // loader is still added.
        m_refreshables[tag] = refreshableLoader
        m_persistentLoaders.add(
            RxLoader(
                { _, isRefresh ->
                    if (isRefresh) {
                        refreshableLoader.refresh()
                    }
                    refreshableLoader.observable
                },
                chainer,
                modelCallback,
                viewCallback,
                failureCallback,
                tag,
                null
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The group manager is created before super.onCreate so the group exists before any base
        // class setup runs.
        m_groupLifecycleManager = GroupLifecycleManager.onCreate(
            ObservableManagerProvider.get(),
            savedInstanceState,
            this
        )
        observableGroup = m_groupLifecycleManager.group()
        super.onCreate(savedInstanceState)

        // Any app-wide force refresh calls onRefresh until onDestroy releases this subscription.
        listenToDatabase()

        // Loaders must be registered here, before onResume starts them; with no context nothing is
        // registered.
        context?.also { registerLoaders(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views created after data has loaded are filled from the existing model.
        context?.also { forceViewUpdates(it, model) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the observable group be reattached when the fragment is recreated.
        m_groupLifecycleManager.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        m_groupLifecycleManager.onResume()

        // See if there is new data from the DB
        lastDBState = assetManager.currentDBState
        // DB loaders run on every resume, whatever the state, so changes made while paused are
        // still picked up.
        startDBLoaders(false)
        dbSubscription = assetManager.dbStateWorldObservable
            .subscribe(
                {
                    if (it != lastDBState) {
                        lastDBState = it!!
                        startDBLoaders(false)
                    }
                },
                {
                    // When failed simply continue
                    lastDBState = AssetManager.DBState.Failed
                }
            )

        // If these loaders have yet to start, start them
        if (!model.hasLoaded()) {
            model.setHasLoaded(true)
            startAutoLoaders(false)
        }

        // Persistent loaders start once per fragment instance; the flag is never reset on pause.
        if (!m_persistentLoadersStarted) {
            startPersistentLoaders(false)
            m_persistentLoadersStarted = true
        }

        // If the model indicates an update is waiting to be processed
        // Handle it
        if (model.isDirty) {
            forceViewUpdates()
        }
    }

    override fun onPause() {
        super.onPause()

        // DB state changes are not watched while paused; the unconditional start in onResume
        // covers that gap.
        dbSubscription?.unsubscribe()

        m_groupLifecycleManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        m_groupLifecycleManager.onDestroy(activity)
        observableGroup = null
        for (subscription in m_subscriptions) {
            subscription.unsubscribe()
        }
        m_subscriptions.clear()

        synchronized(m_currentSubscriptions) {
            // An automatic loader cut short here starts again when the model's next fragment resumes.
            if (m_automaticLoaders.any { m_currentSubscriptions.containsKey(it) }) {
                model.setHasLoaded(false)
            }
            for (s in m_currentSubscriptions.values) {
                s.unsubscribe()
            }
            m_currentSubscriptions.clear()
        }

        // Persistent subscriptions are unsubscribed under the same lock used when they finish.
        synchronized(m_persistentSubscriptions) {
            for (s in m_persistentSubscriptions.values) {
                s.unsubscribe()
            }
            m_persistentSubscriptions.clear()
        }

        m_persistentLoaders.clear()
        m_dbLoaders.clear()

        m_refreshables.clear()
    }

    /**
     * Start the auto loaders
     * @param forceRefresh force Refresh
     */
    private fun startAutoLoaders(forceRefresh: Boolean) {
        // Iterates a copy so the list can change while loaders start.
        for (loader in m_automaticLoaders.toList()) {
            startLoader(loader, forceRefresh, false)
        }
    }

    /**
     * Start the persistent loaders
     * @param forceRefresh force Refresh
     */
    protected fun startPersistentLoaders(forceRefresh: Boolean) {
        for (loader in m_persistentLoaders.toList()) {
            startLoader(loader, forceRefresh, true)
        }
    }

    /**
     * Start the db loaders
     * @param forceRefresh force Refresh
     */
    protected fun startDBLoaders(forceRefresh: Boolean) {
        // True only while this synchronous start loop runs.
        dbLoadersLoading = true
        for (loader in m_dbLoaders.toList()) {
            startLoader(loader, forceRefresh, true)
        }
        dbLoadersLoading = false
    }

    /**
     * Start an individual loader
     * @param loader       The loader
     * @param forceRefresh If we are forcing a refresh
     * @param isPersistent Is this a persistent loader
     * @return The loader
     */
    private fun startLoader(loader: RxLoader<M>, forceRefresh: Boolean, isPersistent: Boolean): RxLoader<M> {
        startLoader(
            loader,
            loader.constructObservable(model, this, forceRefresh, this::onLoadUpdate),
            isPersistent
        )
        return loader
    }

    /**
     * Start a loader
     * @param loader an rxloader object
     * @param observable the observable to subscribe to
     * @param isPersistent is the loader persistent
     */
    private fun startLoader(loader: IRxLoader, observable: Observable<*>, isPersistent: Boolean) {
        // Restarting a loader first unsubscribes whatever subscription it already holds in either
        // map, so each loader has at most one live subscription.
        synchronized(m_currentSubscriptions) {
            if (m_currentSubscriptions.containsKey(loader)) {
                val subscription = m_currentSubscriptions.remove(loader)
                subscription?.unsubscribe()
            }

            if (m_persistentSubscriptions.containsKey(loader)) {
                val subscription = m_persistentSubscriptions.remove(loader)
                subscription?.unsubscribe()
            }

            val activity = activity
            // Without an attached activity the loader is not subscribed at all, only logged; the
            // activity captured here is the one used for the failure handler.
            if (activity != null) {
                val subscription = observable
                    .observeOn(RxUtils.mainThread())
                    .doOnSubscribe { onLoaderStarted(loader, model) }
                    .subscribe(object : Observer<Any?> {
                        override fun onCompleted() {
                            onLoaderCompleted(loader, model)
                        }

                        override fun onError(throwable: Throwable) {
                            // Only connection failures flagged to yell get the default handler;
                            // any other error ends the loader without user feedback.
                            if (throwable is RxConnectionDataListener.ConnectionFailure && throwable.m_yellAboutError) {
                                RxConnectionDataListener.DefaultConnectionFailureHandler(activity, true).call(throwable)
                            }
                            // An error never reaches onCompleted, so both callbacks run here to
                            // drop the loader's subscription from the maps.
                            onLoaderFinished(loader, model)
                            onLoaderCompleted(loader, model)
                        }

                        override fun onNext(o: Any?) {
                            // Runs on every emitted value, so a refreshable that keeps emitting
                            // calls this once per value.
                            onLoaderFinished(loader, model)
                        }
                    })
                // DB loaders are also kept with the persistent subscriptions.
                if (isPersistent) {
                    m_persistentSubscriptions.put(loader, subscription)
                } else {
                    m_currentSubscriptions.put(loader, subscription)
                }
            } else {
                Logger.d(TAG, "No activity, could not start loader: " + loader.tag)
            }
        }
    }

    /**
     * On loader completed
     *
     * @param loader
     * @param model
     */
    protected open fun onLoaderCompleted(loader: IRxLoader, model: M) {
        // Whichever map holds the loader, its finished subscription is released and removed, so
        // the next start begins from an empty slot.
        synchronized(m_currentSubscriptions) {
            val subscription = m_currentSubscriptions[loader]
            if (subscription != null) {
                subscription.unsubscribe()
                m_currentSubscriptions.remove(loader)
            }
        }

        synchronized(m_persistentSubscriptions) {
            val subscription = m_persistentSubscriptions[loader]
            if (subscription != null) {
                subscription.unsubscribe()
                m_persistentSubscriptions.remove(loader)
            }
        }
    }


    /**
     * On loader started
     * @param loader
     * @param model
     */
    protected open fun onLoaderStarted(loader: IRxLoader, model: M) {}

    /**
     * On loader finished
     * @param loader
     * @param model
     */
    protected open fun onLoaderFinished(loader: IRxLoader, model: M) {}

    /**
     * Refreshes the Fragment by reloading the automatic loaders and refreshing all refreshables.
     */
    override fun onRefresh() {
        super.onRefresh()
        startAutoLoaders(true)
        // Refreshables are refreshed directly, not restarted; new values arrive through the
        // persistent subscriptions already open.
        for (refreshable in m_refreshables.values) {
            refreshable.refresh()
        }
    }

    /**
     * Runs the view callbacks of all loaders with the current model
     */
    fun forceViewUpdates() {
        val context = context
        if (context != null) {
            forceViewUpdates(context, model)
        }
    }

    /**
     * Implemented by the Fragment to register its loaders.
     * @param context Context
     */
    protected abstract fun registerLoaders(context: Context)


    /**********************************************************************************************
     *                                View Update Handling                                          *
     */


    /**
     * On load update
     * @param data
     */
    private fun onLoadUpdate(data: Any?) {
        //This implementation intentionally left blank
    }

    /**
     * Fully refresh the view given the current data
     * @param context Fragment context
     * @param model   View data to apply
     */
    open fun forceViewUpdates(context: Context, model: M) {
        // View callbacks run in order automatic, persistent, then DB, and the model is marked
        // clean only after all of them.
        for (loader in m_automaticLoaders.toList()) {
            loader.viewCallback?.call(model)
        }
        for (loader in m_persistentLoaders.toList()) {
            loader.viewCallback?.call(model)
        }
        for (loader in m_dbLoaders.toList()) {
            loader.viewCallback?.call(model)
        }
        model.markClean()
    }


    private fun listenToDatabase() {
        val subscription = CoreApp.instance.fragmentForceRefresh
            .subscribe {
                Logger.d(TAG, "Database force updating fragment " + javaClass.simpleName)
                onRefresh()
            }
        addSubscription(subscription)
    }
}

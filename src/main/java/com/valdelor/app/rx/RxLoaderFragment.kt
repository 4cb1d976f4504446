/*
 * Runs RxLoader definitions for a fragment and ties their Rx subscriptions to the Android
 * lifecycle. onCreate sets up the RxGroups lifecycle manager and observableGroup, then calls
 * registerLoaders to fill the automatic, persistent and database lists. onResume starts database
 * loaders every time, automatic loaders once per model load and persistent loaders once per
 * fragment instance. Every start ends in the private startLoader(loader, observable, persistent),
 * which cancels the loader's live subscription, subscribes with main-thread delivery and files the
 * new one in the current or persistent map. onLoaderCompleted removes it again, and onDestroy
 * unsubscribes the rest.
 */
package com.valdelor.app.rx

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.rxgroups.GroupLifecycleManager
import com.airbnb.rxgroups.ObservableGroup
import com.valdelor.app.fragments.ModelFragment
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungienet.platform.rx.combineLatestWith
import com.valdelor.core.CoreApp
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.Chainer
import com.valdelor.core.data.IRefreshable
import rx.Observable
import rx.Observer
import rx.Subscription

abstract class RxLoaderFragment<M : RxFragmentModel> : ModelFragment<M>() {

    /**
     * Assigned in onCreate before registerLoaders runs and set to null in onDestroy. Each
     * non-refreshable RxLoader captures the value current when it is built, so loaders built
     * outside that window get null.
     */
    var observableGroup: ObservableGroup? = null
        private set

    /**
     * These loaders should be called when the fragment starts, and again if the user chooses to refresh the screen
     */
    private val m_automaticLoaders = ArrayList<RxLoader<M>>()

    /**
     * These persist for the lifetime of the fragment. You don't have to call startLoader to start them, they're started automatically
     */
    private val m_persistentLoaders = ArrayList<RxLoader<M>>()

    /**
     * Refreshables are mapped to their m_persistentLoaders by tag
     */
    private val m_refreshables = HashMap<String, IRefreshable<*>>()

    /**
     * Subscriptions added through addSubscription, unsubscribed in onDestroy
     */
    private val m_subscriptions = ArrayList<Subscription>()

    /**
     * Holds
     *  - Loaders added through startLoader
     *  - m_automaticLoaders
     */
    private val m_currentSubscriptions = HashMap<IRxLoader, Subscription>()

    /**
     * Persistent loading for m_persistentLoaders and m_dbLoaders
     */
    private val m_persistentSubscriptions = HashMap<IRxLoader, Subscription>()

    /**
     * Register the loaders for this fragment here by calling register. It will be called in onCreate
     */
    protected abstract fun registerLoaders(context: Context)

    /**
     * Handed to every loader as its update callback. It does nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onLoadUpdate(data: Any?) {

    }

    /**
     * You must override this and return the proper asset manager.
     */
    protected abstract val assetManager: AssetManager

    /**
     * Called when a loader finishes loading, even if it doesn't succeed
     * @param loader The loader which finished
     */
    protected open fun onLoaderFinished(loader: IRxLoader, model: M) {}

    /**
     * Called when a loader starts loading
     */
    protected open fun onLoaderStarted(loader: IRxLoader, model: M) {}

    /**
     * Called when a loader has completed or failed, drops its subscription
     */
    protected open fun onLoaderCompleted(loader: IRxLoader, model: M) {
        // Removes the loader from both maps, because it sits in whichever map its start chose.
        // Overrides must call super: otherwise the entry stays, isOneShotLoading keeps answering
        // true for its tag and onDestroy treats a finished automatic loader as cut short.
        synchronized(m_currentSubscriptions, {
            m_currentSubscriptions[loader]?.let {
                it.unsubscribe()
                m_currentSubscriptions.remove(loader)
            }
        })

        synchronized(m_persistentSubscriptions, {
            m_persistentSubscriptions[loader]?.let {
                it.unsubscribe()
                m_persistentSubscriptions.remove(loader)
            }
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        // Automatic loaders restart with forced=true. Persistent and database loaders are not
        // resubscribed; they are reached only through refresh() on their IRefreshable in
        // m_refreshables below.
        startAutoLoaders(true)

        // Also call refresh on all of the refreshables
        for (refreshableLoader in m_refreshables.values)
            refreshableLoader.refresh()
    }

    /**
     * Hands the model to the view callback of every loader, then marks the model clean
     */
    open fun forceViewUpdates(context: Context, model: M) {
        // Each list is copied first, so a view callback that registers or unregisters loaders
        // cannot break the loop. Loaders without a view callback are skipped. One-shot loaders
        // from startLoader are in no list and are never called here.
        for(affectedLoader in m_automaticLoaders.toList())
            affectedLoader.viewCallback?.call(model)
        for(affectedLoader in m_persistentLoaders.toList())
            affectedLoader.viewCallback?.call(model)
        for(affectedLoader in m_dbLoaders.toList())
            affectedLoader.viewCallback?.call(model)

        // Cleared after all callbacks have run, so the isDirty check in onResume treats the views
        // as current.
        model.markClean()
    }

    fun forceViewUpdates() {
        // Does nothing while the fragment has no context, for example when it is not attached.
        context?.let {
            forceViewUpdates(it, model)
        }
    }

    protected fun addSubscription(subscription: Subscription) {
        m_subscriptions.add(subscription)
    }

    /**
     * Subclass entry point. It always registers without a failure handler, because the variant
     * that takes one is private.
     */
    protected fun <T, R> registerKotlin(
            startLoader: (model: M, forced: Boolean) -> Observable<T>,
            chainer: ((observable: Observable<T>) -> Observable<out R>)?,
            modelCallback: ((data: R) -> Unit)?,
            viewCallback: ((model: M) -> Unit)?,
            tag: String) = registerKotlin(startLoader, chainer, modelCallback, viewCallback, null, tag)

    private fun <T, R> registerKotlin(
            startLoader: (model: M, forced: Boolean) -> Observable<T>,
            chainer: ((observable: Observable<T>) -> Observable<out R>)?,
            modelCallback: ((data: R) -> Unit)?,
            viewCallback: ((model: M) -> Unit)?,
            failureCallback: ((failure: RxConnectionDataListener.ConnectionFailure) -> Unit)?,
            tag: String ) {

        // The Chainer receives an untyped observable. It is cast back to Observable<T> on the
        // assumption that it is the one startLoader produced, and !! throws if it is null. Any
        // missing Kotlin callback stays null instead of being wrapped.
        @Suppress("UNCHECKED_CAST")
        register(
            { model, forced -> startLoader.invoke(model, forced) },
            chainer?.let { chainer -> Chainer { observable -> chainer.invoke(observable!! as Observable<T>) } },
            modelCallback?.let { RegisterKotlinModelUpdate(it) },
            viewCallback?.let { RegisterKotlinViewsUpdate(it) },
            failureCallback?.let { RegisterKotlinFailureHandler(it) },
            tag
        )
    }

    protected fun <T, R> registerRefreshableKotlin(
            refreshableLoader: IRefreshable<T>,
            chainer: ((observable: Observable<T>) -> Observable<out R>)?,
            modelCallback: ((data: R) -> Unit)?,
            viewCallback: ((model: M) -> Unit)?,
            tag: String) = registerRefreshableKotlin(refreshableLoader, chainer, modelCallback, viewCallback, null, tag)

    private fun <T, R> registerRefreshableKotlin(
            refreshableLoader: IRefreshable<T>,
            chainer: ((observable: Observable<T>) -> Observable<out R>)?,
            modelCallback: ((data: R) -> Unit)?,
            viewCallback: ((model: M) -> Unit)?,
            failureCallback: ((failure: RxConnectionDataListener.ConnectionFailure) -> Unit)?,
            tag: String) {

        @Suppress("UNCHECKED_CAST")
        registerRefreshable(
            refreshableLoader,
            chainer?.let { chainer -> Chainer { observable -> chainer.invoke(observable!! as Observable<T>) } },
            modelCallback?.let { RegisterRefreshableKotlinModelUpdate(it) },
            viewCallback?.let { RegisterRefreshableKotlinViewsUpdate(it) },
            failureCallback?.let { RegisterRefreshableKotlinFailureHandler(it) },
            tag
        )
    }

    protected fun <T> register(
            startLoader: StartRxLoader<in M, *>,
            chainer: Chainer?,
            modelCallback: IRxLoader.ModelUpdate<T>?,
            viewCallback: IRxLoader.ViewsUpdate<in M>?,
            tag: String) = register(startLoader, chainer, modelCallback, viewCallback, null, tag)

    /**
     * Only records the loader in the automatic list. It first runs on the first onResume for a
     * model that has not loaded yet, and again on each onRefresh.
     */
    protected fun <T> register(
            startLoader: StartRxLoader<in M, *>,
            chainer: Chainer?,
            modelCallback: IRxLoader.ModelUpdate<T>?,
            viewCallback: IRxLoader.ViewsUpdate<in M>?,
            failureCallback: IRxLoader.FailureHandler?,
            tag: String) {

        m_automaticLoaders.add(
            RxLoader(
                startLoader,
                chainer,
                modelCallback,
                viewCallback,
                failureCallback,
                tag,
                observableGroup,
            ),
        )
    }

    /**
     * These also refresh on DB updates
     */
    private val m_dbLoaders = ArrayList<RxLoader<M>>()

    /**
     * Registers a db loader that is called when the db updates
     */
    @Suppress("unused")
    protected fun <T> registerWithDatabase(
        startLoader: StartRxLoader<in M, *>,
        chainer: Chainer?,
        modelCallback: IRxLoader.ModelUpdate<T>?,
        viewCallback: IRxLoader.ViewsUpdate<in M>?,
        failureCallback: IRxLoader.FailureHandler?,
        tag: String
    ) {
        // Database loaders restart on every onResume and whenever the world database state emitted
        // by the asset manager changes.
        m_dbLoaders.add(RxLoader(startLoader, chainer, modelCallback, viewCallback, failureCallback, tag, observableGroup))
    }

    protected fun <T> registerRefreshable(
        refreshableLoader: IRefreshable<*>,
        chainer: Chainer?,
        modelCallback: IRxLoader.ModelUpdate<T>?,
        viewCallback: IRxLoader.ViewsUpdate<in M>?,
        tag: String
    ) = registerRefreshable(refreshableLoader, chainer, modelCallback, viewCallback, null, tag)

    protected fun <T> registerRefreshable(
            refreshableLoader: IRefreshable<*>,
            chainer: Chainer?,
            modelCallback: IRxLoader.ModelUpdate<T>?,
            viewCallback: IRxLoader.ViewsUpdate<in M>?,
            failureCallback: IRxLoader.FailureHandler?,
            tag: String) {
        // Add this to the refreshable map
        m_refreshables[tag] = refreshableLoader
        // A second registration with the same tag replaces the map entry but adds another loader
        // to the list. The loader ignores the model, calls refresh() only when forced and returns
        // the refreshable's observable. It gets no observable group.
        m_persistentLoaders.add(RxLoader(
            { _, forced ->
                if (forced)
                    refreshableLoader.refresh()
                refreshableLoader.observable
            },
            chainer,
            modelCallback,
            viewCallback,
            failureCallback,
            tag,
            null))
    }

    /**
     * Registers a refreshable that will automatically connect to the asset manager so that
     * updates to the database trigger a refresh.
     */
    @Suppress("unused")
    protected fun <T> registerRefreshableWithDatabase(
        refreshableLoader: IRefreshable<*>,
        assetManager: AssetManager,
        chainer: Chainer?,
        modelCallback: IRxLoader.ModelUpdate<T>?,
        viewCallback: IRxLoader.ViewsUpdate<in M>?,
        failureCallback: IRxLoader.FailureHandler?,
        tag: String
    ) {
        // Because it is stored in m_refreshables, onRefresh also refreshes it. The loader itself
        // goes to m_dbLoaders, so startDBLoaders restarts it rather than startPersistentLoaders.
        m_refreshables[tag] = refreshableLoader
        m_dbLoaders.add(RxLoader(
            { _, forced ->
                if (forced) {
                    refreshableLoader.refresh()
                }

                val dataObservable = refreshableLoader.observable
                // Observable.just takes a snapshot of the world database state when the loader
                // starts. A later state change reaches the loader only because startDBLoaders
                // rebuilds the observable.
                val dbStateObservable = Observable.just(assetManager.currentWorldDBState)

                // when data AND dbState have been delivered
                val combinedObservable = dataObservable.combineLatestWith(dbStateObservable)
                combinedObservable
            },
            chainer,
            modelCallback,
            viewCallback,
            failureCallback,
            tag,
            null
        ))
    }

    /**
     * Searches the persistent list first, and the automatic list only if nothing matched there.
     * Database loaders are never searched, and only the first loader with the tag is removed.
     */
    fun unregister(tag: String) {
        val iterator = m_persistentLoaders.iterator()
        if (!unregister(iterator, tag)) {
            unregister(m_automaticLoaders.iterator(), tag)
        }
    }

    private fun unregister(it: MutableIterator<RxLoader<M>>, tag: String): Boolean {
        // Runs on every call, so the refreshable for the tag is dropped even when no loader in
        // this list matches.
        m_refreshables.remove(tag)

        while (it.hasNext()) {
            val loader = it.next()
            if (loader.tag == tag) {

                // Removed through the iterator before returning, so the list is not changed behind
                // the iterator's back.
                it.remove()

                // If it was started, get rid of it
                if (m_currentSubscriptions.containsKey(loader)) {
                    m_currentSubscriptions.remove(loader)?.unsubscribe()
                }

                // If it was a persistent loader, get rid of it
                if (m_persistentSubscriptions.containsKey(loader)) {
                    m_persistentSubscriptions.remove(loader)?.unsubscribe()
                }

                return true
            }
        }

        return false
    }

    /**
     * lateinit: onSaveInstanceState, onResume, onPause and onDestroy throw if they run before
     * onCreate has assigned it.
     */
    private lateinit var m_groupLifecycleManager: GroupLifecycleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The group is set before super.onCreate and registerLoaders, so loaders registered there
        // capture a non-null observableGroup.
        m_groupLifecycleManager = GroupLifecycleManager.onCreate(ObservableManagerProvider.get(), savedInstanceState, this)
        observableGroup = m_groupLifecycleManager.group()

        super.onCreate(savedInstanceState)
        listenToDatabase()

        // If there is no context, registerLoaders is skipped and the fragment has no loaders at
        // all.
        context?.let { registerLoaders(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views get the model's current contents as soon as they exist, before any loader has
        // delivered to this view.
        context?.let { forceViewUpdates(it, model) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        m_groupLifecycleManager.onSaveInstanceState(outState)
    }

    /**
     * Seeded from currentDBState on each resume. It is used to ignore emissions that repeat a
     * state already handled.
     */
    private var lastDBState: AssetManager.DBState = AssetManager.DBState.Processing
    private var dbSubscription: Subscription? = null
    /**
     * Never reset, so persistent loaders start once per fragment instance. Their subscriptions are
     * kept across pause and resume.
     */
    private var m_persistentLoadersStarted = false

    override fun onResume() {
        super.onResume()
        m_groupLifecycleManager.onResume()

        // Loaders
        lastDBState = assetManager.currentDBState

        // Database loaders restart on every resume, even when the state has not changed.
        startDBLoaders(false)
        // Only a state different from the last one restarts the loaders. For example, when seeded
        // with Processing, an emission of Processing is ignored and a later Failed restarts them.
        // An error sets Failed without restarting them.
        dbSubscription = assetManager.dbStateWorldObservable.subscribe(
            { newState ->
                if (newState != lastDBState) {
                    lastDBState = newState!!
                    startDBLoaders(false)
                }
            },
            { lastDBState = AssetManager.DBState.Failed }
        )

        // The m_automaticLoaders have not started loading yet, first time through this loop
        if (!model.hasLoaded()) {
            model.setHasLoaded(true)
            startAutoLoaders(false)
        }

        if (!m_persistentLoadersStarted) {
            startPersistentLoaders(false)
            m_persistentLoadersStarted = true
        }

        // This is called after all of the loading, in case a loader decided to mark us dirty
        if (model.isDirty) {
            forceViewUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the database-state listener stops on pause. Loader subscriptions stay in their
        // maps.
        dbSubscription?.unsubscribe()
        m_groupLifecycleManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        m_groupLifecycleManager.onDestroy(activity)
        observableGroup = null

        // Covers the subscription from listenToDatabase and any added through addSubscription.
        for (m_subscription in m_subscriptions) {
            m_subscription.unsubscribe()
        }

        m_subscriptions.clear()
        synchronized(m_currentSubscriptions) {
            // An automatic loader cut short here starts again when the model's next fragment resumes.
            if (m_automaticLoaders.any { m_currentSubscriptions.containsKey(it) })
                model.setHasLoaded(false)
            for (subscription in m_currentSubscriptions.values.toList())
                subscription.unsubscribe()
            m_currentSubscriptions.clear()
        }

        synchronized(m_persistentSubscriptions) {
            for (subscription in m_persistentSubscriptions.values)
                subscription.unsubscribe()
            m_persistentSubscriptions.clear()
        }

        m_persistentLoaders.clear()
        m_dbLoaders.clear()
        m_refreshables.clear()
    }

    private fun startAutoLoaders(forced: Boolean) {
        // Copied so that loaders registered or unregistered from callbacks do not disturb the
        // loop. Each start cancels that loader's running subscription first.
        for (autoLoader in m_automaticLoaders.toList()) {
            startLoader(autoLoader, forced, false)
        }
    }

    protected fun startPersistentLoaders(forced: Boolean) {
        for (persistentLoader in m_persistentLoaders.toList()) {
            // Persistent loaders are stored in m_persistentSubscriptions, so stopOneShotLoader
            // cannot stop them.
            startLoader(persistentLoader, forced, true)
        }
    }

    private var dbLoadersLoading = false

    /**
     * This method is called on resume and again whenever the world db state changes
     */
    protected fun startDBLoaders(forced: Boolean) {
        dbLoadersLoading = true
        // These also use the persistent map. Each start replaces that loader's previous
        // subscription.
        for (dbLoader in m_dbLoaders.toList()) {
            startLoader(dbLoader, forced, true)
        }
        dbLoadersLoading = false
    }

    private fun startLoader(loader: RxLoader<M>, forced: Boolean, persistent:Boolean): RxLoader<M> {
        // onLoadUpdate is passed as the update callback and discards its input. The loader is
        // returned so the one-shot startLoader overloads can hand it back.
        val observable = loader.constructObservable(model, this, forced) { input -> onLoadUpdate(input) }
        startLoader(loader, observable, persistent)
        return loader
    }

    /**
     * Searches automatic loaders, then persistent ones; database and one-shot loaders are not
     * found. Only the first match is started, without forcing, and false means no loader had the
     * tag.
     */
    fun startLoaderByTag(tag: String): Boolean {
        var foundLoader = false
        loop@for (loader in m_automaticLoaders.toList()) {
            if (loader.tag == tag) {
                startLoader(loader, false, false)
                foundLoader = true
                break@loop
            }
        }

        if (!foundLoader) {
            loop@for (loader in m_persistentLoaders.toList()) {
                if (loader.tag == tag) {
                    startLoader(loader, false, true)
                    foundLoader = true
                    break@loop
                }
            }
        }

        return foundLoader
    }

    /**
     * An observable supplied by the caller is tracked like a one-shot loader, so stopOneShotLoader
     * and isOneShotLoading see it by the loader's tag.
     */
    fun startLoader(loader: IRxLoader, observable: Observable<*>) {
        startLoader(loader, observable, false)
    }

    /**
     * The whole restart happens inside one lock on m_currentSubscriptions. The loader is first
     * cleared from both maps, so each loader has at most one live subscription. For example,
     * calling startLoaderByTag twice cancels the first run.
     */
    private fun startLoader(loader: IRxLoader, observable: Observable<*>, persistent:Boolean) {
        synchronized(m_currentSubscriptions, {
            // We're already loading this loader!

            if (m_currentSubscriptions.containsKey(loader)) {
                m_currentSubscriptions.remove(loader)?.unsubscribe()
            }

            if (m_persistentSubscriptions.containsKey(loader)) {
                m_persistentSubscriptions.remove(loader)?.unsubscribe()
            }

            // Without an activity nothing is subscribed, yet any earlier subscription for the
            // loader has already been cancelled above.
            val activity = activity
            if (activity != null) {
                // Results arrive on the main thread. onLoaderStarted runs when the subscription is
                // made and onLoaderFinished runs once per item, so an observable emitting three
                // items calls it three times. onCompleted calls only onLoaderCompleted.
                val subscription = observable
                    .observeOn(RxUtils.mainThread())
                    .doOnSubscribe { onLoaderStarted(loader, model) }
                    .subscribe(object : Observer<Any?> {
                        override fun onCompleted() {
                            onLoaderCompleted(loader, model)
                        }

                        override fun onError(error: Throwable) {
                            // Failures flagged with m_yellAboutError are reported through the
                            // default handler, using the activity captured at start. Errors of any
                            // other type reach only the two callbacks below.
                            if (error is RxConnectionDataListener.ConnectionFailure && error.m_yellAboutError) {
                                RxConnectionDataListener.DefaultConnectionFailureHandler(activity, true).call(error)
                            }

                            onLoaderFinished(loader, model)
                            onLoaderCompleted(loader, model)
                        }

                        override fun onNext(data: Any?) {
                            onLoaderFinished(loader, model)
                        }
                    })

                // The map chosen here decides whether stopOneShotLoader and isOneShotLoading can
                // see the loader.
                if (persistent) {
                    m_persistentSubscriptions.put(loader, subscription)
                } else {
                    m_currentSubscriptions.put(loader, subscription)
                }
            } else {
                Logger.d(TAG, "No activity, could not start loader: " + loader.tag)
            }
        })
    }

    /**
     * Immediately starts a loader.
     *
     * @return The started loader, it can be stopped early with stopOneShotLoader by its tag
     */
    protected fun <T> startLoader(startLoader: StartRxLoader<in M, *>, chainer: Chainer?, modelCallback:  IRxLoader.ModelUpdate<T>?, viewCallback: IRxLoader.ViewsUpdate<in M>?, tag:String) = this.startLoader(startLoader, chainer, modelCallback, viewCallback, null, tag)

    /**
     * Immediately starts a loader.
     *
     * @return The started loader, it can be stopped early with stopOneShotLoader by its tag
     */
    protected fun <T> startLoader(startLoader: StartRxLoader<in M, *>, chainer: Chainer?, modelCallback:  IRxLoader.ModelUpdate<T>?, viewCallback: IRxLoader.ViewsUpdate<in M>?, failureCallback: IRxLoader.FailureHandler?, tag:String): RxLoader<M> {
        // Always forced and never persistent. The loader is added to no list, so onRefresh,
        // forceViewUpdates, startLoaderByTag and unregister never reach it. It lives only in
        // m_currentSubscriptions until it completes, fails, is stopped or the fragment is
        // destroyed.
        return this.startLoader(
                RxLoader(
                        startLoader,
                        chainer,
                        modelCallback,
                        viewCallback,
                        failureCallback,
                        tag,
                    observableGroup
                ), true, false)
    }

    /**
     * Immediately starts a loader.
     *
     * @return The started loader, it can be stopped early with stopOneShotLoader by its tag
     */
    protected fun <T, R> startLoaderKotlin(
            startLoader: (model: M, forced: Boolean) -> Observable<T>,
            chainer: ((observable: Observable<T>) -> Observable<out R>)? = null,
            modelCallback: ((data: R) -> Unit)? ,
            viewCallback: ((model: M) -> Unit)? ,
            failureCallback: ((failure: RxConnectionDataListener.ConnectionFailure) -> Unit)? = null,
            tag:String): RxLoader<M> {

        // Same cast as in registerKotlin. The Kotlin callbacks are wrapped in the
        // StartLoaderKotlin adapters.
        @Suppress("UNCHECKED_CAST")
        return this.startLoader(
                RxLoader(
                        { model, forced -> startLoader.invoke(model, forced) },
                        chainer?.let { chainer -> Chainer { observable -> chainer.invoke(observable!! as Observable<T>) } },
                        modelCallback?.let { StartLoaderKotlinModelUpdate(it) },
                        viewCallback?.let { StartLoaderKotlinViewsUpdate(it) },
                        failureCallback?.let { StartLoaderKotlinFailureHandler(it) },
                        tag,
                        observableGroup
                ), true, false)
    }

    /**
     * Immediately starts a loader.
     *
     * @return The started loader, it can be stopped early with stopOneShotLoader by its tag
     */
    protected fun startLoader(startLoader: StartRxLoader<in M, *>, chainer: Chainer?, tag:String): RxLoader<M> {
        // Attaches no model, view or failure callbacks, so only the chained observable and the
        // onLoader hooks react to it.
        return this.startLoader(
                RxLoader(
                        startLoader,
                        chainer,
                        null,
                        null,
                        null,
                        tag,
                    observableGroup
                ), true, false)
    }

    /**
     * Stops an oneshot loader by tag
     */
    protected fun stopOneShotLoader(tag: String): Boolean {
        var loaderFound = false

        synchronized(m_currentSubscriptions, {

            val itr = m_currentSubscriptions.entries.iterator()
            // The loop stops as soon as a match is found, because the map was changed by remove
            // rather than through the iterator, and a further next() could throw
            // ConcurrentModificationException. Only the first loader with the tag is stopped, and
            // the onLoader hooks are not called.
            while (itr.hasNext() && !loaderFound) {
                val pair = itr.next()

                if (pair.key.tag == tag) {
                    pair.value.unsubscribe()
                    m_currentSubscriptions.remove(pair.key)
                    loaderFound = true
                }
            }

        })

        return loaderFound
    }

    protected fun isOneShotLoading(tag: String): Boolean {
        // Also true while an automatic loader with the tag is still running, because those share
        // m_currentSubscriptions. Entries leave the map when onLoaderCompleted runs.
        synchronized(m_currentSubscriptions, {

            val itr = m_currentSubscriptions.entries.iterator()
            while (itr.hasNext()) {
                val pair = itr.next()
                if (pair.key.tag == tag)
                    return true
            }

            return false
        })
    }

    /**
     * Refreshes this fragment whenever the app forces a fragment refresh after a database update
     */
    private fun listenToDatabase() {
        // Each emission calls onRefresh. The subscription goes through addSubscription, so
        // onDestroy ends it.
        val subscription = CoreApp.instance.fragmentForceRefresh.subscribe(
            {
                Logger.d(TAG, "Database force updating fragment " + javaClass.simpleName)
                onRefresh()
            },
            // Errors are ignored
            { }
        )
        addSubscription(subscription)
    }

    companion object {
        /**
         * Names the base class, not the subclass; listenToDatabase logs the subclass name itself.
         */
        val TAG: String = RxLoaderFragment::class.simpleName!!
    }
}

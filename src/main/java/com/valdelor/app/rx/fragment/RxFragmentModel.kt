/*
 * A ViewModel that keeps tagged Silo objects, each subscribing to an IRefreshable's observable on
 * a worker thread, observing on the main thread and posting finished results or errors to its own
 * MutableLiveData. Fragments register success and failure callbacks through addSilo or
 * addSiloFlatMap; the observe calls are queued until onActivityCreated and removed in
 * onDestroyView. As a LifecycleObserver, ON_START starts each silo's subscription and ON_DESTROY
 * unsubscribes it. Every loading change in a silo calls updateLoading, which posts the combined
 * flag to liveIsLoading.
 */
package com.valdelor.app.rx.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.data.IRefreshable

import rx.Observable
import rx.Subscription

import java.lang.ref.WeakReference

/**
 * Holds Rx data sources for a Fragment.
 * Register one or more IRefreshable with [addSilo] or [addSiloFlatMap].
 * The success and failure callbacks are attached to the live data in [onActivityCreated]
 * and detached in [onDestroyView].
 * [liveIsLoading] reports whether any registered source is still loading.
 */
class RxFragmentModel : ViewModel(), LifecycleObserver {
    /**
     * Keyed by tag; a repeated tag reuses the existing silo, so the first refreshableData and
     * flatMap given for that tag stay in place.
     */
    private val silos: MutableMap<String, Silo> = mutableMapOf()
    /**
     * Deferred observe calls, run with whatever owner is passed to onActivityCreated.
     */
    private val pendingLiveDataSubscriptions: MutableList<(LifecycleOwner) -> Unit> = mutableListOf()
    private val _isLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Compared by identity to decide whether the queue belongs to a new fragment; held weakly so
     * the model does not keep the fragment alive.
     */
    private var registeringFragment: WeakReference<Fragment>? = null

    val hasRegisteredSilos: Boolean get() = silos.size > 0

    class Silo(
            private val refreshableData: IRefreshable<out StatefulData<*>>,
            private val flatMapData: (Observable<Any?>) -> Observable<Any?>,
            private val onUpdateLoading: () -> Unit
    ) {
        var isLoading: Boolean = false
            /**
             * Every assignment calls onUpdateLoading, even when the value does not change.
             */
            private set(value) {
                field = value
                onUpdateLoading()
            }

        private var subscription: Subscription? = null

        /* Outcome delivered to the live data observers */
        sealed class Result {
            class NonError(val data: Any?) : Result()
            class Error(val error: Throwable) : Result()
        }
        val liveData = MutableLiveData<Result>()

        internal fun onProcess(data: StatefulData<*>?) {
            if (data != null) {

                // Used as an expression, so the when must cover every DataState value.
                isLoading = when (data.state) {
                    DataState.Loading,
                    DataState.NotReady,
                    DataState.Downloading,
                    DataState.Processing -> true

                    DataState.Failed,
                    DataState.Cached,
                    DataState.LoadSuccess -> false
                }

                /* Only deliver the data once loading has finished */
                if (!isLoading) {
                    val result = Result.NonError(data.data)
                    liveData.postValue(result)
                }
            }
        }

        private fun onError(e: Throwable) {
            isLoading = false
            onUpdateLoading()

            val result = Result.Error(e)
            liveData.postValue(result)
        }

        fun refresh() {
            refreshableData.refresh()
        }

        fun start() {
            // An active subscription is kept, so repeated ON_START events do not subscribe twice;
            // after onDestroy the field is null and start subscribes again.
            if (subscription != null && !subscription!!.isUnsubscribed) {
                return
            }

            // Set before any item arrives, so liveIsLoading turns true at once.
            isLoading = true

            subscription = refreshableData
                    .observable
                    .subscribeOn(RxUtils.workerThread())
                    .observeOn(RxUtils.mainThread())
                    .flatMap { dataPack ->
                        val state = dataPack.state

                        // 1. push the data pack data item into a new observable
                        // 2. apply the silo's flatMap to that observable
                        // 3. wrap the original state and the new data in a new StatefulData
                        val onNext = Observable.just(dataPack.data)
                        // With addSilo this is the identity function, so the data passes through
                        // unchanged.
                        val flatMappedOnNext = flatMapData(onNext)
                        val mapped = flatMappedOnNext.map { data ->
                            StatefulData(state, data)
                        }

                        // The original state is copied onto every element the flatMap emits; for
                        // example one LoadSuccess item mapped to three values yields three
                        // LoadSuccess results, each posted.
                        return@flatMap mapped
                    }
                    .subscribe({ data -> onProcess(data) }, { e -> onError(e) })
        }

        fun onDestroy() {
            // isLoading is left as it was.
            subscription?.unsubscribe()
            subscription = null
        }
    }

    fun addSilo(fragment: Fragment, refreshableData: IRefreshable<out StatefulData<*>>,
                onSuccess: ((Any?) -> Unit)?,
                onFail: ((Throwable) -> Unit)?,
                tag: String) {
        addSiloFlatMap(fragment, refreshableData, { data -> data }, onSuccess, onFail, tag)
    }

    fun addSiloFlatMap(fragment: Fragment, refreshableData: IRefreshable<out StatefulData<*>>,
                       flatMap: (Observable<Any?>) -> Observable<Any?>,
                       onSuccess: ((Any?) -> Unit)?,
                       onFail: ((Throwable) -> Unit)?,
                       tag: String) {
        val silo = silos.getOrPut(tag, { Silo(refreshableData, flatMap, ::updateLoading) })
        // A new observer per call; a null callback means that outcome is ignored.
        val observer = Observer<Silo.Result> {
            when (it) {
                is Silo.Result.NonError -> onSuccess?.invoke(it.data)
                is Silo.Result.Error -> onFail?.invoke(it.error)
            }
        }
        // Observation waits for onActivityCreated. The queue is cleared when a different fragment
        // registers; otherwise every call to onActivityCreated attaches all queued observers again,
        // and onDestroyView removes them.
        if (registeringFragment?.get() !== fragment) {
            pendingLiveDataSubscriptions.clear()
            registeringFragment = WeakReference(fragment)
        }
        // Captures this call's silo and observer; nothing is observed until onActivityCreated.
        pendingLiveDataSubscriptions.add { silo.liveData.observe(it, observer) }
    }

    fun onActivityCreated(lifecycleOwner: LifecycleOwner) {
        // The queue is not cleared here, so calling this again attaches the same observers again.
        pendingLiveDataSubscriptions.forEach { it.invoke(lifecycleOwner) }
    }

    /**
     * Remove the observation of the liveData events
     */
    fun onDestroyView(lifecycleOwner: LifecycleOwner) {
        silos.values.forEach {
            // Removes every observer tied to this owner on each silo.
            it.liveData.removeObservers(lifecycleOwner)
        }
    }

    fun isLoading(): Boolean {
        if (silos.isEmpty()) {
            return false
        }
        return silos.any { it.value.isLoading }
    }

    val liveIsLoading: LiveData<Boolean> get() = _isLoadingLiveData

    private fun updateLoading() {
        // postValue allows calls from any thread; the value reaches observers later on the main
        // thread, and only the latest of several quick posts is delivered.
        _isLoadingLiveData.postValue(isLoading())
    }

    fun refresh() {
        silos.forEach {
            it.value.refresh()
        }
        // Silo.refresh does not change isLoading itself, so this posts the flags as they were
        // before the refresh.
        updateLoading()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        silos.forEach {
            // Silos added after ON_START are not started until the next ON_START event.
            it.value.start()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        silos.forEach {
            it.value.onDestroy()
        }
    }
}

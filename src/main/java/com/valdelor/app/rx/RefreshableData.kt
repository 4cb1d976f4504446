/*
 * Caches the latest StatefulData from a factory-built observable and replays it to subscribers,
 * reloading only when the last success is stale or a reload is forced. Subscribing to
 * getObservable calls start(false). start runs one factory load at a time and pushes each result
 * into a shared BehaviorSubject; on failure it pushes a Failed state that keeps the previous data.
 * refresh cancels any running load and restarts it forced.
 */
package com.valdelor.app.rx

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.rx.toStatefulDataObservable
import com.valdelor.bungienet.platform.rx.toStatefulObservable
import com.valdelor.core.data.IRefreshable
import org.joda.time.DateTime
import rx.Observable
import rx.Single
import rx.Subscription
import rx.functions.Func1
import rx.subjects.BehaviorSubject
import rx.subjects.SerializedSubject

class RefreshableData<T>(private val statefulObservableFactory: (Boolean) -> Observable<StatefulData<T>>) : IRefreshable<StatefulData<T>> {

    private val m_behaviorSubject: BehaviorSubject<StatefulData<T>> = BehaviorSubject.create()
    /**
     * Emissions go through this serialized wrapper, while the BehaviorSubject itself is read
     * directly for its last value.
     */
    private val m_subject = SerializedSubject<StatefulData<T>, StatefulData<T>>(m_behaviorSubject)
    private var m_lastRequestTime: DateTime? = null
    private var m_subscription: Subscription? = null

    /**
     * Because of share, doOnSubscribe, and so start(false), runs only when the subscriber count
     * goes from zero to one.
     */
    override fun getObservable(): Observable<StatefulData<T>> =
        m_subject.onBackpressureLatest()
            .doOnSubscribe { start(false) }
            .share()

    fun invalidate() {
        m_lastRequestTime = null
    }

    fun start(forced: Boolean) {
        // Unless forced, skip while the last request is less than two minutes old
        if (!forced && m_lastRequestTime != null && m_lastRequestTime?.plus(120000)?.isBeforeNow == false) {
            return
        }

        // Only one load runs at a time; RxJava marks the subscription unsubscribed once it
        // completes or errors, so a finished load does not block the next one.
        if (m_subscription != null && m_subscription?.isUnsubscribed == false) {
            return
        }

        m_subscription = statefulObservableFactory(forced).onBackpressureLatest().subscribe({
            // Success
            m_lastRequestTime = DateTime.now()

            m_subject.onNext(it)
        }, { it ->
            // Failed, clear the time so the next start retries
            m_lastRequestTime = null

            val currentValue = m_behaviorSubject.value
            // With no earlier value, the Failed state carries null data.
            m_subject.onNext(StatefulData(DataState.Failed, currentValue?.data))
        })
    }

    override fun refresh() {
        m_lastRequestTime = null
        if (m_subscription != null && m_subscription?.isUnsubscribed == false) {
            // Cancelling first keeps start from returning early at its in-flight check.
            m_subscription?.unsubscribe()
        }
        m_subscription = null
        start(true)
    }

    companion object {
        fun <T> fromSingleFactory(singleFactory: () -> Single<T>): RefreshableData<T> {
            // The forced flag is ignored; each start builds a new Single.
            return RefreshableData { _ ->
                singleFactory().toStatefulObservable()
            }
        }

        @JvmStatic
        fun <T> createFromConnectionOneShot(connectionObservableFactory: Func1<Boolean, Observable<T>>): RefreshableData<T> {
            return RefreshableData {
                    forced -> connectionObservableFactory.call(forced).toStatefulDataObservable
            }
        }
    }
}

/*
 * Holds the latest StatefulData and publishes it to Rx subscribers through a BehaviorSubject,
 * which replays the current value, and to LiveData observers. notifyUpdate records the update time
 * and emits through a SerializedSubject, so calls from different threads are emitted one at a
 * time. It also posts the value to the LiveData. isStale uses the recorded time to decide when a
 * refresh is due.
 */
package com.valdelor.core.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.rx.RxUtils

import org.joda.time.DateTime

import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.SerializedSubject

class StoredData<T> private constructor(private val m_innerSubject: BehaviorSubject<StatefulData<T>>) {
    private val m_liveData: MutableLiveData<StatefulData<T>> = MutableLiveData()
    private val m_subject: SerializedSubject<StatefulData<T>, StatefulData<T>>
    private var m_lastUpdated: DateTime? = null

    val data: StatefulData<T>?
        get() = m_innerSubject.value

    fun hasObservers(): Boolean {
        return (m_innerSubject.hasObservers()
                || m_liveData.hasActiveObservers())
    }

    init {
        m_subject = SerializedSubject(m_innerSubject)
    }

    /**
     * With an update at 10:00:00 and millis of 60000, the data is stale after 10:01:00; a seed
     * from create has no timestamp, so it stays stale until notifyUpdate runs.
     */
    fun isStale(millis: Long): Boolean {
        val currentData = data
        return (currentData == null
                || !currentData.loaded()
                || m_lastUpdated == null
                || m_lastUpdated!!.plus(millis).isBeforeNow)
    }

    fun notifyUpdate(newStatefulData: StatefulData<T>) {
        m_lastUpdated = DateTime.now()
        m_subject.onNext(newStatefulData)
        m_liveData.postValue(newStatefulData)
    }

    fun share(): Observable<StatefulData<T>> {
        // Subscribers share one subscription, keep only the newest value when they fall behind,
        // and receive values on the RxUtils.mainThread() scheduler.
        return m_subject.share()
            .serialize()
            .onBackpressureLatest()
            .observeOn(RxUtils.mainThread())
    }

    fun shareLiveData(): LiveData<StatefulData<T>> {
        return m_liveData
    }

    companion object {

        fun <T> create(previous: T?): StoredData<T> {
            val inner: BehaviorSubject<StatefulData<T>>
            inner = if (previous == null) {
                BehaviorSubject.create()
            } else {
                // A non-null previous value is replayed to new subscribers with the Cached state.
                BehaviorSubject.create(StatefulData(DataState.Cached, previous))
            }
            inner.onBackpressureLatest()
            return StoredData(inner)
        }
    }
}

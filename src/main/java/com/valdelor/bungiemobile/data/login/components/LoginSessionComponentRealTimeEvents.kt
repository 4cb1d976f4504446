/*
 * Carries batches of real-time events to subscribers and keeps counts derived from them.
 * publishRealTimeEvent pushes each batch into a serialized stream. getObservableOfType narrows
 * each batch to one event type and drops batches that contain none of it. The init block
 * subscribes three behavior subjects to those narrowed streams, so they hold the latest
 * private-message, notification and friends-online counts, each starting at 0. Sign-out pushes 0
 * into the message and notification counts.
 */
package com.valdelor.bungiemobile.data.login.components

import android.content.Context
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventType
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * Publishes real time events and tracks the counts derived from them
 */
class LoginSessionComponentRealTimeEvents : LoginSessionComponent() {

    /**
     * Serialized so that concurrent publishRealTimeEvent calls never deliver overlapping onNext
     * calls to subscribers.
     */
    private val subject = PublishSubject.create<List<BnetRealTimeEventData>>().toSerialized()
    /**
     * Each read wraps the subject anew; a slow subscriber gets only the newest pending batch, and
     * older undelivered batches are dropped.
     */
    val observable: Observable<List<BnetRealTimeEventData>> get() = subject.onBackpressureLatest()

    /**
     * Seeded with 0, so a new subscriber immediately receives the current count, or 0 before any
     * event has arrived.
     */
    private val privateMessagesCountSubject = BehaviorSubject.create<Int>(0)
    private val notificationsCountSubject = BehaviorSubject.create<Int>(0)
    private val friendsOnlineCountSubject = BehaviorSubject.create<Int>(0)

    val privateMessagesCountObservable: Observable<Int>
        get() = privateMessagesCountSubject

    val notificationsCountObservable: Observable<Int>
        get() = notificationsCountSubject

    init {
        // Only the last MessageCounts event in a batch matters, so a batch with counts 3 then 5
        // yields 5; a null count becomes 0.
        getObservableOfType(BnetRealTimeEventType.MessageCounts)
                .map { events -> events.lastOrNull()?.privateMessageCount ?: 0 }
                .subscribe(privateMessagesCountSubject)

        getObservableOfType(BnetRealTimeEventType.NotificationsChanged)
                .map { events ->
                    events.lastOrNull()?.notificationCount ?: 0
                }
                .subscribe(notificationsCountSubject)

        getObservableOfType(BnetRealTimeEventType.FriendCounts)
                .map { events ->
                    // Get the last FriendCounts event
                    var friendsOnline = 0
                    // Sums the values of the last event's friendCounts map, so {a=2, b=3} gives 5;
                    // a null map leaves 0.
                    events.lastOrNull()?.friendCounts?.let {
                        it.forEach { entry ->
                            friendsOnline += entry.value
                        }
                    }

                    friendsOnline
                }
                .subscribe(friendsOnlineCountSubject)
    }

    /**
     * Returns updates of the specified event type
     */
    fun getObservableOfType(eventType: BnetRealTimeEventType): Observable<List<BnetRealTimeEventData>> {
        // For MessageCounts, a batch of [MessageCounts, FriendCounts] becomes a one-element list,
        // and a batch with no MessageCounts event is dropped rather than emitted empty.
        return observable
                .map { events ->
                    events.filter { event ->
                        event.eventType == eventType
                    }
                }
                .filter { events ->
                    events.isNotEmpty()
                }
    }

    /**
     * Publishes the given real time events to the observable
     */
    fun publishRealTimeEvent(events: List<BnetRealTimeEventData>) {
        // Every batch reaches the subject unfiltered, including empty ones; the type filters drop
        // those downstream.
        subject.onNext(events)
    }

    // region LoginSessionComponent

    override fun onSignIn(context: Context) {
    }

    /**
     * Observers of these two counts see 0 after sign-out until new events arrive.
     */
    override fun onSignOut(context: Context) {
        privateMessagesCountSubject.onNext(0)
        notificationsCountSubject.onNext(0)
    }

    override fun onLowMemory() {
    }

    // endregion LoginSessionComponent
}

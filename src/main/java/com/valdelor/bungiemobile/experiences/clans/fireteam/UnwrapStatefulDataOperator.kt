/*
 * Applies the platform's unwrapStatefulData extension, turning an observable of stateful data into
 * a stream of the wrapped values.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import com.valdelor.bungienet.platform.rx.unwrapStatefulData
import com.valdelor.bungienet.platform.StatefulData
import rx.Observable

internal object UnwrapStatefulDataOperator : Function1<Observable<*>, Observable<*>> {
    override operator fun invoke(observable: Observable<*>): Observable<*> {
        // The cast only gives the observable the receiver type the extension needs. Erasure means
        // nothing is checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val unwrapped = (observable as Observable<StatefulData<Any?>>).unwrapStatefulData()
        return unwrapped
    }
}

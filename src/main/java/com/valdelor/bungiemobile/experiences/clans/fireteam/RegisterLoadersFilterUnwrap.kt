/*
 * Filters a stream of stateful data down to changed values, using RxUtils.onChange, and then
 * unwraps each value to its payload. The cast assumes the source emits StatefulData.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungienet.platform.StatefulData
import rx.Observable

internal object RegisterLoadersFilterUnwrap : Function1<Observable<*>, Observable<*>> {
    override fun invoke(obs: Observable<*>): Observable<*> {
        @Suppress("UNCHECKED_CAST")
        return (obs as Observable<StatefulData<Any>>)
            .filter(RxUtils.onChange())
            .compose(RxUtils.unwrapData<Any>())
    }
}

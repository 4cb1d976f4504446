/*
 * Filters any Observable through the RxUtils.onChange predicate and passes on only the emissions
 * it accepts.
 */
package com.valdelor.bungiemobile.experiences.profile

import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Observable

internal object ProfileDestinyFragmentProgressionFilter : Function1<Observable<*>, Observable<*>> {
    override fun invoke(obs: Observable<*>): Observable<*> {
        return obs.filter(RxUtils.onChange())
    }
}

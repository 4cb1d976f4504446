/*
 * Filters an observable with RxUtils.onChange(), passing only the emissions that predicate
 * accepts.
 */
package com.valdelor.bungiemobile.experiences.guardian

import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Observable

internal object ChangeFilter : (Observable<Any?>) -> Observable<Any?> {
    override fun invoke(o: Observable<Any?>) = o.filter(RxUtils.onChange())
}

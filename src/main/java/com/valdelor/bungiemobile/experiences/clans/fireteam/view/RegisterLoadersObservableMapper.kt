/*
 * Wraps a loader observable so subscribers only receive emissions that pass the RxUtils.onChange
 * predicate.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Observable

object RegisterLoadersObservableMapper
    : (Observable<*>) -> Observable<*> {
    override fun invoke(observable: Observable<*>): Observable<*> {
        return observable.filter(RxUtils.onChange<Any>())
    }
}

/*
 * Applies the RxUtils.onChange() filter, so that a loader's Observable emits only values accepted
 * as changes.
 */
package com.valdelor.bungiemobile.experiences.profile

import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Observable

internal object ProfileFragmentRegisterLoadersSecondFilterLambda : Function1<Observable<*>, Observable<*>> {
    override fun invoke(observable: Observable<*>): Observable<*> = observable.filter(RxUtils.onChange())
}

package com.valdelor.bungiemobile.experiences.profile

import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Observable

internal object ProfileFragmentBlockFilterLambda : Function1<Observable<*>, Observable<*>> {
    /**
     * Only emissions that RxUtils.onChange() accepts reach downstream subscribers.
     */
    override fun invoke(observable: Observable<*>): Observable<*> =
            // We don't care about the result, just the results changed
            observable.filter(RxUtils.onChange())
}

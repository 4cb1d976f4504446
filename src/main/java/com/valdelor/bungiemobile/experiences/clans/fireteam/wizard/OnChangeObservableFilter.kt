/*
 * Applies the RxUtils.onChange() filter to any Observable, returning the filtered stream.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Observable

/**
 * As a singleton function object, it can be passed wherever an Observable-to-Observable function
 * is expected.
 */
internal object OnChangeObservableFilter: (Observable<*>) -> Observable<*> {
    override operator fun invoke(input: Observable<*>): Observable<*> = input.filter(RxUtils.onChange())
}

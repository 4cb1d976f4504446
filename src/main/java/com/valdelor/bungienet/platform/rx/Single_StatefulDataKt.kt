/*
 * Emits a Loading item with null data, then the Single's value as LoadSuccess; an error from the
 * Single ends the stream.
 */
package com.valdelor.bungienet.platform.rx

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import rx.Observable
import rx.Single

fun <T> Single<T>.toStatefulObservable(): rx.Observable<StatefulData<T>> {
    return Observable.just(StatefulData<T>(DataState.Loading, null)).concatWith(this.map {
        StatefulData<T>(DataState.LoadSuccess, it)
    }.toObservable())
}

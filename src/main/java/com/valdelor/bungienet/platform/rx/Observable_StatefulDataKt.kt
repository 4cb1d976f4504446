/*
 * distinctUntilStateDataChange drops consecutive items whose state and data are both equal.
 * toStatefulDataObservable emits Loading with null data, then wraps each source value as
 * LoadSuccess.
 */
package com.valdelor.bungienet.platform.rx

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import rx.Observable

val <T> rx.Observable<StatefulData<T>>.distinctUntilStateDataChange: rx.Observable<StatefulData<T>>
    get() = this.distinctUntilChanged { previous, current ->
        previous.state == current.state && previous.data == current.data
    }

val <T> rx.Observable<T>.toStatefulDataObservable: rx.Observable<StatefulData<T>>
    get() = Observable.just(StatefulData<T>(DataState.Loading, null))
        .concatWith(this.map { StatefulData<T>(DataState.LoadSuccess, it) })

/*
 * Extension helpers over StatefulData streams that unwrap, filter for changes, map, and flat-map
 * while keeping the load state attached to derived data.
 */
package com.valdelor.bungienet.platform.rx

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import rx.Observable

fun <T> rx.Observable<StatefulData<T>>.unwrapStatefulData(): rx.Observable<T> {
    return this.compose(RxUtils.unwrapData())
}

fun <T> rx.Observable<T>.onChange(): rx.Observable<T> {
    return filter(RxUtils.onChange())
}

/**
 * The transform also receives null data, and the upstream state is dropped.
 */
fun <T, R> rx.Observable<StatefulData<T>>.mapStatefulData(transform: (T?) -> R): rx.Observable<R> {
    return this.map { statefulData -> transform(statefulData.data) }
}

/**
 * Null data skips the transform and passes the state through with null data. Otherwise each value
 * from the transform is rewrapped with the upstream state. The combined output is deduplicated by
 * state and data.
 */
fun <T, R> rx.Observable<StatefulData<T>>.flatMapStatefulData(transform: (T) -> rx.Observable<R>): rx.Observable<StatefulData<R>> {
    return this.flatMap { statefulData ->
        val state: DataState = statefulData.state
        val data = statefulData.data
        when (data) {
            null -> {
                Observable.just(StatefulData<R>(state, null))
            }
            else -> {
                transform(data).flatMap { Observable.just(StatefulData<R>(state, it)) }
            }
        }
    }.distinctUntilStateDataChange
}

/**
 * Unlike flatMapStatefulData, the transform returns StatefulData itself, so it can set its own
 * state. It is given the upstream state to decide from.
 */
fun <T, R> rx.Observable<StatefulData<T>>.flatMapStatefulDataVerbose(statefulTransform: (T, DataState) -> rx.Observable<StatefulData<R>>): rx.Observable<StatefulData<R>> {
    return this.flatMap { statefulData ->
        val state: DataState = statefulData.state
        val data = statefulData.data
        when (data) {
            null -> {
                Observable.just(StatefulData<R>(state, null))
            }
            else -> {
                statefulTransform(data, state)
            }
        }
    }.distinctUntilStateDataChange
}

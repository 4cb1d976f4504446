/*
 * Pairs two or three observables with combineLatest, emitting a Pair or Triple of the latest
 * values once every source has emitted.
 */
package com.valdelor.bungienet.platform.rx

import rx.Observable

fun <T, U> rx.Observable<T>.combineLatestWith(other: rx.Observable<U>): rx.Observable<Pair<T, U>> {
    return Observable.combineLatest(this, other) { t, u -> Pair(t, u) }
}

fun <T, U, V> rx.Observable<T>.combineLatestWith(other: rx.Observable<U>, another: rx.Observable<V>): rx.Observable<Triple<T, U, V>> {
    return Observable.combineLatest(this, other, another) { t, u, v -> Triple(t, u, v) }
}

package com.valdelor.core.data

import rx.Observable

/**
 * Same as {@link ZipRefreshable} that allows attaching and combining additional Observable
 */
class ZipRefreshableWithObservable<Z, O, T>(private val zipRefreshable: ZipRefreshable<Z>, private val zipObservable: Observable<O>, private val combineFunction: (Z, O) -> T) : IRefreshable<T> {
    /**
     * Each read builds a new combined stream. Nothing emits until both the zip and the extra
     * observable have produced a value.
     */
    override fun getObservable(): Observable<T> =
        Observable.combineLatest(zipRefreshable.observable, zipObservable) { o1, o2 -> combineFunction(o1, o2) }

    /**
     * Only the zipped refreshables are refreshed. The extra observable is left to emit on its own.
     */
    override fun refresh() {
        zipRefreshable.refresh()
    }
}

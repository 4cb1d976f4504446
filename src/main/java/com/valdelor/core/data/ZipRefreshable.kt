/*
 * Combines several IRefreshable sources into one IRefreshable. Its observable emits a combined
 * value built from the latest value of each source, and its refresh is passed on to every source.
 * The factories build the stream with Observable.combineLatest, so nothing is emitted until each
 * source has emitted at least once. The tuple variants wrap the values in ZipData classes, and the
 * function variants apply a combiner supplied by the caller.
 */
package com.valdelor.core.data

import rx.Observable

/**
 * The refreshables list is used only by refresh, and zipObservable is returned unchanged, so both
 * must come from the same sources for refresh to affect what is emitted.
 */
class ZipRefreshable<T>(private val refreshables: List<IRefreshable<*>>, private val zipObservable: Observable<T>) : IRefreshable<T> {
    override fun getObservable(): Observable<T> = zipObservable

    override fun refresh() {
        // Sources are refreshed in list order. A source that emits again yields a new combined
        // value, paired with the last values of the other sources.
        refreshables.forEach { it.refresh() }
    }

    companion object {
        @JvmStatic
        fun <T1, T2> zip2(
                refreshable1: IRefreshable<T1>,
                refreshable2: IRefreshable<T2>) : ZipRefreshable<ZipData2<T1, T2>> {
            // Delegates to the combiner-based zip2, passing the ZipData2 constructor as the
            // combiner.
            return zip2({ d1, d2 ->
                ZipData2(d1, d2)
            }, refreshable1, refreshable2)
        }

        @JvmStatic
        fun <T1, T2, T3> zip3(
                refreshable1: IRefreshable<T1>,
                refreshable2: IRefreshable<T2>,
                refreshable3: IRefreshable<T3>) : ZipRefreshable<ZipData3<T1, T2, T3>> {
            return zip3({ d1, d2, d3 ->
                ZipData3(d1, d2, d3)
            }, refreshable1, refreshable2, refreshable3)
        }

        fun <T1, T2, T3, T4> zip4(
                refreshable1: IRefreshable<T1>,
                refreshable2: IRefreshable<T2>,
                refreshable3: IRefreshable<T3>,
                refreshable4: IRefreshable<T4>) : ZipRefreshable<ZipData4<T1, T2, T3, T4>> {
            return zip4({ d1, d2, d3, d4 ->
                ZipData4(d1, d2, d3, d4)
            }, refreshable1, refreshable2, refreshable3, refreshable4)
        }

        @JvmStatic
        fun <T1, T2, T> zip2(
            combineFunction: (T1, T2) -> T,
            refreshable1: IRefreshable<T1>,
            refreshable2: IRefreshable<T2>) : ZipRefreshable<T> {

            // Example: if source 1 emits a and then source 2 emits b, the combiner receives (a,
            // b). If source 1 later emits c, it receives (c, b).
            return ZipRefreshable(
                    listOf(refreshable1, refreshable2),
                    Observable.combineLatest(refreshable1.observable, refreshable2.observable) { o1, o2 -> combineFunction(o1, o2) }
                    .serialize())
        }

        @JvmStatic
        fun <T1, T2, T3, T> zip3(
            combineFunction: (T1, T2, T3) -> T,
            refreshable1: IRefreshable<T1>,
            refreshable2: IRefreshable<T2>,
            refreshable3: IRefreshable<T3>) : ZipRefreshable<T> {

            return ZipRefreshable(
                    listOf(refreshable1, refreshable2, refreshable3),
                    Observable.combineLatest(refreshable1.observable, refreshable2.observable, refreshable3.observable) { o1, o2, o3 -> combineFunction(o1, o2, o3) }
                            .serialize())
        }

        fun <T1, T2, T3, T4, T> zip4(
            combineFunction: (T1, T2, T3, T4) -> T,
            refreshable1: IRefreshable<T1>,
            refreshable2: IRefreshable<T2>,
            refreshable3: IRefreshable<T3>,
            refreshable4: IRefreshable<T4>) : ZipRefreshable<T> {

            return ZipRefreshable(
                    listOf(refreshable1, refreshable2, refreshable3, refreshable4),
                    Observable.combineLatest(refreshable1.observable, refreshable2.observable, refreshable3.observable, refreshable4.observable) { o1, o2, o3, o4 -> combineFunction(o1, o2, o3, o4) }
                            .serialize())
        }
    }
}

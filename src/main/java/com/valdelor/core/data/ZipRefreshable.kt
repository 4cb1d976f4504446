package com.valdelor.core.data

import rx.Observable

/**
 * Bundles several refreshables behind one observable. Refresh goes out to every source, and
 * results come back only through zipObservable.
 */
class ZipRefreshable<T>(private val refreshables: List<IRefreshable<*>>, private val zipObservable: Observable<T>) : IRefreshable<T> {
    override fun getObservable(): Observable<T> = zipObservable

    /**
     * Sources are refreshed in list order. The combined stream may emit once per source update,
     * not once per refresh call.
     */
    override fun refresh() {
        refreshables.forEach { it.refresh() }
    }

    companion object {
        @JvmStatic
        fun zip2(
                refreshable1: IRefreshable<*>,
                refreshable2: IRefreshable<*>) : ZipRefreshable<ZipData2<Any?, Any?>> {
            // The latest values are wrapped in ZipData2 in argument order, so d1 always comes from
            // refreshable1.
            return zip2({ d1, d2 ->
                ZipData2(d1, d2)
            }, refreshable1, refreshable2)
        }

        @JvmStatic
        fun zip3(
                refreshable1: IRefreshable<*>,
                refreshable2: IRefreshable<*>,
                refreshable3: IRefreshable<*>) : ZipRefreshable<ZipData3<Any?, Any?, Any?>> {
            return zip3({ d1, d2, d3 ->
                ZipData3(d1, d2, d3)
            }, refreshable1, refreshable2, refreshable3)
        }

        fun zip4(
                refreshable1: IRefreshable<*>,
                refreshable2: IRefreshable<*>,
                refreshable3: IRefreshable<*>,
                refreshable4: IRefreshable<*>) : ZipRefreshable<ZipData4<Any?, Any?, Any?, Any?>> {
            return zip4({ d1, d2, d3, d4 ->
                ZipData4(d1, d2, d3, d4)
            }, refreshable1, refreshable2, refreshable3, refreshable4)
        }

        @JvmStatic
        fun <T> zip2(
            combineFunction: (Any?, Any?) -> T,
            refreshable1: IRefreshable<*>,
            refreshable2: IRefreshable<*>) : ZipRefreshable<T> {

            // combineLatest stays silent until every source has emitted once. After that it
            // re-emits with the latest value of each on any change. serialize stops sources on
            // different threads from calling downstream at the same time.
            return ZipRefreshable(
                    listOf(refreshable1, refreshable2),
                    Observable.combineLatest(refreshable1.observable, refreshable2.observable) { o1, o2 -> combineFunction(o1, o2) }
                    .serialize())
        }

        @JvmStatic
        fun <T> zip3(
            combineFunction: (Any?, Any?, Any?) -> T,
            refreshable1: IRefreshable<*>,
            refreshable2: IRefreshable<*>,
            refreshable3: IRefreshable<*>) : ZipRefreshable<T> {

            return ZipRefreshable(
                    listOf(refreshable1, refreshable2, refreshable3),
                    Observable.combineLatest(refreshable1.observable, refreshable2.observable, refreshable3.observable) { o1, o2, o3 -> combineFunction(o1, o2, o3) }
                            .serialize())
        }

        fun <T> zip4(
            combineFunction: (Any?, Any?, Any?, Any?) -> T,
            refreshable1: IRefreshable<*>,
            refreshable2: IRefreshable<*>,
            refreshable3: IRefreshable<*>,
            refreshable4: IRefreshable<*>) : ZipRefreshable<T> {

            return ZipRefreshable(
                    listOf(refreshable1, refreshable2, refreshable3, refreshable4),
                    Observable.combineLatest(refreshable1.observable, refreshable2.observable, refreshable3.observable, refreshable4.observable) { o1, o2, o3, o4 -> combineFunction(o1, o2, o3, o4) }
                            .serialize())
        }
    }
}

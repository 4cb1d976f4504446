/*
 * Combines two refreshables that emit StatefulData into a single StatefulData. It pairs both
 * payloads and takes the lower of their two states via DataState.lowestState.
 */
package com.valdelor.core.data

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import rx.Observable

fun ZipRefreshable.Companion.zipStateful(refreshable1: IRefreshable<*>, refreshable2: IRefreshable<*>): ZipRefreshable<StatefulData<ZipData2<Any?, Any?>>> {
    return ZipRefreshable(
        listOf(refreshable1, refreshable2),
        Observable.combineLatest(refreshable1.observable,
            refreshable2.observable) { data1: Any?, data2: Any? ->
                val d1 = data1 as StatefulData<*>
                val d2 = data2 as StatefulData<*>
                val state = DataState.lowestState(d1.state, d2.state)
                StatefulData(state, ZipData2(d1.data, d2.data))
            }
    )
}

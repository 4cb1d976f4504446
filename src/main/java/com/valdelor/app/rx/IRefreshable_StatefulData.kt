package com.valdelor.app.rx

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.rx.flatMapStatefulData
import com.valdelor.bungienet.platform.rx.flatMapStatefulDataVerbose
import com.valdelor.core.data.IRefreshable
import rx.Observable

/**
 * Maps the stateful data of this IRefreshable's observable with the given transform
 */
fun <T, R> IRefreshable<StatefulData<T>>.flatMapData(transform: (T) -> Observable<R>): Observable<StatefulData<R>> = this.observable.flatMapStatefulData(transform)

/**
 * Maps the stateful data of this IRefreshable's observable with the given stateful transform
 */
fun <T, R> IRefreshable<StatefulData<T>>.flatMapDataVerbose(statefulTransform: (T, DataState) -> Observable<StatefulData<R>>): Observable<StatefulData<R>> = this.observable.flatMapStatefulDataVerbose(statefulTransform)

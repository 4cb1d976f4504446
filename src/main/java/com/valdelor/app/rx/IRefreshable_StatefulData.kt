package com.valdelor.app.rx

import com.valdelor.bungienet.platform.rx.flatMapStatefulData
import com.valdelor.bungienet.platform.rx.flatMapStatefulDataVerbose
import com.valdelor.core.data.IRefreshable

/**
 * Maps the stateful data of this IRefreshable's observable with the given transform
 */
fun IRefreshable.flatMapData(transform: (Any?) -> Any?) = this.observable.flatMapStatefulData(transform)

/**
 * Maps the stateful data of this IRefreshable's observable with the given stateful transform
 */
fun IRefreshable.flatMapDataVerbose(statefulTransform: (Any?, Any?) -> Any?) = this.observable.flatMapStatefulDataVerbose(statefulTransform)

/*
 * Creates RefreshableData values through fromSingleFactory; the factory receives the inner
 * lambda's argument, not the outer key.
 */
package com.valdelor.bungiemobile.utilities.rx

import com.valdelor.app.rx.RefreshableData
import com.valdelor.bungiemobile.utilities.FactoryWithCache
import rx.Single

class RefreshableDataProvider<Result: Any> (
        factory: (Any?) -> Single<Result>)
    : FactoryWithCache<Any, RefreshableData<Result>>({ RefreshableData.fromSingleFactory{ factory(it)} })

/*
 * Returns the given observable filtered by the RxUtils.onChange predicate, so only items that
 * predicate accepts are emitted.
 */
package com.valdelor.bungiemobile.experiences.director

import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Observable

private object OnChangeFilter : (Observable<Any?>) -> Observable<Any?> {
    override fun invoke(o: Observable<Any?>): Observable<Any?> {
        return o.filter(RxUtils.onChange())
    }
}

package com.valdelor.bungiemobile.experiences.director

import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Observable

/**
* Filters the Observable's data by the onChange filter.
*/
private object NestedOnChangeFilter : (Observable<Any?>) -> Observable<Any?> {
    override fun invoke(o: Observable<Any?>): Observable<Any?> {
        // Same filter as OnChangeFilter; both delegate the rule to RxUtils.onChange().
        return o.filter(RxUtils.onChange())
    }
}

package com.valdelor.bungiemobile.experiences.clans.fireteam

import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Observable

internal object RegisterLoadersFilterUnwrap : Function1<Observable<*>, Observable<*>> {
    override fun invoke(obs: Observable<*>): Observable<*> {
        // Filtering comes first, so onChange sees the wrapped data before it is unwrapped.
        return obs
            .filter(RxUtils.onChange())
            .compose(RxUtils.unwrapData<Any>())
    }
}

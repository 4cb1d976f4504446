/*
 * Returns the given Observable itself, adding no operators, filtering or transformation.
 */
package com.valdelor.bungiemobile.experiences.profile

import rx.Observable

internal object ProfileDestinyFragmentTriumphsIdentity : Function1<Observable<*>, Observable<*>> {
    override fun invoke(obs: Observable<*>): Observable<*> {
        return obs
    }
}

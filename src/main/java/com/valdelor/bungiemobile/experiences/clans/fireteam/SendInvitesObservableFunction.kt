/*
 * A two-argument function that ignores its Model and Boolean arguments. Every call returns the
 * Observable it was built with.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import kotlin.jvm.internal.Lambda
import rx.Observable

internal class SendInvitesObservableFunction(private val observable: Observable<*>) : Lambda<Observable<*>>(2), Function2<ClanFireteamFragment.Model, Boolean, Observable<*>> {
    override fun invoke(model: ClanFireteamFragment.Model, boolean: Boolean): Observable<*> {
        return observable
    }
}

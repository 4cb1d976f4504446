/*
 * Hands back the Observable captured at construction on every call.
 */
package com.valdelor.bungiemobile.experiences.profile

import com.valdelor.bungiemobile.experiences.profile.about.ProfileAboutFragmentModel

import rx.Observable

internal class ProfileDestinyFragmentTriumphsSource<T>(private val observable: Observable<T>?) : Function2<ProfileAboutFragmentModel, Boolean, Observable<T>> {
    override fun invoke(model: ProfileAboutFragmentModel, forceUpdate: Boolean): Observable<T> {
        // The observable must be non-null by the time of the call, because `!!` throws
        // NullPointerException otherwise.
        return this.observable!!
    }
}

/*
 * Splits a list of fireteam finder updates into an Observable that emits each one in list order
 * and then completes; an empty list only completes.
 */
package com.valdelor.bungiemobile.data.login.components

import com.valdelor.bungiemobile.data.login.data.DataFireteamFinderUpdate
import rx.Observable

internal object FireteamFinderUpdateFlattener : (List<DataFireteamFinderUpdate>) -> Observable<DataFireteamFinderUpdate> {

    override fun invoke(list: List<DataFireteamFinderUpdate>): Observable<DataFireteamFinderUpdate> {
        return Observable.from(list)
    }

}

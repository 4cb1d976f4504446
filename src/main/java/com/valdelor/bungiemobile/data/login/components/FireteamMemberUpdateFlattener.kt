/*
 * Splits a list of fireteam member updates into an Observable that emits each one in list order
 * and then completes; an empty list only completes.
 */
package com.valdelor.bungiemobile.data.login.components

import com.valdelor.bungiemobile.data.login.data.DataFireteamMemberUpdate
import rx.Observable

internal object FireteamMemberUpdateFlattener : (List<DataFireteamMemberUpdate>) -> Observable<DataFireteamMemberUpdate> {

    override fun invoke(list: List<DataFireteamMemberUpdate>): Observable<DataFireteamMemberUpdate> {
        return Observable.from(list)
    }

}

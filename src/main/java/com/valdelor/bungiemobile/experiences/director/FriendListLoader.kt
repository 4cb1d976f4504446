/*
 * Adapts RxBnetServiceSocial.GetFriendList to the same Director loader shape; the data model and
 * the flag are ignored, and only the stored context is passed to the call.
 */
package com.valdelor.bungiemobile.experiences.director

import android.content.Context
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceSocial
import rx.Observable

private class FriendListLoader(private val m_context: Context) : (D2DirectorDashboardFragment.DirectorDataModel, Boolean) -> Observable<*>{
    override fun invoke(p1: D2DirectorDashboardFragment.DirectorDataModel, p2: Boolean): Observable<*> {
        return RxBnetServiceSocial.GetFriendList(m_context)
    }
}

/*
 * Adapts RxBnetServiceUser.GetCurrentUser to the two-argument Director loader shape; both invoke
 * arguments are ignored, so only the constructor's context affects the returned observable.
 */
package com.valdelor.bungiemobile.experiences.director

import android.content.Context
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser
import rx.Observable

internal class CurrentUserLoader(private val m_context: Context) : (D2DirectorDashboardFragment.DirectorDataModel, Boolean) -> Observable<*> {
    override fun invoke(p1: D2DirectorDashboardFragment.DirectorDataModel, p2: Boolean): Observable<*> {
        return RxBnetServiceUser.GetCurrentUser(m_context)
    }
}

/*
 * Adds threading to a profile stream. Items move to a worker thread, are mapped to character data,
 * and then return to the main thread for subscribers.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Observable

internal class LoadProfileObserveOn(
    private val context: Context,
    private val characterId: String
) : Function1<Observable<*>, Observable<*>> {
    override fun invoke(observable: Observable<*>): Observable<*> {
        // Map the profile response to character data off the main thread
        val mapper = LoadProfileCharacterMapper(context, characterId)
        // The final observeOn moves delivery back to the main thread. Without it, subscribers
        // would receive the mapped data on the worker thread.
        return observable.observeOn(RxUtils.workerThread())
            .map { mapper(it as BnetDestinyProfileResponse?) }
            .observeOn(RxUtils.mainThread())
    }
}

/*
 * Builds the activity-history request for one character, limited to a single mode type. It ignores
 * both the model and the Boolean it is called with.
 */
package com.valdelor.bungiemobile.experiences.guardian

import android.content.Context

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.core.DestinyCharacterId

import rx.Observable

internal class GameHistoryRequest(private val context: Context, private val character: DestinyCharacterId, private val modeType: BnetDestinyActivityModeType) : (D2GuardianFragment.Model, Boolean) -> Observable<BnetDestinyActivityHistoryResults> {

    /**
     * The membership type, membership id and character id all come from the stored
     * DestinyCharacterId, so every call makes the same request.
     */
    override fun invoke(p1: D2GuardianFragment.Model, p2: Boolean) =
        RxBnetServiceDestiny2.GetActivityHistory(context, character.m_membershipType, character.m_membershipId, character.m_characterId, modeType, 10, 0)
}

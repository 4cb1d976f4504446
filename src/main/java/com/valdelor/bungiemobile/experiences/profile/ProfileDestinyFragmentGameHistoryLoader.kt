/*
 * Requests a character's Destiny activity history for one activity mode. The stored character id
 * supplies the membership type, membership id and character id, in that order, followed by the
 * stored mode type. The Observable from RxBnetServiceDestiny2.GetActivityHistory is returned
 * without further operators.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context

import com.valdelor.bungiemobile.experiences.profile.about.ProfileAboutFragmentModel
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.core.DestinyCharacterId

import rx.Observable

/**
 * Loads the activity history of a character for the given activity mode
 */
internal class ProfileDestinyFragmentGameHistoryLoader(private val ctx: Context, private val character: DestinyCharacterId, private val modeType: BnetDestinyActivityModeType) : Function2<ProfileAboutFragmentModel, Boolean, Observable<BnetDestinyActivityHistoryResults>> {
    override fun invoke(model: ProfileAboutFragmentModel, forceUpdate: Boolean): Observable<BnetDestinyActivityHistoryResults> {
        // The two trailing numeric arguments are constants, so every call for the same character
        // and mode sends an identical request.
        return RxBnetServiceDestiny2.GetActivityHistory(
            ctx,
            character.m_membershipType,
            character.m_membershipId,
            character.m_characterId,
            modeType,
            10,
            0
        )
    }
}

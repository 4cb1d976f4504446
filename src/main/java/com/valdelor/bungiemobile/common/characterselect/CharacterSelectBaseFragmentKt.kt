package com.valdelor.bungiemobile.common.characterselect

import android.content.Context

import com.valdelor.app.rx.flatMapData
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.destinyMembershipId
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyLinkedProfilesResponse
import com.valdelor.core.DestinyMembershipId

import rx.Observable
import rx.Single

/**
 * Builds an observable of CharacterSelectData for one membership. The linked profiles response is
 * scanned for a profile whose membership type matches. Without a match, or with a null response, a
 * single LoadSuccess is emitted with no Destiny profile. With a match, that profile is fetched
 * from the app's destiny data manager and each result is wrapped with the membership id and the
 * linked profiles.
 */
fun createCharacterProfileSingle(linkedProfilesSingle: Single<BnetDestinyLinkedProfilesResponse?>, context: Context, membershipId: DestinyMembershipId): Observable<StatefulData<CharacterSelectBaseFragment.CharacterSelectData>> {
    val membershipType = membershipId.m_membershipType
    return linkedProfilesSingle
            .toObservable()
            .flatMap { linkedProfiles ->
                val profile = linkedProfiles?.profiles?.firstOrNull { it.membershipType === membershipType }
                val linkedDestinyMembershipId = profile?.destinyMembershipId

                if (linkedDestinyMembershipId == null) {
                    val characterSelectData = CharacterSelectBaseFragment.CharacterSelectData(membershipId, null, linkedProfiles)
                    return@flatMap Observable.just(StatefulData(DataState.LoadSuccess, characterSelectData))
                }

                val destinyDataManager = BnetApp.get(context).destinyDataManager()
                // flatMapData maps the data inside each StatefulData emitted by getProfile into
                // CharacterSelectData.
                destinyDataManager.getProfile(linkedDestinyMembershipId, context).flatMapData { destinyProfile ->
                    Observable.just(CharacterSelectBaseFragment.CharacterSelectData(membershipId, destinyProfile, linkedProfiles))
                }
            }
}

package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetCharacterActivityAccessResponse
import android.content.Context
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceFireteamfinder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Emitter
import rx.Observable

/**
 * Same Observable wrapper pattern as RxBnetServiceFireteam, applied to the fireteam finder
 * service.
 */
object RxBnetServiceFireteamfinder {

    /**
     * BnetServiceFireteamfinder.GetCharacterActivityAccess for RxJava.
     *
     * Always returns a <code>String</code>.
     *
     * @param context A Context for the operation.
     * @param destinyMembershipType
     * @param destinyMembershipId
     * @param destinyCharacterId
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun GetCharacterActivityAccess(context: Context, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String,
                                              connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyFireteamFinderGetCharacterActivityAccessResponse> {
        // Runs once per subscriber with a new listener, so each subscription sends its own
        // request. LATEST keeps only the newest undelivered response.
        val result: Observable<BnetDestinyFireteamFinderGetCharacterActivityAccessResponse> = Observable.create<BnetDestinyFireteamFinderGetCharacterActivityAccessResponse>({emitter ->
            BnetServiceFireteamfinder.GetCharacterActivityAccess(destinyMembershipType, destinyMembershipId, destinyCharacterId,
                RxConnectionDataListener<BnetDestinyFireteamFinderGetCharacterActivityAccessResponse>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        // Shares the RxUtils scheduler policy with the fireteam wrappers, so threading changes
        // there apply here too.
        return result.compose(RxUtils.applyDefaultSchedulers())
    }
}

/*
 * Holds the profile's social commendations component, replacing it whenever a response carries
 * one, and publishes it through a StoredData created on first request. Success notifications
 * forward the response's own commendation data. Failure notifications re-send the last published
 * value marked Failed. getSocialCommendations refreshes when the stored data is stale past 120000L
 * or a refresh is forced, and returns the shared stream.
 */
package com.valdelor.core.data.components

import android.content.Context
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinySocialCommendationsComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import rx.Observable
import rx.functions.Action1

class SocialCommendations(destinyProfile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(destinyProfile, data) {

    /**
     * Null until getSocialCommendations runs; notifications before that are dropped.
     */
    @Transient private var m_observable: StoredData<BnetDestinySocialCommendationsComponent>? = null

    init {
        // The wrapper starts with no data, so a store created before any response holds null.
        m_data.profileCommendations = BnetSingleComponentResponseDestinySocialCommendationsComponent()
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(BnetDestinyComponentType.SocialCommendations)
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // A null component means the response lacked it; the previous value and staleness stay
        // unchanged.
        if (response.profileCommendations != null) {
            markUpdated()
            m_data.profileCommendations = response.profileCommendations
        }
    }

    /**
     * Publishes the response's data rather than m_data, which can be null if the component had
     * none.
     */
    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        m_observable?.notifyUpdate(StatefulData(dataState, data.profileCommendations?.data))
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        m_observable?.notifyUpdate(StatefulData(DataState.Failed, m_observable?.data?.data))
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if (response.profileCommendations != null) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    fun getSocialCommendations(onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, definitionCaches: DefinitionCaches): Observable<StatefulData<BnetDestinySocialCommendationsComponent>> {
        if (m_observable == null) {
            m_observable = StoredData.create(
                m_data.profileCommendations?.data
            )
        }

        // Uses its own threshold on the store instead of the base isStale() check, and calls
        // refresh instead of m_profile.update directly.
        if (m_observable?.isStale(120000L) == true || forceRefresh) {
            refresh(onUpdate, context, definitionCaches)
        }

        // The !! holds because the field was assigned above when it was null.
        return m_observable!!.share()
    }
}

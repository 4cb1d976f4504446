/*
 * Keeps the metrics part of a profile response and publishes it to observers as MetricsData
 * snapshots. The init block builds an empty component, data object and map, so later responses are
 * copied into one long-lived map. setData copies the root node hash and replaces the map's
 * contents in place. updateListeners and updateListenersFailure push success or failure states
 * into a lazily created StoredData. getMetrics returns a shared observable of it and asks the
 * profile to reload Characters, PresentationNodes and Metrics when the data is stale or a load is
 * forced.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyMetricsComponent
import com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricsComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData

import rx.Observable
import rx.functions.Action1

class DestinyMetrics(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {
    @Transient
    private var m_observable: StoredData<MetricsData>? = null

    /**
     * Builds the whole nested chain so setMetrics finds a non-null map to fill; without it the
     * copy would be skipped.
     */
    init {
        m_data.metrics = BnetSingleComponentResponseDestinyMetricsComponent()
        m_data.metrics?.data = BnetDestinyMetricsComponent()
        m_data.metrics?.data?.metrics = LinkedHashMap()
    }

    private val metricsData: MetricsData
        get() {
            val metricsRootNodeHash = m_data.metrics?.data?.metricsRootNodeHash
            // The live map is passed by reference, so a MetricsData built earlier sees later clear
            // and putAll changes; an empty map is used only if the chain is null.
            val metrics = m_data.metrics?.data?.metrics ?: LinkedHashMap()

            return MetricsData(metricsRootNodeHash, metrics)
        }

    /**
     * These types are also spread into m_profile.update by getMetrics.
     */
    public override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(
            BnetDestinyComponentType.Characters,
            BnetDestinyComponentType.PresentationNodes,
            BnetDestinyComponentType.Metrics
        )
    }

    /**
     * Re-sends the last stored snapshot with the Failed state.
     */
    public override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        if (m_observable != null) m_observable?.notifyUpdate(
            StatefulData(DataState.Failed, m_observable?.data?.data)
        )
    }

    public override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // Notifies only when the response holds at least one metric; a null or empty map gives
        // size 0, and 0 > 0 is false, so observers hear nothing.
        if ((response.metrics?.data?.metrics?.size ?: 0) > 0) if (m_observable != null) m_observable?.notifyUpdate(
            StatefulData(DataState.LoadSuccess, metricsData)
        )
    }

    public override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // Unlike updateListeners, this accepts an empty metrics map, which then clears the stored
        // entries.
        if (response.metrics != null) {
            markUpdated()

            setMetrics(response)
        }
    }

    private fun setMetrics(response: BnetDestinyProfileResponse) {
        if (m_data.metrics?.data != null) {
            // The root hash is overwritten even with null when the response's metrics carry no
            // data.
            m_data.metrics?.data?.metricsRootNodeHash = response.metrics?.data?.metricsRootNodeHash
        }

        val existingMetrics = m_data.metrics?.data?.metrics
        val newMetrics = response.metrics?.data?.metrics

        if (newMetrics != null && existingMetrics != null) {
            // Clearing and refilling keeps the same map instance shared by snapshots; when the new
            // map is null the old entries stay.
            existingMetrics.clear()
            existingMetrics.putAll(newMetrics)
        }
    }

    private fun getData(): StoredData<MetricsData> {
        // Creates the store on first call, seeded with the current snapshot, and reuses it
        // afterwards.
        return m_observable ?: StoredData.create(metricsData).also { m_observable = it }
    }

    fun getMetrics(
        characterId: DestinyCharacterId,
        onUpdate: Action1<DestinyProfile>,
        forceLoad: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    ): Observable<*> {
        val observable = getData()

        if (isStale() || forceLoad) {
            // The spread operator passes the component types as a vararg.
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents())
        }

        return observable.share()
    }

    /**
     * The private root hash still takes part in the generated equals, hashCode and toString.
     */
    data class MetricsData(private val metricsRootNodeHash: Long?, val metrics: Map<*, *>)
}

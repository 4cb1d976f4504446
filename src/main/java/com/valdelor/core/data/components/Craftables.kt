/*
 * Keeps the craftables part of a profile response and hands it to observers. setData copies a
 * response's characterCraftables into the shared m_data. updateListeners and
 * updateListenersFailure then push a success or failure state into one StoredData. getCraftables
 * and getCraftablesLiveData create that StoredData on first use, seeding it with the current data.
 * They ask for a refresh when the data is stale past two minutes or a load is forced, and return a
 * shared Observable or LiveData view of it.
 */
package com.valdelor.core.data.components

import android.content.Context

import androidx.lifecycle.LiveData

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCraftablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData

import rx.Observable
import rx.functions.Action1

class Craftables(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {
    /**
     * Transient, so the store and its subscribers are left out of Java serialization of this
     * component.
     */
    @Transient
    private var m_observable: StoredData<*>? = null

    init {
        // Starts with an empty component response so characterCraftables is non-null before any
        // profile response arrives.
        m_data.characterCraftables = BnetDictionaryComponentResponseInt64DestinyCraftablesComponent()
    }

    public override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(BnetDestinyComponentType.Craftables)
    }

    public override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // A response without craftables leaves both the stored data and the update marker
        // unchanged.
        if (response.characterCraftables != null) {
            markUpdated()
            m_data.characterCraftables = response.characterCraftables
        }
    }

    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        if (m_observable != null) {
            // The field is typed with a star projection, so it is cast to StoredData<Any?> to
            // accept a payload; the payload may be null when the response has no data.
            @Suppress("UNCHECKED_CAST")
            (m_observable as StoredData<Any?>)
                .notifyUpdate(
                    StatefulData(dataState, data.characterCraftables?.data)
                )
        }
    }

    public override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        if (m_observable != null) {
            @Suppress("UNCHECKED_CAST")
            val storedData = m_observable as StoredData<Any?>
            // On failure the last stored payload is sent again with the Failed state, so observers
            // keep the previous value.
            storedData.notifyUpdate(StatefulData(DataState.Failed, storedData.data?.data))
        }
    }

    public override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // Only responses that actually carried craftables notify observers.
        if (response.characterCraftables != null) notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
    }

    fun getCraftablesLiveData(
        onUpdate: Action1<DestinyProfile>,
        forceLoad: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    ): LiveData<*> {
        // The store is created once and seeded from m_data; later calls reuse it, so every caller
        // shares the same subscribers.
        if (m_observable == null) {
            m_observable = StoredData.create(m_data.characterCraftables?.data)
        }

        // A null store compares as not stale because of the == true check; forceLoad refreshes
        // regardless.
        if (m_observable?.isStale(ms2M) == true || forceLoad) {
            refresh(onUpdate, context, definitionCaches)
        }

        // The !! relies on the lazy assignment above having run.
        return m_observable!!.shareLiveData()
    }

    /**
     * Gets a shared observable for the data collection comprised of all characters.
     */
    fun getCraftables(
        onUpdate: Action1<DestinyProfile>,
        forceLoad: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    ): Observable<*> {
        if (m_observable == null) {
            m_observable = StoredData.create(m_data.characterCraftables?.data)
        }

        if (m_observable?.isStale(ms2M) == true || forceLoad) {
            refresh(onUpdate, context, definitionCaches)
        }

        return m_observable!!.share()
    }

    companion object {
        /**
         * 1000 * 60 * 2 = 120000 ms, a two-minute staleness window passed to isStale.
         */
        private val ms2M = 1000L * 60 * 2
    }
}

/*
 * Keeps each character's kiosk items from profile responses and hands them out as per-character
 * observable streams. setData merges a response into the shared profile data, and updateListeners
 * passes it through notifyUpdate to the characters registered by getData. getCharacterKiosks
 * registers the character, then refreshes the profile if the data is stale or a refresh is forced.
 * On failure, each registered stream gets its current value again with a Failed state.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyKiosksComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData

import rx.Observable
import rx.functions.Action1

class CharacterKiosks(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {

    @Transient
    private val m_observables = HashMap<String, StoredData<Any>>()

    init {
        m_data.characterKiosks = BnetDictionaryComponentResponseInt64DestinyKiosksComponent()
        m_data.characterKiosks?.data = HashMap()
    }

    override fun updateComponents() = arrayOf(BnetDestinyComponentType.Kiosks)

    /**
     * Sends only kioskItems, not the whole kiosk component, with the given state; characters with
     * no stream are skipped.
     */
    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        val map = data.characterKiosks?.data ?: emptyMap()
        for (entry in map) {
            val characterId = entry.key
            val kiosks = entry.value.kioskItems

            if (m_observables.containsKey(characterId)) {
                m_observables[characterId]?.notifyUpdate(StatefulData(dataState, kiosks))
            }
        }
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        for (entry in m_observables) {
            // The cast expects a stream's held value to be the kioskItems map stored by getData or
            // notifyUpdate.
            entry.value.notifyUpdate(StatefulData(DataState.Failed, entry.value.data?.data as Map<*, *>?))
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val dataCount = response.characterKiosks?.data?.size ?: 0
        // A response with no kiosk entries sends nothing, so streams keep their last value.
        if (dataCount > 0) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val dataCount = response.characterKiosks?.data?.size ?: 0
        if (dataCount > 0) {
            markUpdated()
            // Unlike CharacterActivities, this merges: characters missing from the response keep
            // their earlier kiosks.
            m_data.characterKiosks?.data?.apply {
                for ((key, value) in response.characterKiosks?.data ?: emptyMap()) {
                    put(key, value)
                }
            }
        }
    }

    private fun getData(id: DestinyCharacterId): StoredData<Any> {
        return if (m_observables.containsKey(id.m_characterId)) {
            m_observables[id.m_characterId]
        } else {
            // Seeded from cached kioskItems, which is null when this character has no kiosk data
            // yet.
            val kiosks = m_data.characterKiosks?.data?.get(id.m_characterId)?.kioskItems
            StoredData.create<Any>(kiosks).also {
                m_observables.put(id.m_characterId, it)
            }
        } ?: StoredData.create<Any>(null)
    }

    fun getCharacterKiosks(characterId: DestinyCharacterId, onUpdate: Action1<DestinyProfile>, forceUpdate: Boolean, context: Context, definitionCaches: DefinitionCaches): Observable<StatefulData<Any>> {
        // Registering first lets the update's listener pass reach this stream.
        val observable = getData(characterId)
        if (isStale() || forceUpdate) {
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents())
        }
        return observable.share()
    }
}

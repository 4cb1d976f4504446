/*
 * Keeps a map of character render components inside the shared profile response m_data and pushes
 * it to listeners keyed by the same string keys. setData merges each non-empty response into the
 * stored map, overwriting matching keys and keeping the rest. updateListeners then sends that
 * response's entries to registered listeners as LoadSuccess. updateListenersFailure re-sends each
 * listener's last value marked Failed.
 */
package com.valdelor.core.data.components

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData

class CharacterRenderData(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {
    @Transient
    private val m_observables: MutableMap<String, StoredData<Any>> = HashMap()

    init {
        // Replaces whatever m_data held with an empty map, so the merge in setData always has a
        // non-null target.
        m_data.characterRenderData = BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent()
        m_data.characterRenderData?.data = HashMap()
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf<BnetDestinyComponentType>(BnetDestinyComponentType.CharacterRenderData)
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // A missing or empty response leaves the stored entries as they were instead of clearing
        // them.
        if ((response.characterRenderData?.data?.size ?: 0) > 0) {
            val data = m_data.characterRenderData?.data
            if (data != null) {
                for (kvp in response.characterRenderData?.data ?: mapOf()) {
                    data[kvp.key] = kvp.value
                }
            }
        }
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        for (kvp in m_observables) {
            // On failure each listener keeps its last component, now marked Failed; the cast
            // expects that value to be a render component or null.
            kvp.value.notifyUpdate(StatefulData<Any>(DataState.Failed, kvp.value.data?.data as BnetDestinyCharacterRenderComponent?))
        }
    }

    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        // Notify those listeners
        for (kvp in data.characterRenderData?.data ?: mapOf()) {
            val key = kvp.key
            val characterRenderComponent = kvp.value

            // Keys that have no listener are skipped, and no StoredData is created here.
            if (m_observables.containsKey(key)) {
                m_observables[key]?.notifyUpdate(StatefulData(dataState, characterRenderComponent))
            }
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if ((response.characterRenderData?.data?.size ?: 0) > 0) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }
}

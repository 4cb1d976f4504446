/*
 * Keeps each character's progression data from profile responses and sends it, wrapped as
 * BnetDestinyCharacterProgressionComponentDefined, to one listener per character. setData merges
 * response entries into the shared m_data map, and updateListeners notifies the listeners of the
 * characters in the response. getCharacterProgression registers the listener through getData,
 * which replays cached data on the profile thread pool, and then requests a refresh when the data
 * is stale or the caller forces it.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined

import rx.Observable
import rx.functions.Action1

class CharacterProgressions(profile: DestinyProfile, data: BnetDestinyProfileResponse): BaseComponent(profile, data) {
    /**
     * Keyed by character id alone, so every caller asking for the same character shares one
     * StoredData.
     */
    @Transient
    private val m_observables: MutableMap<String, StoredData<Any>> = HashMap()

    init {
        // Starts with an empty map so setData can write entries without checking for a missing
        // container.
        m_data.characterProgressions = BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent().apply {
            this.data = HashMap()
        }
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(BnetDestinyComponentType.CharacterProgressions, BnetDestinyComponentType.CharacterActivities)
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // An empty response changes nothing; otherwise each returned character's entry is replaced
        // and other characters keep theirs.
        val count = response.characterProgressions?.data?.size ?: 0
        if (count > 0) {
            markUpdated()
            for ((key, value) in response.characterProgressions?.data ?: mapOf()) {
                m_data.characterProgressions?.data?.let { it[key] = value }
            }
        }
    }

    fun getCharacterProgression(characterId: DestinyCharacterId, onUpdate: Action1<DestinyProfile>, forceUpdate: Boolean, context: Context, definitionCaches: DefinitionCaches, componentTypes: List<BnetDestinyComponentType>?): Observable<StatefulData<Any>> {
        val data = getData(characterId, definitionCaches)

        // A caller-supplied list replaces the default pair entirely, and an empty non-null list
        // requests no component types at all.
        val components = componentTypes?.toTypedArray() ?: updateComponents()
        if (isStale() || forceUpdate) {
            m_profile.update(onUpdate, context, definitionCaches, *components)
        }

        return data.share()
    }

    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        for ((key, value) in data.characterProgressions?.data ?: mapOf()) {
            // Characters that nobody has subscribed to are skipped, and no wrapper is built for
            // them.
            if (m_observables.containsKey(key)) {
                val defined = BnetDestinyCharacterProgressionComponentDefined(value, m_data, definitionCaches)
                m_observables[key]?.notifyUpdate(StatefulData(dataState, defined))
            }
        }
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        // Re-sends each listener's last value, or null, with Failed state.
        for (entry in m_observables.entries) {
            (entry.value).notifyUpdate(StatefulData(DataState.Failed, entry.value.data?.data as BnetDestinyCharacterProgressionComponentDefined?))
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val size = response.characterProgressions?.data?.size ?: 0
        if (size > 0) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    private fun getData(id: DestinyCharacterId, definitionCaches: DefinitionCaches): StoredData<Any> {
        val characterId = id.m_characterId
        // A repeat request returns the existing stream without scheduling another cached replay.
        if (m_observables.containsKey(characterId)) {
            return m_observables[characterId] ?: StoredData.create<Any>(null)
        }

        val `data` = StoredData.create<Any>(null)
        m_observables[characterId] = data

        val componentLoadout = m_data.characterProgressions?.data?.get(characterId)
        if (componentLoadout != null) {
            // The cached entry is wrapped off the caller's thread; with no cached entry, the
            // StoredData stays null until the next update.
            m_profile.getThreadPool().execute {
                val defined = BnetDestinyCharacterProgressionComponentDefined(componentLoadout, m_data, definitionCaches)
                `data`.notifyUpdate(StatefulData(DataState.Cached, defined))
            }
        }

        return `data`
    }
}

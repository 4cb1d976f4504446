/*
 * Keeps each character's activity data from profile responses and hands it out as per-character
 * observable streams. setData copies a response into the shared profile data, and updateListeners
 * then pushes it to any character already registered through getData. getCharacterActivities
 * registers the character first, then asks the profile to refresh if the data is stale or a
 * refresh is forced. When a refresh fails, every registered stream gets its current value again
 * with a Failed state.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterActivitiesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData

import rx.Observable
import rx.functions.Action1

class CharacterActivities(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {

    /**
     * Maps a character id to its stream; marked transient, so it is left out when the component is
     * serialized.
     */
    @Transient
    private val m_observables = HashMap<String, StoredData<Any>>()

    init {
        // Starts with an empty dictionary so that setData always has a map to fill.
        m_data.characterActivities = BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent()
        m_data.characterActivities?.data = HashMap()
    }

    override fun updateComponents() = arrayOf(BnetDestinyComponentType.CharacterActivities)

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        for (entry in m_observables) {
            // Re-sends whatever each stream already holds, with a Failed state instead of a
            // success.
            entry.value.notifyUpdate(StatefulData(DataState.Failed, entry.value.data?.data as BnetDestinyCharacterActivitiesComponent?))
        }
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val dataCount = response.characterActivities?.data?.size ?: 0
        // An empty or missing dictionary leaves both the cache and the update mark as they were.
        if (dataCount > 0) {
            markUpdated()
            m_data.characterActivities?.data?.let {
                // Clearing first means the cache then holds only the characters in this response.
                it.clear()
                it.putAll(response.characterActivities?.data ?: emptyMap())
            }
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val dataCount = response.characterActivities?.data?.size ?: 0
        if (dataCount > 0) {
            val map = response.characterActivities?.data ?: emptyMap()
            for (activitiesEntry in map) {
                val characterId = activitiesEntry.key
                val activities = activitiesEntry.value

                // Characters with no stream yet are skipped; getData later seeds their stream from
                // the cache filled by setData.
                if (m_observables.containsKey(characterId)) {
                    m_observables[characterId]?.notifyUpdate(StatefulData(DataState.LoadSuccess, activities))
                }
            }
        }
    }

    private fun getData(id: DestinyCharacterId): StoredData<Any> {
        return if (m_observables.containsKey(id.m_characterId)) {
            // If the map holds this key with a null value, the elvis below returns a new stream
            // that is never stored.
            m_observables[id.m_characterId]
        } else {
            val activities = m_data.characterActivities?.data?.get(id.m_characterId)
            // Seeded from the cache, which may give null if this character has no data yet.
            StoredData.create<Any>(activities).also {
                m_observables.put(id.m_characterId, it)
            }
        } ?: StoredData.create<Any>(null)
    }

    fun getCharacterActivities(characterId: DestinyCharacterId, onUpdate: Action1<DestinyProfile>, forceUpdate: Boolean, context: Context, definitionCaches: DefinitionCaches): Observable<StatefulData<Any>> {
        // The stream is registered before update runs, so updateListeners can find and notify it.
        val observable = getData(characterId)
        if (isStale() || forceUpdate) {
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents())
        }
        return observable.share()
    }
}

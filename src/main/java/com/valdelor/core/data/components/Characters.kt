/*
 * Stores character components and string variables inside the shared profile response m_data and
 * delivers per-character values to listeners keyed by DestinyCharacterId. setData merges
 * characters by id string and replaces the string variable components whenever the response
 * carries them. notifyUpdate wraps each character in a BnetDestinyCharacterComponentDefined built
 * from the merged m_data and definitionCaches. getCharacter registers a listener and then either
 * asks the profile to refresh these component types, when data is stale or a refresh is forced, or
 * builds a Cached value from held data on the profile thread pool. It returns the shared stream
 * straight away in every case.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyStringVariablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined

import rx.Observable
import rx.functions.Action1

class Characters(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {
    @Transient
    private val m_observables: MutableMap<DestinyCharacterId?, StoredData<Any>> = HashMap()

    init {
        m_data.characters = BnetDictionaryComponentResponseInt64DestinyCharacterComponent()
        m_data.characters?.data = HashMap()
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> {
        // StringVariables is requested alongside Characters so that one update can refresh both
        // characterStringVariables and profileStringVariables in setData.
        return arrayOf<BnetDestinyComponentType>(BnetDestinyComponentType.Characters, BnetDestinyComponentType.StringVariables)
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if ((response.characters?.data?.size ?: 0) > 0) {
            // Only a response that carries characters calls markUpdated; one with only string
            // variables does not.
            markUpdated()

            for (characterComponent in response.characters?.data?.values ?: emptyList<BnetDestinyCharacterComponent>()) {
                // Components for which newInstance returns null are dropped.
                val characterId = DestinyCharacterId.newInstance(characterComponent)
                characterId?.let {
                    // Rebuilds the map if it has been nulled since init, so the set below is not
                    // skipped.
                    if (m_data.characters == null) {
                        m_data.characters = BnetDictionaryComponentResponseInt64DestinyCharacterComponent()
                        m_data.characters?.data = HashMap()
                    }
                    val characterMap = m_data.characters?.data
                    // Keyed by m_characterId, so a character already stored is overwritten and
                    // characters absent from this response are kept.
                    characterMap?.set(characterId.m_characterId, characterComponent)
                }
            }
        }

        // String variables are replaced as a whole in a fresh wrapper rather than merged; a
        // response without them keeps the previous values.
        response.characterStringVariables?.data?.let { vars ->
            val component = BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent()
            component.data = response.characterStringVariables?.data
            m_data.characterStringVariables = component
        }

        response.profileStringVariables?.data?.let { vars ->
            val component = BnetSingleComponentResponseDestinyStringVariablesComponent()
            component.data = response.profileStringVariables?.data
            m_data.profileStringVariables = component
        }
    }

    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches,
                     dataState: DataState) {
        // Notify those listeners
        if (data.characters?.data != null) {
            for (characterComponent in data.characters?.data?.values ?: emptyList<BnetDestinyCharacterComponent>()) {
                val characterId = DestinyCharacterId.newInstance(characterComponent)
                characterId?.let {
                    // Built from m_data, the merged store, rather than from this response alone.
                    val defined = BnetDestinyCharacterComponentDefined(characterId, characterComponent, m_data, definitionCaches)

                    if (m_observables.containsKey(characterId)) {
                        m_observables[characterId]?.notifyUpdate(StatefulData(dataState, defined))
                    }
                }
            }
        }
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        for (kvp in m_observables) {
            // Same failure pattern as render data: each listener's last defined character is
            // re-sent marked Failed.
            kvp.value.notifyUpdate(StatefulData(DataState.Failed, kvp.value.data?.data as BnetDestinyCharacterComponentDefined?))
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if ((response.characters?.data?.size ?: 0) > 0) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    private fun getCharacterData(id: DestinyCharacterId): StoredData<Any> {
        // Creates and registers one StoredData per id on first request and returns that same
        // instance afterwards, so later notifyUpdate calls reach it.
        if (m_observables.containsKey(id)) {
            return m_observables[id] ?: StoredData.create<Any>(null)
        }
        val characterData = StoredData.create<Any>(null)
        m_observables[id] = characterData
        return characterData
    }

    fun getCharacter(characterId: DestinyCharacterId,
                     onUpdate: Action1<DestinyProfile>,
                     forceRefresh: Boolean,
                     context: Context,
                     definitionCaches: DefinitionCaches): Observable<StatefulData<Any>> {
        val characterData = getCharacterData(characterId)

        // The refresh path delivers the result later through updateListeners; onUpdate is passed
        // on to the profile update.
        if(isStale() || forceRefresh) {
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents())
        } else if (characterData.data == null) {
            val characterIdString = characterId.m_characterId

            // If we don't have any data for this character yet, build it from the profile data already held
            m_profile.threadPool.execute(Runnable {
                // The lookup uses the id string key from setData. If the character is not stored,
                // listeners receive Cached with null.
                val component = m_data.characters?.data?.get(characterIdString)

                val defined = if (component != null) BnetDestinyCharacterComponentDefined(characterId, component, m_data, definitionCaches) else null
                characterData.notifyUpdate(StatefulData(DataState.Cached, defined))
            })
        }
        // Returned before any background work finishes, so the first emitted value may come later
        // from the thread pool or the profile update.
        return characterData.share()

    }
}

/*
 * Keeps each character's loadouts from profile responses and pushes them, wrapped as
 * BnetLoadoutsComponentDefined, to per-character listeners. setData merges response entries into
 * the shared m_data map, and updateListeners then notifies the listeners registered for those
 * characters. getCharacterLoadouts registers a listener through getData, which replays any cached
 * loadouts on the profile thread pool, and asks the profile to refresh when stale or forced.
 * deadReckonLoadout edits the cached copy in place and re-notifies with Cached state before the
 * server confirms the change.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutComponent
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.BnetLoadoutsComponentDefined

import java.util.EnumSet

import rx.Observable
import rx.functions.Action1

class CharacterLoadouts(profile: DestinyProfile, data: BnetDestinyProfileResponse): BaseComponent(profile, data) {
    /**
     * One StoredData per (character, types) pair; two requests for the same character with
     * different type sets get separate StoredData entries, and both receive every update for that
     * character.
     */
    @Transient
    private val m_observables: MutableMap<InventoryKey, StoredData<Any>> = HashMap()

    init {
        // Starts with an empty map so setData and deadReckonLoadout can write into m_data without
        // first checking for a missing container.
        m_data.characterLoadouts = BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent().apply {
            this.data = HashMap()
        }
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(BnetDestinyComponentType.Characters,
                       BnetDestinyComponentType.ProfileInventories,
                       BnetDestinyComponentType.CharacterEquipment,
                       BnetDestinyComponentType.CharacterInventories,
                       BnetDestinyComponentType.CharacterLoadouts)
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // An empty or missing loadouts map leaves the data untouched and does not mark it updated.
        // Otherwise each character in the response overwrites its own entry, and characters absent
        // from the response keep their old loadouts.
        val count = response.characterLoadouts?.data?.size ?: 0
        if (count > 0) {
            markUpdated()
            for ((key, value) in response.characterLoadouts?.data ?: mapOf()) {
                m_data.characterLoadouts?.data?.let { it[key] = value }
            }
        }
    }

    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        for ((key, value) in data.characterLoadouts?.data ?: mapOf()) {
            val destinyMembershipId = m_profile.membershipId
            val characterId = DestinyCharacterId(destinyMembershipId, key)

            // Every registered key is scanned for each character in the response, so the cost
            // grows with characters times listeners.
            val keyIterator = m_observables.keys.iterator()
            while (keyIterator.hasNext()) {
                val inventoryKey = keyIterator.next()
                if (inventoryKey.m_characterId == key) {
                    // A fresh defined wrapper is built for each matching listener rather than
                    // shared between them.
                    val defined = BnetLoadoutsComponentDefined(value, characterId, m_data, m_profile, definitionCaches)
                    m_observables[inventoryKey]?.notifyUpdate(StatefulData(dataState, defined))
                }
            }
        }
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        // Re-emits each listener's last value, or null if it never had one, with Failed state, so
        // subscribers keep the old data while seeing the failure.
        for (entry in m_observables.entries) {
            (entry.value).notifyUpdate(StatefulData(DataState.Failed, entry.value.data?.data as BnetLoadoutsComponentDefined?))
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val size = response.characterLoadouts?.data?.size ?: 0
        if (size > 0) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    private fun getData(id: DestinyCharacterId, types: EnumSet<*>, definitionCaches: DefinitionCaches): StoredData<Any> {
        val key = InventoryKey(id.m_characterId, types)
        // A key that already exists returns the existing StoredData, so repeat subscribers share
        // one stream and no cached replay is scheduled again.
        if (m_observables.containsKey(key)) {
            return m_observables[key] ?: StoredData.create<Any>(null)
        }

        val `data` = StoredData.create<Any>(null)
        m_observables[key] = data

        val componentLoadout = m_data.characterLoadouts?.data?.get(key.m_characterId)
        if (componentLoadout != null) {
            // Builds the defined wrapper off the caller's thread; if nothing is cached yet, the
            // StoredData stays at null until notifyUpdate fills it.
            m_profile.getThreadPool().execute {
                val defined = BnetLoadoutsComponentDefined(componentLoadout, id, m_data, m_profile, definitionCaches)
                `data`.notifyUpdate(StatefulData(DataState.Cached, defined))
            }
        }

        return `data`
    }

    fun getCharacterLoadouts(characterId: DestinyCharacterId, types: EnumSet<*>, onUpdate: Action1<DestinyProfile>, forceUpdate: Boolean, context: Context, definitionCaches: DefinitionCaches): Observable<StatefulData<Any>> {
        val data = getData(characterId, types, definitionCaches)

        // getData runs first so the listener is registered before the update's updateListeners
        // call can look for it.
        if (isStale() || forceUpdate) {
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents())
        }

        return data.share()
    }

    // Replaces the loadout at the given index locally and notifies listeners with cached data
    fun deadReckonLoadout(characterId: DestinyCharacterId, loadoutIndex: Int, color: BnetDestinyLoadoutColorDefinition?, name: BnetDestinyLoadoutNameDefinition?, icon: BnetDestinyLoadoutIconDefinition?, equippedItems: List<BnetDestinyConsolidatedItemResponseDefined>, definitionCaches: DefinitionCaches) {
        // Does nothing when the character has no cached loadouts. loadoutIndex must lie in 0 until
        // loadouts.size, or removeAt throws IndexOutOfBoundsException.
        m_data.characterLoadouts?.data?.get(characterId.m_characterId)?.loadouts?.let { loadouts ->
            val deadReckonedLoadout = BnetDestinyLoadoutComponent(
                colorHash = color?.hash,
                iconHash = icon?.hash,
                nameHash = name?.hash,
                items = loadoutItemComponentsFromConsolidated(equippedItems)
            )

            // Removing and then inserting at the same index keeps the other loadouts in their
            // positions; for example, replacing index 1 of [A, B, C] gives [A, X, C].
            loadouts.removeAt(loadoutIndex)
            loadouts.add(loadoutIndex, deadReckonedLoadout)

            // Passing m_data re-notifies the listeners of every cached character, not only the
            // edited one.
            notifyUpdate(m_data, definitionCaches, DataState.Cached)
        }
    }

    private fun loadoutItemComponentsFromConsolidated(items: List<BnetDestinyConsolidatedItemResponseDefined>): List<BnetDestinyLoadoutItemComponent> {
        val equippedItems = mutableListOf<BnetDestinyLoadoutItemComponent>()
        for (consolidatedItem in items) {
            // Only the instance id is carried over; plug hashes start empty, so the local copy has
            // no socket data.
            val item = BnetDestinyLoadoutItemComponent(
                itemInstanceId = consolidatedItem.m_data.properties?.itemInstanceId,
                plugItemHashes = mutableListOf()
            )
            equippedItems.add(item)
        }
        return equippedItems
    }
}

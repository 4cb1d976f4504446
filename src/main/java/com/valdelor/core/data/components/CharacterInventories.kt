/*
 * Keeps the character-inventory part of a cached profile response and serves it as shared streams
 * of resolved items. Whole inventories are keyed by character and definition lookups, single items
 * by character and instance id, and uninstanced items by character and item hash. setData copies
 * fresh server maps into m_data and drops inventory and item streams nobody observes. notifyUpdate
 * then resolves each character's items into every matching stream, and the failure path re-emits
 * the last data as Failed. Getters reuse or create a StoredData and then either ask the profile to
 * refresh or resolve cached data on the profile thread pool. Dead-reckon methods edit the cached
 * lists locally after a transfer, update or lock change, and emit Cached results before the next
 * fetch.
 */
package com.valdelor.core.data.components

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTransferStatuses
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.data.defined.InventoryUtil
import rx.Observable
import rx.functions.Action1
import java.util.EnumSet

/**
 * Component over one profile response whose m_data (from BaseComponent) is the shared store that
 * every method here reads and mutates in place.
 */
class CharacterInventories(profile: DestinyProfile, data: BnetDestinyProfileResponse) :
    BaseComponent(profile, data) {
    @Transient
    private val m_inventoryObservables = HashMap<InventoryKey, StoredData<List<BnetDestinyConsolidatedItemResponseDefined>>>()
    /**
     * Single-item streams keyed by character and item instance id; an item that changes character
     * is still found only under the key it was registered with.
     */
    @Transient
    private val m_itemObservables = HashMap<ItemKey, StoredData<BnetDestinyConsolidatedItemResponseDefined>>()
    /**
     * Uninstanced-item streams keyed by character and item hash; one stream stands for every stack
     * of that hash the character holds.
     */
    @Transient
    private val m_itemUninstancedObservables = HashMap<ItemKeyUninstanced, StoredData<BnetDestinyConsolidatedItemResponseDefined>>()

    /**
     * Components requested when a getter forces a refresh; the item-level entries are included
     * because resolving an inventory item consolidates its instance, socket, stat, perk and plug
     * data from m_data.
     */
    override fun updateComponents(): Array<BnetDestinyComponentType> = arrayOf(
            BnetDestinyComponentType.Characters,
            BnetDestinyComponentType.CharacterInventories,
            BnetDestinyComponentType.CharacterLoadouts,
            BnetDestinyComponentType.StringVariables,
            BnetDestinyComponentType.ItemCommonData,
            BnetDestinyComponentType.ItemInstances,
            BnetDestinyComponentType.ItemObjectives,
            BnetDestinyComponentType.ItemPerks,
            BnetDestinyComponentType.ItemSockets,
            BnetDestinyComponentType.ItemStats,
            BnetDestinyComponentType.ItemPlugStates,
            BnetDestinyComponentType.ItemPlugObjectives,
            BnetDestinyComponentType.ItemReusablePlugs,
            BnetDestinyComponentType.ItemTalentGrids,
            BnetDestinyComponentType.StringVariables
        )

    /**
     * Installs empty containers in m_data so the clear and putAll calls in setData always have a
     * map to fill, and lookups return null entries instead of failing on a missing container.
     */
    init {
        m_data.characterInventories = BnetDictionaryComponentResponseInt64DestinyInventoryComponent()
        m_data.characterInventories?.data = HashMap()

        m_data.characterPlugSets = BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent()
        m_data.characterPlugSets?.data = HashMap()

        m_data.characterUninstancedItemComponents = HashMap()
    }

    /**
     * Replaces the stored inventories only when the response has at least one character inventory;
     * a response without them (for example one fetched for other components) leaves the stored
     * data and all streams untouched.
     */
    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val inventoryCount = response.characterInventories?.data?.size ?: 0
        if (inventoryCount > 0) {
            this.markUpdated()

            // Clearing before putAll drops characters missing from the new response instead of
            // keeping their old lists.
            m_data.characterInventories?.data?.clear()
            m_data.characterInventories?.data?.putAll(response.characterInventories?.data ?: mapOf())

            // Plug sets are cleared even when the response has none, so stale plug sets never
            // outlive a fresh inventory.
            m_data.characterPlugSets?.data?.clear()
            val plugSetCount = response.characterPlugSets?.data?.size ?: 0
            if (plugSetCount > 0) {
                m_data.characterPlugSets?.data?.putAll(response.characterPlugSets?.data ?: mapOf())
            }

            // Same rule for uninstanced item components: cleared on every accepted response,
            // refilled only if the response has some.
            m_data.characterUninstancedItemComponents?.clear()
            val uninstancedItemComponents = response.characterUninstancedItemComponents?.size ?: 0
            if (uninstancedItemComponents > 0) {
                m_data.characterUninstancedItemComponents?.putAll(response.characterUninstancedItemComponents ?: mapOf())
            }

            // Remove all the entries we don't care about anymore
            val itemIterator = m_itemObservables.values.iterator()
            while (itemIterator.hasNext()) {
                val storedData = itemIterator.next()
                // A stream without observers is dropped; a later getter call recreates it with
                // null data, which makes the getter resolve it again from m_data.
                if (!storedData.hasObservers()) {
                    itemIterator.remove()
                }
            }
            val inventoryIterator = m_inventoryObservables.values.iterator()
            while (inventoryIterator.hasNext()) {
                val storedData = inventoryIterator.next()
                if (!storedData.hasObservers()) {
                    inventoryIterator.remove()
                }
            }
        }
    }

    /**
     * Emits LoadSuccess only for responses carrying character inventories, matching the condition
     * under which setData accepted new data.
     */
    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if (response.characterInventories?.data != null) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    /**
     * Keeps each stream's last value and re-emits it flagged Failed, so observers keep showing old
     * items while learning the refresh failed.
     */
    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        for ((_, value) in m_inventoryObservables) {
            value.notifyUpdate(StatefulData(DataState.Failed, value.data?.data))
        }
        for ((_, value) in m_itemObservables) {
            value.notifyUpdate(StatefulData(DataState.Failed, value.data?.data))
        }
        for ((_, value) in m_itemUninstancedObservables) {
            value.notifyUpdate(StatefulData(DataState.Failed, value.data?.data))
        }
    }

    /**
     * Walks every character inventory in the given response and pushes fresh results into each
     * inventory, item and uninstanced stream registered for that character.
     */
    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        val characterInventories = data.characterInventories?.data ?: mapOf()
        for ((key, value) in characterInventories) {
            // Characters that getFullCharacterId cannot find in m_data's characters map are
            // skipped entirely, so none of their streams get an emission.
            val fullCharacterId = getFullCharacterId(key, m_data)
            if (fullCharacterId != null) {
                // Each lookup set is resolved separately; a character watched with two different
                // lookup sets costs two full resolutions of the same item list.
                val storedDatas = findObservablesForCharacter(key)
                for ((inventoryKey, storedData) in storedDatas) {
                    val newInventory = InventoryUtil.getResolvedInventory(value.items, inventoryKey.m_lookups, definitionCaches, m_data, fullCharacterId)
                    storedData.notifyUpdate(StatefulData(dataState, newInventory))
                }

                // An item stream receives data only when its instance id appears in this
                // character's list; a stream keyed to a character that no longer holds the item
                // gets nothing here.
                if (!m_itemObservables.isEmpty() && value.items != null) {
                    for (item in value.items ?: listOf()) {
                        val itemHash = item.itemHash
                        if (itemHash != null) {
                            val itemInstanceId = item.itemInstanceId
                            if (itemInstanceId != null) {
                                var itemKey = ItemKey(fullCharacterId, itemInstanceId)
                                var found = m_itemObservables.get(itemKey)
                                if (found != null) {
                                    // Consolidation is built from the raw component plus m_data,
                                    // and the result is defined with every definition flag
                                    // regardless of the lookups used by inventory streams.
                                    val consolidated = ConsolidatedResponseUtils.consolidateItem(item, m_data)
                                    val consolidatedDefined = BnetDestinyConsolidatedItemResponseDefined(itemHash, consolidated,
                                            m_data, D2ItemDefinitionFlags.all(), definitionCaches, fullCharacterId)
                                    found.notifyUpdate(StatefulData(dataState, consolidatedDefined))
                                }
                            }
                        }
                    }
                }

                if (!m_itemUninstancedObservables.isEmpty() && value.items != null) {
                    // Guards against repeated stacks: a character holding three stacks of one hash
                    // matches the same stream three times, but add succeeds only the first time,
                    // so it is resolved and emitted once.
                    val notifiedHashes = mutableSetOf<Long>()
                    for (item in value.items ?: listOf()) {
                        val itemHash = item.itemHash ?: continue
                        val found = m_itemUninstancedObservables[ItemKeyUninstanced(fullCharacterId, itemHash)]
                        if (found != null && notifiedHashes.add(itemHash)) {
                            // Resolution gets the character's whole item list rather than the
                            // single stack, so it can cover every stack of the hash.
                            val resolvedItem = InventoryUtil.getResolvedInventoryItemUninstanced(itemHash, value.items, m_data,
                                    D2ItemDefinitionFlags.all(), definitionCaches, null, fullCharacterId)
                            found.notifyUpdate(StatefulData(dataState, resolvedItem))
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the cached component object from the source list to the destination list, then patches
     * the two matching inventory streams and the source-keyed item stream with Cached data.
     * itemHash is not read.
     */
    fun moveDeadReckonedItem(itemInstanceId: String,
                             itemHash: Long,
                             sourceCharacterId: DestinyCharacterId,
                             destinationCharacterId: DestinyCharacterId,
                             definitionCaches: DefinitionCaches,
                             lookups: EnumSet<D2ItemDefinitionFlags>) {
        val destinationInventory = m_data.characterInventories?.data?.get(destinationCharacterId.m_characterId)

        // The found component is the list element itself, so remove on the next lines takes out
        // that exact entry; if it is not found, neither list changes but the streams are still
        // patched.
        val sourceItemComponent = findItemComponent(itemInstanceId, sourceCharacterId)
        if (sourceItemComponent != null) {
            // If the destination has no inventory entry, nothing is added here, while the source
            // entry is still removed below.
            destinationInventory?.items?.add(sourceItemComponent)

            m_data.characterInventories?.data?.get(sourceCharacterId.m_characterId)?.items?.remove(sourceItemComponent)
        }

        // Only the stream registered with exactly these lookups is patched; streams for the same
        // character with other lookups keep their content until the next notifyUpdate.
        var destinationInventoryStoredData = m_inventoryObservables.let {
            val key = InventoryKey(destinationCharacterId.m_characterId, lookups)
            if (it.containsKey(key)) {
                it[key]
            } else {
                null
            }
        }

        if (destinationInventoryStoredData != null) {
            // Copying with toMutableList leaves the list in the previous emission unchanged; the
            // resolved item is appended at the end, not placed in any sorted position.
            val definedInventoryItems = destinationInventoryStoredData.data?.data?.toMutableList()
            // Resolution runs against the destination list after the add, so it finds the moved
            // component under the destination character.
            val resolvedItem = InventoryUtil.getResolvedInventoryItem(itemInstanceId, destinationInventory?.items, m_data, lookups, definitionCaches, null, destinationCharacterId)
            if (resolvedItem != null) {
                definedInventoryItems?.add(resolvedItem)
                destinationInventoryStoredData.notifyUpdate(StatefulData(DataState.Cached, definedInventoryItems))
            }
        }

        var sourceInventoryStoredData = m_inventoryObservables.let {
            val key = InventoryKey(sourceCharacterId.m_characterId, lookups)
            if (it.containsKey(key)) {
                it[key]
            } else {
                null
            }
        }

        if (sourceInventoryStoredData != null) {
            // Removes only the first defined item with the moved instance id; the copy is emitted
            // even when no match is found.
            val definedInventoryItems = sourceInventoryStoredData.data?.data?.toMutableList()
            val size = definedInventoryItems?.size ?: 0
            for (i in 0 until size) {
                val definedInventoryItem = definedInventoryItems?.get(i)
                val definedItemInstanceId = definedInventoryItem?.m_data?.properties?.itemInstanceId
                if (definedItemInstanceId == itemInstanceId) {
                    definedInventoryItems?.removeAt(i)
                    break
                }
            }
            sourceInventoryStoredData.notifyUpdate(StatefulData(DataState.Cached, definedInventoryItems))
        }

        // Only an item stream registered under the source character is notified. It is resolved
        // from the destination character's current inventory list.
        updateItemObservable(itemInstanceId, sourceCharacterId, destinationCharacterId, definitionCaches)
    }

    /**
     * Flips equip flags on the shared instance data and on the component's transfer status in
     * place; nothing is emitted, so the change shows up only in later resolutions that read these
     * objects.
     */
    fun deadReckonMarkAsUnequipped(itemComponent: BnetDestinyItemComponent) {
        val itemInstanceId = itemComponent.itemInstanceId

        m_data.itemComponents?.instances?.data?.get(itemInstanceId)?.isEquipped = false
        m_data.itemComponents?.instances?.data?.get(itemInstanceId)?.canEquip = true
        itemComponent.transferStatus?.remove(BnetTransferStatuses.ItemIsEquipped)
        itemComponent.transferStatus?.add(BnetTransferStatuses.CanTransfer)
    }

    /**
     * Appends the given component to the destination list and, if a stream with these lookups
     * exists, appends its resolved form to a copy of the stream's list.
     */
    fun addDeadReckonedItem(itemInstanceId: String,
                            itemHash: Long,
                            itemComponent: BnetDestinyItemComponent,
                            destinationCharacterId: DestinyCharacterId,
                            definitionCaches: DefinitionCaches,
                            lookups: EnumSet<D2ItemDefinitionFlags>) {
        val destinationInventory = m_data.characterInventories?.data?.get(destinationCharacterId.m_characterId)
        // The component is added before resolving, because getResolvedInventoryItem searches the
        // destination list by instance id.
        destinationInventory?.items?.add(itemComponent)

        var destinationInventoryStoredData = m_inventoryObservables.let {
            val key = InventoryKey(destinationCharacterId.m_characterId, lookups)
            if (it.containsKey(key)) {
                it[key]
            } else {
                null
            }
        }

        if (destinationInventoryStoredData != null) {
            val definedInventoryItems = destinationInventoryStoredData.data?.data?.toMutableList()
            val resolvedItem = InventoryUtil.getResolvedInventoryItem(itemInstanceId, destinationInventory?.items, m_data, lookups, definitionCaches, null, destinationCharacterId)
            definedInventoryItems?.add(resolvedItem!!)
            destinationInventoryStoredData.notifyUpdate(StatefulData(DataState.Cached, definedInventoryItems))
        }
    }

    /**
     * Removes the component from the source list with the list's equals-based remove, then removes
     * the first defined item with the same instance id from a copy of the matching stream's list.
     */
    fun deadReckonRemoveItem(itemComponent: BnetDestinyItemComponent,
                             sourceCharacterId: DestinyCharacterId,
                             lookups: EnumSet<D2ItemDefinitionFlags>) {
        m_data.characterInventories?.data?.get(sourceCharacterId.m_characterId)?.items?.remove(itemComponent)

        val sourceInventoryStoredData = m_inventoryObservables.let {
            val key = InventoryKey(sourceCharacterId.m_characterId, lookups)
            if (it.containsKey(key)) {
                it[key]
            } else {
                null
            }
        }

        if (sourceInventoryStoredData != null) {
            val definedInventoryItems = sourceInventoryStoredData.data?.data?.toMutableList()
            val size = definedInventoryItems?.size ?: 0
            for (i in 0 until size) {
                val definedInventoryItem = definedInventoryItems?.get(i)
                val itemInstanceId = definedInventoryItem?.m_data?.properties?.itemInstanceId
                if (itemInstanceId == itemComponent.itemInstanceId) {
                    definedInventoryItems?.removeAt(i)
                    break
                }
            }
            sourceInventoryStoredData.notifyUpdate(StatefulData(DataState.Cached, definedInventoryItems))
        }
    }

    /**
     * Replaces the cached component with the same instance id with the given one, then refreshes
     * the matching inventory stream and the item stream for this character.
     */
    fun deadReckonUpdateItem(characterId: DestinyCharacterId,
                             item: BnetDestinyItemComponent,
                             definitionCaches: DefinitionCaches,
                             lookups: EnumSet<D2ItemDefinitionFlags>) {
        val destinationInventory = m_data.characterInventories?.data?.get(characterId.m_characterId)

        var added = false
        if (destinationInventory != null) {
            val size = destinationInventory.items?.size ?: 0
            // Removes only the first entry whose instance id equals the new item's, then appends
            // the new item; a list with no match simply grows by one.
            for (i in 0 until size) {
                val existingItem = destinationInventory.items?.get(i)
                if (existingItem?.itemInstanceId != item.itemInstanceId) {
                    continue
                }
                destinationInventory.items?.removeAt(i)
                break
            }

            // List add reports true, so added is in effect true whenever the character has an
            // inventory entry with a non-null item list.
            if (destinationInventory.items?.add(item) ?: false) {
                added = true
            }
        }

        if (added) {
            var destinationInventoryStoredData = m_inventoryObservables.let {
                val key = InventoryKey(characterId.m_characterId, lookups)
                if (it.containsKey(key)) {
                    it[key]
                } else {
                    null
                }
            }

            if (destinationInventoryStoredData != null) {
                val definedInventoryItems = destinationInventoryStoredData.data?.data?.toMutableList()
                val itemInstanceId = item.itemInstanceId
                if (itemInstanceId != null) {
                    // Same swap on a copy of the stream's list: the old defined item is removed
                    // and the re-resolved one appended at the end.
                    val size = definedInventoryItems?.size ?: 0
                    for (i in 0 until size) {
                        val definedInventoryItem = definedInventoryItems?.get(i)
                        val definedItemInstanceId = definedInventoryItem?.m_data?.properties?.itemInstanceId
                        if (definedItemInstanceId == itemInstanceId) {
                            definedInventoryItems?.removeAt(i)
                            break
                        }
                    }
                    val sourceItemComponent = m_data.characterInventories?.data?.get(characterId.m_characterId)?.items
                    val resolvedItem = InventoryUtil.getResolvedInventoryItem(itemInstanceId, sourceItemComponent, m_data, lookups, definitionCaches, null, characterId)
                    definedInventoryItems?.add(resolvedItem!!)
                    destinationInventoryStoredData.notifyUpdate(StatefulData(DataState.Cached, definedInventoryItems))
                }
            }

            if (item.itemInstanceId != null) {
                // Source and destination are the same character here, so the item stream is both
                // found and resolved under characterId.
                updateItemObservable(item.itemInstanceId!!, characterId, characterId, definitionCaches)
            }
        }
    }

    /**
     * The item stream is looked up by sourceCharacterId, while the resolved item is built from
     * and for destinationCharacterId.
     */
    private fun updateItemObservable(itemInstanceId: String,
                                     sourceCharacterId: DestinyCharacterId,
                                     destinationCharacterId: DestinyCharacterId,
                                     definitionCaches: DefinitionCaches) {
        val itemKey = ItemKey(sourceCharacterId, itemInstanceId)
        val oldItem = if (m_itemObservables.containsKey(itemKey)) { m_itemObservables[itemKey] } else { null }

        // The item is resolved with every definition flag, whatever lookups the inventory streams
        // use, and the resolved value may be null if the destination list no longer holds the
        // instance.
        if (oldItem != null) {
            oldItem.notifyUpdate(
                StatefulData(DataState.Cached, InventoryUtil.getResolvedInventoryItem(
                        itemInstanceId,
                        m_data.characterInventories?.data?.get(destinationCharacterId.m_characterId)?.items,
                        m_data,
                        D2ItemDefinitionFlags.all(),
                        definitionCaches,
                        null,
                        destinationCharacterId))
            )
        }
    }

    /**
     * Sets or clears the Locked flag on the cached component and mirrors it into the matching
     * inventory stream; returns true only when the instance id was found in this character's list.
     */
    fun deadReckonSetLockState(characterId: DestinyCharacterId, itemInstanceId: String, isLocked: Boolean, lookups: EnumSet<D2ItemDefinitionFlags>): Boolean {
        var updated = false
        val sourceItemComponent = m_data.characterInventories?.data?.get(characterId.m_characterId)
        // The find predicate records the match in updated, and apply edits the component's state
        // set in place; state then holds that same set, or null if there was no match.
        val state = sourceItemComponent?.items?.find {
            val found = it.itemInstanceId != null && it.itemInstanceId == itemInstanceId
            if (found) updated = true
            found
        }?.apply {
            if (isLocked) {
                this.state?.add(BnetItemState.Locked)
            } else {
                this.state?.remove(BnetItemState.Locked)
            }
        }?.state

        if (updated) {
            var destinationInventoryStoredData = m_inventoryObservables.let {
                val key = InventoryKey(characterId.m_characterId, lookups)
                if (it.containsKey(key)) { it[key] } else { null }
            }

            if (destinationInventoryStoredData != null) {
                // This list is not copied, so the defined item in the current emission is
                // changed in place and then re-emitted.
                val definedInventoryItems = destinationInventoryStoredData.data?.data
                definedInventoryItems?.find { it.m_data.properties?.itemInstanceId == itemInstanceId}?.apply {
                    // The defined item receives the component's state collection object, so both
                    // refer to the same set after this assignment.
                    m_data.properties?.state = state
                }
                destinationInventoryStoredData.notifyUpdate(StatefulData(DataState.Cached, definedInventoryItems))
            }
        }

        return updated
    }

    /**
     * Get-or-create for an inventory stream; a newly created stream starts with null data, which
     * getCharacterInventoryInternal treats as needing resolution.
     */
    private fun getInventoryData(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, definitionCaches: DefinitionCaches) : StoredData<List<BnetDestinyConsolidatedItemResponseDefined>> {
        val inventoryKey = InventoryKey(characterId.m_characterId, lookups)
        if (m_inventoryObservables.containsKey(inventoryKey)) {
            return m_inventoryObservables[inventoryKey] ?: StoredData.create(null)
        } else {
            val data = StoredData.create<List<BnetDestinyConsolidatedItemResponseDefined>>(null)
            m_inventoryObservables[inventoryKey] = data
            return data
        }
    }

    /**
     * Get-or-create for an item stream keyed by character and instance id; new entries start with
     * null data.
     */
    private fun getItemData(itemInstanceId : String, characterId: DestinyCharacterId, definitionCaches: DefinitionCaches) : StoredData<BnetDestinyConsolidatedItemResponseDefined> {
        val itemKey = ItemKey(characterId, itemInstanceId)
        if (m_itemObservables.containsKey(itemKey)) {
            return m_itemObservables[itemKey] ?: StoredData.create(null)
        } else {
            val data = StoredData.create<BnetDestinyConsolidatedItemResponseDefined>(null)
            m_itemObservables[itemKey] = data
            return data
        }
    }

    /**
     * Get-or-create for an uninstanced stream keyed by character and item hash; new entries start
     * with null data.
     */
    private fun getItemDataUninstanced(itemHash : Long, characterId: DestinyCharacterId, definitionCaches: DefinitionCaches) : StoredData<BnetDestinyConsolidatedItemResponseDefined> {
        val itemKeyUninstanced = ItemKeyUninstanced(characterId, itemHash)
        if (m_itemUninstancedObservables.containsKey(itemKeyUninstanced)) {
            return m_itemUninstancedObservables[itemKeyUninstanced] ?: StoredData.create(null)
        } else {
            val data = StoredData.create<BnetDestinyConsolidatedItemResponseDefined>(null)
            m_itemUninstancedObservables[itemKeyUninstanced] = data
            return data
        }
    }

    /**
     * Counts this character's items in a bucket across both the inventory and the equipment lists;
     * for example, 7 inventory items plus 1 equipped item with a bucket capacity of 10 gives
     * "8/10", and a capacity of 0 or missing gives "8".
     */
    fun getBucketCount(characterId: DestinyCharacterId, bucketHash: Long, definitionCaches: DefinitionCaches): String {
        var actualCount = 0
        val definition = definitionCaches.getBucketDefinition(bucketHash)

        if (m_data.characterInventories?.data != null) {
            val characterItems = m_data.characterInventories?.data?.get(characterId.m_characterId)?.items
            if (characterItems != null) {
                characterItems.forEach { component: BnetDestinyItemComponent ->
                    if (component.bucketHash != null && component.bucketHash == bucketHash) {
                        ++actualCount
                    }
                }
            }
        }
        // Equipment is not among the maps setData refreshes; this reads whatever
        // characterEquipment m_data currently holds.
        if (m_data.characterEquipment?.data != null) {
            val equipment = m_data.characterEquipment?.data?.get(characterId.m_characterId)
            if (equipment != null) {
                equipment.items?.forEach { component: BnetDestinyItemComponent ->
                    if (component.bucketHash != null && component.bucketHash == bucketHash) {
                        ++actualCount
                    }
                }
            }
        }
        val definitionCount = definition.itemCount ?: 0
        if (definitionCount == 0) {
            return "" + actualCount
        }
        return "" + actualCount + "/" + definitionCount
    }

    /**
     * Same stream as getCharacterInventory, shared as LiveData and always refreshing with this
     * component's default component list.
     */
    fun getCharacterInventoryLiveData(characterId: DestinyCharacterId,
                                      lookups: EnumSet<D2ItemDefinitionFlags>,
                                      onUpdate: Action1<DestinyProfile>,
                                      bypassCache: Boolean,
                                      context: Context,
                                      definitionCaches: DefinitionCaches): LiveData<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        return getCharacterInventoryInternal(characterId, lookups, onUpdate, bypassCache, context, definitionCaches, null).shareLiveData()
    }

    /**
     * components, when given, replaces the default list sent with a refresh; share lets several
     * subscribers use one underlying subscription.
     */
    fun getCharacterInventory(characterId: DestinyCharacterId,
                              lookups: EnumSet<D2ItemDefinitionFlags>,
                              onUpdate: Action1<DestinyProfile>,
                              bypassCache: Boolean,
                              context: Context,
                              definitionCaches: DefinitionCaches,
                              components: List<BnetDestinyComponentType>?): Observable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        return getCharacterInventoryInternal(characterId, lookups, onUpdate, bypassCache, context, definitionCaches, components).share()
    }

    private fun getCharacterInventoryInternal(characterId: DestinyCharacterId,
                                              lookups: EnumSet<D2ItemDefinitionFlags>,
                                              onUpdate: Action1<DestinyProfile>,
                                              bypassCache: Boolean,
                                              context: Context,
                                              definitionCaches: DefinitionCaches,
                                              components: List<BnetDestinyComponentType>?): StoredData<List<BnetDestinyConsolidatedItemResponseDefined>> {
        val inventoryData = getInventoryData(characterId, lookups, definitionCaches)
        val types = components?.toTypedArray() ?: updateComponents()
        // When stale or bypassing the cache, nothing is resolved locally; the result arrives later
        // via the profile update and notifyUpdate, so the stream keeps its current value
        // meanwhile.
        if (this.isStale || bypassCache) {
            m_profile.update(onUpdate, context, definitionCaches, *types)
        } else {
            // A stream that already holds data is not recomputed here; only a fresh or pruned
            // stream triggers resolution.
            if (inventoryData.data == null) {
                val destinationInventory = m_data.characterInventories?.data?.get(characterId.m_characterId)
                // A character with no cached inventory entry leaves the stream empty until a
                // refresh supplies one.
                if (destinationInventory != null) {
                    // Resolution runs on the profile thread pool, so the emission happens off the
                    // calling thread after this method has returned the stream.
                    m_profile.threadPool.execute {
                        val newInventory = InventoryUtil.getResolvedInventory(destinationInventory.items, lookups, definitionCaches, m_data, characterId)
                        inventoryData.notifyUpdate(StatefulData(DataState.Cached, newInventory))
                    }
                }
            }
        }

        return inventoryData
    }

    /**
     * Shared stream for one item instance under one character; the item is resolved with every
     * definition flag.
     */
    fun getInventoryItemInstance(characterId: DestinyCharacterId,
                                 itemInstanceId: String,
                                 onUpdate: Action1<DestinyProfile>,
                                 bypassCache: Boolean,
                                 context: Context,
                                 definitionCaches: DefinitionCaches): Observable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        return getInventoryItemInstanceInternal(characterId, itemInstanceId, onUpdate, bypassCache, context, definitionCaches).share()
    }

    private fun getInventoryItemInstanceInternal(characterId: DestinyCharacterId,
                                                 itemInstanceId: String,
                                                 onUpdate: Action1<DestinyProfile>,
                                                 bypassCache: Boolean,
                                                 context: Context,
                                                 definitionCaches: DefinitionCaches): StoredData<BnetDestinyConsolidatedItemResponseDefined> {
        val itemData = getItemData(itemInstanceId, characterId, definitionCaches)
        if (this.isStale || bypassCache) {
            // Item refreshes always request this component's full default list; unlike the
            // inventory getter, no override is accepted.
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents())
        } else {
            if (itemData?.data == null) {
                m_profile.threadPool.execute {
                    val sourceItemComponent = m_data.characterInventories?.data?.get(characterId.m_characterId)?.items
                    // Looks the instance up only in this character's inventory list; the resolved
                    // value may be null if the character does not hold it.
                    val resolvedItem = InventoryUtil.getResolvedInventoryItem(itemInstanceId, sourceItemComponent, m_data, D2ItemDefinitionFlags.all(), definitionCaches, null, characterId)
                    itemData.notifyUpdate(StatefulData(DataState.Cached, resolvedItem))
                }
            }
        }

        return itemData
    }

    /**
     * Shared stream for an item identified by hash under one character, for items without an
     * instance id.
     */
    fun getInventoryItemUninstanced(characterId: DestinyCharacterId,
                                    itemHash: Long,
                                    onUpdate: Action1<DestinyProfile>,
                                    bypassCache: Boolean,
                                    context: Context,
                                    definitionCaches: DefinitionCaches):
            Observable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        return getInventoryItemUninstancedInternal(characterId, itemHash, onUpdate, bypassCache, context, definitionCaches).share()
    }

    private fun getInventoryItemUninstancedInternal(characterId: DestinyCharacterId,
                                                    itemHash: Long,
                                                    onUpdate: Action1<DestinyProfile>,
                                                    bypassCache: Boolean,
                                                    context: Context,
                                                    definitionCaches: DefinitionCaches): StoredData<BnetDestinyConsolidatedItemResponseDefined> {
        val itemData = getItemDataUninstanced(itemHash, characterId, definitionCaches)
        if (this.isStale || bypassCache) {
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents())
        } else {
            if (itemData?.data == null) {
                m_profile.threadPool.execute {
                    val sourceItemComponent = m_data.characterInventories?.data?.get(characterId.m_characterId)?.items
                    // The whole item list is passed so resolution can cover every stack of the
                    // hash this character holds.
                    val resolvedItem = InventoryUtil.getResolvedInventoryItemUninstanced(itemHash, sourceItemComponent, m_data, D2ItemDefinitionFlags.all(), definitionCaches, null, characterId)
                    itemData.notifyUpdate(StatefulData(DataState.Cached, resolvedItem))
                }
            }
        }

        return itemData
    }

    /**
     * Fills itemsFound with defined items for each wanted instance id held by this character; ids
     * not held here leave the map unchanged, and put overwrites any entry already present for an
     * id.
     */
    fun findAllItems(itemsToFind: Set<String>,
                     itemsFound: MutableMap<String, BnetDestinyConsolidatedItemResponseDefined>,
                     lookups: EnumSet<D2ItemDefinitionFlags>,
                     definitionCaches: DefinitionCaches,
                     characterId: DestinyCharacterId) {
        val sourceInventory = m_data.characterInventories?.data?.get(characterId.m_characterId)

        sourceInventory?.items?.forEach {
            val itemInstanceId = it.itemInstanceId
            if (itemInstanceId != null && itemsToFind.contains(itemInstanceId)) {
                val itemHash = it.itemHash
                val instanceId = it.itemInstanceId
                if (itemHash != null && it.itemInstanceId != null && instanceId != null && it.itemInstanceId == instanceId) {
                    val consolidated = ConsolidatedResponseUtils.consolidateItem(it, m_data)
                    val consolidatedDefined = BnetDestinyConsolidatedItemResponseDefined(itemHash, consolidated,
                            m_data, lookups, definitionCaches, characterId)
                    itemsFound.put(instanceId, consolidatedDefined)
                }
            }
        }
    }

    /**
     * any stops at the first match; the flag set inside the lambda carries that match out as the
     * result, and a character without an inventory entry gives false.
     */
    fun hasItem(characterId: DestinyCharacterId, itemInstanceId: String): Boolean {
        var canFindItem = false
        val sourceInventory = m_data.characterInventories?.data?.get(characterId.m_characterId)
        sourceInventory?.items?.any {
            if (it.itemInstanceId != null && it.itemInstanceId == itemInstanceId) {
                canFindItem = true
                return@any true
            }
            return@any false
        }
        return canFindItem
    }

    /**
     * Matches by hash, so any stack or instance of that item counts, instanced or not.
     */
    fun hasItemHash(characterId: DestinyCharacterId, itemHash: Long): Boolean {
        var canFindItem = false
        val sourceInventory = m_data.characterInventories?.data?.get(characterId.m_characterId)
        sourceInventory?.items?.any {
            if (it.itemHash != null && it.itemHash == itemHash) {
                canFindItem = true
                return@any true
            }
            return@any false
        }
        return canFindItem
    }

    /**
     * Returns the list element itself rather than a copy, which lets callers remove it from the
     * list again by equality.
     */
    fun findItemComponent(itemInstanceId: String, sourceCharacterId: DestinyCharacterId): BnetDestinyItemComponent? {
        return m_data.characterInventories?.data?.get(sourceCharacterId.m_characterId)?.items?.find {
            return@find it.itemInstanceId != null && it.itemInstanceId == itemInstanceId
        }
    }

    /**
     * Linear scan over all inventory streams, returning the live map entries for every lookup set
     * registered for this character id.
     */
    private fun findObservablesForCharacter(characterId: String): List<MutableMap.MutableEntry<InventoryKey, StoredData<List<BnetDestinyConsolidatedItemResponseDefined>>>> {
        val characterObservables = mutableListOf<MutableMap.MutableEntry<InventoryKey, StoredData<List<BnetDestinyConsolidatedItemResponseDefined>>>>()
        for (data in m_inventoryObservables) {
            if (data.key.m_characterId == characterId) {
                characterObservables.add(data)
            }
        }

        return characterObservables
    }

    companion object {
        /**
         * Builds a full character id from the characters map of the given response; an empty or
         * null id, or a character missing from that map, gives null.
         */
        fun getFullCharacterId(characterId: String?, data: BnetDestinyProfileResponse?): DestinyCharacterId? {
            if (!TextUtils.isEmpty(characterId)) {
                val characterComponent = data?.characters?.data?.get(characterId)
                if (characterComponent != null) {
                    return DestinyCharacterId(characterComponent)
                }
            }

            return null
        }
    }
}

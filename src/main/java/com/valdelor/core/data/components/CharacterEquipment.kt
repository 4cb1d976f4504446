/*
 * Keeps each character's equipped items from a profile response and serves them to subscribers,
 * either as resolved item lists or as single resolved items. Callers get a StoredData from one of
 * the Internal getters. That getter either resolves the cached equipment on the profile thread
 * pool or asks the profile to update with a list of component types. When a response is applied,
 * setData copies the equipment into m_data, and updateListeners or notifyUpdate re-resolve it for
 * every registered key. The three StoredData maps are the state shared between the getters and the
 * notification paths. The dead-reckoning methods edit the cached equipment in place, so screens
 * can show transfers, lock changes and plug changes before the next fetch.
 */
package com.valdelor.core.data.components

import android.content.Context
import androidx.lifecycle.LiveData
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemState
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
import java.util.HashMap

/**
 * Reads and writes the equipment part of m_data, the profile response it shares with the other
 * components. It uses m_profile for its thread pool and for starting network updates.
 */
class CharacterEquipment(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {

    /**
     * List of all registered observables
     */
    @Transient private val m_observables = HashMap<InventoryKey, StoredData<List<BnetDestinyConsolidatedItemResponseDefined>>>()
    @Transient private val m_itemObservables = HashMap<ItemKey, StoredData<BnetDestinyConsolidatedItemResponseDefined>>()
    /**
     * Subscriptions keyed by character and item hash. Only one StoredData exists per hash, so if
     * several equipped entries share a hash, the first entry found in the list is what gets
     * delivered.
     */
    @Transient private val m_itemUninstancedObservables = HashMap<ItemKeyUninstanced, StoredData<BnetDestinyConsolidatedItemResponseDefined>>()

    init {
        // Starts the component with an empty equipment dictionary whatever the passed response
        // held; nothing is cached until setData copies a response in.
        m_data.characterEquipment = BnetDictionaryComponentResponseInt64DestinyInventoryComponent()
        m_data.characterEquipment?.data = HashMap()
    }

    //region LIVEDATA_OVERRIDES
    override fun updateComponents(): Array<BnetDestinyComponentType> {
        // Component types requested by profile update when a getter finds stale data or is forced.
        // The item components here give consolidateItem the instance, socket, stat and perk data
        // it merges into each item.
        return arrayOf(
                BnetDestinyComponentType.Characters,
                BnetDestinyComponentType.CharacterEquipment,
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
                BnetDestinyComponentType.ItemTalentGrids
        )
    }

    /**
     * Store the character equipment from a profile response
     */
    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // A missing or empty equipment map counts as no new data, so the previous cache and all
        // subscriptions are kept unchanged.
        val hasNewData = response.characterEquipment?.data != null && response.characterEquipment?.data!!.isNotEmpty()
        if (hasNewData) {
            markUpdated()

            // The existing map is cleared and refilled rather than replaced, so characters absent
            // from the new response drop out while anything holding this map instance still sees
            // the new contents.
            m_data.characterEquipment?.data?.let { equipmentData ->
                equipmentData.clear()
                for ((charId, item) in (response.characterEquipment?.data ?: mapOf())) {
                    equipmentData[charId] = item
                }
            }

            // Clean up all the observables
            m_itemObservables.values.removeIf {
                // Drops list and instance subscriptions nobody observes any more. A later getter
                // recreates one through getOrPut with null data, which makes the cache-hit path
                // push a fresh value. Uninstanced subscriptions are left in place here.
                !it.hasObservers()
            }
            m_observables.values.removeIf {
                !it.hasObservers()
            }
        }
    }

    /**
     * Notify item listeners of new data.
     */
    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        // For each character in the response, re-resolves the equipment for every list
        // subscription, then rebuilds any subscribed single items, all tagged with the given
        // dataState.
        val hasNewData = (data.characterEquipment?.data ?: mapOf())
                .isNotEmpty()
        if (hasNewData) {
            for ((charId, item) in (data.characterEquipment?.data ?: mapOf())) {
                // Turns the raw dictionary key into a DestinyCharacterId using m_data; characters
                // it cannot resolve are skipped, so none of their subscribers hear of the update.
                val charKey = CharacterInventories.getFullCharacterId(charId, m_data)
                if (charKey != null) {
                    // Notify listeners (could be one per lookup spec)
                    for ((key, value) in findObservablesForCharacter(charId)) {

                        // Each InventoryKey carries its own lookup flag set, so the same equipment
                        // is resolved once per key. For example, two screens watching one
                        // character with different flags cause two resolutions.
                        val responses = InventoryUtil.getResolvedInventory(item.items, key.m_lookups, definitionCaches, m_data, charKey)
                        value.notifyUpdate(StatefulData(dataState, responses))
                    }

                    // Item observables update if found
                    if (m_itemObservables.isNotEmpty() && item.items != null) {
                        // Entries lacking either a hash or an instance id cannot form an ItemKey
                        // and are passed over.
                        for (entryCheck in (item.items ?: listOf())) {
                            val possibleInstanceId = entryCheck.itemInstanceId
                            val possibleHash = entryCheck.itemHash
                            if (possibleHash == null || possibleInstanceId == null) {
                                continue
                            }
                            val itemKey = ItemKey(charKey, possibleInstanceId)
                            if (m_itemObservables.containsKey(itemKey)) {
                                val componentSet = ConsolidatedResponseUtils.consolidateItem(entryCheck,
                                        m_data)
                                // Single-item subscribers always get every definition flag,
                                // whatever flags the list subscribers use.
                                val itemDefined = BnetDestinyConsolidatedItemResponseDefined(possibleHash, componentSet, m_data, D2ItemDefinitionFlags.all(), definitionCaches, charKey)
                                val stored = m_itemObservables[itemKey]

                                stored?.notifyUpdate(StatefulData(dataState, itemDefined))
                            }
                        }
                    }

                    // Uninstanced item observables update if found
                    if (m_itemUninstancedObservables.isNotEmpty()) {
                        // distinct means each hash is resolved and notified once, even when two
                        // equipped entries share it.
                        for (possibleHash in (item.items ?: listOf()).mapNotNull { it.itemHash }.distinct()) {
                            // Hashes with no subscriber are skipped without resolving anything.
                            val stored = m_itemUninstancedObservables[ItemKeyUninstanced(charKey, possibleHash)] ?: continue
                            val itemDefined = getResolvedUninstancedItem(possibleHash, item, definitionCaches, charKey)
                            stored.notifyUpdate(StatefulData(dataState, itemDefined))
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that compares the raw dictionary key string with the character id string stored
     * in each InventoryKey.
     */
    private fun findObservablesForCharacter(charId: String): List<Map.Entry<InventoryKey, StoredData<List<BnetDestinyConsolidatedItemResponseDefined>>>> {
        val foundList = mutableListOf<Map.Entry<InventoryKey, StoredData<List<BnetDestinyConsolidatedItemResponseDefined>>>>()
        for (entry in m_observables.entries) {
            if (entry.key.m_characterId == charId) {
                foundList.add(entry)
            }
        }
        return foundList
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // A present but empty equipment map passes this check; notifyUpdate then does nothing for
        // it.
        val containsCharData = response.characterEquipment?.data != null
        if (containsCharData) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    /**
     * On failure, each observer gets its last value again with the Failed state, so it can keep
     * showing cached data.
     */
    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        // An observer that never received data has a null cached value, so it gets Failed with
        // null.
        for (entry in m_observables.entries) {
            val storedData = entry.value
            val cached = storedData.data?.data
            storedData.notifyUpdate(StatefulData(DataState.Failed, cached))
        }

        for (entry in m_itemObservables.entries) {
            val storedData = entry.value
            val cached = storedData.data?.data
            storedData.notifyUpdate(StatefulData(DataState.Failed, cached))
        }

        for (entry in m_itemUninstancedObservables.entries) {
            val storedData = entry.value
            val cached = storedData.data?.data
            storedData.notifyUpdate(StatefulData(DataState.Failed, cached))
        }
    }
    //endregion

    private fun getData(
        id: DestinyCharacterId,
        set: EnumSet<D2ItemDefinitionFlags>,
        definitionCaches: DefinitionCaches
    ): StoredData<List<BnetDestinyConsolidatedItemResponseDefined>> {

        val characterId = id.m_characterId
        // The key pairs the character id string with the lookup set. The same character asked for
        // with different flags therefore gets separate StoredData objects, each resolved with its
        // own flags.
        val key = InventoryKey(characterId, set)
        // A new entry starts with null data, which is what lets the cache-hit path in
        // getCharacterEquipmentInternal know it still has to push.
        return m_observables.getOrPut(key) { StoredData.create<List<BnetDestinyConsolidatedItemResponseDefined>>(null) }
    }

    private fun getResolvedItemInstance(
        itemInstanceId: String,
        characterEquipment: BnetDestinyInventoryComponent?,
        definitionCaches: DefinitionCaches,
        characterId: DestinyCharacterId
    ): BnetDestinyConsolidatedItemResponseDefined? {
        // With no equipment component, or no entry with this instance id, the result is null.
        if (characterEquipment != null) {
            for (entry in characterEquipment.items ?: listOf()) {
                val possibleHash = entry.itemHash
                // Skips entries without a hash or with a different instance id; the first entry
                // that matches is consolidated and returned.
                if (possibleHash == null ||
                        entry.itemInstanceId == null ||
                        entry.itemInstanceId != itemInstanceId) {
                    continue
                }
                val componentSet = ConsolidatedResponseUtils.consolidateItem(entry, m_data)
                return BnetDestinyConsolidatedItemResponseDefined(possibleHash, componentSet, m_data, D2ItemDefinitionFlags.all(), definitionCaches, characterId)
            }
        }
        return null
    }

    private fun getResolvedUninstancedItem(
        itemHash: Long,
        characterEquipment: BnetDestinyInventoryComponent?,
        definitionCaches: DefinitionCaches,
        characterId: DestinyCharacterId
    ): BnetDestinyConsolidatedItemResponseDefined? {
        if (characterEquipment != null) {
            for (entry in characterEquipment.items ?: listOf()) {
                val possibleHash = entry.itemHash
                // Matches on hash alone, so for duplicate hashes the earliest entry in the list
                // wins.
                if (possibleHash == null || possibleHash != itemHash) {
                    continue
                }
                val componentSet = ConsolidatedResponseUtils.consolidateItem(entry, m_data)
                return BnetDestinyConsolidatedItemResponseDefined(itemHash, componentSet, m_data, D2ItemDefinitionFlags.all(), definitionCaches, characterId)
            }
        }
        return null
    }

    private fun getItemData(itemInstanceId: String, id: DestinyCharacterId, definitionCaches: DefinitionCaches): StoredData<BnetDestinyConsolidatedItemResponseDefined> {

        val key = ItemKey(id, itemInstanceId)
        // Creates the subscription with null data on first request, so the caller's cache-hit path
        // schedules the first push.
        return m_itemObservables.getOrPut(key) { StoredData.create<BnetDestinyConsolidatedItemResponseDefined>(null) }
    }

    private fun getItemDataUninstanced(itemHash: Long, id: DestinyCharacterId, definitionCaches: DefinitionCaches): StoredData<BnetDestinyConsolidatedItemResponseDefined> {

        val key = ItemKeyUninstanced(id, itemHash)
        // Same get-or-create pattern as getItemData, keyed by hash instead of instance id.
        return m_itemUninstancedObservables.getOrPut(key) { StoredData.create<BnetDestinyConsolidatedItemResponseDefined>(null) }
    }

    /**
     * Dead reckon plugs on an item in the locally cached socket data.
     * Plug hashes can be null.
     */
    fun deadReckonItemSocketPlugs(itemInstanceId: String, plugHashes: List<Long?>) {
        // Plug hash i is written to socket i. Hashes beyond the socket count are ignored, and a
        // null hash clears that plug. For example, 3 hashes on an item with 2 sockets change only
        // sockets 0 and 1. No subscriber is notified here.
        for (i in plugHashes.indices) {
            // With no sockets data for this instance, numSockets is 0 and nothing is written.
            val socketsComponent = m_data.itemComponents?.sockets?.data?.get(itemInstanceId)
            val numSockets = socketsComponent?.sockets?.size ?: 0

            if (numSockets > 0 && i < numSockets) {
                socketsComponent?.sockets?.get(i)?.plugHash = plugHashes[i]
            }
        }
    }

    //region GETTERS_LD
    /**
     * Get the resolved equipment for the specific [DestinyCharacterId] as LiveData.
     */
    fun getCharacterEquipmentLiveData(
        characterId: DestinyCharacterId,
        lookups: EnumSet<D2ItemDefinitionFlags>,
        onUpdate: Action1<DestinyProfile>,
        force: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    ): LiveData<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        // Same flow as getCharacterEquipment, but exposed as LiveData.
        return getCharacterEquipmentInternal(characterId, lookups, onUpdate, force, context, definitionCaches)
            .shareLiveData()
    }

    /**
     * Individual item retrieval from unique id. No Item spec available.
     */
    fun getInventoryItem(
        characterId: DestinyCharacterId,
        itemInstanceId: String,
        onUpdate: Action1<DestinyProfile>,
        force: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    ): Observable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        // Registers or reuses the subscription for this instance id and may start a fetch before
        // the shared observable is handed back.
        return getInventoryItemInternal(
            characterId = characterId,
            itemInstanceId = itemInstanceId,
            onUpdate = onUpdate,
            force = force,
            context = context,
            definitionCaches = definitionCaches
        )
            .share()
    }

    /**
     * Individual item retrieval from item hash. No Item spec available.
     */
    fun getInventoryItemUninstanced(
        characterId: DestinyCharacterId,
        itemHash: Long,
        onUpdate: Action1<DestinyProfile>,
        force: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    ): Observable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        // Registers or reuses the subscription for this hash and may start a fetch before the
        // shared observable is handed back.
        return getInventoryItemUninstancedInternal(
            characterId, itemHash, onUpdate, force, context, definitionCaches
        ).share()
    }

    /**
     * Fetches the equipment of a single character, optionally with a custom component list.
     */
    fun getCharacterEquipment(
        characterId: DestinyCharacterId,
        lookups: EnumSet<D2ItemDefinitionFlags>,
        onUpdate: Action1<DestinyProfile>,
        force: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches,
        components: List<BnetDestinyComponentType>?
    ): Observable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        // When components is null, the internal call falls back to updateComponents for any fetch
        // it starts.
        return getCharacterEquipmentInternal(
            characterId = characterId,
            lookups = lookups,
            onUpdate = onUpdate,
            force = force,
            context = context,
            definitionCaches = definitionCaches,
            components = components
        ).share()
    }
    //endregion

    /**
     * Used by observable and live data
     */
    fun getCharacterEquipmentInternal(
        characterId: DestinyCharacterId,
        lookups: EnumSet<D2ItemDefinitionFlags>,
        onUpdate: Action1<DestinyProfile>,
        force: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches,
        components: List<BnetDestinyComponentType>? = null
    ): StoredData<List<BnetDestinyConsolidatedItemResponseDefined>> {

        // The subscription is registered before the staleness check, so it exists whichever branch
        // runs.
        val stored = getData(characterId, lookups, definitionCaches)
        // The component list matters only when a network update is started.
        val componentTypes = components?.toTypedArray() ?: updateComponents()

        // Fresh data that is not forced is served from the local cache; stale data or force
        // triggers a profile update.
        if (!isStale() && !force) {
            // Cache hit! Respond immediately
            if (stored.data == null) {
                val charInventoryComponent = m_data.characterEquipment?.data?.get(characterId.m_characterId)
                // If this character has no cached equipment, nothing is pushed and no update is
                // requested, so the subscriber waits for a later notifyUpdate.
                if (charInventoryComponent != null) {
                    // Resolution runs on the profile thread pool, so this method returns before
                    // the Cached value is delivered.
                    m_profile.threadPool.execute {
                        // Push the data out
                        val resolvedItems = InventoryUtil.getResolvedInventory(charInventoryComponent.items, lookups, definitionCaches, m_data, characterId)
                        stored.notifyUpdate(StatefulData(DataState.Cached, resolvedItems))
                    }
                    return stored
                }
            }
            return stored // early return here
        }

        // Stale or force is set, update and then return
        m_profile.update(onUpdate, context, definitionCaches, *componentTypes)
        // The subscription is returned while the update is still in progress; new data reaches it
        // through the listener callbacks above.
        return stored
    }

    //region SINGLE_ITEM_CHAR_ID
    /**
     * Used by observable and live data
     */
    private fun getInventoryItemInternal(
        characterId: DestinyCharacterId,
        itemInstanceId: String,
        onUpdate: Action1<DestinyProfile>,
        force: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    ): StoredData<BnetDestinyConsolidatedItemResponseDefined> {

        val stored = getItemData(itemInstanceId, characterId, definitionCaches)
        if (!isStale() && !force) {
            // Cache hit! Respond immediately
            if (stored.data == null) {
                // Unlike the list path, this push is scheduled even when the character has no
                // cached equipment; the subscriber then gets Cached with a null item.
                m_profile.threadPool.execute {
                    // Push the data out
                    val equip = m_data.characterEquipment?.data?.get(characterId.m_characterId)
                    val consolidatedItem = getResolvedItemInstance(itemInstanceId, equip, definitionCaches, characterId)
                    stored.notifyUpdate(StatefulData(DataState.Cached, consolidatedItem))
                }
                return stored
            }
            return stored // early return here
        }

        // Stale or force is set, update and then return
        val componentTypes = updateComponents()
        m_profile.update(onUpdate, context, definitionCaches, *componentTypes)
        return stored
    }

    /**
     * Used by observable and live data
     */
    fun getInventoryItemUninstancedInternal(
        characterId: DestinyCharacterId,
        itemHash: Long,
        onUpdate: Action1<DestinyProfile>,
        force: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    ): StoredData<BnetDestinyConsolidatedItemResponseDefined> {

        // Mirrors getInventoryItemInternal, but keys and resolves by item hash.
        val stored = getItemDataUninstanced(itemHash, characterId, definitionCaches)
        if (!isStale() && !force) {
            // Cache hit! Respond immediately
            if (stored.data == null) {
                // Scheduled even when nothing matches, in which case Cached carries a null item.
                m_profile.threadPool.execute {
                    // Push the data out
                    val equip = m_data.characterEquipment?.data?.get(characterId.m_characterId)
                    val consolidatedItem = getResolvedUninstancedItem(itemHash, equip, definitionCaches, characterId)
                    stored.notifyUpdate(StatefulData(DataState.Cached, consolidatedItem))
                }
                return stored
            }
            return stored // early return here
        }

        // Stale or force is set, update and then return
        val componentTypes = updateComponents()
        m_profile.update(onUpdate, context, definitionCaches, *componentTypes)
        return stored
    }

    /**
     * Looks up which of the specified items are found in this character's equipment.
     */
    fun findAllItems(
        itemsToFind: Set<String>,
        itemsFound: MutableMap<String, BnetDestinyConsolidatedItemResponseDefined>,
        lookups: EnumSet<D2ItemDefinitionFlags>,
        definitionCaches: DefinitionCaches,
        characterId: DestinyCharacterId
    ) {
        // Adds each matching equipped item to the caller's map under its instance id, resolved
        // with the caller's lookups rather than all flags. Ids that are not equipped are simply
        // left out, and existing map entries with the same id are overwritten.
        val id = characterId.m_characterId
        val characterEquipment = m_data.characterEquipment?.data?.get(id)
        if (characterEquipment != null) {
            for (itemInfo in characterEquipment.items ?: listOf()) {
                // Items that have no instance id, or whose id was not asked for, are skipped.
                if (itemInfo.itemInstanceId != null && itemsToFind.contains(itemInfo.itemInstanceId!!)) {
                    val possibleHash = itemInfo.itemHash
                    if (possibleHash == null ||
                            itemInfo.itemInstanceId == null ||
                            itemInfo.itemInstanceId != itemInfo.itemInstanceId) {
                        continue
                    }

                    // Merges the raw item with its instance components from m_data before
                    // resolving definitions.
                    val componentSet = ConsolidatedResponseUtils.consolidateItem(itemInfo, m_data)
                    val newItem = BnetDestinyConsolidatedItemResponseDefined(possibleHash, componentSet, m_data, lookups, definitionCaches, characterId)
                    itemsFound[itemInfo.itemInstanceId!!] = newItem
                }
            }

        }
    }

    /**
     * Linear scan of the character's equipment. It returns false when the character has no cached
     * equipment.
     */
    fun hasItem(characterId: DestinyCharacterId, itemInstanceId: String): Boolean {
        val id = characterId.m_characterId
        val characterEquipment = m_data.characterEquipment?.data?.get(id)
        if (characterEquipment != null) {
            for (itemInfo in characterEquipment.items ?: listOf()) {
                if (itemInfo.itemInstanceId != null && itemInfo.itemInstanceId == itemInstanceId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the raw item component, not a resolved one, for the first entry with this instance
     * id.
     */
    fun getItem(characterId: DestinyCharacterId, itemInstanceId: String): BnetDestinyItemComponent? {
        val id = characterId.m_characterId
        val characterEquipment = m_data.characterEquipment?.data?.get(id)
        if (characterEquipment != null) {
            for (itemInfo in characterEquipment.items ?: listOf()) {
                if (itemInfo.itemInstanceId != null && itemInfo.itemInstanceId == itemInstanceId) {
                    return itemInfo
                }
            }
        }
        return null
    }

    /**
     * Returns the first equipped entry in the given bucket, or null if there is none.
     */
    fun getEquippedItemBySlot(characterId: DestinyCharacterId, bucketHash: Long): BnetDestinyItemComponent? {
        val id = characterId.m_characterId
        val characterEquipment = m_data.characterEquipment?.data?.get(id)
        if (characterEquipment != null) {
            for (itemInfo in characterEquipment.items ?: listOf()) {
                if (itemInfo.bucketHash != null && itemInfo.bucketHash == bucketHash) {
                    return itemInfo
                }
            }
        }
        return null
    }

    /**
     * Dead reckons a transfer request to a character. Only dead reckons the instances component list.
     */
    fun deadReckonAddItem(
        characterId: DestinyCharacterId,
        newItem: BnetDestinyItemComponent,
        definitionCaches: DefinitionCaches
    ) {

        val id = characterId.m_characterId

        // If the character or its item list is missing, nothing is added or notified.
        var characterEquipment = m_data.characterEquipment?.data?.get(id)
        if (characterEquipment != null) {
            // contains, judged by the item's equals, keeps the same item from being added twice.
            if (characterEquipment.items != null && !characterEquipment.items!!.contains(newItem)) {
                characterEquipment.items?.add(newItem)

                // Notify listeners
                val set = D2ItemDefinitionFlags.none()
                // Only the subscription with no definition flags is refreshed. getData creates it
                // if absent, and subscribers using other flag sets are not notified by this
                // method.
                val stored = getData(characterId, set, definitionCaches)
                // Copied into a val because a captured var cannot be smart-cast to non-null inside
                // the lambda.
                val characterInstancedEquipment = characterEquipment
                m_profile.threadPool.execute {
                    // Push the data out
                    val resolvedItems = InventoryUtil.getResolvedInventory(characterInstancedEquipment.items, D2ItemDefinitionFlags.none(), definitionCaches, m_data, characterId)
                    stored.notifyUpdate(StatefulData(DataState.Cached, resolvedItems))
                }
            }
        }
    }

    /**
     * Dead reckons a transfer request away from a character. Only dead reckons the instances component list.
     */
    fun deadReckonRemoveItem(
        characterId: DestinyCharacterId,
        item: BnetDestinyItemComponent
    ) {

        val id = characterId.m_characterId

        // Removes the item by equality from the cached list only. No subscriber is notified, so
        // observers keep their old list until the next update.
        val characterEquipment = m_data.characterEquipment?.data?.get(id)
        if (characterEquipment != null && characterEquipment.items != null && characterEquipment.items!!.contains(item)) {
            characterEquipment.items?.remove(item)
        }
    }

    /**
     * Dead reckons a lock state change on an item and updates the cached resolved items.
     */
    fun deadReckonSetLockState(
        characterId: DestinyCharacterId,
        itemInstanceId: String,
        locked: Boolean,
        lookups: EnumSet<D2ItemDefinitionFlags>,
        definitionCaches: DefinitionCaches
    ): Boolean {

        // Sets or clears the Locked flag on the raw cached item, then patches the matching entry
        // in the resolved list for these lookups and republishes it as Cached. Returns whether the
        // item was found.
        val id = characterId.m_characterId
        val characterEquipment = m_data.characterEquipment?.data?.get(id)
        var wasSet = false
        var itemFound: BnetDestinyItemComponent? = null
        var itemState: EnumSet<BnetItemState>? = null

        // Search for the item
        for (itemInfo in characterEquipment?.items ?: listOf()) {
            if (itemInfo.itemInstanceId != null && itemInfo.itemInstanceId == itemInstanceId) {
                itemFound = itemInfo
                break
            }
        }

        // Modify it
        if (itemFound != null) {
            if (locked) {
                // When the item's state set is null, the flag change is skipped but the item still
                // counts as set.
                itemFound.state?.add(BnetItemState.Locked)
            } else {
                itemFound.state?.remove(BnetItemState.Locked)
            }
            wasSet = true
            itemState = itemFound.state
        }

        // Notify listeners
        if (wasSet) {
            // getData may create an empty subscription, in which case defList is null and
            // subscribers receive Cached with null.
            val stored = getData(characterId, lookups, definitionCaches)
            val defList = stored.data?.data
            for (entry in defList ?: listOf()) {
                if (entry.m_data.properties?.itemInstanceId != itemInstanceId) {
                    continue
                }
                // Assigns the raw item's own EnumSet, so the raw and resolved copies share one
                // state set afterwards.
                entry.m_data.properties?.state = itemState
                break
            }
            stored.notifyUpdate(StatefulData(DataState.Cached, defList))
        }

        return wasSet
    }

    /**
     * True when any equipped entry of this character has the given hash, false when none does or
     * the character has no cached equipment.
     */
    fun hasItemHash(characterId: DestinyCharacterId, itemHash: Long): Boolean {
        val id = characterId.m_characterId
        val characterEquipment = m_data.characterEquipment?.data?.get(id)
        if (characterEquipment != null) {
            for (itemInfo in characterEquipment.items ?: listOf()) {
                if (itemInfo.itemHash != null && itemInfo.itemHash == itemHash) {
                    return true
                }
            }
        }
        return false
    }
    //endregion
}

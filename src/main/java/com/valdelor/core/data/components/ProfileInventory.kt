/*
 * Keeps the profile-wide inventory and plug-set parts of a profile response, and publishes
 * resolved views of that inventory through StoredData listeners cached in three maps: the whole
 * inventory per definition-flag set, one item per instance id, and one item per item hash. Each
 * request method gets or creates its StoredData, then does one of two things: it starts a profile
 * update when isStale() is true or a refresh is forced, or, when nothing has been published yet,
 * it resolves the held raw items on the profile's thread pool and publishes them as Cached. After
 * a fetch, setData swaps in the new raw lists and updateListeners calls notifyUpdate to republish
 * every listener. A failure republishes each listener's last value in the Failed state. The
 * dead-reckoning methods edit the held raw list and the flag-set listener straight away, without
 * any request.
 */
package com.valdelor.core.data.components

import android.content.Context

import androidx.lifecycle.LiveData

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPlugSetsComponent
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.plugsets.BnetDestinyPlugSetsComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemState
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.data.defined.InventoryBucketType
import com.valdelor.core.data.defined.InventoryUtil

import java.util.EnumSet
import java.util.HashMap

import rx.Observable
import rx.functions.Action1

class ProfileInventory(destinyProfile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(destinyProfile, data) {
    @Transient
    private val m_inventoryObservables: MutableMap<ProfileInventoryKey, StoredData<List<BnetDestinyConsolidatedItemResponseDefined>>> = HashMap()
    /**
     * Single-item listeners keyed by item instance id. setData prunes entries that have no
     * observers, so an entry lasts only while something observes it.
     */
    @Transient
    private val m_itemObservables: MutableMap<ProfileItemKey, StoredData<BnetDestinyConsolidatedItemResponseDefined>> = HashMap()
    /**
     * Single-item listeners keyed by item hash, for items without an instance. Nothing prunes this
     * map.
     */
    @Transient
    private val m_itemUninstancedObservables: MutableMap<ProfileItemKeyUninstanced, StoredData<BnetDestinyConsolidatedItemResponseDefined>> = HashMap()

    /**
     * Replaces whatever inventory and plug-set parts the passed response held with empty mutable
     * containers. setData and the dead-reckoning methods write through these only when the
     * containers are non-null, so this init is what lets later updates be copied in.
     */
    init {
        // Default empty ProfileInventory / ProfilePlugSets
        data.profileInventory = BnetSingleComponentResponseDestinyInventoryComponent().apply {
            this.data = BnetDestinyInventoryComponent().apply {
                items = ArrayList()
            }
        }
        data.profilePlugSets = BnetSingleComponentResponseDestinyPlugSetsComponent().apply {
            this.data = BnetDestinyPlugSetsComponent().apply {
                plugs = HashMap()
            }
        }
    }

    /**
     * Same resolution path as getProfileInventory, exposed through shareLiveData. No component
     * list is given, so refresh gets null.
     */
    fun getProfileInventoryLiveData(onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, additionalDefine: EnumSet<D2ItemDefinitionFlags>, definitionCaches: DefinitionCaches): LiveData<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        return getProfileInventoryInternal(onUpdate, forceRefresh, context, additionalDefine, definitionCaches).shareLiveData()
    }

    /**
     * share() lets several subscribers use one upstream StoredData. The refresh list, if given, is
     * turned into the array that refresh() takes.
     */
    fun getProfileInventory(onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, additionalDefine: EnumSet<D2ItemDefinitionFlags>, definitionCaches: DefinitionCaches, refresh: List<BnetDestinyComponentType>?): Observable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        return getProfileInventoryInternal(onUpdate, forceRefresh, context, additionalDefine, definitionCaches, refresh).share()
    }

    /**
     * Each distinct lookups set has its own StoredData. A later call with an equal set reuses it,
     * so callers that ask for the same flags see the same stream.
     */
    private fun getProfileInventoryInternal(onUpdate: Action1<DestinyProfile>?, forceRefresh: Boolean, context: Context, lookups: EnumSet<D2ItemDefinitionFlags>, caches: DefinitionCaches, refresh: List<BnetDestinyComponentType>? = null): StoredData<List<BnetDestinyConsolidatedItemResponseDefined>> {
        val data: StoredData<List<BnetDestinyConsolidatedItemResponseDefined>>
        if (!m_inventoryObservables.containsKey(ProfileInventoryKey(lookups))) {
            data = StoredData.create(null)
            m_inventoryObservables[ProfileInventoryKey(lookups)] = data
        } else {
            data = m_inventoryObservables[ProfileInventoryKey(lookups)] ?: StoredData.create(null)
        }

        // A stale or forced request starts a fetch and returns the StoredData without resolving
        // locally. The fresh result arrives later through updateListeners and notifyUpdate.
        if (isStale() || forceRefresh) {
            refresh(onUpdate, context, caches, refresh?.toTypedArray())
        } else {
            // Local resolution runs only while nothing has been published. When the StoredData
            // already holds data, this call neither republishes nor re-resolves.
            if (data.data == null) {
                m_profile.threadPool.execute {
                    val ret = InventoryUtil.getResolvedInventory(m_data.profileInventory?.data?.items, lookups, caches, m_data, m_profile.membershipId)
                    data.notifyUpdate(StatefulData(DataState.Cached, ret))
                }
            }
        }

        return data
    }

    /**
     * The component types requested when a single-item lookup forces a profile update (twelve in
     * all), covering the profile inventory, string variables and the per-item component groups.
     */
    override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(
            BnetDestinyComponentType.ProfileInventories,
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
     * Immediately adds an item to the list of items returned by getProfileInventory.
     */
    fun addDeadReckonedItem(itemInstanceId: String, itemHash: Long, itemComponent: BnetDestinyItemComponent, definitionCaches: DefinitionCaches) {
        // The raw item is appended first, so the resolver below can find it by instance id in the
        // same list.
        m_data.profileInventory?.data?.items?.add(itemComponent)

        // Only the listener keyed by the empty flag set is updated. Listeners registered with
        // other flag sets keep their old list until the next full notify.
        val lookups = D2ItemDefinitionFlags.none()
        val data = m_inventoryObservables[ProfileInventoryKey(lookups)]
        if (data != null) {
            // Works on a copy of the published list. If nothing has been published yet, cur is
            // null and the listener receives a Cached state with null data.
            val cur = data.data?.data?.toMutableList()

            val ret = InventoryUtil.getResolvedInventoryItem(itemInstanceId, m_data.profileInventory?.data?.items, m_data, D2ItemDefinitionFlags.none(), definitionCaches, m_profile.membershipId, null)
            cur?.add(ret!!)
            data.notifyUpdate(StatefulData(DataState.Cached, cur))
        }
    }

    /**
     * Remove an item from the cached/stored data without initiating a request to Torrino.net
     */
    fun deadReckonRemoveItem(itemInstanceId: String) {
        // remove it from the list we keep for requests
        val invItems = m_data.profileInventory?.data?.items
        // A missing item list gives a count of 0, and 0..-1 is an empty range, so the loop does
        // not run. The loop stops after the first match, so the shifted indices after removeAt are
        // never read.
        val count = invItems?.size ?: 0
        for (i in 0..count - 1) {
            val item = m_data.profileInventory?.data?.items?.get(i)
            if (itemInstanceId == item?.itemInstanceId) {
                m_data.profileInventory?.data?.items?.removeAt(i)
                break
            }
        }

        // if we are fetching the data we need to remove the item from any observables
        val lookups = D2ItemDefinitionFlags.none()
        // As with adding, only the listener for the empty flag set is edited. It gets a copied
        // list with the first entry whose instance id matches removed, and that list is
        // republished even when no entry matched.
        val data = if (m_inventoryObservables.containsKey(ProfileInventoryKey(lookups))) {
            m_inventoryObservables[ProfileInventoryKey(lookups)]
        } else {
            null
        }

        if (data != null) {
            val cur = data.data?.data?.toMutableList()

            val invCount = cur?.size ?: 0
            for (i in 0..invCount - 1) {
                val item = cur?.get(i)
                if (itemInstanceId == item?.m_data?.properties?.itemInstanceId) {
                    cur?.removeAt(i)
                    break
                }
            }

            data.notifyUpdate(StatefulData(DataState.Cached, cur))
        }
    }

    /**
     * Sets or clears the locked state of the given item in the set of items returned via getProfileInventory, in
     * those cases in which the actual response may be delayed.
     */
    fun deadReckonSetLockState(itemInstanceId: String, locked: Boolean, lookups: EnumSet<D2ItemDefinitionFlags>): Boolean {
        // Update the cached copy
        val result = m_data.profileInventory?.data?.items?.firstOrNull { it.itemInstanceId == itemInstanceId }
        // The return value reports only whether the raw item was found. When it is false, no
        // listener is touched.
        val success = result != null
        // The state set of the raw item is edited in place. newState is that same set, or null if
        // the raw item has no state.
        val newState = result?.state?.apply {
            if (locked) {
                add(BnetItemState.Locked)
            } else {
                remove(BnetItemState.Locked)
            }
        }

        // Do we have a live dataset that we need to update?
        if (success) {
            // Unlike the add and remove methods, this one updates the listener for the caller's
            // lookups set, not the empty-flag one.
            val data = if (m_inventoryObservables.containsKey(ProfileInventoryKey(lookups))) {
                m_inventoryObservables[ProfileInventoryKey(lookups)]
            } else {
                null
            }

            if (data != null) {
                val cur = data.data?.data

                // The published list is edited in place rather than copied, and the same list
                // object is then republished as Cached.
                cur?.firstOrNull { it.m_data.properties?.itemInstanceId == itemInstanceId }?.m_data?.properties?.state = newState

                data.notifyUpdate(StatefulData(DataState.Cached, cur))
            }
        }

        return success
    }

    /**
     * Linear scan of the held raw items. It returns the first item whose instance id matches, and
     * null if the list is missing or nothing matches.
     */
    fun findItem(itemInstanceId: String): BnetDestinyItemComponent? {
        if (m_data.profileInventory?.data?.items != null) {
            for (item in (m_data.profileInventory?.data?.items ?: emptyList())) {
                if (itemInstanceId == item.itemInstanceId) {
                    return item
                }
            }
        }

        return null
    }

    /**
     * Counts held items in the General bucket against that bucket's defined capacity. For example,
     * 3 items with capacity 500 give "3/500". If there is no bucket definition or no itemCount,
     * the count stands in for both sides, giving "3/3".
     */
    fun getVaultBucketCount(definitionCaches: DefinitionCaches): String {
        var currentCount = 0
        if (m_data.profileInventory?.data?.items != null) {
            for (item in (m_data.profileInventory?.data?.items ?: emptyList())) {
                if (item.bucketHash == InventoryBucketType.General.bucketHash) {
                    currentCount++
                }
            }
        }

        val maxCount = definitionCaches.getBucketDefinition(InventoryBucketType.General.bucketHash)?.itemCount
        return "$currentCount/${(maxCount ?: currentCount)}"
    }

    /**
     * Returns the first raw item whose hash matches. When several stacks share a hash, only the
     * first one in the list is returned.
     */
    private fun findItemUninstanced(itemHash: Long): BnetDestinyItemComponent? {
        if (m_data.profileInventory?.data?.items != null) {
            for (item in (m_data.profileInventory?.data?.items ?: emptyList())) {
                if (item.itemHash != null && itemHash == item.itemHash) {
                    return item
                }
            }
        }
        return null
    }

    fun getProfileInventoryItem(itemInstanceId: String, onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, definitionCaches: DefinitionCaches): Observable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        return getProfileInventoryItemInternal(itemInstanceId, onUpdate, forceRefresh, context, definitionCaches).share()
    }

    /**
     * Per-item version of the inventory flow. It always resolves with every definition flag, and
     * it starts m_profile.update with this class's component list instead of calling refresh().
     */
    private fun getProfileInventoryItemInternal(itemInstanceId: String, onUpdate: Action1<DestinyProfile>?, forceRefresh: Boolean, context: Context, caches: DefinitionCaches): StoredData<BnetDestinyConsolidatedItemResponseDefined> {
        val data = getItemData(itemInstanceId, caches)

        if (isStale() || forceRefresh) {
            m_profile.update(onUpdate, context, caches, *updateComponents())
        } else {
            // When the instance id is not in the held raw list, nothing is published here. The
            // listener then waits for a later notifyUpdate that contains the item.
            if (data.data == null && findItem(itemInstanceId) != null) {
                m_profile.threadPool.execute {
                    val ret: BnetDestinyConsolidatedItemResponseDefined? = InventoryUtil.getResolvedInventoryItem(itemInstanceId, m_data.profileInventory?.data?.items, m_data, D2ItemDefinitionFlags.all(), caches, m_profile.membershipId, null)
                    data.notifyUpdate(StatefulData(DataState.Cached, ret))
                }
            }
        }
        return data
    }

    /**
     * Resolves the item at once on the caller's thread and pushes it to its per-item listener,
     * creating that listener if it is absent. It returns the same object, or null when the
     * instance id is not held.
     */
    fun rebuildItemFromInstanceId(itemInstanceId: String, definitionCaches: DefinitionCaches): BnetDestinyConsolidatedItemResponseDefined? {
        if (findItem(itemInstanceId) != null) {
            val ret: BnetDestinyConsolidatedItemResponseDefined? = InventoryUtil.getResolvedInventoryItem(itemInstanceId, m_data.profileInventory?.data?.items, m_data, D2ItemDefinitionFlags.all(), definitionCaches, m_profile.membershipId, null)
            getItemData(itemInstanceId, definitionCaches).notifyUpdate(StatefulData(DataState.Cached, ret))

            return ret
        }

        return null
    }

    fun getProfileInventoryItemUninstanced(itemHash: Long, onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, definitionCaches: DefinitionCaches): Observable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        return getProfileInventoryItemUninstancedInternal(itemHash, onUpdate, forceRefresh, context, definitionCaches).share()
    }

    private fun getProfileInventoryItemUninstancedInternal(itemHash: Long, onUpdate: Action1<DestinyProfile>?, forceRefresh: Boolean, context: Context, caches: DefinitionCaches): StoredData<BnetDestinyConsolidatedItemResponseDefined> {
        // Same flow as the instanced lookup, keyed by item hash and resolved with
        // getResolvedInventoryItemUninstanced.
        val data = getItemDataUninstanced(itemHash, caches)

        if (isStale() || forceRefresh) {
            m_profile.update(onUpdate, context, caches, *updateComponents())
        } else {
            if (data.data == null && findItemUninstanced(itemHash) != null) {
                m_profile.threadPool.execute {
                    val ret: BnetDestinyConsolidatedItemResponseDefined? = InventoryUtil.getResolvedInventoryItemUninstanced(itemHash, m_data.profileInventory?.data?.items, m_data, D2ItemDefinitionFlags.all(), caches, m_profile.membershipId, null)
                    data.notifyUpdate(StatefulData(DataState.Cached, ret))
                }
            }
        }
        return data
    }

    /**
     * Get-or-create for the per-item StoredData. A newly created entry starts with null data,
     * which is what allows the Internal methods to resolve locally on first use.
     */
    private fun getItemData(itemInstanceId: String, caches: DefinitionCaches): StoredData<BnetDestinyConsolidatedItemResponseDefined> {
        if (m_itemObservables.containsKey(ProfileItemKey(itemInstanceId))) {
            return m_itemObservables[ProfileItemKey(itemInstanceId)] ?: StoredData.create(null)
        }

        val data = StoredData.create<BnetDestinyConsolidatedItemResponseDefined>(null)
        m_itemObservables[ProfileItemKey(itemInstanceId)] = data
        return data
    }

    private fun getItemDataUninstanced(itemHash: Long, caches: DefinitionCaches): StoredData<BnetDestinyConsolidatedItemResponseDefined> {
        if (m_itemUninstancedObservables.containsKey(ProfileItemKeyUninstanced(itemHash))) {
            return m_itemUninstancedObservables[ProfileItemKeyUninstanced(itemHash)] ?: StoredData.create(null)
        }

        val data = StoredData.create<BnetDestinyConsolidatedItemResponseDefined>(null)
        m_itemUninstancedObservables[ProfileItemKeyUninstanced(itemHash)] = data
        return data
    }

    /**
     * Raw inventory is replaced only when the response carries at least one item. An empty or
     * missing item list leaves the held inventory, its privacy and the updated mark unchanged.
     */
    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if ((response.profileInventory?.data?.items?.size ?: 0) > 0) {
            val existingInventory = m_data.profileInventory?.data
            if (existingInventory != null) {
                markUpdated()

                // The held container keeps its identity and only its items list and privacy are
                // replaced, so anything that holds m_data.profileInventory sees the new values.
                m_data.profileInventory?.data?.items = response.profileInventory?.data?.items
                m_data.profileInventory?.privacy = response.profileInventory?.privacy

                // prune the record map
                m_itemObservables.values.removeAll { !it.hasObservers() }
            }
        }

        // Plug sets follow the same non-empty rule, but replacing them does not call markUpdated.
        if ((response.profilePlugSets?.data?.plugs?.size ?: 0) > 0) {
            if (m_data.profilePlugSets?.data != null) {
                m_data.profilePlugSets?.data?.plugs = response.profilePlugSets?.data?.plugs
                m_data.profilePlugSets?.privacy = response.profilePlugSets?.privacy ?: null
            }
        }
    }

    /**
     * Fills itemsFound for each held item whose instance id is in itemsToFind, wrapping it with
     * the given lookups and membershipId. An item without a hash is skipped. If the held list has
     * duplicate instance ids, the later item overwrites the earlier entry in the map.
     */
    fun findAllItems(itemsToFind: Set<String>, itemsFound: MutableMap<String, BnetDestinyConsolidatedItemResponseDefined>, lookups: EnumSet<D2ItemDefinitionFlags>, definitionCaches: DefinitionCaches, membershipId: DestinyMembershipId) {
        if (m_data.profileInventory?.data?.items != null) {
            for (item in (m_data.profileInventory?.data?.items ?: emptyList())) {
                val itemInstanceId = item.itemInstanceId
                if (itemInstanceId != null && itemsToFind.contains(itemInstanceId)) {
                    val itemHash = item.itemHash
                    if (itemHash != null && item.itemInstanceId != null && item.itemInstanceId == itemInstanceId) {
                        // Consolidate the raw item and wrap it with its definitions
                        val consolidatedResponse = ConsolidatedResponseUtils.consolidateItem(item, m_data)
                        val consolidatedItemDefinition = BnetDestinyConsolidatedItemResponseDefined(itemHash, consolidatedResponse, m_data, lookups, definitionCaches, membershipId)
                        itemsFound[itemInstanceId] = consolidatedItemDefinition
                    }
                }
            }
        }
    }

    /**
     * Items are read from the passed response, but consolidation and resolution are given the held
     * m_data. Calling setData before this keeps the two consistent.
     */
    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        // Notify the listeners for all of the inventory items
        for ((inventoryItemLookup, storedData) in m_inventoryObservables.entries) {
            // Every whole-inventory listener is republished with its own flag set. This happens
            // even when the response has no item list, in which case the resolver receives null.
            StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>(
                    dataState,
                    InventoryUtil.getResolvedInventory(
                            data.profileInventory?.data?.items,
                            inventoryItemLookup.m_lookups,
                            definitionCaches,
                            m_data,
                            m_profile.membershipId
                    )
            ).let {
                storedData.notifyUpdate(it)
            }
        }

        val allItems = data.profileInventory?.data?.items

        // Per-item listeners are resolved with D2ItemDefinitionFlags.all(). Items absent from
        // this response get no update.
        if (m_itemObservables.isNotEmpty() && allItems != null) {
            // now notify the listeners if necessary
            for ((inventoryItemLookup, storedData) in m_itemObservables.entries) {
                val itemInstanceId = inventoryItemLookup.m_itemInstanceId
                // A linear search per listener, so the cost grows with the number of listeners
                // times the number of items. A listener whose item is missing, or whose item has
                // no hash, keeps its old value and state.
                val rawItem = allItems.firstOrNull { itemInstanceId == it.itemInstanceId }
                if (rawItem != null) {
                    val itemHash = rawItem.itemHash
                    if (itemHash != null) {
                        // Consolidate the raw item and wrap it with its definitions
                        val consolidatedResponse = ConsolidatedResponseUtils.consolidateItem(rawItem, m_data)
                        val consolidatedItemDefinition = BnetDestinyConsolidatedItemResponseDefined(itemHash, consolidatedResponse, m_data, D2ItemDefinitionFlags.all(), definitionCaches, m_profile.membershipId)
                        StatefulData<BnetDestinyConsolidatedItemResponseDefined>(
                                dataState,
                                consolidatedItemDefinition
                        ).let { storedData.notifyUpdate(it) }
                    }
                }
            }
        }

        if (m_itemUninstancedObservables.isNotEmpty() && allItems != null) {
            // Iterates over the distinct hashes in the response and updates only the hashes that
            // have a listener. A hash listener whose hash is absent from the response is not
            // updated.
            for (itemHash in allItems.mapNotNull { it.itemHash }.distinct()) {
                val storedData = m_itemUninstancedObservables[ProfileItemKeyUninstanced(itemHash)] ?: continue
                val consolidatedItemDefinition = InventoryUtil.getResolvedInventoryItemUninstanced(itemHash, allItems, m_data, D2ItemDefinitionFlags.all(), definitionCaches, m_profile.membershipId, null)
                storedData.notifyUpdate(StatefulData(dataState, consolidatedItemDefinition))
            }
        }
    }

    /**
     * On failure each listener keeps its last data, republished with the Failed state.
     */
    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        // No re-resolution happens on failure. priorItems may be null if the listener never
        // received data.
        for (storedData in m_inventoryObservables.values) {
            val priorItems = storedData.data?.data

            StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>(
                    DataState.Failed,
                    priorItems
            ).let { storedData.notifyUpdate(it) }
        }

        for ((_, storedData) in m_itemObservables.entries) {
            val priorItem = storedData.data?.data

            StatefulData<BnetDestinyConsolidatedItemResponseDefined>(
                    DataState.Failed,
                    priorItem
            ).let { storedData.notifyUpdate(it) }
        }

        for (storedData in m_itemUninstancedObservables.values) {
            StatefulData<BnetDestinyConsolidatedItemResponseDefined>(DataState.Failed, storedData.data?.data).let { storedData.notifyUpdate(it) }
        }
    }

    /**
     * Listeners are republished only when the response includes an inventory item list. An empty
     * list still counts, so it notifies with an empty resolved inventory, even though setData left
     * the held items unchanged.
     */
    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if (response.profileInventory?.data?.items != null) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    companion object
}

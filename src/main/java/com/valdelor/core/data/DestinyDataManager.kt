/*
 * Keeps up to ten per-account DestinyProfile objects in an LRU cache and serves their component
 * data either as Rx observables wrapped in Refreshable handles or as LiveData. Every getter finds
 * or creates the account's profile through getDestinyProfile and asks one of its components for
 * data. It passes onUpdate as the callback, so a profile a component hands back is stored in the
 * cache again. The deadReckon methods apply moves, equips, locks, loadout and socket changes by
 * calling deadReckon methods on the affected profile's components. All profiles share one cached
 * thread pool and one DefinitionCaches built from the world and asset databases, and clearCache
 * drops every profile so the next getter builds fresh ones.
 */
package com.valdelor.core.data

import android.content.Context

import androidx.collection.LruCache
import androidx.lifecycle.LiveData

import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyCurrenciesComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyProfileComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemLocation
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTransferStatuses
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseAsset
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.components.CharacterEquipment
import com.valdelor.core.data.components.CharacterInventories
import com.valdelor.core.data.components.CharacterProgressions
import com.valdelor.core.data.components.Collections
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Profile
import com.valdelor.core.data.components.ProfileInventory
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKioskItem
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterActivitiesComponent
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetLoadoutsComponentDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.data.defined.InventoryBucketType

import java.util.EnumSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import rx.Observable

/**
 * Both databases are used only to build definitionCaches; the class keeps no other reference to
 * them, so switching the world database later goes through setDatabase.
 */
class DestinyDataManager(worldDatabase: BnetDatabaseWorld, assetDatabase: BnetDatabaseAsset) {
    /**
     * Keyed by the string form of DestinyAccountKey. Built with the plain size constructor, so
     * each profile counts as one entry: storing an eleventh account evicts the least recently used
     * profile, and the next getter for that account builds a new DestinyProfile.
     */
    private val m_cache = LruCache<String, DestinyProfile>(10)

    /**
     * One definition cache shared by every profile and passed into every component call, so item
     * definitions resolve from the same place; clearCache trims its memory.
     */
    val definitionCaches: DefinitionCaches = DefinitionCaches(worldDatabase, assetDatabase)
    /**
     * One pool for all profiles, handed to each new profile and reassigned on every cache hit in
     * getDestinyProfile. A cached pool creates threads on demand and reuses idle ones.
     */
    private val threadPool: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Looks up the account's profile from the character id and asks its characters component for
     * this character. The returned handle's refresh reloads the characters component. Like every
     * Refreshable below, refresh calls getDestinyProfile again instead of capturing the profile,
     * so a profile evicted from the cache meanwhile is recreated rather than refreshing one the
     * cache no longer holds.
     */
    fun getCharacter(characterId: DestinyCharacterId, context: Context): IRefreshable<StatefulData<BnetDestinyCharacterComponentDefined>> {
        val charComponent = getDestinyProfile(DestinyMembershipId(characterId)).m_characters.getCharacter(characterId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        // The characters component's observable is cast to the character element type here; the
        // cast is unchecked, so a different element type would only fail where subscribers use the
        // values.
        @Suppress("UNCHECKED_CAST")
        return object : Refreshable<StatefulData<BnetDestinyCharacterComponentDefined>>(charComponent as Observable<StatefulData<BnetDestinyCharacterComponentDefined>>) {
            override fun refresh() {
                getDestinyProfile(DestinyMembershipId(characterId))
                        .m_characters
                        .refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * LiveData form with no refresh handle; forceRefresh is passed through, while the Refreshable
     * getter below always passes false on the first load.
     */
    fun getProfileLiveData(membershipId: DestinyMembershipId, forceRefresh: Boolean, context: Context): LiveData<StatefulData<BnetDestinyProfileComponentDefined>> {
        return getDestinyProfile(membershipId).m_profile.getProfileLiveData({ data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
    }

    /**
     * Delegates with components null; the returned handle's refresh then also passes null.
     */
    fun getProfile(membershipId: DestinyMembershipId, context: Context): IRefreshable<StatefulData<BnetDestinyProfileComponentDefined>> {
        return getProfile(membershipId, context, null)
    }

    /**
     * The same components list goes to the first load and, converted to an array, to every
     * refresh, so both ask for the same component types; a null list stays null in both.
     */
    fun getProfile(membershipId: DestinyMembershipId, context: Context, components: List<BnetDestinyComponentType>?): IRefreshable<StatefulData<BnetDestinyProfileComponentDefined>> {
        val profileData = getDestinyProfile(membershipId).m_profile.getProfile({ data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches, components)
        return object : Refreshable<StatefulData<BnetDestinyProfileComponentDefined>>(profileData) {
            override fun refresh() {
                getDestinyProfile(membershipId)
                        .m_profile.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches, components?.toTypedArray())
            }
        }
    }

    /**
     * Uses D2ItemDefinitionFlags.none(), so no extra definition flags are added to the items.
     */
    fun getProfileInventory(membershipId: DestinyMembershipId, context: Context): IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        return getProfileInventory(membershipId, D2ItemDefinitionFlags.none(), context)
    }

    fun getProfileInventoryLiveData(membershipId: DestinyMembershipId, additionalDefines: EnumSet<D2ItemDefinitionFlags>, context: Context): LiveData<*> {
        return getProfileInventoryLiveData(membershipId, additionalDefines, context, false)
    }

    /**
     * Delegates with forceRefresh false and components null.
     */
    fun getProfileInventory(membershipId: DestinyMembershipId, additionalDefines: EnumSet<D2ItemDefinitionFlags>, context: Context): IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        return getProfileInventory(membershipId, additionalDefines, context, false, null)
    }

    fun getProfileInventoryLiveData(membershipId: DestinyMembershipId, additionalDefines: EnumSet<D2ItemDefinitionFlags>, context: Context, forceRefresh: Boolean): LiveData<*> {
        return getDestinyProfile(membershipId).m_profileInventories.getProfileInventoryLiveData({ data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, additionalDefines, definitionCaches)
    }

    /**
     * Reads the profile-level inventory through m_profileInventories, the component the move code
     * below uses for vault items. forceRefresh applies only to the first load; refresh always goes
     * through the component's own refresh with the same components.
     */
    fun getProfileInventory(membershipId: DestinyMembershipId, additionalDefines: EnumSet<D2ItemDefinitionFlags>, context: Context, forceRefresh: Boolean, components: List<BnetDestinyComponentType>?): IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        val profileInventoryData = getDestinyProfile(membershipId).m_profileInventories.getProfileInventory({ data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, additionalDefines, definitionCaches, components)
        return object : Refreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>(profileInventoryData) {
            override fun refresh() {
                getDestinyProfile(membershipId)
                        .m_profileInventories.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches, components?.toTypedArray())
            }
        }
    }

    /**
     * Finds the item by instance id in the profile inventory only. The component offers no
     * per-item refresh, so refresh reloads the whole profile inventory component.
     */
    fun getProfileInventoryItem(membershipId: DestinyMembershipId, itemInstanceId: String, context: Context): IRefreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        val itemData = getDestinyProfile(membershipId).m_profileInventories.getProfileInventoryItem(itemInstanceId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        return object : Refreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>>(itemData) {
            override fun refresh() {
                getDestinyProfile(membershipId)
                        .m_profileInventories.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * Returns the component's result directly instead of an observable; null comes back when the
     * profile inventory cannot rebuild an item for that instance id.
     */
    fun rebuildProfileInventoryItemFromInstanceId(itemInstanceId: String, membershipId: DestinyMembershipId): BnetDestinyConsolidatedItemResponseDefined? {
        return getDestinyProfile(membershipId).m_profileInventories.rebuildItemFromInstanceId(itemInstanceId, definitionCaches)
    }

    /**
     * Tries the character's equipment first, then its inventories, stopping at the first
     * deadReckonSetLockState that returns true. The profile inventory is the last attempt and its
     * result is not checked, so an item found nowhere changes nothing.
     */
    fun deadReckonItemLock(characterId: DestinyCharacterId, itemInstanceId: String, itemHash: Long, isLocked: Boolean) {
        val profile = getDestinyProfile(characterId)
        if (!profile.m_characterEquipment.deadReckonSetLockState(characterId, itemInstanceId, isLocked, D2ItemDefinitionFlags.none(), this.definitionCaches)) {
            // Character inventory entries are handled with Objectives definitions, the same flag
            // set used by every other deadReckon call on m_characterInventories in this class.
            if (!profile.m_characterInventories.deadReckonSetLockState(characterId, itemInstanceId, isLocked, EnumSet.of(D2ItemDefinitionFlags.Objectives))) {
                profile.m_profileInventories.deadReckonSetLockState(itemInstanceId, isLocked, D2ItemDefinitionFlags.none())
            }
        }
    }

    /**
     * Passes the loadout at loadoutIndex with its color, name and icon definitions and item list
     * to the character loadouts component; null definitions are passed on as they are.
     */
    fun deadReckonLoadoutUpdate(characterId: DestinyCharacterId, loadoutIndex: Int, colorDefinition: BnetDestinyLoadoutColorDefinition?, nameDefinition: BnetDestinyLoadoutNameDefinition?, iconDefinition: BnetDestinyLoadoutIconDefinition?, items: List<BnetDestinyConsolidatedItemResponseDefined>) {
        val profile = getDestinyProfile(characterId)
        profile.m_characterLoadouts.deadReckonLoadout(characterId, loadoutIndex, colorDefinition, nameDefinition, iconDefinition, items, definitionCaches)
    }

    /**
     * Moves a postmaster item into the character's ordinary inventory. The item component is
     * looked up among that character's inventories; when it isn't found, nothing changes.
     */
    fun deadReckonPostmasterRetrieve(itemInstanceId: String, itemHash: Long, characterId: DestinyCharacterId) {
        val profile = getDestinyProfile(characterId)
        val itemData = profile.m_characterInventories.findItemComponent(itemInstanceId, characterId)
        if (itemData != null) {
            val itemDef = this.definitionCaches.getItemDefinition(itemHash)
            // Location and bucket are rewritten before deadReckonUpdateItem, so the updated entry
            // carries the bucket from the item's definition. A definition without an inventory
            // block leaves bucketHash null.
            itemData.location = BnetItemLocation.Inventory
            itemData.bucketHash = itemDef.inventory?.bucketTypeHash

            profile.m_characterInventories.deadReckonUpdateItem(characterId, itemData, this.definitionCaches, EnumSet.of(D2ItemDefinitionFlags.Objectives))
            // Runs on the same component object that was just updated, clearing any equipped state
            // it still carries.
            profile.m_characterInventories.deadReckonMarkAsUnequipped(itemData)
        }
    }

    /**
     * The two ids give the direction: both set is character to character, only targetId is vault
     * to character, only id is character to vault, and both null does nothing. Each branch works
     * on the single profile found through one of the character ids.
     */
    fun deadReckonItemMove(itemInstanceId: String, itemHash: Long, id: DestinyCharacterId?, targetId: DestinyCharacterId?) {
        if (id != null && targetId != null) {
            // character to character
            val targetProfile = getDestinyProfile(targetId)

            // Source and target are both read from the profile found through targetId. An item the
            // source character has equipped sits in m_characterEquipment, so it is removed there,
            // marked unequipped and added to the target's inventory; otherwise the inventory
            // component moves it between the two characters itself.
            val fullItem = targetProfile.m_characterEquipment.getItem(id, itemInstanceId)
            if (fullItem != null) {
                targetProfile.m_characterEquipment.deadReckonRemoveItem(id, fullItem)
                targetProfile.m_characterInventories.deadReckonMarkAsUnequipped(fullItem)
                targetProfile.m_characterInventories.addDeadReckonedItem(itemInstanceId, itemHash, fullItem, targetId, this.definitionCaches, EnumSet.of(D2ItemDefinitionFlags.Objectives))
            } else {
                targetProfile.m_characterInventories.moveDeadReckonedItem(itemInstanceId, itemHash, id, targetId, this.definitionCaches, EnumSet.of(D2ItemDefinitionFlags.Objectives))
            }
        } else if (id == null && targetId != null) {
            // vault to character
            val targetProfile = getDestinyProfile(targetId)

            val fullItem = targetProfile.m_profileInventories.findItem(itemInstanceId)
            if (fullItem != null) {
                // The vault entry gets location Inventory and the bucket from its definition
                // before it is added; the add to the character runs before the removal from the
                // profile inventory, both with the same fullItem object. An item missing from the
                // profile inventory changes nothing.
                val itemDef = this.definitionCaches.getItemDefinition(itemHash)
                fullItem.location = BnetItemLocation.Inventory
                fullItem.bucketHash = itemDef.inventory?.bucketTypeHash
                targetProfile.m_characterInventories.addDeadReckonedItem(itemInstanceId, itemHash, fullItem, targetId, this.definitionCaches, EnumSet.of(D2ItemDefinitionFlags.Objectives))
                targetProfile.m_profileInventories.deadReckonRemoveItem(itemInstanceId)
            }
        } else if (id != null && targetId == null) {
            // character to vault
            val targetProfile = getDestinyProfile(id)

            val fullItem = targetProfile.m_characterInventories.findItemComponent(itemInstanceId, id)
            if (fullItem != null) {
                // Every item moved to the vault gets the General bucket hash, whatever bucket its
                // definition names. It is added to the profile inventory first and then removed
                // from the character's inventories.
                fullItem.location = BnetItemLocation.Vault
                fullItem.bucketHash = InventoryBucketType.General.bucketHash

                targetProfile.m_profileInventories.addDeadReckonedItem(itemInstanceId, itemHash, fullItem, this.definitionCaches)
                targetProfile.m_characterInventories.deadReckonRemoveItem(fullItem, id, EnumSet.of(D2ItemDefinitionFlags.Objectives))
            }
        }
    }

    /**
     * Does nothing when the item has no bucketHash, because the slot to fill is found by that
     * hash.
     */
    fun deadReckonEquipItem(onCharacter: DestinyCharacterId, itemToEquip: BnetDestinyItemComponent) {
        val profile = getDestinyProfile(onCharacter)

        val bucketHash = itemToEquip.bucketHash
        if (bucketHash != null) {
            // Whatever the character already has equipped in the same bucket goes back into its
            // inventory first, so the slot ends up holding one item. A missing instance id or hash
            // on that displaced item is passed as an empty string or 0L.
            val itemInTargetSlot = profile.m_characterEquipment.getEquippedItemBySlot(onCharacter, bucketHash)
            if (itemInTargetSlot != null) {
                profile.m_characterEquipment.deadReckonRemoveItem(onCharacter, itemInTargetSlot)
                profile.m_characterInventories.addDeadReckonedItem(
                        itemInTargetSlot.itemInstanceId ?: "",
                        itemInTargetSlot.itemHash ?: 0L,
                        itemInTargetSlot,
                        onCharacter, this.definitionCaches,
                        EnumSet.of(D2ItemDefinitionFlags.Objectives))

                profile.m_characterInventories.deadReckonMarkAsUnequipped(itemInTargetSlot)
            }

            // The item being equipped is taken out of the character's inventory before it is added
            // to equipment, so it is not held by both components.
            profile.m_characterInventories.deadReckonRemoveItem(itemToEquip, onCharacter, EnumSet.of(D2ItemDefinitionFlags.Objectives))

            // ItemIsEquipped is added and CanTransfer removed; when transferStatus is null neither
            // edit is made, but the item is still added to equipment.
            itemToEquip.transferStatus?.add(BnetTransferStatuses.ItemIsEquipped)
            itemToEquip.transferStatus?.remove(BnetTransferStatuses.CanTransfer)

            // Added last, after the old slot item was removed, so a later getEquippedItemBySlot on
            // this bucket finds this item.
            profile.m_characterEquipment.deadReckonAddItem(onCharacter, itemToEquip, this.definitionCaches)
        }
    }

    /**
     * Only the equipment component receives the plug list; character inventory and profile
     * inventory entries are not touched by this method.
     */
    fun deadReckonItemSockets(character: DestinyCharacterId, instanceId: String, plugHashes: List<Long?>) {
        val profile = getDestinyProfile(character)
        profile.m_characterEquipment.deadReckonItemSocketPlugs(instanceId, plugHashes)
    }

    /**
     * Applies a whole loadout to targetCharacter item by item; an item with no properties or no
     * instance id is skipped, and the rest are moved and equipped as the condition below decides.
     */
    fun deadReckonEquipLoadout(targetCharacter: DestinyCharacterId, items: List<BnetDestinyConsolidatedItemResponseDefined>, transferOnly: Boolean) {
        for (item in items) {
            val instanceId = item.m_data.properties?.itemInstanceId
            val fullData = item.m_data.properties

            if (fullData == null || instanceId == null || fullData == null)
                continue

            // Because the test also needs m_characterId != null, it reduces to: held by a
            // character and (held by targetCharacter or transferOnly false). Example: an item on
            // another character with transferOnly true fails it, so it is moved and equipped; with
            // transferOnly false it passes and, not being on the target, is left where it is. A
            // vault item (null character id) always takes the move branch.
            if ((item.m_characterId == null || item.m_characterId == targetCharacter || !transferOnly) && item.m_characterId != null) {
                // already on a character; only items on the target character get marked as equipped
                if (item.m_characterId == targetCharacter) {
                    deadReckonEquipItem(targetCharacter, fullData)
                }
            } else {
                // in the vault or on another character: move, then mark as equipped
                deadReckonItemMove(instanceId, item.m_itemHash.toLong(), item.m_characterId, targetCharacter)
                deadReckonEquipItem(targetCharacter, fullData)
            }
        }
    }

    /**
     * Finds the item by hash, for items without an instance id, in the profile inventory; refresh
     * reloads the whole profile inventory component.
     */
    fun getProfileInventoryItemUninstanced(membershipId: DestinyMembershipId, itemHash: Long, context: Context): IRefreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        val profile = getDestinyProfile(membershipId)
        val itemData = profile.m_profileInventories.getProfileInventoryItemUninstanced(itemHash, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        return object : Refreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>>(itemData) {
            override fun refresh() {
                getDestinyProfile(membershipId)
                        .m_profileInventories.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * Currencies come from their own profile component and are refreshed on their own, separately
     * from the inventory components.
     */
    fun getProfileCurrencies(membershipId: DestinyMembershipId, context: Context): IRefreshable<StatefulData<List<BnetDestinyItemComponent>>> {
        val profile = getDestinyProfile(membershipId)
        val currencies = profile.m_profileCurrencies.getCurrencies({ data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        return object : Refreshable<StatefulData<List<BnetDestinyItemComponent>>>(currencies) {
            override fun refresh() {
              getDestinyProfile(membershipId)
                      .m_profileCurrencies.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * The kiosk map is keyed by Long and, as the type allows, may itself be null inside
     * StatefulData.
     */
    fun getProfileKiosks(membershipId: DestinyMembershipId, context: Context): IRefreshable<StatefulData<Map<Long, MutableList<BnetDestinyKioskItem>>?>> {
        val profile = getDestinyProfile(membershipId)
        val kiosks = profile.m_profileKiosks.getProfileKiosks({ data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        return object : Refreshable<StatefulData<Map<Long, MutableList<BnetDestinyKioskItem>>?>>(kiosks) {
            override fun refresh() {
                getDestinyProfile(membershipId)
                    .m_profileKiosks.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    fun getCharacterInventoryLiveData(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, context: Context): LiveData<*> {
        return getCharacterInventoryLiveData(characterId, lookups, context, false)
    }

    /**
     * Delegates with forceRefresh false and components null.
     */
    fun getCharacterInventory(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, context: Context): IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        return getCharacterInventory(characterId, lookups, context, false, null)
    }

    fun getCharacterInventoryLiveData(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, context: Context, forceRefresh: Boolean): LiveData<*> {
        return getDestinyProfile(characterId).m_characterInventories.getCharacterInventoryLiveData(characterId, lookups, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
    }

    /**
     * lookups names the extra definitions resolved for each item. Refresh passes the same
     * components, as an array, to the character inventories component.
     */
    fun getCharacterInventory(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, context: Context, forceRefresh: Boolean, components: List<BnetDestinyComponentType>?): IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        val inventoryData = getDestinyProfile(characterId).m_characterInventories.getCharacterInventory(characterId, lookups, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches, components)
        return object : Refreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>(inventoryData) {
            override fun refresh() {
                getDestinyProfile(characterId).m_characterInventories.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches, components?.toTypedArray())
            }
        }
    }

    /**
     * Picks the lookup by what is present: instance id first, then item hash. With neither, the
     * handle emits a single null, yet refresh still reloads the character's inventories and
     * equipment.
     */
    fun getInventoryItem(characterId: DestinyCharacterId, itemInstanceId: String?, itemHash: Long?, context: Context): IRefreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        if (itemInstanceId != null) {
            return getInventoryItem(characterId, itemInstanceId, context, false)
        } else if (itemHash != null) {
            return getInventoryItemUninstanced(characterId, itemHash, context, false)
        } else {
            val itemData: Observable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>?> = Observable.just(null)
            return object : Refreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>>(itemData) {
                override fun refresh() {
                    getDestinyProfile(characterId).m_characterInventories.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
                    getDestinyProfile(characterId).m_characterEquipment.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
                }
            }
        }
    }

    /**
     * Searches equipment, then the character's inventories, and uses the first component that has
     * the instance id; when neither has it, the profile inventory is used without a check of its
     * own. refresh reloads the character inventories and equipment but not the profile inventory,
     * even when the item came from there.
     */
    fun getInventoryItem(characterId: DestinyCharacterId, itemInstanceId: String, context: Context, forceRefresh: Boolean): IRefreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        val profile = getDestinyProfile(characterId)
        val items: Observable<*>
        when {
            profile.m_characterEquipment.hasItem(characterId, itemInstanceId) -> {
                items = profile.m_characterEquipment.getInventoryItem(characterId, itemInstanceId, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
            }
            profile.m_characterInventories.hasItem(characterId, itemInstanceId) -> {
                items = profile.m_characterInventories.getInventoryItemInstance(characterId, itemInstanceId, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
            }
            else -> {
                items = profile.m_profileInventories.getProfileInventoryItem(itemInstanceId, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
            }
        }
        return object : Refreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>>(items) {
            override fun refresh() {
                getDestinyProfile(characterId).m_characterInventories.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
                getDestinyProfile(characterId).m_characterEquipment.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * Same search order as the instanced lookup, matched by item hash instead of instance id, with
     * the same refresh of character inventories and equipment.
     */
    fun getInventoryItemUninstanced(characterId: DestinyCharacterId, itemHash: Long, context: Context, forceRefresh: Boolean): IRefreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> {
        val profile = getDestinyProfile(characterId)
        val items: Observable<*>
        when {
            profile.m_characterEquipment.hasItemHash(characterId, itemHash) -> {
                items = profile.m_characterEquipment.getInventoryItemUninstanced(characterId, itemHash, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
            }
            profile.m_characterInventories.hasItemHash(characterId, itemHash) -> {
                items = profile.m_characterInventories.getInventoryItemUninstanced(characterId, itemHash, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
            }
            else -> {
                items = profile.m_profileInventories.getProfileInventoryItemUninstanced(itemHash, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
            }
        }
        return object : Refreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>>(items) {
            override fun refresh() {
                getDestinyProfile(characterId).m_characterInventories.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
                getDestinyProfile(characterId).m_characterEquipment.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    fun getCharacterLoadouts(characterId: DestinyCharacterId, context: Context): IRefreshable<StatefulData<BnetLoadoutsComponentDefined>> {
        val profile = getDestinyProfile(characterId)

        // Loadouts are requested with no extra definition flags and forceRefresh false.
        val loadouts = profile.m_characterLoadouts.getCharacterLoadouts(characterId, D2ItemDefinitionFlags.none(), { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        @Suppress("UNCHECKED_CAST")
        return object : Refreshable<StatefulData<BnetLoadoutsComponentDefined>>(loadouts as Observable<StatefulData<BnetLoadoutsComponentDefined>>) {
            override fun refresh() {
                getDestinyProfile(characterId)
                        .m_characterLoadouts.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    fun getCharacterProgression(characterId: DestinyCharacterId, context: Context): IRefreshable<StatefulData<BnetDestinyCharacterProgressionComponentDefined>> {
        return getCharacterProgression(characterId, context, null)
    }

    /**
     * The components list is passed to the first load and, as an array, to every refresh; the
     * element type is cast unchecked.
     */
    fun getCharacterProgression(characterId: DestinyCharacterId, context: Context, components: List<BnetDestinyComponentType>?): IRefreshable<StatefulData<BnetDestinyCharacterProgressionComponentDefined>> {
        val progressions = getDestinyProfile(characterId).m_characterProgressions.getCharacterProgression(characterId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches, components)
        @Suppress("UNCHECKED_CAST")
        return object : Refreshable<StatefulData<BnetDestinyCharacterProgressionComponentDefined>>(progressions as Observable<StatefulData<BnetDestinyCharacterProgressionComponentDefined>>) {
            override fun refresh() {
                getDestinyProfile(characterId).m_characterProgressions.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches, components?.toTypedArray())
            }
        }
    }

    fun getCharacterActivity(characterId: DestinyCharacterId, context: Context): IRefreshable<StatefulData<BnetDestinyCharacterActivitiesComponent>> {
        val activities = getDestinyProfile(characterId).m_characterActivities.getCharacterActivities(characterId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        @Suppress("UNCHECKED_CAST")
        return object : Refreshable<StatefulData<BnetDestinyCharacterActivitiesComponent>>(activities as Observable<StatefulData<BnetDestinyCharacterActivitiesComponent>>) {
            override fun refresh() {
                getDestinyProfile(characterId).m_characterActivities.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * The handle is typed over StatefulData<Any> and returned as IRefreshable<*>, so callers must
     * cast the emitted data themselves.
     */
    fun getCharacterKiosks(characterId: DestinyCharacterId, context: Context): IRefreshable<*> {
        val activities = getDestinyProfile(characterId).m_characterKiosks.getCharacterKiosks(characterId, { profile -> onUpdate(profile as DestinyProfile) }, false, context, definitionCaches)
        return object : Refreshable<StatefulData<Any>>(activities) {
            override fun refresh() {
                getDestinyProfile(characterId).m_characterKiosks.refresh({ profile -> onUpdate(profile as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * A null id selects the vault: the count comes from the profile inventory of the profile found
     * through anyCharacterId, and bucketHash is not used. Otherwise it is the count for bucketHash
     * on that character. The component returns the result already formatted as a String.
     */
    fun getBucketCounts(id: DestinyCharacterId?, anyCharacterId: DestinyCharacterId, bucketHash: Long): String {
        if (id == null) {
            val characterId = anyCharacterId
            return getDestinyProfile(characterId).m_profileInventories.getVaultBucketCount(definitionCaches)
        } else {
            return getDestinyProfile(id).m_characterInventories.getBucketCount(id, bucketHash, definitionCaches)
        }
    }

    fun getCharacterEquipmentLiveData(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, context: Context): LiveData<*> {
        return getCharacterEquipmentLiveData(characterId, lookups, context, false)
    }

    /**
     * LiveData form of the equipment lookup with no refresh handle; forceRefresh is passed
     * through.
     */
    fun getCharacterEquipmentLiveData(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, context: Context, forceRefresh: Boolean): LiveData<*> {
        val profile = getDestinyProfile(characterId)
        return profile.m_characterEquipment.getCharacterEquipmentLiveData(characterId, lookups, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
    }

    fun getCharacterEquipment(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, context: Context): IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        return getCharacterEquipment(characterId, lookups, context, false, null)
    }

    /**
     * Refresh reloads only the equipment component with the same components, as an array.
     */
    fun getCharacterEquipment(characterId: DestinyCharacterId, lookups: EnumSet<D2ItemDefinitionFlags>, context: Context, forceRefresh: Boolean, components: List<BnetDestinyComponentType>?): IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> {
        val profile = getDestinyProfile(characterId)
        val equipmentItems = profile.m_characterEquipment.getCharacterEquipment(characterId, lookups, { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches, components)
        return object : Refreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>(equipmentItems) {
            override fun refresh() {
                getDestinyProfile(characterId).m_characterEquipment.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches, components?.toTypedArray())
            }
        }
    }

    fun getPresentationNodes(characterId: DestinyCharacterId, context: Context): IRefreshable<StatefulData<PresentationNodes.PresentationNodeData>> {
        return getPresentationNodes(characterId, context, null)
    }

    fun getPresentationNodes(characterId: DestinyCharacterId, context: Context, components: List<BnetDestinyComponentType>?): IRefreshable<StatefulData<PresentationNodes.PresentationNodeData>> {
        val nodes = getDestinyProfile(characterId).m_presentationNodes.getPresentationNodes(characterId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches, components)
        return object : Refreshable<StatefulData<PresentationNodes.PresentationNodeData>>(nodes) {
            override fun refresh() {
                getDestinyProfile(characterId).m_presentationNodes.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches, components?.toTypedArray())
            }
        }
    }

    /**
     * characterId selects both the profile and the character whose records are loaded;
     * forceRefresh is always false here.
     */
    fun getRecordsLiveData(characterId: DestinyCharacterId, context: Context): LiveData<*> {
        val records = getDestinyProfile(characterId).m_records
        return records.getRecordsLiveData(characterId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
    }

    fun getRecords(characterId: DestinyCharacterId, context: Context): IRefreshable<StatefulData<Records.RecordsData>> {
        return getRecords(characterId, context, null)
    }

    fun getRecords(characterId: DestinyCharacterId, context: Context, components: List<BnetDestinyComponentType>?): IRefreshable<StatefulData<Records.RecordsData>> {
        val records = getDestinyProfile(characterId).m_records
        val recordsData = records.getRecords(characterId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches, components)
        return object : Refreshable<StatefulData<Records.RecordsData>>(recordsData) {
            override fun refresh() {
                getDestinyProfile(characterId).m_records.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches, components?.toTypedArray())
            }
        }
    }

    /**
     * The metrics observable's element type is not narrowed, so the handle is typed
     * Refreshable<Any?> and returned as IRefreshable<*>.
     */
    fun getMetrics(characterId: DestinyCharacterId, context: Context): IRefreshable<*> {
        val metrics = getDestinyProfile(characterId).m_metrics
        val metricsData = metrics.getMetrics(characterId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        return object : Refreshable<Any?>(metricsData) {
            override fun refresh() {
                getDestinyProfile(characterId).m_metrics.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * characterId only selects the profile, since the craftables calls take no character id; the
     * component's LiveData is cast unchecked to LiveData<StatefulData<*>>.
     */
    fun getCraftablesLiveData(characterId: DestinyCharacterId, forceRefresh: Boolean, context: Context): LiveData<StatefulData<*>> {
        val craftables = getDestinyProfile(characterId).m_craftables
        @Suppress("UNCHECKED_CAST")
        return craftables.getCraftablesLiveData({ data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches) as LiveData<StatefulData<*>>
    }

    fun getCraftables(characterId: DestinyCharacterId, forceRefresh: Boolean, context: Context): IRefreshable<*> {
        val craftables = getDestinyProfile(characterId).m_craftables
        val craftablesData = craftables.getCraftables(
                { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
        return object : Refreshable<Any?>(craftablesData) {
            override fun refresh() {
                getDestinyProfile(characterId).m_craftables.refresh(
                        { data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * Social commendations are read per account, so only the membership id is needed; forceRefresh
     * applies to the first load.
     */
    fun getSocialCommendations(membershipId: DestinyMembershipId, forceRefresh: Boolean, context: Context): IRefreshable<StatefulData<BnetDestinySocialCommendationsComponent>> {
        val socialCommendations = getDestinyProfile(membershipId).m_socialCommendations
        val socialCommendationsData = socialCommendations.getSocialCommendations(
                { data -> onUpdate(data as DestinyProfile) }, forceRefresh, context, definitionCaches)
        return object : Refreshable<StatefulData<BnetDestinySocialCommendationsComponent>>(socialCommendationsData) {
            override fun refresh() {
                getDestinyProfile(membershipId).m_socialCommendations.refresh(
                        { data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    fun getCollections(characterId: DestinyCharacterId, context: Context): IRefreshable<StatefulData<Collections.CollectionsData>> {
        val collections = getDestinyProfile(characterId).m_collections
        // The collections observable is cast unchecked to the CollectionsData element type.
        val collectionsData = collections.getCollections(characterId, { data -> onUpdate(data as DestinyProfile) }, false, context, definitionCaches)
        @Suppress("UNCHECKED_CAST")
        return object : Refreshable<StatefulData<Collections.CollectionsData>>(collectionsData as Observable<StatefulData<Collections.CollectionsData>>) {
            override fun refresh() {
                getDestinyProfile(characterId).m_collections.refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
            }
        }
    }

    /**
     * The callback given to every component call: when a component has new data it hands back its
     * profile, which is stored again under its account key. Storing it also moves it to most
     * recently used and re-adds it if it had been evicted. Synchronized with getDestinyProfile, so
     * a store and a lookup never interleave on the cache.
     */
    @Synchronized
    fun onUpdate(profile: DestinyProfile) {
        val accountKey = DestinyAccountKey.from(profile.membershipId)

        m_cache.put(accountKey.toString(), profile)
    }

    /**
     * Returns the cached profile for the account or creates and caches a new one, so it never
     * returns null. On a hit it assigns the shared pool again. Example: the first call for an
     * account builds DestinyProfile(id, threadPool) and stores it; a second call returns that same
     * object until it is evicted or cleared.
     */
    @Synchronized
    fun getDestinyProfile(id: DestinyMembershipId): DestinyProfile {
        val accountKey = DestinyAccountKey.from(id).toString()

        var profile = m_cache.get(accountKey)
        if (profile == null) {
            profile = DestinyProfile(id, threadPool)
            m_cache.put(accountKey, profile)
        } else {
            profile.threadPool = threadPool
        }
        return profile
    }

    /**
     * Unlike getDestinyProfile it never creates a profile, so the getCached methods below return
     * null for accounts not in the cache and add nothing to it.
     */
    private fun getCachedProfile(id: DestinyMembershipId): DestinyProfile? {
        val accountKey = DestinyAccountKey.from(id).toString()
        return m_cache.get(accountKey)
    }

    /**
     * Returns the profile data from the profile's last cached response, or null when the id is
     * null, the account isn't cached, there is no cached response, or it has no profile component.
     */
    fun getCachedProfileComponent(id: DestinyCharacterId?): BnetDestinyProfileComponent? {
        if (id != null) {
            val profile = getCachedProfile(id)
            val response = profile?.getCachedResponse()
            val component = response?.profile
            if (component != null) {
                return component.data
            }
        }
        return null
    }

    /**
     * Integer values keyed by hash from the cached profile string variables component; null in the
     * same cases as above or when that component's data is null.
     */
    fun getCachedProfileStringVariables(id: DestinyCharacterId?): Map<Long, Int>? {
        if (id != null) {
            val profile = getCachedProfile(id)
            val response = profile?.getCachedResponse()
            val component = response?.profileStringVariables
            if (component != null) {
                return component.data?.integerValuesByHash
            }
        }
        return null
    }

    /**
     * Currency lookups are stored per character; this picks the entry for id.m_characterId from
     * the cached response, or null when the id, the profile, the response, the lookups or their
     * data are missing, or no entry exists for that character.
     */
    fun getCachedCurrenciesComponent(id: DestinyCharacterId?): BnetDestinyCurrenciesComponent? {
        if (id != null) {
            val profile = getCachedProfile(id)
            val response = profile?.getCachedResponse()
            val characterCurrencyLookups = response?.characterCurrencyLookups
            if (characterCurrencyLookups != null) {
                val data = characterCurrencyLookups.data
                if (data != null) {
                    return data[id.m_characterId]
                }
            }
        }
        return null
    }

    /**
     * Each name must equal Class.toString() of one of the seven listed component classes, which is
     * "class " followed by the qualified name; any other name throws NotImplementedError. A set
     * drops types named by several components and keeps insertion order for the returned list; an
     * empty input gives an empty list. The account's profile is created if it isn't cached yet.
     */
    fun getComponentTypesForComponents(membershipId: DestinyMembershipId, componentClassNames: List<String>): List<BnetDestinyComponentType> {
        val components = mutableSetOf<BnetDestinyComponentType>()

        val accountProfile = getDestinyProfile(membershipId)

        for (className in componentClassNames) {
            when (className) {
                CharacterEquipment::class.java.toString() ->
                {
                    components.addAll(accountProfile.m_characterEquipment.updateComponents())
                }
                CharacterInventories::class.java.toString() -> {
                    components.addAll(accountProfile.m_characterInventories.updateComponents())
                }
                ProfileInventory::class.java.toString() -> {
                    components.addAll(accountProfile.m_profileInventories.updateComponents())
                }
                Profile::class.java.toString() -> {
                    components.addAll(accountProfile.m_profile.updateComponents())
                }
                PresentationNodes::class.java.toString() -> {
                    components.addAll(accountProfile.m_presentationNodes.updateComponents())
                }
                Records::class.java.toString() -> {
                    components.addAll(accountProfile.m_records.updateComponents())
                }
                CharacterProgressions::class.java.toString() -> {
                    components.addAll(accountProfile.m_characterProgressions.updateComponents())
                }
                else -> throw NotImplementedError()
            }
        }
        return components.toList()
    }

    /**
     * Refreshes the profile as a whole rather than one component, with the same onUpdate callback
     * as the getters.
     */
    fun refreshProfile(membershipId: DestinyMembershipId, context: Context) {
        getDestinyProfile(membershipId).refresh({ data -> onUpdate(data as DestinyProfile) }, context, definitionCaches)
    }

    /**
     * Only the world database is replaced; the asset database given to the constructor stays in
     * use.
     */
    fun setDatabase(database: BnetDatabaseWorld) {
        definitionCaches.setDatabase(database)
    }

    fun onLowMemory() {
        clearCache()
    }

    /**
     * Drops every cached profile, so outstanding Refreshable handles get a freshly created profile
     * on their next refresh through getDestinyProfile, then trims the definition caches' memory.
     */
    fun clearCache() {
        m_cache.evictAll()
        definitionCaches.trimMemCache()
    }

    companion object {
        private val TAG = DestinyDataManager::class.java.simpleName
    }
}

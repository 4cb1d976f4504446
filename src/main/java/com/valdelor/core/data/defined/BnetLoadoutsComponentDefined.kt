/*
 * Resolves the item instances named in a profile's loadouts into defined item responses keyed by
 * instance ID. Both lookup methods follow the same path. They build character IDs from the profile
 * response's characters map and collect the loadout instance IDs. They then let the destiny
 * profile's character equipment, character inventories and profile inventories fill one shared
 * map, and keep only the entries each loadout lists. Construction calls populate once.
 */
package com.valdelor.core.data.defined

import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutComponent
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutsComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import java.util.EnumSet

/**
 * The membership type and ID of m_characterId are reused for every character found; its own
 * character ID is not used here.
 */
class BnetLoadoutsComponentDefined(
    val data: BnetDestinyLoadoutsComponent?,
    private val m_characterId: DestinyCharacterId,
    private val profileResponse: BnetDestinyProfileResponse?,
    private val destinyProfile: DestinyProfile,
    private val definitionCaches: DefinitionCaches
) : BaseDefined(profileResponse, definitionCaches) {

    /**
     * Keys are each loadout's index in data.loadouts. For loadouts [A, B] the keys are 0 and 1. A
     * loadout whose items are all missing still gets an empty map. The result is empty when data
     * or its loadouts list is null.
     */
    fun getAllItemsDefined(lookups: EnumSet<D2ItemDefinitionFlags>): Map<Int, Map<String, BnetDestinyConsolidatedItemResponseDefined>> {
        val result = mutableMapOf<Int, Map<String, BnetDestinyConsolidatedItemResponseDefined>>()

        // Get all of the characters for our player
        val characterIdList = mutableListOf<DestinyCharacterId>()
        profileResponse?.characters?.data?.entries?.forEach { entry ->
            val component = entry.value
            // When the component has no characterId, the characters map key is used in its place.
            characterIdList.add(DestinyCharacterId(m_characterId.m_membershipType, m_characterId.m_membershipId, component.characterId ?: entry.key))
        }

        // Get the loadout item IDs
        val loadoutItemIds = mutableSetOf<String>()
        // One union set across all loadouts lets each collection be searched with every ID in a
        // single pass per character.
        data?.loadouts?.forEach { loadout ->
            loadout.items?.forEach { item ->
                item.itemInstanceId?.let { loadoutItemIds.add(it) }
            }
        }

        // Gather all of the items, for each of the characters
        val itemData = mutableMapOf<String, BnetDestinyConsolidatedItemResponseDefined>()
        for (characterId in characterIdList) {
            destinyProfile.m_characterEquipment.findAllItems(loadoutItemIds, itemData, lookups, definitionCaches, characterId)
            destinyProfile.m_characterInventories.findAllItems(loadoutItemIds, itemData, lookups, definitionCaches, characterId)
        }
        // The profile inventory is searched once, with a membership-level ID rather than a
        // character ID.
        destinyProfile.m_profileInventories.findAllItems(loadoutItemIds, itemData, lookups, definitionCaches, DestinyMembershipId(m_characterId.m_membershipType, m_characterId.m_membershipId))

        // Filter out the items per-loadout
        data?.loadouts?.forEachIndexed { index, loadout ->
            val loadoutItemData = mutableMapOf<String, BnetDestinyConsolidatedItemResponseDefined>()
            // An instance ID missing from itemData is skipped, so a loadout's map can hold fewer
            // entries than loadout.items. Duplicate IDs collapse to one entry.
            loadout.items?.forEach { item ->
                item.itemInstanceId?.let { itemInstanceId ->
                    itemData[itemInstanceId]?.let { foundItem -> loadoutItemData[itemInstanceId] = foundItem }
                }
            }
            result[index] = loadoutItemData
        }
        return result
    }

    /**
     * Same lookup as getAllItemsDefined, but only for the one loadout passed in, which need not
     * come from data. The result is empty when the loadout has no items.
     */
    fun getItemsForLoadoutDefined(loadout: BnetDestinyLoadoutComponent, lookups: EnumSet<D2ItemDefinitionFlags>): Map<String, BnetDestinyConsolidatedItemResponseDefined> {
        // Get all of the characters for our player
        val characterIdList = mutableListOf<DestinyCharacterId>()
        profileResponse?.characters?.data?.entries?.forEach { entry ->
            val component = entry.value
            characterIdList.add(DestinyCharacterId(m_characterId.m_membershipType, m_characterId.m_membershipId, component.characterId ?: entry.key))
        }

        // Get the loadout item IDs
        val loadoutItemIds = mutableSetOf<String>()
        loadout.items?.forEach { item ->
            item.itemInstanceId?.let { loadoutItemIds.add(it) }
        }

        // Gather all of the items, for each of the characters
        val itemData = mutableMapOf<String, BnetDestinyConsolidatedItemResponseDefined>()
        for (characterId in characterIdList) {
            destinyProfile.m_characterEquipment.findAllItems(loadoutItemIds, itemData, lookups, definitionCaches, characterId)
            destinyProfile.m_characterInventories.findAllItems(loadoutItemIds, itemData, lookups, definitionCaches, characterId)
        }
        destinyProfile.m_profileInventories.findAllItems(loadoutItemIds, itemData, lookups, definitionCaches, DestinyMembershipId(m_characterId.m_membershipType, m_characterId.m_membershipId))

        // Filter out the items for this loadout
        val loadoutItemData = mutableMapOf<String, BnetDestinyConsolidatedItemResponseDefined>()
        loadout.items?.forEach { item ->
            item.itemInstanceId?.let { itemInstanceId ->
                itemData[itemInstanceId]?.let { foundItem -> loadoutItemData[itemInstanceId] = foundItem }
            }
        }

        return loadoutItemData
    }

    /**
     * The body is empty, so construction has no effect beyond storing the arguments.
     */
    fun populate(response: BnetDestinyProfileResponse?, definitionCaches: DefinitionCaches) {}

    override fun hashCode(): Int {
        // The hash comes from data when it is present, otherwise from the superclass.
        return data?.hashCode() ?: super.hashCode()
    }

    init {
        // Runs once per instance, using the response and caches given to the constructor.
        populate(profileResponse, definitionCaches)
    }
}

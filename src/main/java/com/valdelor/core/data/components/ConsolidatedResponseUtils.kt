/*
 * Gathers every per-item component stored under one key and packs them, with an optional base item
 * component, into a single consolidated item response. The three entry points differ only in their
 * key and source: an item's instance id searched in a profile's item components, a Long hash
 * searched in a UInt32-keyed component set, or an Int index searched in an Int32-keyed set. Each
 * lookup goes through a chain of safe calls, so a missing set, category, data map or key leaves
 * that slot null instead of failing. No state is kept between calls, so they may run in any order.
 */
package com.valdelor.core.data.components

import com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemReusablePlugsComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemStatsComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemTalentGridComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetInt32
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetUInt32

/**
 * Holds no fields, so each method depends only on its arguments and returns a new response object
 * on every call.
 */
object ConsolidatedResponseUtils {

    /**
     * Pairs the given item with whatever components the profile has under that item's instance id.
     * The item's hash is not used as a key here.
     */
    fun consolidateItem(item: BnetDestinyItemComponent,
                        destinyProfile: BnetDestinyProfileResponse): BnetDestinyConsolidatedItemResponse {
        // Every one of the nine lookups below uses this same instance id as the key into its own
        // category map.
        val itemInstanceId = item.itemInstanceId

        // The item-components section, the category and its data map may each be null. A null at
        // any step, or an id missing from the map, gives null for this slot.
        val instanceComponent: BnetDestinyItemInstanceComponent? = destinyProfile.itemComponents?.instances?.data?.get(itemInstanceId)

        val objectivesComponent: BnetDestinyItemObjectivesComponent? = destinyProfile.itemComponents?.objectives?.data?.get(itemInstanceId)

        val perksComponent: BnetDestinyItemPerksComponent? = destinyProfile.itemComponents?.perks?.data?.get(itemInstanceId)

        val renderComponent: BnetDestinyItemRenderComponent? = destinyProfile.itemComponents?.renderData?.data?.get(itemInstanceId)

        val statsComponent: BnetDestinyItemStatsComponent? = destinyProfile.itemComponents?.stats?.data?.get(itemInstanceId)

        val socketsComponent: BnetDestinyItemSocketsComponent? = destinyProfile.itemComponents?.sockets?.data?.get(itemInstanceId)

        // Splitting the declaration from the assignment here has the same effect as the one-line
        // form above.
        val talentGridComponent: BnetDestinyItemTalentGridComponent?
        talentGridComponent = destinyProfile.itemComponents?.talentGrids?.data?.get(itemInstanceId)

        val plugObjectivesComponent: BnetDestinyItemPlugObjectivesComponent?
        plugObjectivesComponent = destinyProfile.itemComponents?.plugObjectives?.data?.get(itemInstanceId)

        val reusablePlugsComponent: BnetDestinyItemReusablePlugsComponent?
        reusablePlugsComponent = destinyProfile.itemComponents?.reusablePlugs?.data?.get(itemInstanceId)

        // The arguments are positional, so their order must match the constructor's parameters:
        // the item first, then the nine components in this exact sequence. The other two methods
        // build their responses in the same order.
        return BnetDestinyConsolidatedItemResponse(item, instanceComponent, objectivesComponent, perksComponent, renderComponent, statsComponent, socketsComponent, talentGridComponent, plugObjectivesComponent, reusablePlugsComponent)
    }

    /**
     * Looks up components by item hash in a set keyed by unsigned 32-bit values, which are held
     * here as Long. If the whole set is null, every component slot comes back null.
     */
    fun consolidateItemHash(itemHash: Long,
                            itemComponents: BnetDestinyItemComponentSetUInt32?): BnetDestinyConsolidatedItemResponse {

        val instanceComponent: BnetDestinyItemInstanceComponent? = itemComponents?.instances?.data?.get(itemHash)

        val objectivesComponent: BnetDestinyItemObjectivesComponent? = itemComponents?.objectives?.data?.get(itemHash)

        val perksComponent: BnetDestinyItemPerksComponent? = itemComponents?.perks?.data?.get(itemHash)

        val renderComponent: BnetDestinyItemRenderComponent? = itemComponents?.renderData?.data?.get(itemHash)

        val statsComponent: BnetDestinyItemStatsComponent? = itemComponents?.stats?.data?.get(itemHash)

        val socketsComponent: BnetDestinyItemSocketsComponent? = itemComponents?.sockets?.data?.get(itemHash)

        val talentGridComponent: BnetDestinyItemTalentGridComponent?
        talentGridComponent = itemComponents?.talentGrids?.data?.get(itemHash)

        val plugObjectivesComponent: BnetDestinyItemPlugObjectivesComponent?
        plugObjectivesComponent = itemComponents?.plugObjectives?.data?.get(itemHash)

        val reusablePlugsComponent: BnetDestinyItemReusablePlugsComponent?
        reusablePlugsComponent = itemComponents?.reusablePlugs?.data?.get(itemHash)

        // No base item component is available from a hash alone, so that slot is null and callers
        // must not expect it to be set.
        return BnetDestinyConsolidatedItemResponse(null, instanceComponent, objectivesComponent, perksComponent, renderComponent, statsComponent, socketsComponent, talentGridComponent, plugObjectivesComponent, reusablePlugsComponent)
    }

    /**
     * Same as the hash lookup, but for a component set keyed by signed 32-bit Int indexes.
     */
    fun consolidateItemIndex(itemIndex: Int,
                             itemComponents: BnetDestinyItemComponentSetInt32?): BnetDestinyConsolidatedItemResponse {

        val instanceComponent: BnetDestinyItemInstanceComponent? = itemComponents?.instances?.data?.get(itemIndex)

        val objectivesComponent: BnetDestinyItemObjectivesComponent? = itemComponents?.objectives?.data?.get(itemIndex)

        val perksComponent: BnetDestinyItemPerksComponent? = itemComponents?.perks?.data?.get(itemIndex)

        val renderComponent: BnetDestinyItemRenderComponent? = itemComponents?.renderData?.data?.get(itemIndex)

        val statsComponent: BnetDestinyItemStatsComponent? = itemComponents?.stats?.data?.get(itemIndex)

        val socketsComponent: BnetDestinyItemSocketsComponent? = itemComponents?.sockets?.data?.get(itemIndex)

        val talentGridComponent: BnetDestinyItemTalentGridComponent?
        talentGridComponent = itemComponents?.talentGrids?.data?.get(itemIndex)

        val plugObjectivesComponent: BnetDestinyItemPlugObjectivesComponent?
        plugObjectivesComponent = itemComponents?.plugObjectives?.data?.get(itemIndex)

        val reusablePlugsComponent: BnetDestinyItemReusablePlugsComponent?
        reusablePlugsComponent = itemComponents?.reusablePlugs?.data?.get(itemIndex)

        // Passes null for the item, as the hash method does. The components follow the same
        // positional order as the other two methods, so a change to the constructor must be made
        // in all three places.
        return BnetDestinyConsolidatedItemResponse(null, instanceComponent, objectivesComponent, perksComponent, renderComponent, statsComponent, socketsComponent, talentGridComponent, plugObjectivesComponent, reusablePlugsComponent)
    }

}

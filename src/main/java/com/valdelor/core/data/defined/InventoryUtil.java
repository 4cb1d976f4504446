package com.valdelor.core.data.defined;

import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.components.ConsolidatedResponseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Contains methods that can be used to resolve an inventory
 * with definitions for a given membership.
 */
public abstract class InventoryUtil {

    /**
     * Get all items in the given list, resolved with their definitions.
     *
     * @param itemComponents The raw items to resolve.
     * @param usefulCategoryFilter The filter settings.
     * @param definitionCaches The cache set containing all the definitions we need to resolve this inventory.
     * @param profileResponse The {@link BnetDestinyProfileResponse} used to resolve the items.
     * @param memberId The DestinyMembershipId or DestinyCharacterId for which the items should be resolved.
     *                 If a DestinyCharacterId is passed, the character-specific constructor is used.
     *
     * @return A list of {@link BnetDestinyConsolidatedItemResponseDefined}, containing all resolved items.
     */
    public static List<BnetDestinyConsolidatedItemResponseDefined> getResolvedInventory(List<BnetDestinyItemComponent> itemComponents, EnumSet usefulCategoryFilter, DefinitionCaches definitionCaches, BnetDestinyProfileResponse profileResponse, DestinyMembershipId memberId) {

        List<BnetDestinyConsolidatedItemResponseDefined> toReturn = new ArrayList<>();

        // A null input list gives an empty list, not null.
        if (itemComponents != null) {
            // A fresh pool of four worker threads is created on every call.
            final ExecutorService executor = Executors.newFixedThreadPool(4);

            final List<Callable<Boolean>> tasks = new ArrayList<>();
            // Results go into a pre-sized array by index, so the output order matches the input
            // order even though tasks finish in any order. Each task writes only its own slot, so
            // the array needs no lock.
            final BnetDestinyConsolidatedItemResponseDefined[] inventoryDefinedArray = new BnetDestinyConsolidatedItemResponseDefined[itemComponents.size()];

            for (int x = 0; x < inventoryDefinedArray.length && x < itemComponents.size(); x++) {

                // create a task for each to execute in parallel
                final BnetDestinyItemComponent physicalItem = itemComponents.get(x);
                final int index = x;

                tasks.add(() -> {
                    Long itemHash = physicalItem.getItemHash();
                    // An item with no hash is skipped and leaves null at its position. The
                    // returned list always has one entry per input item, nulls included.
                    if (itemHash != null) {
                        BnetDestinyConsolidatedItemResponse physicalConsolidatedItem = ConsolidatedResponseUtils.INSTANCE.consolidateItem(physicalItem, profileResponse);
                        BnetDestinyConsolidatedItemResponseDefined consolidatedItemDefined;

                        // The cast only picks the character-specific constructor overload. Any
                        // other id goes to the membership overload.
                        if (memberId instanceof DestinyCharacterId) {
                            DestinyCharacterId destinyCharacterId = (DestinyCharacterId) memberId;
                            consolidatedItemDefined = new BnetDestinyConsolidatedItemResponseDefined(itemHash, physicalConsolidatedItem, profileResponse, usefulCategoryFilter, definitionCaches, destinyCharacterId);
                        } else {
                            consolidatedItemDefined = new BnetDestinyConsolidatedItemResponseDefined(itemHash, physicalConsolidatedItem, profileResponse, usefulCategoryFilter, definitionCaches, memberId);
                        }

                        inventoryDefinedArray[index] = consolidatedItemDefined;
                    }

                    return true;
                });
            }

            try {
                // invokeAll blocks until every task has finished, so the array is fully written
                // before it is copied. An exception thrown inside a task is kept in its discarded
                // Future, which leaves that item's slot null instead of failing the whole call.
                executor.invokeAll(tasks);
                executor.shutdown();

                toReturn.addAll(Arrays.asList(inventoryDefinedArray));

            } catch (InterruptedException e) {
                TorrinoLog.exception(e);
            }
        }

        return toReturn;
    }

    /**
     * Get a resolved inventory item by item instance ID.
     *
     * @param itemInstanceId The item instance ID, identifying the item in the inventory.
     * @param itemComponents The list containing the item.
     * @param profileResponse The {@link BnetDestinyProfileResponse} used to resolve the item.
     * @param usefulCategoryFilter The filter settings.
     * @param definitionCaches The cache set containing all the definitions we need to resolve the item.
     * @param member If no character is passed, this contains the DestinyMembershipId.
     * @param character If the item is in a character inventory, this contains the DestinyCharacterId.
     *
     * @return A {@link BnetDestinyConsolidatedItemResponseDefined} containing the resolved item, or null if it is not found.
     */
    public static BnetDestinyConsolidatedItemResponseDefined getResolvedInventoryItem(String itemInstanceId, List<BnetDestinyItemComponent> itemComponents, BnetDestinyProfileResponse profileResponse, EnumSet usefulCategoryFilter, DefinitionCaches definitionCaches, DestinyMembershipId member, DestinyCharacterId character) {
        if (itemComponents != null) {
            for (BnetDestinyItemComponent physicalItem : itemComponents) {

                Long itemHash = physicalItem.getItemHash();
                // Only an item with a non-null instance id equal to the requested one matches, and
                // the first match wins. A null itemInstanceId never matches anything.
                if (itemHash != null && physicalItem.getItemInstanceId() != null && physicalItem.getItemInstanceId().equals(itemInstanceId)) {
                    BnetDestinyConsolidatedItemResponse physicalConsolidatedItem = ConsolidatedResponseUtils.INSTANCE.consolidateItem(physicalItem, profileResponse);
                    // character takes precedence over member. The exception is thrown only when a
                    // match exists and both ids are null; with no match, null is returned without
                    // checking the ids.
                    if (character != null) {
                        return new BnetDestinyConsolidatedItemResponseDefined(itemHash, physicalConsolidatedItem, profileResponse, usefulCategoryFilter, definitionCaches, character);
                    } else if (member != null) {
                        return new BnetDestinyConsolidatedItemResponseDefined(itemHash, physicalConsolidatedItem, profileResponse, usefulCategoryFilter, definitionCaches, member);
                    } else {
                        throw new IllegalArgumentException("Both member and character IDs can not be NULL");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Get a resolved inventory item by item hash identifier.
     *
     * @param itemHash The item hash identifier of the uninstanced item we are searching for in the inventory.
     * @param itemComponents The list containing the item.
     * @param profileResponse The {@link BnetDestinyProfileResponse} used to resolve the item.
     * @param usefulCategoryFilter The filter settings.
     * @param definitionCaches The cache set containing all the definitions we need to resolve the item.
     * @param member If no character is passed, this contains the DestinyMembershipId.
     * @param character If the item is in a character inventory, this contains the DestinyCharacterId.
     *
     * @return A {@link BnetDestinyConsolidatedItemResponseDefined} containing the resolved item, or null if it is not found.
     */
    public static BnetDestinyConsolidatedItemResponseDefined getResolvedInventoryItemUninstanced(Long itemHash, List<BnetDestinyItemComponent> itemComponents, BnetDestinyProfileResponse profileResponse, EnumSet usefulCategoryFilter, DefinitionCaches definitionCaches, DestinyMembershipId member, DestinyCharacterId character) {
        if (itemComponents != null) {
            for (BnetDestinyItemComponent physicalItem : itemComponents) {

                Long matchingItemHash = physicalItem.getItemHash();
                // The first component with an equal hash wins. A null itemHash never matches,
                // because equals(null) is false.
                if (matchingItemHash != null && matchingItemHash.equals(itemHash)) {
                    BnetDestinyConsolidatedItemResponse physicalConsolidatedItem = ConsolidatedResponseUtils.INSTANCE.consolidateItem(physicalItem, profileResponse);
                    if (character != null) {
                        // Passing the requested hash here is equivalent to passing
                        // matchingItemHash, since the two are equal.
                        return new BnetDestinyConsolidatedItemResponseDefined(itemHash, physicalConsolidatedItem, profileResponse, usefulCategoryFilter, definitionCaches, character);
                    } else if (member != null) {
                        return new BnetDestinyConsolidatedItemResponseDefined(itemHash, physicalConsolidatedItem, profileResponse, usefulCategoryFilter, definitionCaches, member);
                    } else {
                        throw new IllegalArgumentException("Both member and character IDs can not be NULL");
                    }
                }
            }
        }
        return null;
    }
}

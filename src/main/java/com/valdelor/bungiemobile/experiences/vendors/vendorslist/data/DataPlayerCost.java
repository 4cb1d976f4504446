/*
 * Extends Currency with how much of that currency the player holds, so a vendor cost can be shown
 * as owned over required. Costs are resolved through an item definition cache, and the player's
 * amount is read by item hash from a map the caller supplies.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataPlayerCost extends Currency {

    // Representation of a player's current amount of a currency , compared to an item's cost of that currency.
    private final Integer m_playerAmount;

    private DataPlayerCost(BnetDestinyItemQuantity quantity, BnetDestinyInventoryItemDefinition definition, Integer playerAmount)
    {
        super( quantity, definition);

        m_playerAmount   = playerAmount;
    }

    /**
     * Builds "owned/cost": a player amount of 12 against a cost of 50 gives "12/50". A missing
     * player amount prints as 0, giving "0/50", and a missing cost value gives null rather than
     * text.
     */
    public String createFormattedText() {
        String rval;
        String cost = (m_quantity.value == null) ? null : m_quantity.value.toString();

        if ( cost == null ) {
            rval = null;
        } else {

            String playerAmount;

            if ( m_playerAmount != null ) {
                playerAmount = m_playerAmount.toString();
            } else {
                playerAmount = "0";
            }

            rval = playerAmount + "/" + cost;
        }

        return rval;
    }

    /**
     * Keeps input order and drops each quantity newInstance rejects; a null list yields an empty
     * list.
     */
    public static List<DataPlayerCost> newInstances(final List<BnetDestinyItemQuantity> costItems, final Map<Long, Integer> playerCurrencies, BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        List<DataPlayerCost> dataPlayerCosts = new ArrayList<>();

        if ( costItems != null ) {

            for ( BnetDestinyItemQuantity itemQuantity : costItems ) {
                DataPlayerCost playerCost = newInstance(itemQuantity, playerCurrencies, itemDefinitionCache);

                if (playerCost != null) {
                    dataPlayerCosts.add(playerCost);
                }
            }
        }

        return dataPlayerCosts;
    }

    /**
     * Returns null unless the quantity has both a hash and a value. The long hash is boxed to Long
     * for the lookup, which matches the map's key type. A null map or an absent key leaves the
     * player amount null, which createFormattedText shows as 0.
     */
    public static DataPlayerCost newInstance(BnetDestinyItemQuantity itemQuantity, final Map<Long, Integer> playerCurrencies, BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        DataPlayerCost playerCost = null;

        if ( itemQuantity != null && itemQuantity.itemHash != null && itemQuantity.value != null) {

            long itemHash = itemQuantity.itemHash;

            Integer playerAmount = null;

            if ( playerCurrencies != null) {
                 playerAmount = playerCurrencies.get(itemHash);
            }

            BnetDestinyInventoryItemDefinition currencyDefinition = itemDefinitionCache.get(itemHash);

            playerCost = new DataPlayerCost(itemQuantity, currencyDefinition, playerAmount);
        }

        return playerCost;
    }
}

/*
 * Pairs a reward or cost quantity with the inventory item definition found in the world database
 * by its item hash. The factories flatten the rewards of the active reward definitions into one
 * quantity list, then build one Currency per quantity that has both a hash and a value, dropping
 * the rest. A separate factory searches a quantity list for the silver currency by its
 * definition's identifier.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.data;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityRewardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class Currency {

    private static final String ITEM_ID_SILVER = "ITEM_SILVER";

    public final BnetDestinyItemQuantity                m_quantity;
    public final BnetDestinyInventoryItemDefinition 	m_definition;

    protected Currency(BnetDestinyItemQuantity quantity, BnetDestinyInventoryItemDefinition definition) {
        m_quantity   = quantity;
        m_definition = definition;
    }

    /**
     * Compares the definition identifier with the silver identifier ignoring case; any other
     * currency, or a null identifier, gets 0 instead of a drawable.
     */
    public int getOverrideIconResId() {
        final String itemIdentifier = m_definition.itemIdentifier;
        if (itemIdentifier != null && ITEM_ID_SILVER.equalsIgnoreCase(itemIdentifier)) {
            // Drawable resource for the silver currency icon
            return R.drawable.ic_currency_silver;
        }

        return 0;
    }

    /**
     * Collects reward items only for indexes inside the definitions list, and a repeated index
     * adds its items again. With three definitions and indexes [0, 5, 0], the items of definition
     * 0 appear twice and 5 is ignored. Null or empty inputs give an empty list, not null.
     */
    static public List<Currency> newInstances(List<BnetDestinyActivityRewardDefinition> rewardDefinitions, List<Integer> rewardIndexes, BnetDatabaseWorld worldDatabase) {

        List<Currency> rval;

        if (rewardDefinitions != null && rewardIndexes != null && rewardDefinitions.size() != 0 && rewardIndexes.size() != 0) {

            List<BnetDestinyItemQuantity> rewardItems = new ArrayList<>();

            for (int activeRewardIndex : rewardIndexes) {

                if (activeRewardIndex >= 0 && activeRewardIndex < rewardDefinitions.size()) {

                    BnetDestinyActivityRewardDefinition reward = rewardDefinitions.get(activeRewardIndex);

                    if (reward != null && reward.rewardItems != null) {
                        rewardItems.addAll(reward.rewardItems);
                    }
                }
            }

            rval = Currency.newInstances(rewardItems, worldDatabase);
        } else {
            rval = new ArrayList<>();
        }

        return rval;
    }

    /**
     * Keeps input order and drops each quantity that newInstance turns into null; a null list
     * gives an empty result.
     */
    static public List<Currency> newInstances(List<BnetDestinyItemQuantity> quantities, BnetDatabaseWorld worldDatabase) {

        List<Currency> dataCurrencies = new ArrayList<>();

        if ( quantities != null ) {

            for (BnetDestinyItemQuantity itemQuantity : quantities) {
                Currency currency = Currency.newInstance(itemQuantity, worldDatabase);

                if (currency != null) {
                    dataCurrencies.add(currency);
                }
            }
        }

        return dataCurrencies;
    }

    /**
     * Returns null unless the quantity, its hash and its value are all present; the definition is
     * whatever the world database returns for that hash.
     */
    static public Currency newInstance(BnetDestinyItemQuantity itemQuantity, BnetDatabaseWorld worldDatabase) {

        Currency currency = null;

        if (itemQuantity != null && itemQuantity.itemHash != null && itemQuantity.value != null) {

            long currencyHash = itemQuantity.itemHash;
            BnetDestinyInventoryItemDefinition currencyDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(currencyHash );

            currency = new Currency(itemQuantity, currencyDefinition);
        }

        return currency;
    }

    /**
     * Scans in order, passes over quantities without a hash, and stops at the first whose
     * definition identifier matches silver. If none matches, or the list is null or empty, the
     * result is null.
     */
    static public Currency newSilverInstance(List<BnetDestinyItemQuantity> quantities, BnetDatabaseWorld worldDatabase) {

        Currency currency = null;

        if (quantities != null && quantities.size() != 0) {

            BnetDestinyItemQuantity silverItemQuantity = null;

            for (BnetDestinyItemQuantity itemQuantity : quantities) {

                if ( itemQuantity.itemHash == null ) {
                    continue;
                }

                long itemHash = itemQuantity.itemHash;
                BnetDestinyInventoryItemDefinition currencyDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(itemHash );

                String itemIdentifier = currencyDefinition.itemIdentifier;

                if ( itemIdentifier != null && ITEM_ID_SILVER.equalsIgnoreCase(itemIdentifier) ) {
                    silverItemQuantity = itemQuantity;
                    break;
                }
            }

            currency = Currency.newInstance(silverItemQuantity, worldDatabase);
        }

        return currency;
    }
}

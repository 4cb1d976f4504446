/*
 * Holds the inventory screen's state, together with the static helpers that build it.
 * addCurrencies and addInventoryBuckets turn raw response data into Currency and InventoryBucket
 * lists using the world database, and the loader fills currencies and buckets from their results.
 * m_state starts at Loading and is set by the loader to LoadSuccess or Failed.
 */
package com.valdelor.bungiemobile.experiences.equipment.inventory;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class InventoryFragmentModel extends TorrinoLoaderModel {

    public final List<Currency>        currencies = new ArrayList<>();
    public final List<InventoryBucket> buckets    = new ArrayList<>();

    public DestinyDataState m_state = DestinyDataState.Loading;

    /**
     * Returns a new list each time, leaving the model's own currencies list untouched; the caller
     * copies the result in.
     */
    public static List<Currency> addCurrencies(List<BnetDestinyItemQuantity> currencies, BnetDatabaseWorld world) {
        final List<Currency> result = new ArrayList<>();

        // Add currencies, skipping incomplete or empty entries
        for (BnetDestinyItemQuantity currency : currencies) {
            // Drops entries with no hash, no amount, or an amount of zero; for example, a currency
            // held at 0 never reaches the list.
            if (currency.itemHash == null || currency.value == null || currency.value == 0) {
                continue;
            }

            Currency newCurrency = Currency.newInstance(currency, world);
            // Currency.newInstance may return null, and such entries are skipped as well.
            if (newCurrency != null) {
                result.add(newCurrency);
            }
        }

        return result;
    }

    public static List<InventoryBucket> addInventoryBuckets(Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> buckets, BnetDatabaseWorld world) {
        final List<InventoryBucket> result = new ArrayList<>();

        // Add inventory buckets
        List<BnetDestinyInventoryBucket> itemBuckets = buckets.get(BnetBucketCategory.Item);

        if (itemBuckets != null) {
            for (BnetDestinyInventoryBucket bucket : itemBuckets) {
                final InventoryBucket resolvedInventoryBucket = InventoryBucket.fromDestinyInventoryBucket(bucket, world, null);

                // Leaves out buckets that fail to resolve, as well as the Bounties bucket, matched
                // by identifier with case ignored.
                if (resolvedInventoryBucket != null && !InventoryBucketType.Bounties.getBucketIdentifier().equalsIgnoreCase(resolvedInventoryBucket.getBucketDefinition().bucketIdentifier)) {
                    result.add(resolvedInventoryBucket);
                }
            }
            // Sorts in place after filtering, and only when the Item category was present.
            InventoryBucket.sort(result);
        }

        return result;
    }

}

/*
 * Loads a character's inventory and turns it into the currencies and item buckets shown by
 * InventoryFragment. The background callback resolves the raw entries against the world database
 * into this loader's own lists. The success callback then replaces the model's lists with them and
 * sets the model's state. The model is only written in that second callback.
 */
package com.valdelor.bungiemobile.experiences.equipment.inventory;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

class InventoryFragmentLoader extends DestinyCharacterInventoryLoader<InventoryFragmentModel> {

    /**
     * These lists are only appended to, never cleared, in this class; the background results wait
     * here until onLoadWithDataSuccess copies them.
     */
    public final List<Currency>        currencies = new ArrayList<>();
    public final List<InventoryBucket> buckets    = new ArrayList<>();

    public InventoryFragmentLoader(Context context, DestinyCharacterId destinyCharacterId, boolean isRefreshing) {
        super(context, destinyCharacterId, isRefreshing);
    }


    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyInventory data) {

        // Resolve the inventory against the world database
        if (data != null && data.data != null) {
            BnetDestinyInventory entry = data.data;

            // Get the world database from the asset manager
            BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;

            // The currencies and buckets are each checked for null, so a response missing one of
            // them still fills the other.
            if (entry.currencies != null) {
                currencies.addAll(InventoryFragmentModel.addCurrencies(entry.currencies, world));
            }

            if (entry.buckets != null) {
                buckets.addAll(InventoryFragmentModel.addInventoryBuckets(entry.buckets, world));
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, InventoryFragmentModel fragmentModel, BnetServiceResultDestinyInventory inventory) {

        // Clears first so that a failed load leaves the model empty rather than still holding the
        // previous results.
        fragmentModel.currencies.clear();
        fragmentModel.buckets.clear();

        // If the data is null just bail
        if (inventory == null) {
            // A null inventory marks the load Failed, with both lists left empty.
            fragmentModel.m_state  = DestinyDataState.Failed;
            return;
        }

        fragmentModel.currencies.addAll(currencies);
        fragmentModel.buckets.addAll(buckets);

        // Success is set only after both lists are copied, so a reader that sees LoadSuccess finds
        // the lists filled.
        fragmentModel.m_state = DestinyDataState.LoadSuccess;
    }
}

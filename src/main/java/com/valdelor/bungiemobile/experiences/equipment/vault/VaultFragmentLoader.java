/*
 * Loads the destiny account through the account loader base and turns its item-category inventory
 * buckets into InventoryBucket objects. The background step resolves them against the world
 * database into the loader's own buckets list. The success step then copies that list into the
 * model handed to the fragment. A null response, null account data or missing inventory adds
 * nothing.
 */
package com.valdelor.bungiemobile.experiences.equipment.vault;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.account.DestinyAccountAccountLoader;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the inventory of the vault owned by the owner of the provided destiny id
 */
public class VaultFragmentLoader extends DestinyAccountAccountLoader<VaultFragmentModel> {

    /**
     * List of inventory buckets returned by this loader, resolved through the world database in the background
     */
    public final List<InventoryBucket> buckets = new ArrayList<>();

    public VaultFragmentLoader(Context context, DestinyMembershipId destinyMembershipId, boolean forceUpdate) {
        super(context, destinyMembershipId, forceUpdate);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyAccount data) {
        if (data == null || data.data == null) {
            return;
        }

        BnetDestinyAccount account = data.data;
        BnetDestinyInventory inventory = account.inventory;

        // Cleared after the response check but before the inventory check, so an account without
        // inventory leaves an empty list.
        buckets.clear();

        if (inventory == null || inventory.buckets == null) {
            return;
        }

        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        buckets.addAll(VaultFragmentModel.addInventoryBuckets(inventory.buckets, worldDatabase));
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, VaultFragmentModel model, BnetServiceResultDestinyAccount data) {
        model.buckets.clear();
        // The model receives the list contents, not the loader's list object, so a later
        // background load does not change the model in place.
        model.buckets.addAll(buckets);
    }
}

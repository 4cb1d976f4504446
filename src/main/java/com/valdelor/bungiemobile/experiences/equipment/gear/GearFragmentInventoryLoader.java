/*
 * Loads one character's inventory and turns it into gear buckets for GearFragment. The background
 * callback builds the bucket list into a field, and the later success callback copies that field
 * into the model. The two callbacks share that state and rely on being called in that order.
 */
package com.valdelor.bungiemobile.experiences.equipment.gear;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;

import java.util.List;

class GearFragmentInventoryLoader extends DestinyCharacterInventoryLoader<GearFragmentModel> {
    private List<InventoryBucket> m_buckets;

    public GearFragmentInventoryLoader(final Context context, final DestinyCharacterId destinyCharacterId, final boolean force) {
        super(context, destinyCharacterId, force);

    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NonNull final Context context, @NonNull final BnetServiceResultDestinyInventory data) {
        // When the result or its payload is null, m_buckets keeps whatever it held before.
        if (data != null && data.data != null) {
            BnetDestinyInventory inventory = data.data;
            m_buckets = GearFragmentModel.populateInventory(inventory);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final GearFragmentModel model, @NonNull final BnetServiceResultDestinyInventory data) {
        model.inventoryBuckets = m_buckets;
    }
}

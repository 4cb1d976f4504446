/*
 * Character-inventory loader for the gear screen. When a fetch succeeds, it turns the returned
 * inventory into buckets and stores them on the gear model. When a fetch fails, it leaves the
 * model as it was.
 */
package com.valdelor.bungiemobile.experiences.equipment.gear.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.gear.GearFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;

import org.jetbrains.annotations.NotNull;

public class GearFragmentInventoryLoader extends DestinyCharacterInventoryLoader<GearFragmentModel> {
    public GearFragmentInventoryLoader(@NotNull final Context context, @NotNull final DestinyCharacterId destinyCharacterId, final boolean useLoadingManager) {
        super(context, destinyCharacterId, useLoadingManager);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull GearFragmentModel model, BnetServiceResultDestinyInventory inventoryResult) {
        // A null result or null data counts as success with nothing to apply, so inventoryBuckets
        // keeps whatever value it already held.
        if (inventoryResult != null && inventoryResult.data != null) {
            final BnetDestinyInventory bnetInventory = inventoryResult.data;
            // The bucket list is replaced as a whole, not merged, so a later successful load
            // overwrites earlier buckets.
            model.inventoryBuckets = GearFragmentModel.populateInventory(bnetInventory);
        }
    }

    /**
     * The failure hook is empty, so the error code and message are not recorded on the model and
     * its fields stay unchanged.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull GearFragmentModel model, BnetPlatformErrorCodes errorCode, String errorMessage) {
    }
}

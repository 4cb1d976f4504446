/*
 * Loads a character's inventory and hands it to the gear viewer model when the load succeeds. A
 * null response or a null payload is passed on as a null inventory, so the model has to accept
 * null.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.gearviewer.GearViewFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;

public class GearViewFragmentInventoryLoader extends DestinyCharacterInventoryLoader<GearViewFragmentModel> {

    public GearViewFragmentInventoryLoader(Context context, DestinyCharacterId destinyCharacterId, boolean isRefreshing) {
        super(context, destinyCharacterId, isRefreshing);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GearViewFragmentModel model, BnetServiceResultDestinyInventory data) {
        // For example, a response whose data field is null leads to setInventory(null) and not to
        // a failure.
        final BnetDestinyInventory inventory = (data != null && data.data != null) ? data.data : null;
        model.setInventory(inventory);
    }
}

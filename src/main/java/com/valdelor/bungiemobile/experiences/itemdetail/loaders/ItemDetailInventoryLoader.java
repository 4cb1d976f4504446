/*
 * Reuses the character inventory loader to fetch one character's inventory, honouring
 * forceRefresh, and copies the result's data into the item detail fragment model when loading
 * succeeds.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;

public class ItemDetailInventoryLoader extends DestinyCharacterInventoryLoader<ItemDetailFragmentModel> {
    public ItemDetailInventoryLoader(Context context, DestinyCharacterId destinyCharacterId, boolean forceRefresh) {
        super(context, destinyCharacterId, forceRefresh);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ItemDetailFragmentModel model, BnetServiceResultDestinyInventory inventory) {
        // A missing result or data field skips setInventory, so whatever inventory the model held
        // before stays in place.
        if (inventory != null && inventory.data != null) {
            model.setInventory(inventory.data);
        }
    }
}

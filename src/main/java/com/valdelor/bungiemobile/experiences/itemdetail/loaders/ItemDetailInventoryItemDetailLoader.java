/*
 * Loads the full detail of one item instance for a character through the GetItemDetail service
 * loader and stores it in the item detail fragment model. newInstance is the only way to build
 * one, and it yields nothing for items without an instance id. The result is written to the model
 * during the background step, and the main-thread success hook does nothing.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventoryItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class ItemDetailInventoryItemDetailLoader extends BnetServiceLoaderDestiny.GetItemDetail<ItemDetailFragmentModel> {

    public static ItemDetailInventoryItemDetailLoader newInstance(Context context, DestinyCharacterId destinyCharacter, BnetDestinyInventoryItem inventoryItem) {
        // Returns null when itemInstanceId is null, so callers must check before starting the
        // loader.
        return inventoryItem.itemInstanceId == null ? null : new ItemDetailInventoryItemDetailLoader(context, destinyCharacter, inventoryItem.itemInstanceId);
    }

    private ItemDetailInventoryItemDetailLoader(Context context, DestinyCharacterId destinyCharacter, String itemInstanceId) {
        super(context, destinyCharacter.m_membershipType, destinyCharacter.m_membershipId, destinyCharacter.m_characterId, itemInstanceId, false);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyInventoryItemDetail inventoryItemDetail) {
        // A null result or null data leaves the model unchanged.
        if (inventoryItemDetail != null  && inventoryItemDetail.data != null) {
            getModel().setInventoryItemDetail(context, inventoryItemDetail.data);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ItemDetailFragmentModel model, BnetServiceResultDestinyInventoryItemDetail data) {

    }
}

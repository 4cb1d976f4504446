/*
 * Sends a lock or unlock request for one item instance of a character and keeps local state in
 * step with it. newInstance builds the flag request from the character id and the item. The loader
 * clears the character inventory and account caches when it starts, and again after a successful
 * response, so later loads fetch fresh data. On success it also sets the held item's locked flag
 * to the requested state. The main-thread success hook does nothing with the model.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemFlagRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class ItemDetailLockUnlockLoader extends BnetServiceLoaderDestiny.SetItemLockState<ItemDetailFragmentModel> {
    private final boolean                       m_setToLocked;
    private final BnetDestinyInventoryItem      m_inventoryItem;
    private final DestinyCharacterId            m_destinyCharacterId;

    public static ItemDetailLockUnlockLoader newInstance(Context context, DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem, boolean setToLocked){
        // Items without an instance id cannot be flagged, so no loader is made and null is
        // returned for the caller to handle.
        if(inventoryItem.itemInstanceId == null){
            return null;
        }

        final BnetDestinyItemFlagRequest requestBody = new BnetDestinyItemFlagRequest();
        requestBody.membershipType = destinyCharacterId.m_membershipType;
        requestBody.characterId = destinyCharacterId.m_characterId;
        // state carries the requested value: true locks the item, false unlocks it.
        requestBody.state = setToLocked;
        requestBody.itemId = inventoryItem.itemInstanceId;

        return new ItemDetailLockUnlockLoader(context, destinyCharacterId, requestBody, inventoryItem, setToLocked);
    }

    @Override
    protected void onStartLoading() {
        BnetApp.destinyCache().getCharacterInventoryCache(m_destinyCharacterId).removeFromCache();
        BnetApp.destinyCache().getDestinyAccountCache(m_destinyCharacterId).removeFromCache();
        super.onStartLoading();
    }

    private ItemDetailLockUnlockLoader(Context context, DestinyCharacterId destinyCharacterId, BnetDestinyItemFlagRequest requestBody, BnetDestinyInventoryItem inventoryItem, boolean setToLocked){
        super(context, requestBody);
        m_destinyCharacterId = destinyCharacterId;
        m_inventoryItem = inventoryItem;
        m_setToLocked = setToLocked;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, Integer data) {
        // Set the inventory item locked state to the new state
        m_inventoryItem.locked = m_setToLocked;

        // Remove the inventory character cache
        BnetApp.destinyCache().getCharacterInventoryCache(m_destinyCharacterId).removeFromCache();

        // Remove the destiny account cache
        BnetApp.destinyCache().getDestinyAccountCache(m_destinyCharacterId).removeFromCache();
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ItemDetailFragmentModel model, Integer inventoryItem) {

    }
}

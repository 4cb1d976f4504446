/*
 * Sends a request to lock or unlock one item for one character, then updates the local state to
 * match. Callers build it through newInstance, which creates the request body. The character's
 * inventory and account caches are cleared before the request starts and again after it succeeds,
 * so later screens reload fresh data. After success, the item's locked flag is set to the
 * requested state.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.ItemActionsDialogModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemFlagRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class ItemActionsDialogLockUnlockLoader extends BnetServiceLoaderDestiny.SetItemLockState<ItemActionsDialogModel> {
    /**
     * Picks which character's cached inventory and account data are cleared.
     */
    private final DestinyCharacterId    m_destinyCharacterId;
    /**
     * The item whose locked flag is changed once the request succeeds.
     */
    private final BnetDestinyInventoryItem m_inventoryItem;
    private final boolean               m_setToLocked;

    /**
     * Returns null when the item has no instance id, since the request needs one to identify the
     * item. Callers must check for null before starting the loader.
     */
    public static ItemActionsDialogLockUnlockLoader newInstance(Context context, @NonNull DestinyCharacterId destinyCharacterId, @NonNull BnetDestinyInventoryItem inventoryItem, boolean setToLocked) {
        ItemActionsDialogLockUnlockLoader result;

        if (inventoryItem.itemInstanceId == null) {
            result = null;
        } else {
            BnetDestinyItemFlagRequest postBody = new BnetDestinyItemFlagRequest();
            // The character's membership type and id, the target state and the instance id are all
            // the request body carries.
            postBody.membershipType = destinyCharacterId.m_membershipType;
            postBody.characterId = destinyCharacterId.m_characterId;
            postBody.state = setToLocked;
            postBody.itemId = inventoryItem.itemInstanceId;

            result = new ItemActionsDialogLockUnlockLoader(context, destinyCharacterId, postBody, inventoryItem, setToLocked);
        }

        return result;
    }

    @Override
    protected void onStartLoading() {
        // Clearing both caches before the request means no screen keeps showing the old lock state
        // while the request is in flight.
        BnetApp.destinyCache().getCharacterInventoryCache(m_destinyCharacterId).removeFromCache();
        BnetApp.destinyCache().getDestinyAccountCache(m_destinyCharacterId).removeFromCache();

        super.onStartLoading();
    }

    private ItemActionsDialogLockUnlockLoader(Context context, DestinyCharacterId destinyCharacterId, BnetDestinyItemFlagRequest postBody, @NonNull BnetDestinyInventoryItem inventoryItem, boolean setToLocked) {
        super(context, postBody);

        m_destinyCharacterId = destinyCharacterId;
        m_inventoryItem = inventoryItem;
        m_setToLocked = setToLocked;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, Integer data) {
        // We'll just go ahead and delete the saved data for that character
        BnetApp.destinyCache().getCharacterInventoryCache(m_destinyCharacterId).removeFromCache();
        // The integer result is not used; a successful response alone is enough to clear the
        // caches.
        BnetApp.destinyCache().getDestinyAccountCache(m_destinyCharacterId).removeFromCache();
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ItemActionsDialogModel model, Integer data) {
        // Changes the item object that was passed in, so anything else holding it sees the new
        // state without reloading.
        m_inventoryItem.locked = m_setToLocked;
    }
}

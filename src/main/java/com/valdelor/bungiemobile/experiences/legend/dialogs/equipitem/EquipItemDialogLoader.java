/*
 * Posts an equip action for one item instance on one character, with a body built from the
 * character's membership type and id and the item's instance id. The character's inventory and
 * summary caches are dropped before loading starts and again after a background success.
 * Background success also marks the passed item as equipped, and the UI success callback shows a
 * short toast. The constructor is private, so instances come only from newInstance.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.equipitem;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.widget.Toast;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemActionRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

/**
 * Dispatches the logic to equip this item. Will reset relevant caches.
 */
class EquipItemDialogLoader extends BnetServiceLoaderDestiny.EquipItem<TorrinoLoaderModel> {
    public static EquipItemDialogLoader newInstance(Context context, DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem) {
        final String itemId = inventoryItem.itemInstanceId;
        final BnetTorrinoMembershipType destinyMembershipType = destinyCharacterId.m_membershipType;
        final String characterId = destinyCharacterId.m_characterId;

        BnetDestinyItemActionRequest postBody = new BnetDestinyItemActionRequest();
        postBody.membershipType = destinyMembershipType;
        postBody.characterId = characterId;
        postBody.itemId = itemId;

        return new EquipItemDialogLoader(context, destinyCharacterId, inventoryItem, postBody);
    }

    /**
     * Used to find the character's caches and to flag the item once the equip succeeds.
     */
    private final DestinyCharacterId m_destinyCharacterId;
    private final BnetDestinyInventoryItem m_inventoryItem;

    private EquipItemDialogLoader(final Context context, DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem,
                                  final BnetDestinyItemActionRequest postBody) {
        super(context, postBody);

        m_destinyCharacterId = destinyCharacterId;
        m_inventoryItem = inventoryItem;
    }

    @Override
    protected void onStartLoading() {
        // Both caches keyed by this character are cleared before the base class starts the
        // request.
        BnetApp.destinyCache().getCharacterInventoryCache(m_destinyCharacterId).removeFromCache();
        BnetApp.destinyCache().getCharacterSummaryCache(m_destinyCharacterId).removeFromCache();

        super.onStartLoading();
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, Integer integer) {
        // This is the same object EquipItemDialog holds, so the item it later puts in its result
        // intent carries isEquipped true.
        m_inventoryItem.isEquipped = true;

        // Cleared a second time after success, which also drops entries that were filled again
        // while the request ran.
        BnetApp.destinyCache().getCharacterInventoryCache(m_destinyCharacterId).removeFromCache();
        BnetApp.destinyCache().getCharacterSummaryCache(m_destinyCharacterId).removeFromCache();
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, TorrinoLoaderModel model, Integer response) {
        // Runs only on success; failures show no toast from this loader.
        Toast.makeText(context, R.string.EQUIP_ITEM_equipped, Toast.LENGTH_SHORT).show();
    }
}

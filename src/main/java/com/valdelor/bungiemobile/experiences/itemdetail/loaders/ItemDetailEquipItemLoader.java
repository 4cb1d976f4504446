/*
 * Sends an equip request for one inventory item on one character and applies the outcome to the
 * item-detail model. The constructor fills the inherited request body from the item and the
 * character id. onStartLoading and the success callback both clear the character's inventory and
 * summary caches. The two result callbacks record the model's equip state.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailFragmentModel;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemActionRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.jetbrains.annotations.NotNull;

/**
 * Loader to equip an item
 */
public class ItemDetailEquipItemLoader extends BnetServiceLoaderDestiny.EquipItem<ItemDetailFragmentModel> {
    /**
     * Holds the same object the caller passed in, since Java assigns references, so setting
     * isEquipped on success also changes the caller's item.
     */
    private BnetDestinyInventoryItem m_inventoryItem;

    public ItemDetailEquipItemLoader(final Context context, final DestinyCharacterId characterId, final BnetDestinyInventoryItem item) {
        // An empty request goes to the superclass, and the three fields set below fill m_postBody,
        // the inherited request body, before any load starts.
        super(context, new BnetDestinyItemActionRequest());
        m_inventoryItem = item;

        final String itemId = item.itemInstanceId;
        final BnetTorrinoMembershipType membershipType = characterId.m_membershipType;
        final String characterIdStr = characterId.m_characterId;

        m_postBody.membershipType = membershipType;
        m_postBody.characterId = characterIdStr;
        m_postBody.itemId = itemId;
    }

    @Override
    protected void onStartLoading() {
        final ItemDetailFragmentModel model = getModel();
        final DestinyCharacterId characterId = model.getDestinyCharacterId();
        // The character's inventory and summary caches are cleared before super starts the
        // request, and cleared again on success.
        BnetApp.destinyCache().getCharacterInventoryCache(characterId).removeFromCache();
        BnetApp.destinyCache().getCharacterSummaryCache(characterId).removeFromCache();
        super.onStartLoading();
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull ItemDetailFragmentModel model, Integer result) {
        // On success the steps run in order: the state flag, the local item's isEquipped, the
        // model update, then a second cache clear that drops anything cached while the request was
        // running.
        model.m_equipState = DestinyDataState.LoadSuccess;
        final DestinyCharacterId destinyCharacterId = model.getDestinyCharacterId();
        m_inventoryItem.isEquipped = true;
        model.updateAsEquipped();
        BnetApp.destinyCache().getCharacterInventoryCache(destinyCharacterId).removeFromCache();
        BnetApp.destinyCache().getCharacterSummaryCache(destinyCharacterId).removeFromCache();
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull ItemDetailFragmentModel model, BnetPlatformErrorCodes errorCode, String errorStatus) {
        // On failure only the state changes. errorCode and errorStatus are not kept, and the item
        // is left untouched.
        model.m_equipState = DestinyDataState.Failed;
    }
}

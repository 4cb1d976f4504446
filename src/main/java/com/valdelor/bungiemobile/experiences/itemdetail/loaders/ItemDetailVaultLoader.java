/*
 * Moves one item between a character and the vault, with the direction chosen by a flag, and
 * reports the result to the item-detail model. Loaders are built only through newInstance, which
 * fills the transfer request from the character id and the item, and which declines items lacking
 * a hash or an instance id. The character's inventory and account caches are cleared before the
 * request starts and again after it succeeds. Success then calls the model method that matches the
 * direction.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Loader that either takes an item from your vault or puts it into the vault
 */
public class ItemDetailVaultLoader extends BnetServiceLoaderDestiny.TransferItem<ItemDetailFragmentModel> {

    /**
     * True moves the item into the vault and false takes it out. The same value is written into
     * the request's transferToVault field and selects the model callback on success.
     */
    private final boolean m_moveToVault;

    /**
     * Create a new instance of the ItemDetailVaultLoader
     */
    @Nullable
    public static ItemDetailVaultLoader newInstance(@NotNull final Context context, @NotNull final DestinyCharacterId characterId, @NotNull final BnetDestinyInventoryItem item, final boolean moveToVault) {
        // Stays null, and null is returned, when the item has no itemHash or no itemInstanceId, so
        // callers must check the result before using it.
        ItemDetailVaultLoader loader = null;

        if (item.itemHash != null && item.itemInstanceId != null) {
            final BnetDestinyItemTransferRequest request = new BnetDestinyItemTransferRequest();

            request.membershipType = characterId.m_membershipType;
            request.characterId = characterId.m_characterId;
            request.itemId = item.itemInstanceId;
            request.itemReferenceHash = item.itemHash;
            request.transferToVault =moveToVault;
            // The stack size comes from the item itself, not from the caller.
            request.stackSize = item.stackSize;

            loader = new ItemDetailVaultLoader(context, request, moveToVault);
        }

        return loader;
    }

    /**
     * Private, so every loader comes from newInstance with a fully filled request.
     */
    private ItemDetailVaultLoader(@NotNull Context context, @NotNull final BnetDestinyItemTransferRequest postBody, final boolean moveToVault) {
        super(context, postBody);
        m_moveToVault = moveToVault;
    }

    @Override
    protected void onStartLoading() {
        final ItemDetailFragmentModel model = getModel();
        final DestinyCharacterId characterId = model.getDestinyCharacterId();
        // Unlike the equip loader, this path clears the account cache instead of the summary
        // cache, both here and on success.
        BnetApp.destinyCache().getCharacterInventoryCache(characterId).removeFromCache();
        BnetApp.destinyCache().getDestinyAccountCache(characterId).removeFromCache();
        super.onStartLoading();
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull ItemDetailFragmentModel model, @Nullable Integer result) {
        final DestinyCharacterId characterId = model.getDestinyCharacterId();
        BnetApp.destinyCache().getCharacterInventoryCache(characterId).removeFromCache();
        BnetApp.destinyCache().getDestinyAccountCache(characterId).removeFromCache();
        // For example, newInstance(..., true) leads to processMovedToVault, and false leads to
        // processTakenFromVault.
        if( m_moveToVault ) {
            model.processMovedToVault();
        } else {
            model.processTakenFromVault();
        }
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull ItemDetailFragmentModel model, @Nullable BnetPlatformErrorCodes errorCode, @Nullable String errorStatus) {
    }
}

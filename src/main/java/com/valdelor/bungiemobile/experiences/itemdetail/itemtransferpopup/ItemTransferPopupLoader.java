/*
 * Carries out one item transfer for the item-transfer popup and records the outcome on its model.
 * newInstance builds the first transfer request from the item and the chosen destination.
 * onLoadInBackground sends that request. When the request sent the item to the vault and a target
 * character was given, it then sends a second request from the vault to that character. The result
 * is kept in m_success and m_failureReason, and deliverResult copies it onto the model. Cached
 * inventory and account data for the source character and any target are dropped before loading
 * and again after a successful first transfer.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.cache.DestinyCache;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceDestiny;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetItemLocation;

public class ItemTransferPopupLoader extends TorrinoLoader<ItemTransferPopupModel> {

    /**
     * Character the item is moved from; its caches are cleared on every clearCache call.
     */
    private final DestinyCharacterId m_destinyCharacterId;
    /**
     * When null, no second request is ever sent and only the source character's caches are
     * cleared.
     */
    private final DestinyCharacterId m_targetCharacterId;  // The character id of the target character if set

    private final BnetDestinyInventoryItem m_inventoryItem;

    /**
     * Request for the first transfer, built once in newInstance; its transferToVault flag decides
     * whether a second request follows.
     */
    private final BnetDestinyItemTransferRequest m_postBody;

    private final boolean m_moveToVault;
    private final boolean m_fullStackTransfer;
    private final int m_quantity;

    /**
     * Written during the background load and read in deliverResult; stays null when every request
     * succeeds.
     */
    private String m_failureReason;
    private boolean m_success;

    /**
     * Returns null when the item lacks an itemHash or an itemInstanceId, so callers must check the
     * result; quantity is sent unchanged as the request's stackSize.
     */
    public static ItemTransferPopupLoader newInstance(Context context, DestinyCharacterId destinyCharacterId, DestinyCharacterId targetCharacterId, BnetDestinyInventoryItem inventoryItem, int quantity, boolean moveToVault) {

        ItemTransferPopupLoader loader = null;

        if (inventoryItem.itemHash != null && inventoryItem.itemInstanceId != null) {

            // A missing stackSize counts as one item, so quantity 1 of an unstacked item gives
            // fullStackTransfer true, while quantity 5 of a stack of 20 gives false.
            final int amount = inventoryItem.stackSize != null ? inventoryItem.stackSize : 1;
            final boolean fullStackTransfer = quantity >= amount;

            // The first request acts on the source character when going to the vault or when no
            // target is set; otherwise it acts on the target character with transferToVault false,
            // pulling the item straight to it.
            final DestinyCharacterId transferToVaultCharacterId = (moveToVault || targetCharacterId == null) ? destinyCharacterId : targetCharacterId;

            final BnetDestinyItemTransferRequest postBody = new BnetDestinyItemTransferRequest();
            postBody.membershipType = transferToVaultCharacterId.m_membershipType;
            postBody.characterId = transferToVaultCharacterId.m_characterId;
            postBody.itemId = inventoryItem.itemInstanceId;
            postBody.itemReferenceHash = inventoryItem.itemHash;
            postBody.transferToVault = moveToVault;
            postBody.stackSize = quantity;

            loader = new ItemTransferPopupLoader(context, destinyCharacterId, targetCharacterId, postBody, inventoryItem, quantity, moveToVault, fullStackTransfer);
        }

        return loader;
    }
    private ItemTransferPopupLoader(Context context, DestinyCharacterId destinyCharacterId, DestinyCharacterId targetCharacterId, BnetDestinyItemTransferRequest postBody, BnetDestinyInventoryItem inventoryItem, int quantity, boolean moveToVault, boolean fullStackTransfer) {
        super(context);

        m_postBody = postBody;

        m_destinyCharacterId = destinyCharacterId;
        m_targetCharacterId = targetCharacterId;

        m_inventoryItem = inventoryItem;
        m_moveToVault = moveToVault;
        m_fullStackTransfer = fullStackTransfer;
        m_quantity = quantity;
    }

    @Override
    protected void onStartLoading() {
        // Clearing before each start makes readers of these caches refetch instead of showing the
        // inventory as it was before the transfer.
        this.clearCache();
        super.onStartLoading();
    }

    /**
     * Sets the item's location to Vault or Inventory as each request succeeds, and returns the
     * overall success, which is also kept in m_success.
     */
    @Override
    protected boolean onLoadInBackground(Context context, ItemTransferPopupModel model) {

        PlatformDataToken<Integer> token;

        token = BnetServiceDestiny.TransferItem(m_postBody, null, context, ConnectionConfig.UNMANAGED);
        // The Integer result is only logged; success is judged by token.succeeded().
        Integer result = token.syncPlatformExecute();

        boolean success = false;

        if (token.succeeded()) {
            Log.d(TAG, "Transfer to vault Result: " + result);
            if (m_moveToVault) {
                m_inventoryItem.location = BnetItemLocation.Vault;
            } else {
                m_inventoryItem.location = BnetItemLocation.Inventory;
            }
            // Clear cache so it reloads
            this.clearCache();

            success = true; // Stays a success unless the follow-up move from the vault to the target character fails

            // Runs only for a vault move with a target set: the item goes to the vault first, then
            // this second request moves the same item and quantity to the target character.
            if (m_targetCharacterId != null && Boolean.TRUE.equals(m_postBody.transferToVault)) {
                //Move to target character

                final BnetDestinyItemTransferRequest postBody = new BnetDestinyItemTransferRequest();
                postBody.membershipType = m_targetCharacterId.m_membershipType;
                postBody.characterId = m_targetCharacterId.m_characterId;
                postBody.itemId = m_inventoryItem.itemInstanceId;
                postBody.itemReferenceHash = m_inventoryItem.itemHash;
                postBody.transferToVault = false;
                postBody.stackSize = m_quantity;

                token = BnetServiceDestiny.TransferItem(postBody, null, context, ConnectionConfig.UNMANAGED);
                result = token.syncPlatformExecute();

                if (token.succeeded()) {
                    Log.d(TAG, "Transfer to target character Result: " + result);
                    success = true;
                    m_inventoryItem.location = BnetItemLocation.Inventory;
                } else {
                    Log.d(TAG, "Transfer to target character FAILED");
                    success = false;

                    // An empty failure reason falls back to UNKNOWN_ERROR, and the reason is then
                    // wrapped in the target-character failure format.
                    m_failureReason = token.getFailureReason();
                    if (TextUtils.isEmpty(m_failureReason)) {
                        m_failureReason = context.getString(R.string.UNKNOWN_ERROR);
                    }
                    m_failureReason = context.getString(R.string.TRANSFERTOTARGET_CHAR_FAIL_FORMAT_zu, m_failureReason);
                }
            }
        } else {
            Log.d(TAG, "Transfer to Vault FAILED");
            success = false;

            m_failureReason = token.getFailureReason();
            if (TextUtils.isEmpty(m_failureReason)) {
                m_failureReason = context.getString(R.string.UNKNOWN_ERROR);
            }
            // Only vault moves get the vault-failure wrapper; a failed direct pull to a character
            // keeps the plain reason.
            if (m_moveToVault) {
                m_failureReason = context.getString(R.string.TRANSFER_TO_VAULT_FAIL_FORMAT_zu, m_failureReason);
            }
        }

        // Stored because deliverResult has no other way to tell success from failure.
        m_success = success;

        return success;
    }

    /**
     * Removes the inventory and account caches for the source character and, if one is set, for
     * the target character.
     */
    private void clearCache() {
        final DestinyCache destinyCache = BnetApp.destinyCache();
        destinyCache.getCharacterInventoryCache(m_destinyCharacterId).removeFromCache();
        destinyCache.getDestinyAccountCache(m_destinyCharacterId).removeFromCache();
        if (m_targetCharacterId != null) {
            destinyCache.getCharacterInventoryCache(m_targetCharacterId).removeFromCache();
            destinyCache.getDestinyAccountCache(m_targetCharacterId).removeFromCache();
        }
    }

    /**
     * Records the outcome on getModel() before passing the data on, so the model's transferSuccess
     * is already set when the result is delivered.
     */
    @Override
    public void deliverResult(ItemTransferPopupModel data) {
        if (m_success) {
            this.getModel().moveSuccess();
        } else {
            this.getModel().moveFailure(m_failureReason);
        }
        super.deliverResult(data);
    }

    private static final String TAG = ItemTransferPopupLoader.class.getSimpleName();
}

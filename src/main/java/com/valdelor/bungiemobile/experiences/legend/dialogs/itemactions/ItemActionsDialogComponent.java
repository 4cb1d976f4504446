package com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions;

import com.valdelor.bungiemobile.R;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.BaseFragmentComponent;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup.ItemTransferPopupFragment;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.BountyInfoDialog;
import com.valdelor.bungiemobile.experiences.legend.dialogs.equipitem.EquipItemDialog;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetItemLocation;
import com.valdelor.bungiemobile.utilities.ToastUtils;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryItemDefinitionUtilities;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

import java.io.Serializable;

/**
 * This is a helper class to handle the many interactions of performing an action on an item.
 */
public class ItemActionsDialogComponent<M extends TorrinoLoaderModel> extends BaseFragmentComponent<M> {
    /**
     * Every dialog that reports back gets this fragment as its target, with one of the request
     * codes below, so its result can be routed through onActivityResult here.
     */
    private final TorrinoFragment m_fragment;
    private final DestinyCharacterId m_destinyCharacterId;
    /**
     * May be null. Every callback is guarded by a null check, so with no listener the results are
     * silently dropped.
     */
    private final ItemActionsDialogComponent.Listener m_listener;

    /**
     * Tags identify each dialog in the fragment manager.
     */
    private static final String FRAGMENT_TAG_ITEM_ACTION_DIALOG = "FRAGMENT_TAG_ITEM_ACTION_DIALOG";
    private static final String FRAGMENT_TAG_TRANSFER_DIALOG = "FRAGMENT_TAG_TRANSFER_DIALOG";
    private static final String FRAGMENT_TAG_EQUIP_ITEM_DIALOG = "FRAGMENT_TAG_EQUIP_ITEM_DIALOG";
    private static final String FRAGMENT_TAG_BOUNTY_DIALOG = "FRAGMENT_TAG_BOUNTY_DIALOG";

    /**
     * These codes must stay distinct. onActivityResult dispatches only on these three and ignores
     * any other request code.
     */
    private static final int REQUEST_CODE_ITEM_ACTION = 777;
    private static final int REQUEST_CODE_VAULT_TRANSACTION = 888;
    private static final int REQUEST_CODE_EQUIP_ITEM = 999;

    /**
     * Listens for events from the ItemActionsDialogComponent.
     */
    public interface Listener {
        /**
         * Called when the user changes the lock state of the item from the dialog which shows available item actions.
         * @param destinyCharacterId Destiny character id for the item in question
         * @param inventoryItem The item that was changed (hopefully it's the one passed to the dialog)
         */
        void onItemActionDialogItemChangedLockState(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem);

        /**
         * Listener for when the user tapped the "View Item" action.
         * @param destinyCharacterId Destiny character id for the item in question
         * @param inventoryItem The item that is being viewed (hopefully it's the one passed to the dialog)
         */
        void onItemActionDialogRequestViewItem(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem);

        /**
         * Listener for when the user tapped the "Equip Item" action and the item was equipped successfully.
         * @param destinyCharacterId Destiny character id for the item in question
         * @param inventoryItem The item that is being viewed (hopefully it's the one passed to the dialog)
         */
        void onItemActionDialogEquipSuccess(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem);

        /**
         * Called when the user successfully finishes a transfer item action.
         */
        void onItemActionsDialogTransferSuccess();

        /**
         * Called when the user tries to perform a transfer item action but does not finish successfully.
         */
        void onItemActionsDialogTransferFailure();
    }

    /**
     * Constructs an ItemActionsDialogComponent.
     *
     * @param destinyCharacterId the character associated with the item
     * @param fragment           the fragment which is hosting this component
     * @param listener           a listener for events from the ItemActionsDialogComponent
     */
    public ItemActionsDialogComponent(DestinyCharacterId destinyCharacterId, TorrinoFragment fragment, ItemActionsDialogComponent.Listener listener) {
        m_destinyCharacterId = destinyCharacterId;
        m_fragment = fragment;
        m_listener = listener;
    }

    /**
     * Shows a dialog appropriate for the given item. For items of the signed in player this is the item actions dialog
     * (or the bounty dialog for bounties), otherwise this will jump immediately to the item details page.
     *
     * @param inventoryItem the item to show
     * @param itemDefinition the item definition to the item to show
     * @return True if the item was handled, either by showing a dialog or by requesting the item page immediately.
     * False if the fragment was not ready and nothing was done.
     */
    public boolean showDialog(BnetDestinyInventoryItem inventoryItem, BnetDestinyInventoryItemDefinition itemDefinition) {
        // Returns false with no side effects, so the caller can tell that nothing was done.
        if (!m_fragment.isReady()) {
            return false;
        }

        boolean dialogShown = false;
        // Only the signed in player's own character gets the actions or bounty dialog.
        boolean signedInUserIsThisCharacterId = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_destinyCharacterId);
        if (!signedInUserIsThisCharacterId) {
            // Not the signed in player's character, so no actions are available; go straight to the item page
            if (m_listener != null) {
                m_listener.onItemActionDialogRequestViewItem(m_destinyCharacterId, inventoryItem);
            }
            // Counts as handled even when there is no listener and nothing visible happens.
            dialogShown = true;
        } else {
            final boolean isBounty = BnetDestinyInventoryItemDefinitionUtilities.isBounty(itemDefinition);
            final FragmentManager fm = m_fragment.getFragmentManager();
            if (isBounty) {
                InventoryItem dataInventoryItem = new InventoryItem(inventoryItem, itemDefinition);
                // The bounty dialog gets no target fragment, so none of its results arrive in
                // onActivityResult here.
                BountyInfoDialog.newInstance(dataInventoryItem, m_destinyCharacterId, false).showAsDialog(fm, FRAGMENT_TAG_BOUNTY_DIALOG);
                dialogShown = true;
            } else {
                final ItemActionsDialog dialog = ItemActionsDialog.newInstance(m_destinyCharacterId, inventoryItem);
                // Results come back under REQUEST_CODE_ITEM_ACTION and go to
                // processItemActionDialogResult.
                dialog.setTargetFragment(m_fragment, REQUEST_CODE_ITEM_ACTION);
                dialog.showAsDialog(fm, FRAGMENT_TAG_ITEM_ACTION_DIALOG);
                dialogShown = true;
            }
        }

        return dialogShown;
    }

    /**
     * Shows a dialog for transferring the given item.
     *
     * @param inventoryItem the item to transfer
     */
    public void transferItem(BnetDestinyInventoryItem inventoryItem) {
        if (!m_fragment.isReady()) {
            return;
        }
        // Unlike equipItem, a refusal shows a toast instead of doing nothing.
        boolean canTransferItem = BnetDestinyInventoryItemUtilities.canTransferItem(inventoryItem, true);
        if (canTransferItem) {
            final FragmentManager fm = m_fragment.getFragmentManager();
            // Only an item in Inventory counts as coming from the player. Every other location is
            // treated as not from the player.
            boolean fromPlayer = (inventoryItem.location == BnetItemLocation.Inventory);

            final ItemTransferPopupFragment fragment = ItemTransferPopupFragment.newInstance(m_destinyCharacterId, inventoryItem, fromPlayer);
            fragment.setTargetFragment(m_fragment, REQUEST_CODE_VAULT_TRANSACTION);
            fragment.showAsDialog(fm, FRAGMENT_TAG_TRANSFER_DIALOG);
        } else {
            // The item can't be transferred
            ToastUtils.show(m_fragment.getContext(), R.string.ITEM_ACTIONS_cant_transfer_toast, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows a dialog to equip the given item.
     *
     * @param inventoryItem the item to equip
     */
    public void equipItem(BnetDestinyInventoryItem inventoryItem) {
        // Does nothing, with no message, when the item can't be equipped, the fragment isn't
        // ready, or no dialog instance is returned.
        boolean canEquipItem = BnetDestinyInventoryItemUtilities.canEquipItem(inventoryItem, true);
        if (canEquipItem && m_fragment.isReady()) {
            final FragmentManager fm = m_fragment.getFragmentManager();
            final EquipItemDialog fragment = EquipItemDialog.newInstance(m_destinyCharacterId, inventoryItem, true);
            // newInstance may return null. In that case nothing is shown and no result will
            // arrive.
            if (fragment != null) {
                fragment.setTargetFragment(m_fragment, REQUEST_CODE_EQUIP_ITEM);
                fragment.showAsDialog(fm, FRAGMENT_TAG_EQUIP_ITEM_DIALOG);
            }
        }
    }

    /**
     * Checks to see if we have any pending data that needs to be processed as a result of receiving an event from a dialog we showed.
     *
     * @param requestCode a request code passed in to one of the other methods
     * @param resultCode resultCode for a particular action
     * @param data additional data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super runs first. Request codes not listed here fall through untouched.
        switch (requestCode) {
            case REQUEST_CODE_ITEM_ACTION: {
                processItemActionDialogResult(resultCode, data);
                break;
            }
            case REQUEST_CODE_VAULT_TRANSACTION: {
                processItemTransferDialogResult(resultCode, data);
                break;
            }
            case REQUEST_CODE_EQUIP_ITEM: {
                processEquipItemDialogResult(resultCode, data);
                break;
            }
        }
    }

    /**
     * Processes the result from an EquipItemDialog result.
     *
     * @param resultCode the result code
     * @param intent The result data
     */
    private void processEquipItemDialogResult(int resultCode, Intent intent) {
        // Only RESULT_CODE_SUCCESS counts as success. The item extra is also required, so a missing
        // or wrongly typed extra drops the success callback.
        boolean success = resultCode == EquipItemDialog.RESULT_CODE_SUCCESS;
        final BnetDestinyInventoryItem inventoryItem = getInventoryItemFromIntent(intent, EquipItemDialog.EXTRA_INVENTORY_ITEM);
        if (m_listener != null && success && inventoryItem != null) {
            m_listener.onItemActionDialogEquipSuccess(m_destinyCharacterId, inventoryItem);
        }
    }

    /**
     * Processes the result from an ItemActionsDialog result.
     *
     * @param resultCode the result code
     * @param intent The result data
     */
    private void processItemActionDialogResult(int resultCode, Intent intent) {
        // This key must match the one the item actions dialog puts into its result. Unlike the
        // equip case, it is a literal rather than a constant.
        final BnetDestinyInventoryItem inventoryItem = getInventoryItemFromIntent(intent, "EXTRA_INVENTORY_ITEM");
        if (inventoryItem != null) {
            // Without an item, no result code has any effect. Codes not listed are ignored.
            switch (resultCode) {
                case ItemActionsDialog.RESULT_CODE_VIEW_ITEM:
                    if (m_listener != null) {
                        m_listener.onItemActionDialogRequestViewItem(m_destinyCharacterId, inventoryItem);
                    }
                    break;
                case ItemActionsDialog.RESULT_CODE_CHANGED_LOCK_STATE:
                    if (m_listener != null) {
                        m_listener.onItemActionDialogItemChangedLockState(m_destinyCharacterId, inventoryItem);
                    }
                    break;
                // RESULT_CODE_TRANSFER_ITEM and RESULT_CODE_EQUIP_ITEM open the transfer or equip
                // dialog. Their outcomes arrive later under their own request codes.
                case ItemActionsDialog.RESULT_CODE_TRANSFER_ITEM:
                    transferItem(inventoryItem);
                    break;
                case ItemActionsDialog.RESULT_CODE_EQUIP_ITEM:
                    equipItem(inventoryItem);
                    break;
            }
        }
    }

    /**
     * Processes the result from an ItemTransferDialog result.
     *
     * @param resultCode the result code
     * @param intent The result data
     */
    private void processItemTransferDialogResult(int resultCode, Intent intent) {
        // A null intent is ignored even when the result code is RESULT_CODE_SUCCESS. Codes other than
        // RESULT_CODE_SUCCESS and RESULT_CODE_FAILURE produce no callback.
        if (intent != null && m_listener != null) {
            if (resultCode == ItemTransferPopupFragment.RESULT_CODE_SUCCESS) {
                m_listener.onItemActionsDialogTransferSuccess();
            } else if (resultCode == ItemTransferPopupFragment.RESULT_CODE_FAILURE) {
                m_listener.onItemActionsDialogTransferFailure();
            }
        }
    }

    /**
     * Helper method to get a BnetDestinyInventoryItem from an intent.
     *
     * @param intent the intent which is supposed to contain a BnetDestinyInventoryItem
     * @param extraName the name of the intent extra
     * @return the BnetDestinyInventoryItem from the intent or <code>null</code>
     */
    private static BnetDestinyInventoryItem getInventoryItemFromIntent(Intent intent, String extraName) {
        // Returns null for a null intent, a missing extra, or an extra of another type, because
        // instanceof is false for null.
        BnetDestinyInventoryItem item = null;

        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra(extraName);
            if (serializableExtra instanceof BnetDestinyInventoryItem) {
                item = (BnetDestinyInventoryItem) serializableExtra;
            }
        }

        return item;
    }
}

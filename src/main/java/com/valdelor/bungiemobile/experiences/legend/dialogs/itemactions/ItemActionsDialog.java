/*
 * Shows an item's identity with buttons to view, equip, transfer and lock or unlock it for the
 * current player. Each accepted action goes to the target fragment's onActivityResult as a result
 * code, followed by dismissal. Loader 0 loads display data into the model automatically; loader 1
 * changes the lock state and starts only on a lock click. When loader 1 reports, the lock button
 * is refreshed, the loader destroyed and the lock-change result posted. The capability flags are
 * computed in onCreateView. When a disabled equip or transfer button is tapped, a toast gives the
 * reasons, if any are known.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.loaders.ItemActionsDialogLoader;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.loaders.ItemActionsDialogLockUnlockLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Dialog which allows the user to view/equip/transfer/lock/unlock an item.
 *
 * This fragment also displays the item's identity.
 */
public class ItemActionsDialog extends ComponentFragment<ItemActionsDialogModel> {
    /**
     * These strings must equal the keys the extra injector reads.
     */
    private static final String ARG_INVENTORY_ITEM = "INVENTORY_ITEM";
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    /**
     * Every capability check passes true.
     */
    private static final boolean IS_CURRENT_PLAYER = true;

    /**
     * Codes the target receives; each action maps to one code.
     */
    public static final int RESULT_CODE_VIEW_ITEM = 200;
    public static final int RESULT_CODE_EQUIP_ITEM = 201;
    public static final int RESULT_CODE_TRANSFER_ITEM = 202;
    public static final int RESULT_CODE_CHANGED_LOCK_STATE = 203;

    public static final String EXTRA_INVENTORY_ITEM = "EXTRA_INVENTORY_ITEM";

    @BindView(R.id.fragment_item_actions_dialog_button_transfer) TextView m_buttonTransfer;
    @BindView(R.id.fragment_item_actions_dialog_button_equip) View m_buttonEquip;
    @BindView(R.id.fragment_item_actions_dialog_button_lock) TextView m_buttonLock;
    @BindView(R.id.fragment_item_actions_dialog_loading_view) AutoHideProgressBarLoadingView m_loadingView;

    DestinyCharacterId m_destinyCharacterId;
    BnetDestinyInventoryItem m_inventoryItem;

    /**
     * Only index 0 loads automatically, because getNumAutomaticLoaders returns 1; index 1 is
     * started by onLockItemClock.
     */
    private static final int LOADER_INDEX_ITEM = 0;
    private static final int LOADER_INDEX_CHANGE_LOCK_STATE = 1;

    /**
     * These flags style the buttons and decide what the click handlers and getLocalLoader do.
     */
    private boolean m_canEquip;
    private boolean m_canTransfer;
    private boolean m_canLock;
    private boolean m_canUnlock;

    private Handler m_uiHandler;
    private InventoryItemIdentityViewHolder m_identityViewHolder;
    private LoadingViewComponent<ItemActionsDialogModel> m_loadingViewComponent;

    /**
     * Unlike EquipItemDialog.newInstance, this always returns a dialog, whatever the item's state.
     */
    public static ItemActionsDialog newInstance(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_INVENTORY_ITEM, inventoryItem);
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);

        final ItemActionsDialog fragment = new ItemActionsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created and added in onCreate so it exists when onCreateView registers the loading view.
        m_loadingViewComponent = new LoadingViewComponent<>();
        addComponent(m_loadingViewComponent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        m_identityViewHolder = new InventoryItemIdentityViewHolder(view);
        m_identityViewHolder.shouldSetBackground(true);

        // The flags are computed before the buttons below are styled from them.
        m_canTransfer = BnetDestinyInventoryItemUtilities.canTransferItem(m_inventoryItem, IS_CURRENT_PLAYER);
        m_canEquip = BnetDestinyInventoryItemUtilities.canEquipItem(m_inventoryItem, IS_CURRENT_PLAYER);

        // The progress view follows loader 0 only; the lock-change loader shows no progress here.
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX_ITEM, m_loadingView);

        Context activity = getActivity();
        Resources resources = activity.getResources();

        // Boolean.TRUE.equals treats a null isEquipment as false.
        if (Boolean.TRUE.equals(m_inventoryItem.isEquipment)) {
            m_buttonEquip.setVisibility(View.VISIBLE);
            updateButton(resources, m_buttonTransfer, m_canTransfer);
        }
        else {
            m_buttonEquip.setVisibility(View.GONE);
        }

        // The equip button is styled even when it is hidden.
        updateButton(resources, m_buttonEquip, m_canEquip);

        // Update the lock state
        updateLockState(resources);

        return view;
    }

    /**
     * Re-reads both lock flags from the item; m_canLock picks the label and icon, so a lockable
     * item shows the lock text and icon, otherwise the unlock ones. If neither flag is set, the
     * button is hidden.
     */
    private void updateLockState(Resources resources) {
        m_canLock = BnetDestinyInventoryItemUtilities.canLockItem(m_inventoryItem, IS_CURRENT_PLAYER);
        m_canUnlock = BnetDestinyInventoryItemUtilities.canUnlockItem(m_inventoryItem, IS_CURRENT_PLAYER);

        boolean canChangeLockState = (m_canLock || m_canUnlock);

        if (canChangeLockState) {
            int buttonText = m_canLock ? R.string.ITEM_ACTIONS_lock : R.string.ITEM_ACTIONS_unlock;
            m_buttonLock.setText(buttonText);

            int drawableResId = m_canLock ? R.drawable.item_actions_lock : R.drawable.item_actions_unlock;
            m_buttonLock.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        }

        m_buttonLock.setVisibility(canChangeLockState ? View.VISIBLE : View.GONE);
    }

    /**
     * A disabled button stays clickable, just greyed at half opacity; the click handlers check the
     * flags themselves.
     */
    private void updateButton(final Resources resources, final View button, boolean canDoAction) {
        if (canDoAction) {
            button.setBackgroundResource(R.drawable.interaction_background);
            button.setAlpha(1.0f);
        }
        else {
            int color = resources.getColor(R.color.ITEM_ACTIONS_button_disabled);
            button.setBackgroundColor(color);
            button.setAlpha(0.5f);
        }
    }

    @Override
    protected void updateViews(final Context context, final ItemActionsDialogModel model, int idx) {
        super.updateViews(context, model, idx);

        final boolean itemChanged = ackLoader(LOADER_INDEX_ITEM, idx);
        final boolean changeLockStateLoaded = (idx == LOADER_INDEX_CHANGE_LOCK_STATE);

        if (itemChanged || changeLockStateLoaded) {
            final InventoryItem dataInventoryItem = model.inventoryItem;
            // A null model item leaves the identity views as they were.
            if (dataInventoryItem != null) {
                m_identityViewHolder.updateViews(dataInventoryItem, m_imageRequester, null);
            }

            if (changeLockStateLoaded) {
                Resources resources = context.getResources();
                // The flags are re-derived from m_inventoryItem after the lock loader has run.
                updateLockState(resources);

                // Destroyed after one report so it does not linger; a later click builds a new one
                // with the current m_canLock.
                destroyLoader(LOADER_INDEX_CHANGE_LOCK_STATE);

                if (m_uiHandler == null) {
                    m_uiHandler = new Handler();
                }

                // Posted so the result and dismiss happen after this updateViews pass has
                // returned.
                m_uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDispatchActivityResult(RESULT_CODE_CHANGED_LOCK_STATE);
                    }
                });
            }
        }
    }

    @Override
    protected TorrinoLoader<ItemActionsDialogModel> getLocalLoader(Context context, int loaderIndex, boolean b) {
        switch (loaderIndex) {
            case LOADER_INDEX_ITEM:
                return new ItemActionsDialogLoader(context, m_inventoryItem);
            case LOADER_INDEX_CHANGE_LOCK_STATE:
                // m_canLock is captured when the loader is built, so it must be current at that
                // point.
                return ItemActionsDialogLockUnlockLoader.newInstance(context, m_destinyCharacterId, m_inventoryItem, m_canLock);
        }

        // Any other index gets no loader.
        return null;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public ItemActionsDialogModel createModel() {
        return new ItemActionsDialogModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_actions_dialog;
    }

    @Override
    public boolean shouldDisplayDialogToolbar() {
        return false;
    }

    /**
     * With no target fragment, the dialog only dismisses; the intent carries the item currently
     * held in the field.
     */
    private void dismissDispatchActivityResult(int resultCode) {
        final int requestCode = getTargetRequestCode();
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_INVENTORY_ITEM, m_inventoryItem);
            targetFragment.onActivityResult(requestCode, resultCode, intent);
        }

        dismiss();
    }

    /**
     * Viewing is always allowed, with no capability check.
     */
    @OnClick(R.id.fragment_item_actions_dialog_button_view) void onViewItemClick() {
        dismissDispatchActivityResult(RESULT_CODE_VIEW_ITEM);
    }

    /**
     * When the item can't be transferred, the toast lists a title and then each reason. The
     * reasons come from a HashSet, so their order is not fixed. Nothing is shown if the context is
     * null or there are no reasons.
     */
    @OnClick(R.id.fragment_item_actions_dialog_button_transfer) void onTransferItemClick() {
        if (m_canTransfer) {
            dismissDispatchActivityResult(RESULT_CODE_TRANSFER_ITEM);
        }
        else {
            Context context = getActivity();

            final HashSet<Integer> cantTransferReasonResIds = BnetDestinyInventoryItemUtilities.getCantTransferReasonResIds(m_inventoryItem);
            if (context != null && cantTransferReasonResIds != null && cantTransferReasonResIds.size() > 0) {
                List<String> cantTransferReasons = new ArrayList<>();

                String cantTransferTitle = context.getString(R.string.ITEM_ACTIONS_cant_transfer);
                cantTransferReasons.add(cantTransferTitle);

                for (int cantTransferReasonResId : cantTransferReasonResIds) {
                    String cantTransferReason = context.getString(cantTransferReasonResId);
                    cantTransferReasons.add(cantTransferReason);
                }

                // The platform line separator, "\n" on Android, puts each reason on its own toast
                // line.
                final String lineSeparator = System.getProperty("line.separator");
                final String message = TextUtils.join(lineSeparator, cantTransferReasons);

                Utilities.toast(context, message);
            }
        }
    }

    /**
     * The reasons come from the model filled by loader 0, not from the utilities. The list is
     * copied so the title can go in at index 0 without changing the model's list.
     */
    @OnClick(R.id.fragment_item_actions_dialog_button_equip) void onEquipItemClick() {
        if (m_canEquip) {
            dismissDispatchActivityResult(RESULT_CODE_EQUIP_ITEM);
        } else {
            ItemActionsDialogModel dataModel = getModel();
            final List<String> cantEquipReasons = dataModel.cantEquipReasons;

            Context context = getActivity();
            if (context != null && cantEquipReasons != null && cantEquipReasons.size() > 0) {
                ArrayList<String> reasons = new ArrayList<>(cantEquipReasons);
                String title = context.getString(R.string.ITEM_ACTIONS_cant_equip);
                reasons.add(0, title);

                final String lineSeparator = System.getProperty("line.separator");
                final String message = TextUtils.join(lineSeparator, reasons);

                Utilities.toast(context, message);
            }
        }
    }

    @OnClick(R.id.fragment_item_actions_dialog_button_lock) void onLockItemClock() {
        // A click does nothing when neither lock nor unlock is allowed; otherwise loader 1 is
        // started with force set to true.
        if (m_canLock || m_canUnlock) {
            startLoader(LOADER_INDEX_CHANGE_LOCK_STATE, true);
        }
    }
}

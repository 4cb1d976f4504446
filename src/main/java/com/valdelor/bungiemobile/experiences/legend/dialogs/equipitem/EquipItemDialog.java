/*
 * Runs one automatic loader that sends an equip request for one item on one character. When that
 * loader reports, it passes success or failure to the target fragment through onActivityResult and
 * dismisses itself. The character id and item fields are filled from the arguments by the extra
 * injector, which reads the same keys that newInstance writes. m_isDismissing makes sure a result
 * is dispatched and dismissal requested at most once, however often loader 0 reports.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.equipitem;

import com.valdelor.bungiemobile.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragment;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

/**
 * Dialog resonsible for equipping a Destiny item
 *
 * Dispatches a success or failure code back to the target fragment depending on the result of the equip action.
 */
public class EquipItemDialog extends ComponentFragment<TorrinoLoaderModel> {
    /**
     * These strings must equal the keys the extra injector reads, or injection throws.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_INVENTORY_ITEM = "INVENTORY_ITEM";

    /**
     * Result codes the target fragment receives in onActivityResult.
     */
    public static final int RESULT_CODE_SUCCESS = 100;
    public static final int RESULT_CODE_FAILURE = 200;

    /**
     * Key for the equipped item in the result intent, prefixed with this class's name.
     */
    public static final String EXTRA_INVENTORY_ITEM = EquipItemDialog.class.getName() + ".INVENTORY_ITEM";

    /**
     * Index of the only loader, since getNumAutomaticLoaders returns 1.
     */
    private static final int LOADER_INDEX = 0;

    /**
     * Set after the first dispatch, so later reports for loader 0 return early and the target gets
     * a single result.
     */
    private boolean m_isDismissing = false;
    /**
     * Created lazily on the first dispatch, bound to the looper of the thread that made it.
     */
    private Handler m_uiHandler;

    /**
     * Package-private so the extra injector can assign it.
     */
    DestinyCharacterId m_destinyCharacterId;

    BnetDestinyInventoryItem m_inventoryItem;

    /**
     * Returns null instead of a dialog when canEquipItem rejects the item for the given player
     * flag, so callers must check the result.
     */
    public static EquipItemDialog newInstance(final DestinyCharacterId destinyCharacterId, final BnetDestinyInventoryItem inventoryItem, boolean isCurrentPlayer) {
        EquipItemDialog fragment = null;

        if (BnetDestinyInventoryItemUtilities.canEquipItem(inventoryItem, isCurrentPlayer)) {
            final Bundle args = new Bundle();

            args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
            args.putSerializable(ARG_INVENTORY_ITEM, inventoryItem);

            fragment = new EquipItemDialog();
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    protected void updateViews(Context context, TorrinoLoaderModel model, int idx) {
        super.updateViews(context, model, idx);

        // Only loader 0 triggers a result; other indices just get the base update.
        if (idx == LOADER_INDEX) {
            if (m_isDismissing) {
                return;
            }

            // Any state other than LoadSuccess, including errors, is reported as
            // RESULT_CODE_FAILURE.
            DestinyDataState state = model.getLoaderState(LOADER_INDEX);
            dispatchTargetFragment(state == DestinyDataState.LoadSuccess);

            // Must be set after dispatching, because dispatchTargetFragment returns at once while
            // the flag is true.
            m_isDismissing = true;
            // Allowing state loss lets the dismissal go ahead even if it comes after the host
            // saved its state.
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * Posts the work instead of running it, so the callbacks happen after the current updateViews
     * returns. The target fragment is captured now; if it is null, nothing is delivered. The
     * activity listener is told only on success.
     */
    private void dispatchTargetFragment(final boolean success) {
        if (m_isDismissing) {
            return;
        }

        if (m_uiHandler == null) {
            m_uiHandler = new Handler();
        }

        final Fragment targetFragment = getTargetFragment();
        m_uiHandler.post(new Runnable() {
            public void run() {
                if (targetFragment != null) {
                    final Intent intent = new Intent();
                    intent.putExtra(EXTRA_INVENTORY_ITEM, m_inventoryItem);

                    final int resultCode = success ? RESULT_CODE_SUCCESS : RESULT_CODE_FAILURE;
                    // The request code is read when the runnable runs, not when it is posted.
                    final int requestCode = getTargetRequestCode();
                    targetFragment.onActivityResult(requestCode, resultCode, intent);

                    final Activity activity = getActivity();
                    if (activity instanceof ItemDetailFragment.AttachListener && success) {
                        ((ItemDetailFragment.AttachListener)activity).onItemDetailFragmentItemEquipped(m_destinyCharacterId, m_inventoryItem);
                    }
                }
            }
        });
    }
    @Override
    protected TorrinoLoader<TorrinoLoaderModel> getLocalLoader(Context context, int idx, boolean forceRefresh) {
        // Built from the injected fields; index and forceRefresh are not used because there is
        // only one loader.
        return EquipItemDialogLoader.newInstance(context, m_destinyCharacterId, m_inventoryItem);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public TorrinoLoaderModel createModel() {
        return new TorrinoLoaderModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.equip_item_dialog;
    }

    @Override
    public boolean shouldDisplayDialogToolbar() {
        return false;
    }
}

/*
 * Runs a dialog that moves an inventory item from a source character to another character or to
 * the vault, letting the user pick a quantity for stacked items. The account loader fills the
 * destination list. Choosing a destination records m_targetCharacterId and then either waits for
 * the transfer button or, when one unit is chosen, starts the transfer loader at once. updateViews
 * reacts to whichever loader delivered by showing the result text, toasting and notifying
 * listeners. On dismissal, the outcome and the remaining stack size are posted to the target
 * fragment through onActivityResult.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.listitems.CharacterNameplateListItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.f2prateek.dart.InjectExtra;

/**
 * Displays dialog that allows a user to select a character to transfer an item to.  The
 * operation also handles the character movement to vault case as well.
 */
public class ItemTransferPopupFragment extends ComponentFragment<ItemTransferPopupModel> implements SeekBar.OnSeekBarChangeListener {
    private final static String TAG = ItemTransferPopupFragment.class.getSimpleName();

    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_INVENTORY_ITEM = "INVENTORY_ITEM";
    private static final String ARG_MOVE_TO_VAULT = "MOVE_TO_VAULT";

    /**
     * These result codes are sent to the target fragment's onActivityResult from
     * dispatchTargetFragment.
     */
    public static final int RESULT_CODE_SUCCESS = 100;
    public static final int RESULT_CODE_FAILURE = 200;

    /**
     * These are extras of the result Intent: whether the whole stack moved, and how many units
     * remain at the source.
     */
    public static final String EXTRA_FULL_STACK_TRANSFERRED = "EXTRA_FULL_STACK_TRANSFERRED";
    public static final String EXTRA_REMAINING_STACK_SIZE = "EXTRA_REMAINING_STACK_SIZE";

    /**
     * These are the loader ids handled by getLocalLoader; any other id makes it throw.
     */
    private static final int LOADER_INDEX_ACCOUNT = 0;
    private static final int LOADER_INDEX_SUMMARY = 1;
    private static final int LOADER_INDEX_TRANSFER = 2;

    @BindView(R.id.item_transfer_popup_step_two_container) View m_stepTwoContainer;
    @BindView(R.id.item_transfer_popup_quantity_container) View m_quantityView;
    @BindView(R.id.item_transfer_popup_quantity_seek_bar) SeekBar m_seekBar;
    @BindView(R.id.item_transfer_popup_quantity_quantity_text) TextView m_quantityTextView;
    @BindView(R.id.item_transfer_popup_quantity_transfer_button) Button m_transferButton;
    @BindView(R.id.item_transfer_popup_character_list) RecyclerView m_characterList;

    @BindView(R.id.item_transfer_popup_transfer_container) View m_transferView;
    @BindView(R.id.item_transfer_popup_cancel_button) Button m_cancelButton;
    @BindView(R.id.item_transfer_popup_transfer_success_text) TextView m_transferSuccessTextView;

    @BindView(R.id.item_transfer_popup_transfer_in_progress_container) View m_transferInProgressView;
    @BindView(R.id.item_transfer_popup_transfer_progress_bar) ProgressBar m_progressBar;

    /**
     * Filled from the arguments under the keys newInstance writes; a missing one makes injection
     * throw.
     */
    @InjectExtra(ARG_DESTINY_CHARACTER_ID)
    DestinyCharacterId m_destinyCharacterId;
    @InjectExtra(ARG_INVENTORY_ITEM)
    BnetDestinyInventoryItem m_inventoryItem;
    @InjectExtra(ARG_MOVE_TO_VAULT)
    boolean m_moveToVault;

    /**
     * The index returned by addSection in onCreate. Every destination item is added to, and
     * cleared from, this one section.
     */
    private int m_destinationSection;
    private HeterogeneousAdapter m_destinationAdapter;

    /**
     * The maximum is the item's stack size clamped to at least 1. The transfer size is the
     * quantity currently chosen, from 1 up to the maximum.
     */
    private int m_maxStackSize;
    private int m_transferStackSize;

    /**
     * The destination character, kept across recreation by the state helper. It is null both
     * before any choice and after the vault is picked, and it is passed to the transfer loader as
     * is.
     */
    DestinyCharacterId m_targetCharacterId = null;

    /**
     * Set only while attached to an activity that implements AttachListener. It is cleared in
     * onDetach so that no completion callback reaches a detached activity.
     */
    private AttachListener m_attachListener;
    /**
     * Created lazily in dispatchTargetFragment on the first dismissal.
     */
    private Handler m_uiHandler;

    /**
     * {@link Activity} can implement this interface to receive updates when complete.
     */
    public interface AttachListener {

        /**
         * Be called when the dialog transfer is complete.
         * @param successful {@code True} if the transfer was successful, otherwise {@code false}.
         */
        void onItemTransferPopupComplete(boolean successful);

    }

    /**
     * Create a new {@link ItemTransferPopupFragment} instance.
     * @param destinyCharacterId The source destiny character id.
     * @param item The item that is to be transferred.
     * @param moveToVault {@code True} if this move is to the vault, otherwise {@code false}.
     * @return The new instance of {@link ItemTransferPopupFragment} ready to be used.
     */
    public static ItemTransferPopupFragment newInstance(final DestinyCharacterId destinyCharacterId, final BnetDestinyInventoryItem item, final boolean moveToVault) {
        // These keys must match the @InjectExtra keys, because the injector reads the values back
        // from these arguments.
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putSerializable(ARG_INVENTORY_ITEM, item);
        args.putBoolean(ARG_MOVE_TO_VAULT, moveToVault);

        final ItemTransferPopupFragment fragment = new ItemTransferPopupFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_NoActionBar);

        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Activities that do not implement the interface simply get no completion callback.
        if (activity instanceof AttachListener) {
            m_attachListener = (AttachListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        m_attachListener = null;
    }

    @OnClick(R.id.item_transfer_popup_cancel_button)
    void onCancelButtonClicked(final View view) {
        dismiss();
    }

    @OnClick(R.id.item_transfer_popup_quantity_transfer_button)
    void onTransferButtonClicked(final View view) {
        // Shows the transfer panel in place of the quantity controls, which keep their space as
        // INVISIBLE, then starts the transfer with the quantity held in m_transferStackSize.
        m_transferView.setVisibility(View.VISIBLE);
        m_quantityView.setVisibility(View.INVISIBLE);

        startLoader(LOADER_INDEX_TRANSFER, true);
    }

    private void showCharacterSelector() {
        m_characterList.setVisibility(View.VISIBLE);
        m_stepTwoContainer.setVisibility(View.GONE);
    }

    private void showStepTwo() {
        m_characterList.setVisibility(View.GONE);
        m_stepTwoContainer.setVisibility(View.VISIBLE);
    }

    private class CharacterSelectListener implements AdapterChildItem.Listener<CharacterNameplateView.Model> {

        @Override
        public void onListViewItemClick(final CharacterNameplateView.Model data) {
            // Records the picked character as the target. When only one unit is chosen there is
            // nothing to adjust, so the transfer starts straight away instead of waiting for the
            // transfer button.
            m_targetCharacterId = new DestinyCharacterId(data.characterSummary);

            showStepTwo();
            if(!allowQuantity()) {
                startLoader(LOADER_INDEX_TRANSFER, true);
            }
        }

        @Override
        public boolean onListViewItemLongClick(final CharacterNameplateView.Model data) {
            return false;
        }
    }

    private class VaultSelectListener implements AdapterChildItem.Listener<Object> {

        @Override
        public void onListViewItemClick(final Object data) {
            // A null target is what the transfer loader receives when the vault is picked.
            m_targetCharacterId = null;

            showStepTwo();
            if(!allowQuantity()) {
                startLoader(LOADER_INDEX_TRANSFER, true);
            }
        }

        @Override
        public boolean onListViewItemLongClick(final Object data) {
            return false;
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null stack size counts as 1, and the max call guards against 0 or negative sizes, so
        // the seek bar maximum set later is never negative. For example, stackSize 20 gives a
        // maximum of 20 and an initial transfer of the full 20.
        m_maxStackSize = m_inventoryItem.stackSize == null ? 1 : m_inventoryItem.stackSize;
        m_maxStackSize = Math.max(1, m_maxStackSize);
        m_transferStackSize = m_maxStackSize;

        m_destinationAdapter = new HeterogeneousAdapter(getContext(), R.dimen.default_padding);
        m_destinationSection = m_destinationAdapter.addSection(new DefaultSectionHeaderItem(getString(R.string.characters)));

        final AdapterSectionLoadingComponent<ItemTransferPopupModel> transferComponent = new AdapterSectionLoadingComponent<>(m_destinationAdapter);
        // Registers the account loader with the characters section, the same section that
        // updateViews fills.
        transferComponent.registerLoaderToSection(LOADER_INDEX_ACCOUNT, m_destinationSection);
        addComponent(transferComponent);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_characterList.setAdapter(m_destinationAdapter);

        m_seekBar.setOnSeekBarChangeListener(this);
        // The seek bar runs from 0 to max-1 and onProgressChanged adds 1, so the chosen quantity
        // spans 1 to max. It starts at the end, which is the full stack. For example, max 20 gives
        // a range of 0 to 19, where progress 19 means 20.
        m_seekBar.setMax(m_maxStackSize - 1);
        m_seekBar.setProgress(m_maxStackSize - 1);

        // Cancel stays hidden until the transfer branch of updateViews shows it, relabelled as
        // Close.
        m_cancelButton.setVisibility(View.GONE);

        if(allowQuantity()) {
            m_transferView.setVisibility(View.GONE);
            m_quantityView.setVisibility(View.VISIBLE);
        } else {
            m_transferView.setVisibility(View.VISIBLE);
            m_quantityView.setVisibility(View.GONE);
        }


        // A target restored from saved state skips the selector and reopens at step two.
        if(m_targetCharacterId == null) {
            showCharacterSelector();
        } else {
            showStepTwo();
        }
    }

    /**
     * Checks the currently chosen quantity rather than the stack size, so it is true only while
     * more than one unit is selected.
     */
    private boolean allowQuantity() {
        return m_transferStackSize > 1;
    }

    private void showCompletion() {
        m_quantityView.setVisibility(View.GONE);
        m_transferSuccessTextView.setVisibility(View.VISIBLE);

        m_transferInProgressView.setVisibility(View.GONE);
        m_progressBar.setVisibility(View.GONE);

        m_transferView.setVisibility(View.VISIBLE);
        m_transferView.requestLayout();
    }

    private void updateTransferSuccess(final ItemTransferPopupModel model) {
        showCompletion();

        String message;
        // A null identity selects the plain vault message. Otherwise the vault flag picks between
        // the two character messages.
        final String targetCharacterString = model.characterIdentity;
        if(targetCharacterString != null) {
            message = getString(m_moveToVault ? R.string.item_transfer_popup_transfer_successful_character_vault : R.string.item_transfer_popup_transfer_successful_character, targetCharacterString);
        } else {
            message = getString(R.string.item_transfer_popup_transfer_successful_vault);
        }
        m_transferSuccessTextView.setText(message);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

        // Allowing state loss lets the dismissal go through even if the host has already saved its
        // state by the time the loader result arrives.
        dismissAllowingStateLoss();

        // Let a hosting activity that listens for item detail changes know the item was transferred.
        final Activity attachedActivity = getActivity();
        if(attachedActivity instanceof ItemDetailFragment.AttachListener) {
            final ItemDetailFragment.AttachListener listener = (ItemDetailFragment.AttachListener) attachedActivity;
            listener.onItemDetailFragmentItemTransferred();
        }

    }

    private void updateTransferFailure(final ItemTransferPopupModel model) {
        showCompletion();

        m_transferSuccessTextView.setText(model.getFailureReason());
    }

    @Override
    protected void updateViews(final Context context, final ItemTransferPopupModel model, final int loader_id) {
        // Null means no transfer result yet. The transfer branch also runs when the transfer
        // loader delivers without a result, so Close appears either way.
        final Boolean transferSuccess = model.transferSuccess();

        if (transferSuccess != null || ackLoader(LOADER_INDEX_TRANSFER, loader_id)) {
            m_cancelButton.setVisibility(View.VISIBLE);
            m_cancelButton.setText(R.string.close);

            if(transferSuccess != null) {
                if(transferSuccess) {
                    updateTransferSuccess(model);
                } else {
                    updateTransferFailure(model);
                }

                // The model's result is unboxed here, which the non-null check above permits.
                if(m_attachListener != null) {
                    m_attachListener.onItemTransferPopupComplete(transferSuccess);
                }
            }
        } else if(ackLoader(LOADER_INDEX_ACCOUNT, loader_id)) {
            final BnetDatabaseWorld definitionWorld = BnetApp.assetManager().worldDatabase;

            final CharacterSelectListener listener = new CharacterSelectListener();

            // Clearing the section first makes each account delivery replace the list instead of
            // appending to it.
            m_destinationAdapter.clearChildren(m_destinationSection);

            for (BnetDestinyCharacterSummary characterSummary : model.m_characters) {
                final DestinyCharacterId characterId = new DestinyCharacterId(characterSummary);
                // For a vault move the source character is left out; for a character transfer
                // every character is listed. For example, with source A, characters A, B and C,
                // and moveToVault true, the list shows B, C and the vault entry.
                if (!m_destinyCharacterId.equals(characterId) || !m_moveToVault) {
                    CharacterNameplateView.Model data = new CharacterNameplateView.Model(characterSummary, definitionWorld);
                    CharacterNameplateListItem item = new CharacterNameplateListItem(data, m_imageRequester);
                    item.setOnClickListener(listener);
                    m_destinationAdapter.addChild(m_destinationSection, item);
                }
            }

            // The vault entry is added after the characters, and only for vault moves.
            if(m_moveToVault) {
                final VaultItem vaultItem = new VaultItem();
                vaultItem.setOnClickListener(new VaultSelectListener());

                m_destinationAdapter.addChild(m_destinationSection, vaultItem);
            }
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        // Boolean.TRUE.equals turns a missing result into failure, so a dismissal before any
        // transfer reports RESULT_CODE_FAILURE.
        dispatchTargetFragment(Boolean.TRUE.equals(getModel().transferSuccess()));
    }

    private void dispatchTargetFragment(final boolean transferSuccessful) {
        if(m_uiHandler == null) {
            m_uiHandler = new Handler();
        }

        final Fragment targetFragment = getTargetFragment();
        // Posting through a Handler on the current thread's looper defers the result until after
        // the dismissal call returns. The target fragment was captured before posting.
        m_uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(targetFragment != null) {
                    final boolean fullStackTransferred = m_maxStackSize == m_transferStackSize;

                    int remainingStackSize = m_maxStackSize;
                    if(!fullStackTransferred) {
                        // A partial transfer reports the maximum minus the chosen quantity,
                        // floored at 0. For example, max 20 with a transfer of 5 gives a remaining
                        // size of 15.
                        remainingStackSize = Math.max(0, m_maxStackSize - m_transferStackSize);
                    }

                    final Intent result = new Intent();
                    result.putExtra(EXTRA_FULL_STACK_TRANSFERRED, fullStackTransferred);
                    result.putExtra(EXTRA_REMAINING_STACK_SIZE, remainingStackSize);

                    final int requestCode = getTargetRequestCode();
                    targetFragment.onActivityResult(requestCode, transferSuccessful ? RESULT_CODE_SUCCESS : RESULT_CODE_FAILURE, result);
                }
            }
        });
    }

    @Override
    protected TorrinoLoader<ItemTransferPopupModel> getLocalLoader(final Context context, final int loader_id, final boolean forceNetRefresh) {
        if (loader_id == LOADER_INDEX_SUMMARY) {
            return new ItemTransferPopupSummaryLoader(context, m_destinyCharacterId, forceNetRefresh);
        }
        if(loader_id == LOADER_INDEX_ACCOUNT) {
            return new ItemTransferPoppAccountLoader(context, m_destinyCharacterId, forceNetRefresh);
        }
        if(loader_id == LOADER_INDEX_TRANSFER) {
            final ItemTransferPopupModel model = getModel();
            // Resetting the shared model clears any earlier transfer result, so updateViews cannot
            // show a stale outcome for this new request.
            model.reset();

            // The quantity and target are read when the loader is created, so both must be set
            // before startLoader is called.
            return ItemTransferPopupLoader.newInstance(context, m_destinyCharacterId, m_targetCharacterId, m_inventoryItem, m_transferStackSize, m_moveToVault);
        }

        throw new IllegalArgumentException("Unhandled loader index: " + loader_id);
    }

    @Override
    public ItemTransferPopupModel createModel() {
        return new ItemTransferPopupModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // The transfer loader is started only by the explicit startLoader calls in the click and
        // selection handlers.
        return 1;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.component_fragment_item_transfer_popup;
    }

    @Override
    public boolean shouldDisplayDialogToolbar() {
        return false;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Converts the 0-based progress into a 1-based quantity and stores it as the amount to
        // transfer, whether the change came from the user or from setProgress.
        final int offsetValue = progress + 1;
        final String text = String.valueOf(offsetValue);

        m_quantityTextView.setText(text);
        m_transferStackSize = offsetValue;
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}

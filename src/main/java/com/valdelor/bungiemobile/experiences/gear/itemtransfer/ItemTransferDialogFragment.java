/*
 * Shows a dialog that moves one Destiny item between a character's inventory, the vault and
 * another character. The static factories put the item's details into arguments that fill the
 * fields. The transfer starts at once when a target character is given; otherwise the loaded
 * characters, plus a vault row, are listed and a click starts it. A TransferRequest is then run
 * one step per network call: each success advances it, and a failure runs its steps in reverse to
 * roll back. If the server reports the item as equipped, another item is equipped first and the
 * transfer is retried.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.RxDialogDBFragment;
import com.valdelor.bungiemobile.databinding.ItemTransferDialogFragmentBinding;
import com.valdelor.bungiemobile.experiences.gear.actions.ItemActionsComponent;
import com.valdelor.bungiemobile.misc.AppReviewHelper;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemActionRequest;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetEquipFailureReason;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.ImageTitleViewModel;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.D2ItemDefinitionFlags;
import com.valdelor.core.data.defined.InventoryBucketType;
import com.valdelor.core.utilities.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ItemTransferDialogFragment extends RxDialogDBFragment<ItemTransferDialogFragmentModel> {
    private static final String TAG = "ItemTransferDialogFragment";

    /**
     * These fields are filled from the argument keys of the same names. m_characterId is the
     * character the item leaves, and it stays null when the item starts in the vault.
     */
    DestinyCharacterId m_characterId; // Optional if vault source
    DestinyCharacterId m_targetCharacterId;
    DestinyMembershipId m_accountSourceId; // Optional if character-to-character
    String m_itemInstanceId; // Optional if not instanced
    Long m_itemHash;
    InventoryBucketType m_itemBucketType;
    Long m_itemBucketHash;
    BnetDestinyClass m_classType;
    Integer m_stackSize;

    /**
     * Bound in getViewFromBinding. updateErrorReason writes to the two error views whenever the
     * model holds messages.
     */
    @Nullable TextView m_errorReasonView;
    @Nullable TextView m_errorView;
    ProgressBar m_progressBar;
    RecyclerView m_recyclerView;

    /**
     * Built once in onCreate. Because the instance is retained, the same adapter and its rows
     * outlive view recreation and are reattached in onCreateView.
     */
    private UiHeterogeneousAdapter m_adapter;
    /**
     * Index returned by addSection. Every later clear or add of character and vault rows goes
     * through it.
     */
    private int m_characterSection;

    /**
     * Source is a character and no target is set, so onCreate waits and the dialog lists
     * destinations. itemBucketHash and itemHash must be non-null, because putLong unboxes them. A
     * null stackSize is stored as 1.
     */
    public static ItemTransferDialogFragment newInstanceFromCharacter(DestinyCharacterId characterId, String itemInstanceId, InventoryBucketType itemBucketType, Long itemBucketHash, BnetDestinyClass classType, Integer stackSize, Long itemHash) {
        Bundle args = new Bundle();
        args.putSerializable("CHARACTER_ID", characterId);
        args.putString("ITEM_INSTANCE_ID", itemInstanceId);
        args.putSerializable("ITEM_BUCKET_TYPE", itemBucketType);
        args.putLong("ITEM_BUCKET_HASH", itemBucketHash);
        args.putSerializable("CLASS_TYPE", classType);
        args.putInt("ITEM_STACK_SIZE", stackSize != null ? stackSize : 1);
        args.putLong("ITEM_HASH", itemHash);

        ItemTransferDialogFragment fragment = new ItemTransferDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Because TARGET_CHARACTER_ID is set, onCreate begins the character-to-character transfer
     * without waiting for a click.
     */
    public static ItemTransferDialogFragment newInstanceFromToCharacter(DestinyCharacterId characterId, DestinyCharacterId targetCharacterId, String itemInstanceId, InventoryBucketType itemBucketType, Long itemBucketHash, BnetDestinyClass classType, Integer stackSize, Long itemHash) {
        Bundle args = new Bundle();
        args.putSerializable("CHARACTER_ID", characterId);
        args.putSerializable("TARGET_CHARACTER_ID", targetCharacterId);
        args.putString("ITEM_INSTANCE_ID", itemInstanceId);
        args.putSerializable("ITEM_BUCKET_TYPE", itemBucketType);
        args.putLong("ITEM_BUCKET_HASH", itemBucketHash);
        args.putSerializable("CLASS_TYPE", classType);
        args.putInt("ITEM_STACK_SIZE", stackSize != null ? stackSize : 1);
        args.putLong("ITEM_HASH", itemHash);

        ItemTransferDialogFragment fragment = new ItemTransferDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Source is the vault, so m_characterId stays null. No character row is filtered out, no vault
     * row is added, and sourceIsVault() is true.
     */
    public static ItemTransferDialogFragment newInstanceFromVault(DestinyMembershipId accountSourceId, String itemInstanceId, InventoryBucketType itemBucketType, Long itemBucketHash, BnetDestinyClass classType, Integer stackSize, Long itemHash) {
        Bundle args = new Bundle();
        args.putSerializable("ACCOUNT_SOURCE_ID", accountSourceId);
        args.putString("ITEM_INSTANCE_ID", itemInstanceId);
        args.putSerializable("ITEM_BUCKET_TYPE", itemBucketType);
        args.putLong("ITEM_BUCKET_HASH", itemBucketHash);
        args.putSerializable("CLASS_TYPE", classType);
        args.putInt("ITEM_STACK_SIZE", stackSize != null ? stackSize : 1);
        args.putLong("ITEM_HASH", itemHash);

        ItemTransferDialogFragment fragment = new ItemTransferDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ItemTransferDialogFragment newInstanceFromVaultToCharacter(DestinyCharacterId characterId, String itemInstanceId, InventoryBucketType itemBucketType, Long itemBucketHash, BnetDestinyClass classType, Integer stackSize, Long itemHash) {
        Bundle args = new Bundle();
        args.putSerializable("ACCOUNT_SOURCE_ID", characterId);
        args.putSerializable("TARGET_CHARACTER_ID", characterId);
        args.putString("ITEM_INSTANCE_ID", itemInstanceId);
        args.putSerializable("ITEM_BUCKET_TYPE", itemBucketType);
        args.putLong("ITEM_BUCKET_HASH", itemBucketHash);
        args.putSerializable("CLASS_TYPE", classType);
        args.putInt("ITEM_STACK_SIZE", stackSize != null ? stackSize : 1);
        args.putLong("ITEM_HASH", itemHash);

        ItemTransferDialogFragment fragment = new ItemTransferDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the fields, the adapter, the model flags and any in-flight transfer
        // across configuration changes. onDestroyView checks this flag.
        setRetainInstance(true);
        m_adapter = new UiHeterogeneousAdapter(getContext());
        m_characterSection = m_adapter.addSection(new EmptySectionHeaderItem());

        // With a target known from the arguments, the transfer starts here. A retained instance
        // runs onCreate only once, so a rotation does not start it again.
        if (m_targetCharacterId != null) {
            transferToCharacter(m_itemInstanceId, m_itemHash, m_targetCharacterId);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches must not close the dialog while a transfer runs. updateTransfer and
        // onViewCreated turn this back on once the transfer has finished.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        final Dialog dialog = getDialog();

        // Clearing the dismiss message keeps the destruction of a retained dialog's view, for
        // example on rotation, from dismissing the fragment itself.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Reattaches the retained adapter to the new list view, so rows built before a rotation
        // reappear without a reload.
        m_recyclerView.setAdapter(m_adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ItemTransferDialogFragmentModel model = getModel();

        // If we've finished the transfer, just hide everything
        // We move from Started -> Finished, but if the fragment is restored later while
        // an item transfer is in progress, we shouldn't do this
        if (model.m_transferFinished) {
            m_recyclerView.setVisibility(View.GONE);
            // But if there are any errors we want to leave the dialog up
            if (model.m_alternateFailureMessage != null || model.m_failureMessage != null) {
                updateErrorReason();
                final Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                }
            }
            else {
                dismissAllowingStateLoss();
            }
        } else if (getModel().m_transferStarted) {
            // Restored while a transfer is still in flight: show the spinner instead of the
            // destination list.
            showLoading();
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup rootView) {
        final ItemTransferDialogFragmentBinding binding = ItemTransferDialogFragmentBinding.inflate(inflater, rootView, false);

        m_progressBar = binding.ITEMTRANSFERProgress;
        m_recyclerView = binding.COMMONLISTFRAGMENTListView;
        m_errorView = binding.ITEMTRANSFERErrorMessage;
        m_errorReasonView = binding.ITEMTRANSFERErrorReason;

        return binding.getRoot();
    }

    @Override
    protected void registerLoaders(final Context context) {
        // characters loader
        {
            StartRxLoader characterLoader = (model, filter) -> BnetApp.get(context).loginSession().getDestiny2Component().getCharacters(context);
            final ItemTransferDialogFragmentModel model = getModel();
            // RxUtils.onChange() filters out emissions that carry no change before the data is
            // unwrapped. model::updateCharacters and this::updateCharacters are handed to register
            // as the callbacks for the "characters" key.
            register(characterLoader, observable -> observable.filter(RxUtils.onChange()).compose(RxUtils.unwrapData()), model::updateCharacters, this::updateCharacters, "characters");
        }
    }

    @Override
    public ItemTransferDialogFragmentModel createModel() {
        return new ItemTransferDialogFragmentModel();
    }

    /**
     * The adapter passes the clicked row's identifier. updateCharacters builds each character row
     * with a DestinyCharacterId as that identifier, which this cast relies on.
     */
    private class CharacterClickListener implements UiAdapterChildItem.UiClickListener {

        public void onItemClick(DestinyCharacterId characterId, View view) {
            showLoading();

            // Stored because itemPrepared and updateTransfer read the target later, after an equip
            // retry or on success.
            m_targetCharacterId = characterId;
            transferToCharacter(m_itemInstanceId, m_itemHash, characterId);
        }

        @Override
        public void onItemClick(Object object, View view) {
            //noinspection unchecked
            onItemClick((DestinyCharacterId) object, view);
        }
    }

    private class VaultClickListener implements UiAdapterChildItem.UiClickListener {

        /**
         * The clicked membership id is ignored; m_characterId is always used as the character the
         * item leaves.
         */
        public void onItemClick(DestinyMembershipId accountDestinationId, View view) {
            showLoading();

            transferToVault(m_itemInstanceId, m_itemHash, m_characterId);
        }

        @Override
        public void onItemClick(Object object, View view) {
            //noinspection unchecked
            onItemClick((DestinyMembershipId) object, view);
        }
    }

    /**
     * Rebuilds the destination section from scratch, so repeated loader results never duplicate
     * rows. It sorts the ids, skips the source character, adds one row per remaining character,
     * and adds a vault row last when the item sits on a character.
     */
    private void updateCharacters(final ItemTransferDialogFragmentModel model) {
        m_adapter.clearChildren(m_characterSection);
        final CharacterClickListener callback = new CharacterClickListener();

        ArrayList<DestinyCharacterId> characterIds = new ArrayList<>(model.m_characters.keySet());
        // Sorting by m_characterId keeps the row order stable between reloads instead of depending
        // on the map's key order.
        Collections.sort(characterIds, (lhs, rhs) -> lhs.m_characterId.compareTo(rhs.m_characterId));
        for (final DestinyCharacterId characterId : characterIds) {
            final BnetDestinyCharacterComponentDefined character = model.m_characters.get(characterId);

            // Don't allow transferring to the same character
            if (character == null || characterId.equals(m_characterId)) {
                continue;
            }

            final Spanned characterDescriptionText = Utilities.fromHtml(getString(R.string.CHARACTER_and_power_level, character.getClassName(), character.getPower()));
            // When the source is the vault, m_characterId is null, so each row's bucket counts are
            // computed against its own character.
            final DestinyCharacterId characterIdForBucketCounts = m_characterId != null ? m_characterId : character.m_characterId;
            final String bucketCounts = BnetApp.get(getContext()).destinyDataManager().getBucketCounts(character.m_characterId, characterIdForBucketCounts, m_itemBucketHash);
            final ImageTitleViewModel characterModel = new ImageTitleViewModel(character.m_characterId, characterDescriptionText, character.getEmblemIconPath(), ItemSize.Medium, bucketCounts);
            final UiAdapterChildItem item = new UiOneLineItem(characterModel);
            item.setItemClickListener(callback);
            m_adapter.addChild(m_characterSection, item);
        }

        // An account source means the item is already in the vault, and a null character leaves
        // nothing to send from. Either way no vault row is shown.
        if (m_accountSourceId == null && m_characterId != null) {
            // At this point this is an item in a character's inventory that we're sending to the Vault.

            // Have a try catch to catch a potentially invalid characterId, if one occurs then we dismiss the ITD
            try {
                final String bucketCounts = "" + BnetApp.get(getContext()).destinyDataManager().getBucketCounts(null, m_characterId, m_itemBucketHash);
                final int d2VaultWithBgRes = R.drawable.dashboard_vault_with_bg;
                // The row's identifier is built from the source character, but VaultClickListener
                // never reads it.
                final ImageTitleViewModel vaultModel = new ImageTitleViewModel(new DestinyMembershipId(m_characterId), getString(R.string.ITEM_TRANSFER_vault_destination), d2VaultWithBgRes, ItemSize.Medium, bucketCounts);

                final UiAdapterChildItem vaultItem = new UiOneLineItem(vaultModel);
                vaultItem.setItemClickListener(new VaultClickListener());
                m_adapter.addChild(m_characterSection, vaultItem);
            } catch (Exception ex) {
                TorrinoLog.exception(ex);
                Logger.e(TAG, "CharacterId was invalid, dismissing ItemTransferDialog");
                if (getContext() != null)
                    ToastUtils.show(getContext(), R.string.ITEM_TRANSFER_error);
                dismissAllowingStateLoss();
                return;
            }
        }
    }

    private void showLoading() {
        m_progressBar.setVisibility(View.VISIBLE);
        m_recyclerView.setVisibility(View.GONE);
    }

    private boolean sourceIsVault() {
        // The source is the vault exactly when an account source id was given. transferToVault and
        // transferToCharacter branch on this.
        return m_accountSourceId != null;
    }

    /**
     * targetCharacterId here is the character the item leaves; every caller passes m_characterId.
     * A vault source throws before any request is built.
     */
    private void transferToVault(String itemInstanceId, Long itemHash, DestinyCharacterId targetCharacterId) {
        if (sourceIsVault()) {
            throw new IllegalStateException("Cannot transfer Vault to Vault");
        } else {
            final TransferRequest request = TransferRequest.transferToVault(targetCharacterId, itemInstanceId, itemHash);
            transferItem(request);
        }
    }

    /**
     * Called when the server says the item is equipped. It loads the source character's inventory
     * so findItemToEquip can equip a replacement. With no context or no source character, it
     * returns and nothing is sent.
     */
    private void prepareItem() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (m_characterId == null) {
            return;
        }
        addSubscription(BnetApp.get(getContext()).destinyDataManager()
                .getCharacterInventory(m_characterId, D2ItemDefinitionFlags.none(), context)
                .getObservable()
                .subscribe(this::findItemToEquip, this::equipFailed)
        );
    }

    private void findItemToEquip(StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> data) {
        Context context = getContext();
        if (context == null || data.data == null) {
            return;
        }

        // Works on a copy, because CollectionUtils.filter removes entries in place. Only items in
        // the same bucket type and for the same class can replace the transferred item.
        final List<BnetDestinyConsolidatedItemResponseDefined> items = new ArrayList<>(data.data);
        // filter on bucket
        CollectionUtils.filter(items, item -> InventoryBucketType.getInventoryBucketType(item.m_bucketDefinition.getHash()) == m_itemBucketType);
        // filter on class
        CollectionUtils.filter(items, item -> item.m_itemDefinition.getClassType() == m_classType);

        // No candidate in that bucket and class, so report an equip failure through the normal
        // failure path.
        if (items.size() <= 0) {
            equipFailed(null);
            return;
        }

        // actually just find an item that is equippable
        BnetDestinyConsolidatedItemResponseDefined lightweight = null;
        BnetDestinyConsolidatedItemResponseDefined exotic = null;
        // Skips items with no instance, items already equipped, and items the definition or
        // instance marks as not equippable. It also skips items with no reason list, or whose
        // reason list lacks None.
        for (BnetDestinyConsolidatedItemResponseDefined item : items) {
            if (item.m_data.getInstance() == null) {
                // not equippable
                continue;
            }
            if (Boolean.TRUE.equals(item.m_data.getInstance().isEquipped())) {
                // don't need to equip an already equipped item
                continue;
            }
            if (!Boolean.TRUE.equals(item.m_itemDefinition.getEquippable())) {
                // not equippable
                continue;
            }
            if (!Boolean.TRUE.equals(item.m_data.getInstance().getCanEquip())) {
                // can't equip it apparently
                continue;
            }
            if (item.m_data.getInstance().getCannotEquipReason() == null) {
                // think this is unlikely but could be some torrino error somewhere?
                continue;
            }
            if (!item.m_data.getInstance().getCannotEquipReason().contains(BnetEquipFailureReason.None)) {
                // something prevents us from equiping it
                continue;
            }
            // take the first equippable item
            if (item.m_itemDefinition.getInventory() != null && item.m_itemDefinition.getInventory().getTierType() == BnetTierType.Exotic) {
                exotic = item;
            } else {
                lightweight = item;
            }
            // The loop stops at the first item that passes, so only one of exotic and lightweight
            // is ever set. If that item is exotic, lightweight stays null and the fallback below
            // picks it.
            break;
        }

        if (lightweight == null) {
            // fall back to whatever is equippable
            lightweight = exotic;
        }
        // The equip request needs an instance id from the properties and a character id with a
        // membership type; without them it cannot be built.
        if (lightweight == null || lightweight.m_characterId == null || lightweight.m_data.getProperties() == null) {
            // something has gone horribly wrong or this API has changed
            equipFailed(null);
            return;
        }

        final BnetDestinyItemActionRequest actionRequest = new BnetDestinyItemActionRequest(
                lightweight.m_data.getProperties().getItemInstanceId(),
                lightweight.m_characterId.m_characterId,
                lightweight.m_characterId.m_membershipType
        );
        ConnectionConfig config = new ConnectionConfig(true, false, 60000L);
        // On success itemPrepared retries the original transfer; an error goes to equipFailed.
        RxBnetServiceDestiny2.EquipItem(getContext(), actionRequest, config)
                .subscribe(this::itemPrepared, this::equipFailed);
    }

    private void itemPrepared(Integer equipCharacterResponse) {
        // No target character means the transfer that failed was one into the vault.
        if (m_targetCharacterId == null) {
            transferToVault(m_itemInstanceId, m_itemHash, m_characterId);
            return;
        }
        transferToCharacter(m_itemInstanceId, m_itemHash, m_targetCharacterId);
    }

    private void equipFailed(@Nullable Throwable throwable) {
        // When the fragment is not ready, the failure is dropped without updating the UI or the
        // model.
        if (!isReady()) {
            return;
        }

        final String errorMsg = getString(R.string.GEAR_PULL_equip_failed);
        // Builds a platform error with code Unknown and passes a null request, so handleFailure
        // shows the equip message and gives up instead of rolling back.
        final RxConnectionDataListener.ConnectionFailure failure = new RxConnectionDataListener.ConnectionFailure(ConnectionDataListener.ErrorType.PlatformError, BnetPlatformErrorCodes.Unknown, errorMsg, null, false);
        handleFailure(failure, false, null);
    }

    private void transferToCharacter(String itemInstanceId, Long itemHash, DestinyCharacterId targetCharacterId) {
        final TransferRequest request;
        if (sourceIsVault()) {
            request = TransferRequest.transferFromVault(targetCharacterId, itemInstanceId, itemHash);
        } else {
            // Character to character: the request gets both the source and the target so it can
            // plan its own steps.
            request = TransferRequest.transferCharacterToCharacter(m_characterId, targetCharacterId, itemInstanceId, itemHash);
        }
        transferItem(request);
    }

    private void transferItem(final TransferRequest request) {
        // Set before the first call so that a view restored mid-transfer shows the spinner in
        // onViewCreated.
        getModel().m_transferStarted = true;
        Logger.d(TAG, this + " start transfer");

        transferItem(request, false);
    }

    /**
     * Runs the current step of the request in the direction chosen by rollingBackTransfer, then
     * calls itself from the success callback until no steps remain. It returns without a call when
     * no steps are left or the fragment has no context.
     */
    private void transferItem(final TransferRequest request, final boolean rollingBackTransfer) {
        if (!request.hasMoreSteps(rollingBackTransfer))
            return;

        final Context context = getContext();
        if (context == null)
            return;

        final TransferParticipant[] currentParticipants = request.getCurrentParticipants(rollingBackTransfer);
        // getCurrentParticipants gives the step's source at index 0 and its destination at index
        // 1.
        final TransferParticipant source = currentParticipants[0];
        final TransferParticipant destination = currentParticipants[1];

        final BnetDestinyItemTransferRequest platformRequest = new BnetDestinyItemTransferRequest();
        // Can be null if not instanced
        if (request.m_itemInstanceId != null) {
            platformRequest.setItemId(request.m_itemInstanceId);
        }
        platformRequest.setItemReferenceHash(request.m_itemHash);
        platformRequest.setMembershipType(source.getMembershipType());
        // m_stackSize comes from the arguments, which the factories default to 1.
        platformRequest.setStackSize(m_stackSize);

        // The platform request names one character plus a vault flag. A step from character A to
        // the vault sends A with true; a step from the vault to character B sends B with false.
        if (destination.isVault()) {
            platformRequest.setCharacterId(source.m_characterId.m_characterId);
            platformRequest.setTransferToVault(true);
        } else {
            platformRequest.setCharacterId(destination.m_characterId.m_characterId);
            platformRequest.setTransferToVault(false);
        }
        ConnectionConfig config = new ConnectionConfig(true, false, 60000L);
        StartRxLoader startLoader =  (model, enforceFilter) -> RxBnetServiceDestiny2.TransferItem(context, platformRequest, config);
        final ItemTransferDialogFragmentModel model = getModel();
        // Each successful step advances the request. Further steps keep the same direction; the
        // last step marks the model finished and closes out the dialog.
        startLoader(startLoader, observable -> observable, model::updateSuccess, (unused) -> {
            Logger.d(TAG, this + " Transfer success");

            // The request is advanced before hasMoreSteps is checked, so the next call picks up
            // the following step.
            request.transferSucceeded(rollingBackTransfer);

            if (request.hasMoreSteps(rollingBackTransfer)) {
                Logger.d(TAG, this + " Next step");
                transferItem(request, rollingBackTransfer);
            } else {
                Logger.d(TAG, this + " All done");
                // Marked finished before updateTransfer so a view restored later hides the list
                // instead of showing the spinner.
                getModel().m_transferFinished = true;
                updateTransfer(getModel(), rollingBackTransfer);
                AppReviewHelper reviewHelper = BnetApp.get(getContext()).reviewManager();
                if (reviewHelper != null) {
                    reviewHelper.incrementSuccessfulActionCount();
                }
            }
        }, failure ->
            handleFailure(failure, rollingBackTransfer, request)
        , "transfer");
    }

    private void handleFailure(RxConnectionDataListener.ConnectionFailure failure, boolean rollingBackTransfer, @Nullable TransferRequest request) {
        BnetPlatformErrorCodes code = failure.m_errorCode;
        // An equipped item is not treated as a failure: nothing is recorded, and prepareItem
        // equips a replacement and then retries.
        if (code == BnetPlatformErrorCodes.DestinyCannotPerformActionOnEquippedItem) {
            // the item is equipped, so equip another item in its place first
            prepareItem();
            return;
        }

        final String errorMsg;
        if (failure.m_errorType == ConnectionDataListener.ErrorType.PlatformError) {
            // server has something to say
            if (code.equals(BnetPlatformErrorCodes.DestinyNoRoomInDestination)) {
                // The vault-full text is used only when the request has more than two participants
                // and failed at step index 0. Any other no-room error shows the server's own
                // message.
                if (request != null && request.m_participants.size() > 2 && request.currentStep() == 0) {
                    errorMsg = getString(R.string.ITEM_TRANSFER_vault_full);
                } else {
                    errorMsg = failure.m_errorMsg;
                }
            } else {
                errorMsg = failure.m_errorMsg;
            }
        } else {
            // connection failure, make something up
            errorMsg = getString(R.string.ITEM_TRANSFER_connection_error);
        }

        if (getContext() != null) {
            ToastUtils.show(getContext(), errorMsg);
        }

        final ItemTransferDialogFragmentModel model = getModel();
        // The rollback-in-progress text is provisional: updateTransfer replaces it with the final
        // success or failure text once the rollback or give-up path ends.
        model.setTransferFailed();
        getModel().m_failureMessage = errorMsg;
        getModel().m_alternateFailureMessage = getString(R.string.ITEM_TRANSFER_transfer_roll_back_in_progress);
        updateErrorReason();

        AppReviewHelper reviewHelper = BnetApp.get(getContext()).reviewManager();
        if (reviewHelper != null) {
            reviewHelper.resetSuccessfulActionCount();
        }

        // A rollback runs only for a failure outside a rollback, with a real request that has
        // reverse steps. A failure during a rollback, or the equip failure with its null request,
        // ends the transfer here.
        if (request != null && !rollingBackTransfer && request.hasMoreSteps(true)) {
            Logger.d(TAG, this + " Rolling back transaction");
            transferItem(request, true);
        } else {
            Logger.d(TAG, this + " Giving up");
            getModel().m_transferFinished = true;
            updateTransfer(model, rollingBackTransfer);
        }
    }

    /**
     * Ends both success and failure paths. It hides the list and spinner, lets outside touches
     * close the dialog, and tells the target fragment the outcome. It then closes the dialog after
     * a forward success, or shows the final text for a rollback or failure.
     */
    private void updateTransfer(final ItemTransferDialogFragmentModel model, boolean rollingBackTransfer) {
        m_recyclerView.setVisibility(View.GONE);
        m_progressBar.setVisibility(View.GONE);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        final Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            // Always sent first with result code 0, which equals Activity.RESULT_CANCELED. On a
            // forward success the target fragment is called a second time below with RESULT_OK and
            // the target character.
            targetFragment.onActivityResult(getTargetRequestCode(), 0, null);
        }

        if (model.transferSuccess()) {
            if (rollingBackTransfer) {
                model.m_alternateFailureMessage = getString(R.string.ITEM_TRANSFER_transfer_roll_back_success);
                updateErrorReason();
            } else {
                if (getContext() != null) {
                    ToastUtils.show(getContext(), R.string.ITEM_TRANSFER_transfer_success);
                }

                // Do a little 'dead reckoning' of the item move locally.
                BnetApp.get(getContext()).destinyDataManager().deadReckonItemMove(m_itemInstanceId, m_itemHash, m_characterId, m_targetCharacterId);
                final Intent result = new Intent();
                result.putExtra(ItemActionsComponent.Companion.getINTENT_EXTRA_TARGET(), m_targetCharacterId);
                if (targetFragment != null) {
                    targetFragment.onActivityResult(ItemActionsComponent.Companion.getREQUEST_CODE_TRANSFER(), Activity.RESULT_OK, result);
                }
                dismissAllowingStateLoss();
            }
        } else {
            // This model state represents a failure
            if (rollingBackTransfer) {
                model.m_alternateFailureMessage = getString(R.string.ITEM_TRANSFER_transfer_roll_back_failure);
                updateErrorReason();
            } else {
                // At this point just leave the dialog up with the error.
                model.m_alternateFailureMessage = getString(R.string.ITEM_TRANSFER_transfer_failure);
                updateErrorReason();
            }
        }
    }

    /**
     * Only shows and fills the views whose message is non-null. It never hides them, so text from
     * an earlier call stays until it is replaced.
     */
    private void updateErrorReason() {
        final ItemTransferDialogFragmentModel model = getModel();
        if (model.m_alternateFailureMessage != null) {
            m_errorView.setVisibility(View.VISIBLE);
            m_errorView.setText(model.m_alternateFailureMessage);
        }
        if (model.m_failureMessage != null) {
            m_errorReasonView.setVisibility(View.VISIBLE);
            m_errorReasonView.setText(getString(R.string.ITEM_TRANSFER_transfer_failure_reason, getModel().m_failureMessage));
        }
    }
}

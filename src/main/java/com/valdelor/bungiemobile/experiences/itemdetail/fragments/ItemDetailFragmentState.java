/*
 * Holds the state behind an item detail fragment: it follows the character's inventory, requests
 * the item's detail from the Destiny service and handles equipping. Whenever either data source
 * arrives, it rebuilds an ItemDetailModel in GatherItemStatsTask, then tells the attached fragment
 * through ItemListener. Attaching first builds a model from the passed item alone and then calls
 * refresh. An inventory success rebuilds the model, preferring the detail response if it has
 * arrived, while a detail success rebuilds only once an inventory is known. Only the newest
 * rebuild task is kept, and a successful equip refreshes the providers and clears the model's
 * comparisons.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterInventoryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.InvalidateInventoryCacheRequestEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailModel;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailType;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItemDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemActionRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventoryItemDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class ItemDetailFragmentState extends TorrinoFragmentState implements BnetServiceRequestDestiny.GetItemDetail.Listener, BnetServiceRequestDestiny.EquipItem.Listener {

    /**
     * These strings must match the keys read by ItemDetailFragmentState$$ExtraInjector.
     */
    public static final String ARG_DESTINY_CHARACTER_ID = "ItemDetailFragmentState_CHARACTER_ID";
    public static final String ARG_ITEM_DETAIL_TYPE = "ItemDetailFragmentState_ITEM_DETAIL_TYPE";
    public static final String ARG_INVENTORY_ITEM = "ItemDetailFragmentState_INVENTORY_ITEM";

    private static final String TAG = ItemDetailFragmentState.class.getSimpleName();

    /**
     * Implemented by the main fragment; callbacks are only delivered while attached, because
     * onDetachFragmentState nulls the listener.
     */
    public interface ItemListener {
        void onGetItemDetailFailure();
        void onGetItemDetailSuccess();
        void onEquipItemSuccess();
        void onEquipItemFailure();
    }

    private ItemListener m_itemListener;

    /**
     * Filled from the extras by ItemDetailFragmentState$$ExtraInjector; all three are required
     * there.
     */
    @InjectExtra(ARG_INVENTORY_ITEM)
    BnetDestinyInventoryItem m_inventoryItem;

    @InjectExtra(ARG_DESTINY_CHARACTER_ID)
    DestinyCharacterId m_characterId;

    @InjectExtra(ARG_ITEM_DETAIL_TYPE)
    ItemDetailType m_itemDetailType;

    private InventoryEventHandler m_inventoryEventHandler;
    /**
     * Null while the inventory is loading or after it fails, which keeps
     * processDataWithInventoryItemDetail from running.
     */
    private BnetDestinyInventory m_inventory;

    private ItemDetailModel m_itemDetailModel;

    /**
     * Ids returned by registerServiceRequest; isServiceRequestActive checks them so a second
     * request is not started while one is in flight.
     */
    private int m_itemDetailRequestId;
    private BnetDestinyInventoryItemDetail m_itemDetail;

    private int m_equipItemRequestId;

    /**
     * Lets each new rebuild cancel the previous task, so an older result cannot overwrite a newer
     * model.
     */
    private int m_gatherItemStatsTaskId;

    @Override
    protected void onCreateFragmentState() {
        Log.d(TAG, "CharacterID: " + m_characterId.toString());
        m_inventoryEventHandler = new InventoryEventHandler(m_characterId);
        m_inventoryEventHandler.resume();
    }

    @Override
    protected void onDestroyFragmentState() {
        m_inventoryEventHandler.pause();
        m_itemDetailModel = null;
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // The listener is only set when the main fragment implements ItemListener; otherwise
        // results are stored silently.
        if (m_mainFragment instanceof ItemListener) {
            m_itemListener = ((ItemListener)m_mainFragment);
        }

        // Shows a model straight away from the passed item and whatever inventory is held, before
        // any network result arrives.
        processDataWithInventoryItem();

        refresh();
    }

    @Override
    protected void onDetachFragmentState() {
        m_itemListener = null;
    }

    public ItemDetailModel getItemDetailModel() { return m_itemDetailModel; }

    /**
     * Starts both data sources; their callbacks each end in a rebuild.
     */
    public void refresh() {
        requestItemDetail();
        m_inventoryEventHandler.refresh();
    }

    public void equipItem() {
        final Activity activity = getActivity();
        // The call is ignored while an equip request is in flight or when there is no activity.
        if (!isServiceRequestActive(m_equipItemRequestId) && activity != null) {
            final String instanceId = m_inventoryItem.itemInstanceId;

            final BnetDestinyItemActionRequest actionRequest = new BnetDestinyItemActionRequest();
            actionRequest.membershipType = m_characterId.m_membershipType;
            actionRequest.characterId = m_characterId.m_characterId;
            actionRequest.itemId = instanceId;

            final BnetServiceRequestDestiny.EquipItem request = new BnetServiceRequestDestiny.EquipItem(actionRequest);
            request.equipItem(this, activity);
            m_equipItemRequestId = registerServiceRequest(request);
        }
    }

    private void requestItemDetail() {
        // For detail types that do not ask for details, the model is only ever built from the
        // passed item and the inventory.
        if (m_itemDetailType.shouldGetItemDetails()) {
            final Activity activity = getActivity();
            final String inventoryItemInstanceId = m_inventoryItem.itemInstanceId;
            if (activity != null && !isServiceRequestActive(m_itemDetailRequestId) && m_characterId != null && inventoryItemInstanceId != null) {
                final BnetServiceRequestDestiny.GetItemDetail request = new BnetServiceRequestDestiny.GetItemDetail(m_characterId.m_membershipType.toString(), m_characterId.m_membershipId, "" + m_characterId.m_characterId, inventoryItemInstanceId, "false");
                request.getItemDetail(this, getActivity());
                m_itemDetailRequestId = registerServiceRequest(request);
            }
        }
    }

    private void processDataWithInventoryItem() {
        if(m_inventoryItem != null) {
            // Null talent nodes make the model fall back to the node summaries on the item.
            final GatherItemStatsTask task = new GatherItemStatsTask(m_characterId, m_inventoryItem, m_inventory, null);
            // Cancelling before registering keeps only the latest task's id in
            // m_gatherItemStatsTaskId.
            cancelAsyncTask(m_gatherItemStatsTaskId);
            m_gatherItemStatsTaskId = registerAsyncTask(task, true);
            task.execute();
        }
    }

    private void processDataWithInventoryItemDetail() {
        // Needs both the inventory and the detail; whichever arrives second triggers the rebuild.
        if (m_inventory != null && m_itemDetail != null) {
            final GatherItemStatsTask task = new GatherItemStatsTask(m_characterId, m_itemDetail, m_inventory);
            cancelAsyncTask(m_gatherItemStatsTaskId);
            m_gatherItemStatsTaskId = registerAsyncTask(task, true);
            task.execute();
        }
    }

    private class InventoryEventHandler extends DestinyCharacterInventoryEventHandler {
        public InventoryEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
            Log.d(TAG, "handleStateSuccess");
            m_inventory = event.getData();

            // Prefer the item detail data when it has already arrived
            if (m_itemDetail != null) {
                processDataWithInventoryItemDetail();
            } else {
                processDataWithInventoryItem();
            }
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
            Log.d(TAG, "handleStateLoading");
            // Clearing the inventory means a detail response arriving now is only stored; the next
            // inventory success performs the rebuild.
            m_inventory = null;
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
            Log.d(TAG, "handleStateFailed");
            m_inventory = null;
        }
    }

    /**
     * Builds the model in doInBackground and publishes it in onPostExecuteTask.
     */
    private class GatherItemStatsTask extends TorrinoAsyncTask<Void, Void, ItemDetailModel> {

        private DestinyCharacterId m_taskDestinyCharacterId;
        private BnetDestinyInventoryItem m_taskInventoryItem;
        private BnetDestinyInventory m_taskInventory;
        private List<BnetDestinyTalentNode> m_taskTalentNodes;

        public GatherItemStatsTask(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItemDetail itemDetail, BnetDestinyInventory inventory) {
            // Unpacks the item and its full talent nodes from the detail response.
            this(destinyCharacterId, itemDetail.item, inventory, itemDetail.talentNodes);
        }

        public GatherItemStatsTask(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem, BnetDestinyInventory inventory, List<BnetDestinyTalentNode> talentNodes) {
            m_taskDestinyCharacterId = destinyCharacterId;
            m_taskInventoryItem = inventoryItem;
            m_taskInventory = inventory;
            m_taskTalentNodes = talentNodes;
        }

        @Override
        protected ItemDetailModel doInBackground(Void... params) {
            ItemDetailModel model = null;
            final Context context = getActivity();
            if (context != null) {
                model = new ItemDetailModel(context, m_taskDestinyCharacterId, m_taskInventoryItem, m_taskInventory, m_taskTalentNodes);
            }
            return model;
        }

        @Override
        protected void onPostExecuteTask(ItemDetailModel itemDetailModel) {
            // Replaces the current model; the fragment reads it through getItemDetailModel after
            // the callback.
            m_itemDetailModel = itemDetailModel;
            if (m_itemListener != null) {
                m_itemListener.onGetItemDetailSuccess();
            }
        }
    }

    @Override
    public void onGetItemDetailSuccess(BnetServiceRequestDestiny.GetItemDetail request, BnetServiceResultDestinyInventoryItemDetail result) {
        Log.d(TAG, "onGetItemDetailSuccess");

        // If the inventory has not loaded yet, this detail is kept and used by handleStateSuccess
        // later.
        m_itemDetail = result.data;

        processDataWithInventoryItemDetail();
    }

    @Override
    public void onGetItemDetailFailure(BnetServiceRequestDestiny.GetItemDetail request, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errCodes, String errStr) {
        Log.d(TAG, "onGetItemDetailFailure");

        if (m_itemListener != null) {
            m_itemListener.onGetItemDetailFailure();
        }
    }

    @Override
    public void onEquipItemSuccess(BnetServiceRequestDestiny.EquipItem request, Integer result) {
        // Optimistically update equip state.
        m_inventoryItem.isEquipped = true;

        // Clear the inventory so that it will be fetched again
        BnetApp.characterInventoryProvider().clearFromMemCache(m_characterId);

        BnetApp.characterInventoryProvider().refreshInventory(m_characterId);

        // Clear cached character so that a call to "getCharacter" would fetch a fresh character.
        BnetApp.characterProvider().clearFromMemCache(m_characterId);
        BnetApp.characterProvider().refreshCharacter(m_characterId);

        // The viewed item is now the equipped one, so its comparisons against the previous item no
        // longer apply.
        if (m_itemDetailModel != null) {
            m_itemDetailModel.updateAsEquipped();
        }

        BusProvider.get().post(new InvalidateInventoryCacheRequestEvent(m_characterId));

        if (m_itemListener != null) {
            m_itemListener.onEquipItemSuccess();
        }
    }

    @Override
    public void onEquipItemFailure(BnetServiceRequestDestiny.EquipItem request, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errCodes, String errStr) {
        if (m_itemListener != null) {
            m_itemListener.onEquipItemFailure();
        }
    }
}

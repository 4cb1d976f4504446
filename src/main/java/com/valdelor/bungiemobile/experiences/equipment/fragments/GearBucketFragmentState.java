/*
 * Holds the data behind one gear bucket screen for a single character, rebuilding it off the main
 * thread as inventory and character summary events arrive. Two event handlers are created,
 * registered and resumed in onCreateFragmentState, then paused and dropped in
 * onDestroyFragmentState. An inventory success starts a GetItemsTask that builds a
 * GearBucketFragmentModel from the inventory, the character id and the bucket hash, and a summary
 * success starts a CreateEquipmentRatingsModelTask that wraps the summary for the ratings view.
 * Each task stores its result in a field before notifying the Listener, which is the main fragment
 * only while attached and only when it implements the interface. The fragment reads the results
 * back through getModel and getEquipmentRatingsModel.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.app.Activity;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterInventoryEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterSummaryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.equipment.model.GearBucketFragmentModel;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.f2prateek.dart.InjectExtra;

public class GearBucketFragmentState extends TorrinoFragmentState {
    public static final String ARG_CHARACTER_ID = "CHARACTER_ID";
    public static final String ARG_BUCKET_HASH  = "BUCKET_HASH";
    /**
     * Unlike the two keys above, this key has no injected field in this class.
     */
    public static final String ARG_IS_CURRENT_PLAYER = "_IS_CURRENT_PLAYER";

    /**
     * onCreateFragmentState passes m_characterId to both handlers and GetItemsTask reads both
     * fields, so they need to be set before either runs.
     */
    @InjectExtra(ARG_CHARACTER_ID) DestinyCharacterId m_characterId;
    @InjectExtra(ARG_BUCKET_HASH) Long m_bucketHash;

    private GearBucketFragmentModel                         m_model;
    /**
     * Id returned by registerAsyncTask for the latest GetItemsTask, kept so the next inventory
     * success can cancel that task before starting another.
     */
    private int                                             m_getItemsTaskId;
    /**
     * Set false by every inventory event and true only when a GetItemsTask delivers its result;
     * summary events never change it.
     */
    private boolean                                         m_dataReady;
    private Listener                                        m_listener;
    private InventoryEventHandler                           m_inventoryEventHandler;
    private SummaryEventHandler                             m_summaryEventHandler;
    private EquipmentRatingsViewHolder.Model                m_equipmentRatingsModel;

    private static final String                             TAG              = GearBucketFragmentState.class.getSimpleName();

    /**
     * Only usable between onCreateFragmentState and onDestroyFragmentState, because the summary
     * handler field is null outside that span.
     */
    public boolean refreshEquipmentModel() {
        return m_summaryEventHandler.refresh();
    }

    public boolean isDataReady() {
        return m_dataReady;
    }

    /**
     * Failure of either the summary load or the inventory load is reported through
     * onGetBucketFailure.
     */
    public interface Listener {
        void onGetBucketSuccess();
        void onGetBucketFailure();
        void onGetEquipmentRatingsModelSuccess();
    }

    private class SummaryEventHandler extends DestinyCharacterSummaryEventHandler {

        public SummaryEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {
            // A new task is started per success event and earlier ratings tasks are not cancelled,
            // so whichever finishes last sets m_equipmentRatingsModel.
            CreateEquipmentRatingsModelTask createEquipmentRatingsModelTask = new CreateEquipmentRatingsModelTask();
            registerAsyncTask(createEquipmentRatingsModelTask, true);
            BnetDestinyCharacterSummary characterSummary = event.getData();
            createEquipmentRatingsModelTask.execute(characterSummary);
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {

        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {
            if (m_listener != null) {
                m_listener.onGetBucketFailure();
            }
        }
    }

    public class CreateEquipmentRatingsModelTask extends TorrinoAsyncTask<BnetDestinyCharacterSummary, Void, EquipmentRatingsViewHolder.Model> {
        @Override
        protected EquipmentRatingsViewHolder.Model doInBackground(BnetDestinyCharacterSummary... params) {
            // Integrity checks
            if (params == null || params.length == 0) {
                return null;
            }

            BnetDestinyCharacterSummary characterSummary = params[0];

            // Only the first summary is used; any further arguments are ignored.
            return new EquipmentRatingsViewHolder.Model(characterSummary);
        }

        @Override
        protected void onPostExecuteTask(EquipmentRatingsViewHolder.Model equipmentRatingsModel) {
            // Stored before the callback so the listener can read it through
            // getEquipmentRatingsModel.
            m_equipmentRatingsModel = equipmentRatingsModel;

            if (m_listener != null) {
                m_listener.onGetEquipmentRatingsModelSuccess();
            }
        }
    }

    private class InventoryEventHandler extends DestinyCharacterInventoryEventHandler {

        public InventoryEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
            // Marks the data stale at once so isDataReady reports false while the new model is
            // built.
            m_dataReady = false;
            BnetDestinyInventory inventory = event.getData();
            GetItemsTask getItemsTask = new GetItemsTask();
            // Cancels the previous build before registering the new one, so m_getItemsTaskId
            // always refers to the task for the newest inventory; on the first event the id is
            // still the int default of zero.
            cancelAsyncTask(m_getItemsTaskId);
            m_getItemsTaskId = registerAsyncTask(getItemsTask, true);
            getItemsTask.execute(inventory);
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
            m_dataReady = false;
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
            m_dataReady = false;
            if (m_listener != null) {
                m_listener.onGetBucketFailure();
            }
        }
    }

    private class GetItemsTask extends TorrinoAsyncTask<BnetDestinyInventory, Void, GearBucketFragmentModel> {

        @Override
        protected GearBucketFragmentModel doInBackground(BnetDestinyInventory... params) {
            // Integrity checks
            if(null == params || params.length == 0) {
                return null;
            }

            BnetDestinyInventory inventory = params[0];

            // Reads the injected character id and bucket hash from the outer state on the
            // background thread.
            return new GearBucketFragmentModel(m_characterId, inventory, m_bucketHash);
        }

        @Override
        protected void onPostExecuteTask(GearBucketFragmentModel gearBucketFragmentModel) {
            super.onPostExecuteTask(gearBucketFragmentModel);

            // Both fields are set before the listener fires so onGetBucketSuccess can read them
            // through isDataReady and getModel.
            m_dataReady = true;
            m_model = gearBucketFragmentModel;

            if (m_listener != null) {
                m_listener.onGetBucketSuccess();
            }
        }
    }

    @Override
    protected void onCreateFragmentState() {
        // The summary handler is set up before the inventory handler; each is registered with the
        // base state and then resumed.
        m_summaryEventHandler = new SummaryEventHandler(m_characterId);
        registerEventHandler(m_summaryEventHandler);
        m_summaryEventHandler.resume();

        m_inventoryEventHandler = new InventoryEventHandler(m_characterId);
        registerEventHandler(m_inventoryEventHandler);
        m_inventoryEventHandler.resume();
    }

    @Override
    protected void onDestroyFragmentState() {
        // Handlers are paused before being dropped; after this, refreshEquipmentModel must not be
        // called.
        m_summaryEventHandler.pause();
        m_summaryEventHandler = null;

        m_inventoryEventHandler.pause();
        m_inventoryEventHandler = null;
    }

    public GearBucketFragmentModel getModel() {
        return m_model;
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // m_listener stays null when the main fragment does not implement Listener, and every
        // callback site checks for null, so results are then only stored.
        if(m_mainFragment instanceof Listener) {
            m_listener = (Listener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Tasks that finish after detach still store their results, but no callback fires; the
        // getters return them later.
        m_listener = null;
    }

    public EquipmentRatingsViewHolder.Model getEquipmentRatingsModel() {
        return m_equipmentRatingsModel;
    }
}

/*
 * Builds the gear screen's two header models, equipment ratings and a small name plate, from
 * character-summary events, and feeds the shared inventory updater only the equippable buckets.
 * The summary handler is created, registered and resumed in onCreateFragmentState and paused and
 * dropped in onDestroyFragmentState. When a summary arrives, two async tasks each build one model
 * from the same summary, store it in a field and notify the listener. The listener is the main
 * fragment, set on attach only if it implements EquipmentRatingsListener and cleared on detach.
 * The getters return null until the matching task has finished.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.app.Activity;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterSummaryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;

import java.util.List;

public class GearFragmentState extends BaseInventoryFragmentState {

    /**
     * Null until a CreateEquipmentRatingsViewTask has finished, and null again if a task ran
     * without a summary argument.
     */
    public EquipmentRatingsViewHolder.Model getEquipmentRatingsModel() {
        return m_equipmentRatingsModel;
    }
    public CharacterIdentityNamePlateSmallViewHolder.Model getNamePlateModel() {
        return m_namePlateModel;
    }

    /**
     * Passes the handler's result straight back; the handler exists only between
     * onCreateFragmentState and onDestroyFragmentState, so calling outside that window throws a
     * NullPointerException.
     */
    public boolean refreshEquipmentRatings()
    {
        return m_summaryEventHandler.refresh();
    }

    /**
     * Each callback is fired by its own task, so when one fires the caller cannot assume the other
     * model is set yet.
     */
    public interface EquipmentRatingsListener {
        void onEquipmentRatingsUpdated();
        void onCharacterSummaryUpdated();
    }

    private EquipmentRatingsViewHolder.Model                m_equipmentRatingsModel;
    private CharacterIdentityNamePlateSmallViewHolder.Model       m_namePlateModel;

    private SummaryEventHandler                 m_summaryEventHandler;

    /**
     * Null while detached; both tasks check it, so a result that arrives after detach still
     * updates its field but notifies no one.
     */
    private EquipmentRatingsListener            m_equipmentRatingsListener;

    @Override
    protected void onCreateFragmentState() {
        super.onCreateFragmentState();

        // The handler is bound to this state's character id and is paused in
        // onDestroyFragmentState, which pairs with the resume here.
        m_summaryEventHandler = new SummaryEventHandler(m_characterId);
        registerEventHandler(m_summaryEventHandler);
        m_summaryEventHandler.resume();
    }
    @Override
    protected void onDestroyFragmentState() {
        super.onDestroyFragmentState();
        m_summaryEventHandler.pause();
        // Dropping the reference after pause means refreshEquipmentRatings fails if called after
        // destroy.
        m_summaryEventHandler = null;
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        super.onAttachFragmentState(activity);
        // The listener is optional: a main fragment that doesn't implement the interface gets no
        // callbacks, but the models are still stored and readable through the getters.
        if (m_mainFragment instanceof EquipmentRatingsListener) {
            m_equipmentRatingsListener = (EquipmentRatingsListener) m_mainFragment;
        }
    }
    @Override
    protected void onDetachFragmentState() {
        super.onDetachFragmentState();

        m_equipmentRatingsListener = null;
    }

    @Override
    protected BaseInventoryUpdater getInventoryUpdaterTask() {
        return new GearInventoryUpdater();
    }

    private class GearInventoryUpdater extends BaseInventoryUpdater {

        @Override
        protected List<BnetDestinyInventoryBucket> getItemBuckets(BnetDestinyInventory inventory) {
            // Gear lists only the Equippable category; other categories in the inventory map are
            // ignored here.
            return inventory.buckets.get(BnetBucketCategory.Equippable);
        }
    }

    private class SummaryEventHandler extends DestinyCharacterSummaryEventHandler {

        public SummaryEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        /**
         * Loading and failure states do nothing, so the previously built models stay in place.
         */
        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {
            // Both tasks receive the same summary object and build their models independently of
            // each other.
            final BnetDestinyCharacterSummary summary = event.getData();

            CreateEquipmentRatingsViewTask equipmentRatingsTask = new CreateEquipmentRatingsViewTask();
            registerAsyncTask(equipmentRatingsTask, true);
            equipmentRatingsTask.execute(summary);

            NamePlateCollationTask collationTask = new NamePlateCollationTask();
            registerAsyncTask(collationTask, true);
            collationTask.execute(summary);
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {

        }

    }

    private class CreateEquipmentRatingsViewTask extends TorrinoAsyncTask<BnetDestinyCharacterSummary, Void, EquipmentRatingsViewHolder.Model> {

        @Override
        protected EquipmentRatingsViewHolder.Model doInBackground(BnetDestinyCharacterSummary... params) {
            // A call with no argument yields a null model, which onPostExecuteTask then stores,
            // clearing any earlier model.
            if (params == null || params.length == 0) {
                return null;
            }

            final BnetDestinyCharacterSummary characterSummary = params[0];
            return new EquipmentRatingsViewHolder.Model(characterSummary);
        }

        @Override
        protected void onPostExecuteTask(EquipmentRatingsViewHolder.Model model) {
            // Stored before the listener check, so a later getter call sees the newest model even
            // when no listener is attached.
            m_equipmentRatingsModel = model;
            if (m_equipmentRatingsListener != null) {
                m_equipmentRatingsListener.onEquipmentRatingsUpdated();
            }
        }

    }

    /**
     * Same shape as CreateEquipmentRatingsViewTask, but it fills the name-plate field and fires
     * onCharacterSummaryUpdated.
     */
    private class NamePlateCollationTask extends TorrinoAsyncTask<BnetDestinyCharacterSummary, Void, CharacterIdentityNamePlateSmallViewHolder.Model> {

        @Override
        protected CharacterIdentityNamePlateSmallViewHolder.Model doInBackground(BnetDestinyCharacterSummary... params) {
            if (params == null || params.length == 0) {
                return null;
            }

            final BnetDestinyCharacterSummary characterSummary = params[0];
            return new CharacterIdentityNamePlateSmallViewHolder.Model(characterSummary);
        }

        @Override
        protected void onPostExecuteTask(CharacterIdentityNamePlateSmallViewHolder.Model model) {
            m_namePlateModel = model;
            if (m_equipmentRatingsListener != null) {
                m_equipmentRatingsListener.onCharacterSummaryUpdated();
            }
        }

    }

}

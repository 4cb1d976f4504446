/*
 * Holds the data behind the legend advisors screen for one character, loaded through three event
 * handlers that are created and resumed in onCreateFragmentState and paused in
 * onDestroyFragmentState. When a handler gets a successful change event, it starts a registered
 * async task that builds a model in the background. The summary gives the name plate model, the
 * inventory gives the bounty items and bucket definition, and the advisor data gives the advisors
 * model. Results land in fields that the getters return. If the main fragment implements Listener,
 * it is told as each task finishes, and it also supplies the adapter id and section indices that
 * the base class asks for per handler.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors;

import android.app.Activity;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterAdvisorsEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterInventoryEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterSummaryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterAdvisorChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.model.LegendAdvisorsCreateModelRunnable;
import com.valdelor.bungiemobile.experiences.legend.advisors.model.LegendAdvisorsGetBountiesRunnable;
import com.valdelor.bungiemobile.experiences.legend.advisors.model.LegendAdvisorsModel;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class LegendAdvisorsFragmentState extends TorrinoFragmentState {
    /**
     * Implemented by the main fragment to learn when each data set is ready and to name the
     * loadable adapter and the sections whose loading state follows each handler.
     */
    public interface Listener {
        void onCharacterSummaryLoaded();
        void onInventoryLoaded();
        void onAdvisorsLoaded();

        int getLoadableAdapterId();
        int[] getLoadableAdapterAdvisorSections();
        int[] getLoadableAdapterInventorySections();
    }

    /**
     * Filled from the CHARACTER_ID extra by the generated injector; it must be set before
     * onCreateFragmentState, because all three handlers are built from it.
     */
    @SuppressWarnings("unused")
    @InjectExtra("CHARACTER_ID") DestinyCharacterId m_characterId;

    /**
     * Set only in onAttachFragmentState when the main fragment implements Listener, and cleared in
     * onDestroyFragmentState; every callback site checks it for null.
     */
    private Listener m_listener;

    /**
     * Each of these stays null until the matching task's first successful run, and a later run
     * overwrites it.
     */
    private LegendAdvisorsModel m_legendAdvisorsModel;
    private CharacterIdentityNamePlateSmallViewHolder.Model m_namePlateModel;
    private List<InventoryItem> m_bountyInventoryItems;
    private BnetDestinyInventoryBucketDefinition m_bountyInventoryBucketDefinition;

    /**
     * Non-null only between onCreateFragmentState and onDestroyFragmentState.
     */
    private AdvisorsEventHandler m_advisorsEventHandler;
    private InventoryEventHandler m_inventoryEventHandler;
    private CharacterSummaryEventHandler m_characterSummaryEventHandler;

    /**
     * Get the list of bounty items, may return null
     */
    public List<InventoryItem> getBountyInventoryItems() {
        return m_bountyInventoryItems;
    }

    /**
     * Get the bounty inventory bucket definition, may be null
     */
    public BnetDestinyInventoryBucketDefinition getBountyInventoryBucketDefinition() {
        return m_bountyInventoryBucketDefinition;
    }

    /**
     * Get the advisors model, may be null
     */
    public LegendAdvisorsModel getLegendAdvisorsModel() {
        return m_legendAdvisorsModel;
    }

    /**
     * Get the character summary model, may be null
     */
    public CharacterIdentityNamePlateSmallViewHolder.Model getNamePlateModel() {
        return m_namePlateModel;
    }

    /**
     * Asks all three handlers to reload; it dereferences the handler fields directly, so it only
     * works between onCreateFragmentState and onDestroyFragmentState.
     */
    public void refresh() {
        m_advisorsEventHandler.refresh();
        m_inventoryEventHandler.refresh();
        m_characterSummaryEventHandler.refresh();
    }

    /**
     * Each handler is bound to m_characterId, registered with the base state and only then
     * resumed.
     */
    @Override protected void onCreateFragmentState() {
        // Create our event handlers
        m_advisorsEventHandler = new AdvisorsEventHandler(m_characterId);
        m_inventoryEventHandler = new InventoryEventHandler(m_characterId);
        m_characterSummaryEventHandler = new CharacterSummaryEventHandler(m_characterId);

        registerEventHandler(m_advisorsEventHandler);
        registerEventHandler(m_inventoryEventHandler);
        registerEventHandler(m_characterSummaryEventHandler);

        m_advisorsEventHandler.resume();
        m_inventoryEventHandler.resume();
        m_characterSummaryEventHandler.resume();
    }

    /**
     * After the handlers are paused, the fields and the listener are nulled, so a task that
     * finishes later still stores its result but notifies no one.
     */
    @Override protected void onDestroyFragmentState() {
        // Pause our event handlers
        m_advisorsEventHandler.pause();
        m_inventoryEventHandler.pause();
        m_characterSummaryEventHandler.pause();

        m_advisorsEventHandler = null;
        m_inventoryEventHandler = null;
        m_characterSummaryEventHandler = null;
        m_listener = null;
    }

    /**
     * If m_mainFragment does not implement Listener, data still loads into the fields but no load
     * callbacks are made.
     */
    @Override protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof Listener) {
            m_listener = (Listener) m_mainFragment;
        }
    }

    @Override protected void onDetachFragmentState() {
    }

    @Override
    protected int getLoadableAdapterIdForEventHandler(BusEventHandler busEventHandler) {
        // With no listener, Integer.MAX_VALUE is returned in place of an adapter id.
        return m_listener != null ? m_listener.getLoadableAdapterId() : Integer.MAX_VALUE;
    }

    @Override
    protected int[] getLoadableAdapterSectionsForEventHandler(BusEventHandler busEventHandler) {
        // Stays null for the character summary handler, for any other handler and whenever there
        // is no listener; only the advisors and inventory handlers get sections.
        int[] sections = null;

        if (m_listener != null) {
            if (busEventHandler.equals(m_advisorsEventHandler)) {
                sections = m_listener.getLoadableAdapterAdvisorSections();
            }
            else if (busEventHandler.equals(m_inventoryEventHandler)) {
                sections = m_listener.getLoadableAdapterInventorySections();
            }
        }

        return sections;
    }

    private class CharacterSummaryEventHandler extends DestinyCharacterSummaryEventHandler {

        public CharacterSummaryEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        /**
         * Each success event starts a new collation task with the summary passed as its execute
         * argument; the true flag is handed to the base class's registerAsyncTask.
         */
        @Override protected void handleStateSuccess(DestinyDataState dataState, DestinyCharacterSummaryChangedEvent event) {
            CharacterSummaryCollationTask task = new CharacterSummaryCollationTask();
            registerAsyncTask(task, true);

            BnetDestinyCharacterSummary destinyCharacterSummary = event.getData();
            task.execute(destinyCharacterSummary);
        }

        /**
         * Loading and failure states are ignored, so a failed reload leaves the previous name
         * plate model in place.
         */
        @Override protected void handleStateLoading(DestinyDataState dataState, DestinyCharacterSummaryChangedEvent event) {}
        @Override protected void handleStateFailed(DestinyDataState dataState, DestinyCharacterSummaryChangedEvent event) {}
    }

    private class CharacterSummaryCollationTask extends TorrinoAsyncTask<BnetDestinyCharacterSummary, Void, CharacterIdentityNamePlateSmallViewHolder.Model> {
        @Override protected CharacterIdentityNamePlateSmallViewHolder.Model doInBackground(BnetDestinyCharacterSummary... bnetDestinyCharacterSummaries) {
            CharacterIdentityNamePlateSmallViewHolder.Model model = null;

            // With no arguments or an empty array, the model stays null, and onPostExecuteTask
            // still stores that null and notifies the listener.
            if (bnetDestinyCharacterSummaries != null && bnetDestinyCharacterSummaries.length != 0) {
                BnetDestinyCharacterSummary characterSummary = bnetDestinyCharacterSummaries[0];
                model = new CharacterIdentityNamePlateSmallViewHolder.Model(characterSummary);
            }

            return model;
        }

        /**
         * Runs after doInBackground and replaces m_namePlateModel even when the result is null.
         */
        @Override protected void onPostExecuteTask(CharacterIdentityNamePlateSmallViewHolder.Model namePlateModel) {
            m_namePlateModel = namePlateModel;
            if (m_listener != null) m_listener.onCharacterSummaryLoaded();

        }
    }

    private class InventoryEventHandler extends DestinyCharacterInventoryEventHandler {

        public InventoryEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        /**
         * Loading and failure states below are ignored, so the last bounty data stays until the
         * next success.
         */
        @Override protected void handleStateSuccess(DestinyDataState dataState, DestinyCharacterInventoryChangedEvent event) {
            BnetDestinyInventory inventory = event.getData();

            // The inventory is handed over through the constructor rather than as an execute
            // argument, so execute is called with no parameters.
            InventoryProcessTask task = new InventoryProcessTask(inventory);
            registerAsyncTask(task, true);
            task.execute();
        }
        @Override protected void handleStateLoading(DestinyDataState dataState, DestinyCharacterInventoryChangedEvent event) {}
        @Override protected void handleStateFailed(DestinyDataState dataState, DestinyCharacterInventoryChangedEvent event) {}
    }

    private class InventoryProcessTask extends TorrinoAsyncTask<Void, Void, Void> {
        private BnetDestinyInventory m_inventory;

        public InventoryProcessTask(BnetDestinyInventory inventory) {
            m_inventory = inventory;
        }
        @Override protected Void doInBackground(Void... params) {
            // Uses the outer m_characterId together with the captured inventory and runs the
            // bounty lookup synchronously on this background thread.
            LegendAdvisorsGetBountiesRunnable getBounties = new LegendAdvisorsGetBountiesRunnable(m_characterId, m_inventory);
            getBounties.run();
            // Both bounty fields are written here in the background, while the listener is told
            // only afterwards in onPostExecuteTask.
            m_bountyInventoryItems = getBounties.getBountyInventoryItems();
            m_bountyInventoryBucketDefinition = getBounties.getBountyInventoryBucketDefinition();

            return null;
        }
        /**
         * Notifies only if a listener is still attached; the getters already return the new bounty
         * data at this point.
         */
        @Override protected void onPostExecuteTask(Void aVoid) {
            if (m_listener != null) {
                m_listener.onInventoryLoaded();
            }
        }
    }

    private class AdvisorsEventHandler extends DestinyCharacterAdvisorsEventHandler {
        public AdvisorsEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        /**
         * As with the inventory handler, the payload is captured in the task's constructor, and
         * loading and failure states do nothing.
         */
        @Override protected void handleStateSuccess(DestinyDataState dataState, DestinyCharacterAdvisorChangedEvent event) {
            BnetDestinyAdvisorData data = event.getData();

            AdvisorProcessTask task = new AdvisorProcessTask(data);
            registerAsyncTask(task, true);
            task.execute();
        }

        @Override protected void handleStateLoading(DestinyDataState dataState, DestinyCharacterAdvisorChangedEvent event) {}
        @Override protected void handleStateFailed(DestinyDataState dataState, DestinyCharacterAdvisorChangedEvent event) {}
    }

    private class AdvisorProcessTask extends TorrinoAsyncTask<Void, Void, Void> {
        private BnetDestinyAdvisorData m_advisorData;

        public AdvisorProcessTask(BnetDestinyAdvisorData advisorData) {
            m_advisorData = advisorData;
        }

        /**
         * Builds the advisors model synchronously on this background thread and stores it before
         * onPostExecuteTask notifies the listener.
         */
        @Override protected Void doInBackground(Void... params) {
            LegendAdvisorsCreateModelRunnable createModel = new LegendAdvisorsCreateModelRunnable(m_advisorData);
            createModel.run();
            m_legendAdvisorsModel = createModel.getLegendAdvisorsModel();

            return null;
        }

        /**
         * Notifies only if a listener is still attached; getLegendAdvisorsModel now returns the
         * new model, which may be null if the runnable produced none.
         */
        @Override protected void onPostExecuteTask(Void aVoid) {
            if (m_listener != null) {
                m_listener.onAdvisorsLoaded();
            }
        }
    }
}

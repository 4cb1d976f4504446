package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.app.Activity;
import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.characterinventory.CharacterInventoryProvider;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterInventoryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.equipment.model.BaseInventoryFragmentModel;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract state holding one character's inventory plus the world-database definitions for its
 * items. Subclasses pick the buckets that get definitions by supplying the updater task.
 */
public abstract class BaseInventoryFragmentState extends TorrinoFragmentState {
    private BaseInventoryFragmentModel m_model;

    //
    // The model data
    //

    /** @return The model's data. This may be null. */
    public BaseInventoryFragmentModel getModel() {
        return m_model;
    }

    //
    // The character ID we are using to get the inventory
    //

    @InjectExtra("CHARACTER_ID") DestinyCharacterId m_characterId;

    //
    // We need to get updates for when this character's inventory has changed
    //

    private BusEventHandler m_handler;

    @Override
    protected void onCreateFragmentState() {
        // m_characterId must already be injected here, because the handler only follows this
        // character's inventory events.
        m_handler = new EventHandler(m_characterId);
        registerEventHandler(m_handler);

        m_handler.resume();
    }

    @Override
    protected void onDestroyFragmentState() {
        // Get rid of our strong reference to the handler
        m_handler.pause();
        // The handler is nulled after pausing, so destroy must follow a create exactly once; a
        // second destroy would find no handler.
        m_handler = null;
    }

    /** A custom BusEventHandler for when the character inventory has changed */
    private class EventHandler extends DestinyCharacterInventoryEventHandler {
        public EventHandler(DestinyCharacterId destinyCharacterId) {
            super(destinyCharacterId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterInventoryChangedEvent) {
            // Success and failure both end the load, take the event's data as the inventory and
            // rebuild definitions.
            m_gettingInventory = false;
            m_inventory = destinyCharacterInventoryChangedEvent.getData();
            updateInventory();
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterInventoryChangedEvent) {
            // A loading event only rebuilds from whatever inventory is current and leaves the
            // loading flag as it is.
            updateInventory();
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterInventoryChangedEvent) {
            m_gettingInventory = false;
            m_inventory = destinyCharacterInventoryChangedEvent.getData();
            updateInventory();
        }
    }

    //
    // Listener stuff
    //

    /** Class that wants to get update for inventory/definition changes */
    public interface InventoryListener {
        void onInventoryUpdated();
    }

    private InventoryListener m_inventoryListener;

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // Only the main fragment is notified, and only when it implements InventoryListener;
        // otherwise updates finish silently.
        if(m_mainFragment instanceof InventoryListener) {
            m_inventoryListener = (InventoryListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Cleared on detach, so a task finishing after detach notifies nobody.
        m_inventoryListener = null;
    }

    //
    // Inventory items stuff
    //

    private BnetDestinyInventory m_inventory;
    /**
     * Guards replacing and clearing the three definition maps. The getters hand out the map
     * reference itself, so readers keep whichever map was current when they asked.
     */
    private final Object m_definitionsLock = new Object();
    private SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> m_bucketDefinitions = new SimpleArrayMap<>();
    private SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition> m_itemDefinitions = new SimpleArrayMap<>();
    private SimpleArrayMap<Long, BnetDestinyStatDefinition> m_primaryStatDefinitions = new SimpleArrayMap<>();

    /** Inner AsyncTask that will update the items and definitions */
    protected abstract class BaseInventoryUpdater extends TorrinoAsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // With no inventory nothing is published: the previous model and maps stay, yet the
            // task still returns true and notifies the listener.
            if(m_inventory != null) {
                // Definitions are gathered into fresh maps outside the lock, then swapped in
                // together, so readers never see a half-built set.
                final SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> bucketDefinitions = new SimpleArrayMap<>();
                final SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition> itemDefinitions = new SimpleArrayMap<>();
                final SimpleArrayMap<Long, BnetDestinyStatDefinition> primaryStatDefinitions = new SimpleArrayMap<>();


                final BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;

                // Each implementation picks the buckets whose definitions are loaded
                final List<BnetDestinyInventoryBucket> itemBuckets = getItemBuckets(m_inventory);

                for(BnetDestinyInventoryBucket bucket : itemBuckets) {
                    {
                        final BnetDestinyInventoryBucketDefinition bucketDefinition = worldDb.getBnetDestinyInventoryBucketDefinition(bucket.bucketHash);
                        // Keyed by hash, so a repeated bucket or item just stores the same lookup
                        // again.
                        bucketDefinitions.put(bucket.bucketHash, bucketDefinition);
                    }
                    for(BnetDestinyInventoryItem item : bucket.items) {
                        {
                            final BnetDestinyInventoryItemDefinition itemDefinition = worldDb.getBnetDestinyInventoryItemDefinition(item.itemHash);
                            itemDefinitions.put(item.itemHash, itemDefinition);

                            // Items without a primary stat add no stat definition.
                            if(item.primaryStat != null) {
                                final BnetDestinyStat primaryStat = item.primaryStat;
                                final Long primaryStatHash = primaryStat.statHash;
                                final BnetDestinyStatDefinition primaryStatDefinition = worldDb.getBnetDestinyStatDefinition(primaryStatHash);
                                primaryStatDefinitions.put(primaryStatHash, primaryStatDefinition);
                            }
                        }
                    }
                }

                synchronized (m_definitionsLock) {
                    final List<BnetBucketCategory> categories = new ArrayList<>();
                    // The model is always built with only the Equippable category, whichever
                    // buckets the subclass chose.
                    categories.add(BnetBucketCategory.Equippable);

                    m_model = new BaseInventoryFragmentModel(m_characterId, m_inventory, categories);
                    m_bucketDefinitions = bucketDefinitions;
                    m_itemDefinitions = itemDefinitions;
                    m_primaryStatDefinitions = primaryStatDefinitions;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecuteTask(Boolean aBoolean) {
            // Once this is done, we have a new copy of the items/data/definitions, tell the listener we're ready
            m_gettingInventory = false;
            if(m_inventoryListener != null) {
                m_inventoryListener.onInventoryUpdated();
            }
        }

        // Differs between implementations
        protected abstract List<BnetDestinyInventoryBucket> getItemBuckets(BnetDestinyInventory inventory);
    }

    /** @return The instance of your implementation of BaseInventoryUpdater */
    protected abstract BaseInventoryUpdater getInventoryUpdaterTask();

    private int m_inventoryUpdaterTaskId;
    /**
     * Keeps one updater at a time. The previous task is cancelled by its id, and the new task's id
     * replaces it.
     */
    private void updateInventory() {
        // Cancel any prior tasks
        cancelAsyncTask(m_inventoryUpdaterTaskId);
        // Get the task and fire it off and get an ID back
        final BaseInventoryUpdater updaterTask = getInventoryUpdaterTask();
        updaterTask.execute();
        m_inventoryUpdaterTaskId = registerAsyncTask(updaterTask, true);
    }

    //
    // Inventory loading
    //
    private boolean m_gettingInventory;
    /** Interfaces should call this whenever the inventory might need to be (re)loaded. The interface can be a fragment
     * or adapter etc, This will either load the inventory or check for updates
     *
     * @param checkForUpdate Whether or not this request is to check for updates
     * @return true/false Whether or not the request was actually started
     */
    public boolean loadCharacterInventory(boolean checkForUpdate) {
        // While a load is outstanding, every call returns false and starts nothing.
        if(!m_gettingInventory) {
            final CharacterInventoryProvider inventoryProvider = BnetApp.characterInventoryProvider();

            // Without an inventory a load always starts, even when checkForUpdate is false.
            if(m_inventory == null) {
                // We have no inventory to work with, try to load it
                inventoryProvider.getInventory(m_characterId);
                m_gettingInventory = true;
                return true;
            }

            if(checkForUpdate) {
                // We have an inventory we can work with but we might want to check whether there's a newer version
                if(inventoryProvider.refreshInventory(m_characterId)) {
                    // If refreshInventory returns true then we started a request to get the new inventory,
                    // so 'reset' the data for this fragment
                    cancelAllAsyncTasks();
                    cancelAllServiceRequests();
                    m_inventory = null;
                    synchronized (m_definitionsLock) {
                        m_bucketDefinitions.clear();
                        m_itemDefinitions.clear();
                    }
                    m_gettingInventory = true;
                    return true;
                }

                // An inventory is present but no refresh was started, so nothing changes.
                return false;
            }
        }
        return false;
    }

    public BnetDestinyInventory getInventory() {
        return m_inventory;
    }

    public SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> getBucketDefinitions() {
        synchronized (m_definitionsLock) {
            // The returned map may later be cleared in place by a refresh, so callers holding it
            // can see it emptied.
            return m_bucketDefinitions;
        }
    }

    public SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition> getItemDefinitions() {
        synchronized (m_definitionsLock) {
            return m_itemDefinitions;
        }
    }

    public SimpleArrayMap<Long, BnetDestinyStatDefinition> getPrimaryStatDefinitions() {
        synchronized (m_definitionsLock) {
            return m_primaryStatDefinitions;
        }
    }
}

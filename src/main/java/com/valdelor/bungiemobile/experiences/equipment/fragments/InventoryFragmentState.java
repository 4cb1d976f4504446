/*
 * Holds the account-wide currency data shown next to a character's inventory, while the base state
 * handles the character inventory itself. On creation the state registers and resumes an account
 * event handler for the character. Each successful account event starts a background task. That
 * task reads the account's Currency buckets and looks up their bucket and item definitions in the
 * world database. When it finishes, the results go to handleAccountInventory, which stores them
 * and notifies the main fragment if it listens for currency updates. The updater given to the base
 * class builds the character inventory from the Currency and Item buckets together.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.app.Activity;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.account.DestinyAccountEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.account.DestinyAccountChangedEvent;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Retains the model data for {@link com.valdelor.bungiemobile.experiences.equipment.fragments.InventoryFragment}
 */
public class InventoryFragmentState extends BaseInventoryFragmentState {
    private static final String TAG = InventoryFragmentState.class.getSimpleName();

    /**
     * Currency buckets from the most recent account load; null until the first currency task
     * completes.
     */
    private List<BnetDestinyInventoryBucket> m_currencyBuckets;
    /**
     * Bucket definitions keyed by bucket hash. Unlike the other two fields, this map accumulates
     * across loads, so a definition seen once stays even if a later load lacks it.
     */
    private SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> m_bucketDefinitions;
    private SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition> m_itemDefinitions;
    private AccountInventoryHandler m_accountInventoryHandler;
    private CurrencyBucketListener m_currencyBucketListener;

    /**
     * Implemented by the main fragment to hear when handleAccountInventory has stored new currency
     * data; the listener is picked up in onAttachFragmentState.
     */
    public interface CurrencyBucketListener {
        void onCurrencyBucketUpdated();
    }

    /**
     * True once a currency task has completed. An account with no Currency buckets still counts as
     * loaded, because the task then hands back an empty list and two empty maps rather than nulls.
     */
    public boolean hasLoadedCurrencies() {
        boolean ret = true;
        ret = ret && m_currencyBuckets != null;
        ret = ret && m_bucketDefinitions != null;
        ret = ret && m_itemDefinitions != null;
        return ret;
    }

    public List<BnetDestinyInventoryBucket> getCurrencyBuckets() {
        return m_currencyBuckets;
    }
    public SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> getCurrencyBucketDefinitions() {
        return m_bucketDefinitions;
    }
    public SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition> getCurrencyItemDefinitions() {
        return m_itemDefinitions;
    }

    /**
     * The listener is captured only if the main fragment implements CurrencyBucketListener;
     * otherwise new currency data is stored without any callback.
     */
    @Override
    protected void onAttachFragmentState(Activity activity) {
        super.onAttachFragmentState(activity);

        // Register for bucket updates if the main fragment is a listener for bucket updates
        if( m_mainFragment instanceof CurrencyBucketListener) {
            m_currencyBucketListener = (CurrencyBucketListener) m_mainFragment;
        }
    }

    @Override
    protected void onCreateFragmentState() {
        super.onCreateFragmentState();

        // The handler is keyed by m_characterId and resumed right away, so account events can
        // start currency tasks as soon as the state is created.
        m_accountInventoryHandler = new AccountInventoryHandler(m_characterId);
        registerEventHandler(m_accountInventoryHandler);
        m_accountInventoryHandler.resume();
    }

    @Override
    protected void onDestroyFragmentState() {
        super.onDestroyFragmentState();

        // Pauses the account handler resumed in onCreateFragmentState.
        m_accountInventoryHandler.pause();
    }

    /**
     * Supplies the base class with the updater below, which decides which buckets make up the
     * character inventory.
     */
    @Override
    protected BaseInventoryUpdater getInventoryUpdaterTask() {
        return new InventoryUpdater();
    }

    /**
     * Asks the account handler to refresh. Any new currency data comes back later through
     * handleStateSuccess and the currency task, not through this call.
     */
    public void loadAccountInventory() {
        m_accountInventoryHandler.refresh();
    }

    /**
     * Buckets and item definitions are replaced wholesale, but bucket definitions are merged. The
     * first result becomes the stored map itself, and later non-null results are put into it,
     * overwriting equal hashes. For example, a stored map holding A and B merged with a new map of
     * B and C ends with A, the new B, and C.
     */
    private void handleAccountInventory(List<BnetDestinyInventoryBucket> bucketsFromTask, SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> bucketDefinitionsFromTask, SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition> itemDefinitionsFromTask) {
        m_currencyBuckets = bucketsFromTask;
        if(m_bucketDefinitions == null) {
            m_bucketDefinitions = bucketDefinitionsFromTask;
        }
        else if(bucketDefinitionsFromTask != null) {
            m_bucketDefinitions.putAll(bucketDefinitionsFromTask);
        }
        m_itemDefinitions = itemDefinitionsFromTask;

        // The listener runs after all three fields are set, so hasLoadedCurrencies already returns
        // true inside the callback.
        if (m_currencyBucketListener != null) {
            m_currencyBucketListener.onCurrencyBucketUpdated();
        }
    }

    /**
     * Builds the character's bucket list with all Currency buckets first, then all Item buckets,
     * each group in the order the inventory map holds it.
     */
    private class InventoryUpdater extends BaseInventoryUpdater {

        @Override
        protected List<BnetDestinyInventoryBucket> getItemBuckets(BnetDestinyInventory inventory) {
            List<BnetDestinyInventoryBucket> buckets = new ArrayList<BnetDestinyInventoryBucket>();
            buckets.addAll(inventory.buckets.get(BnetBucketCategory.Currency));
            buckets.addAll(inventory.buckets.get(BnetBucketCategory.Item));
            return buckets;
        }
    }

    /**
     * Reacts to account events for the character: success starts a currency task, while loading
     * and failure are only logged.
     */
    private class AccountInventoryHandler extends DestinyAccountEventHandler {
        public AccountInventoryHandler(DestinyMembershipId membershipId) {
            super(membershipId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyAccountChangedEvent event) {

            BnetDestinyAccount data = event.getData();
            BnetDestinyInventory destinyAccountInventory = data.inventory;
            // A fresh task is built for each success event from that event's inventory, and it is
            // registered with the state before it executes.
            GetAccountCurrenciesTask accountCurrenciesTask = new GetAccountCurrenciesTask(destinyAccountInventory);
            registerAsyncTask(accountCurrenciesTask, true);
            accountCurrenciesTask.execute();
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyAccountChangedEvent event) {
            Log.d(TAG, "handleStateLoading");
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyAccountChangedEvent event) {
            Log.d(TAG, "handleStateFailed");
        }
    }

    /**
     * Collects the account's Currency buckets plus definitions for each bucket and each of its
     * items in doInBackground. It keeps them in its own fields until onPostExecuteTask hands them
     * to the outer state.
     */
    private class GetAccountCurrenciesTask extends TorrinoAsyncTask<Void, Void, Void> {

        private BnetDestinyInventory m_destinyAccountInventory;
        private List<BnetDestinyInventoryBucket> m_taskCurrencyBuckets;
        private SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> m_taskBucketDefinitions;
        private SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition> m_taskItemDefinitions;

        /**
         * Both definition maps start empty, so the maps handed back are non-null even when no
         * definitions are found.
         */
        public GetAccountCurrenciesTask(BnetDestinyInventory destinyAccountInventory) {
            m_destinyAccountInventory = destinyAccountInventory;
            m_taskItemDefinitions = new SimpleArrayMap<>();
            m_taskBucketDefinitions = new SimpleArrayMap<>();
        }

        @Override
        protected Void doInBackground(final Void... params) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            List<BnetDestinyInventoryBucket> currencyBuckets;

            Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> buckets = m_destinyAccountInventory.buckets;
            currencyBuckets = buckets.get(BnetBucketCategory.Currency);
            if(currencyBuckets != null) {
                for( BnetDestinyInventoryBucket bucket : currencyBuckets) {
                    Long bucketHash = bucket.bucketHash;
                    // A bucket definition is stored only when the world database returns one; a
                    // missing definition leaves that hash out of the map.
                    BnetDestinyInventoryBucketDefinition bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(bucketHash);
                    if (bucketDefinition != null) {
                        m_taskBucketDefinitions.put(bucketHash, bucketDefinition);
                    }

                    tryAddBucketItems(bucket, worldDatabase);
                }
            }
            else {
                // An inventory with no Currency category yields an empty list rather than null.
                currencyBuckets = new ArrayList<>();
            }
            m_taskCurrencyBuckets = currencyBuckets;

            return null;
        }

        /**
         * Looks up the definition for every item in the bucket and stores it under the item's
         * hash, so items sharing a hash collapse into a single entry.
         */
        private void tryAddBucketItems(BnetDestinyInventoryBucket bucket, BnetDatabaseWorld worldDatabase) {
            List<BnetDestinyInventoryItem> items = bucket.items;
            for(BnetDestinyInventoryItem item : items) {
                Long itemHash = item.itemHash;
                BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(itemHash);
                if(itemHash != null) {
                    m_taskItemDefinitions.put(itemHash, itemDefinition);
                }
            }
        }

        @Override
        protected void onPostExecuteTask(Void aVoid) {
            // The outer state's fields are written only here, never from doInBackground.
            handleAccountInventory(m_taskCurrencyBuckets, m_taskBucketDefinitions, m_taskItemDefinitions);
        }
    }

}

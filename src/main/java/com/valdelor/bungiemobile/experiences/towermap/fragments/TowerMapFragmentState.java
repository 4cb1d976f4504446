/*
 * Holds, across the fragment's lifecycle, the data the tower map screen needs: filtered vendor
 * definitions, the tower tile map and map image, and the character's currencies. The character id
 * must be injected before onCreateFragmentState, which builds the inventory event handler from it
 * and registers it. From then on every inventory event, whether success, loading or failure,
 * replaces the currency list through setInventory and collateCurrencies. requestTowerMapData
 * starts a background task that reads the world database, stores the vendors and tile map, and
 * afterwards tells the attached VendorLoadListener. The listener is the main fragment when it
 * implements the interface, and it is cleared on detach, so a load that finishes while detached
 * notifies nobody.
 */
package com.valdelor.bungiemobile.experiences.towermap.fragments;

import android.app.Activity;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterInventoryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorTransitionNodeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetTileMap;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * Retains an asynchronously loaded list of {@link BnetDestinyVendorDefinition}s and a {@link BnetTileMap} that describes the placement
 * of the vendors on an image of the tower.
 */
public class TowerMapFragmentState extends TorrinoFragmentState {
    private static final String TAG = TowerMapFragmentState.class.getSimpleName();

    public interface VendorLoadListener {
        void onVendorsLoaded();
    }

    /**
     * Filled by TowerMapFragmentState$$ExtraInjector; it has to be set before
     * onCreateFragmentState runs, because the inventory handler is built from it.
     */
    @InjectExtra("ARG_DESTINY_MEMBERSHIP_ID") DestinyCharacterId m_characterId;
    private VendorLoadListener m_listener;

    private List<BnetDestinyVendorDefinition> m_vendors;
    private BnetTileMap m_tileMap;
    /**
     * Id returned by registerAsyncTask, kept so that a new request can cancel the load still in
     * flight.
     */
    private int m_loadVendorDefinitionsTaskId;
    /**
     * Written as a side effect of getTowerMapDefinition, so it stays null until a tower node has
     * been found.
     */
    private String m_mapImage;
    private BnetDestinyInventory m_inventory;
    private List<BnetDestinyItemQuantity> m_currencies;
    private DataCache m_dataCache;
    private InventoryHandler m_inventoryHandler;

    @Override
    protected void onCreateFragmentState() {
        m_dataCache = BnetApp.dataCache();
        m_inventoryHandler = new InventoryHandler(m_characterId);
        registerEventHandler(m_inventoryHandler);
        // The list object is created once and only cleared and refilled afterwards, so callers of
        // getCurrencies keep a live reference to it.
        m_currencies = new ArrayList<>();
    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // Only a main fragment that implements VendorLoadListener gets load notifications; any
        // other fragment leaves m_listener null.
        if (m_mainFragment instanceof VendorLoadListener) {
            m_listener = (VendorLoadListener) m_mainFragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inventory events are handled only between resume and pause, in step with the fragment.
        m_inventoryHandler.resume();
    }

    @Override
    public void onPause(){
        super.onPause();
        m_inventoryHandler.pause();
    }

    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }

    public List<BnetDestinyVendorDefinition> getVendors() {
        return m_vendors;
    }

    public BnetTileMap getTileMap() {
        return m_tileMap;
    }

    public String getMapImage() {
        return m_mapImage;
    }

    /**
     * Uses a cached manifest database to retrieve the definition of the torrino.net {@link BnetTileMap} that describes vendors in the tower and
     * filters the returned {@link BnetDestinyVendorDefinition}s.
     * <p/>
     * Uses the {@link VendorLoadListener} to notify the listener when the vendors and tower map are retrieved.
     */
    public void requestTowerMapData() {
        // Cancelling first means two overlapping requests never both write m_vendors and
        // m_tileMap.
        cancelAsyncTask(m_loadVendorDefinitionsTaskId);
        LoadVendorsTask loadVendorsTask = new LoadVendorsTask();
        loadVendorsTask.execute();
        // The task is registered after execute() is called; the id is what the next request
        // cancels.
        m_loadVendorDefinitionsTaskId = registerAsyncTask(loadVendorsTask, true);
    }
    /**
     * Retrieve a list of {@link BnetDestinyItemQuantity} that represent the character's currencies.
     *
     * @return List of currencies
     */
    public List<BnetDestinyItemQuantity> getCurrencies() {
        return m_currencies;
    }
    /**
     * Uses the cached manifest database to retrieve the definition for the torrino.net {@link BnetTileMap}, which describes the location
     * of vendors in the tower.
     *
     * @return The tower's {@link BnetTileMap}, or null if none was found.
     */
    private BnetTileMap getTowerMapDefinition() {
        // Stays null if no overview book exists or if the first overview book has no "TOWER_NODE".
        BnetTileMap tileMap = null;

        // Get the overview from the DirectorBook
        final List<BnetDestinyDirectorBookDefinition> directorBooks = BnetApp.assetManager().worldDatabase.getAllBnetDestinyDirectorBookDefinition();
        for (BnetDestinyDirectorBookDefinition directorBookDefinition : directorBooks) {
            if (directorBookDefinition.isOverview) {
                // Get the TransitionNode of the tower
                for (BnetDestinyDirectorTransitionNodeDefinition node : directorBookDefinition.transitionNodes) {
                    if (node.identifier.equals("TOWER_NODE")) {
                        m_mapImage = node.mapImage;
                        tileMap = node.tileMap;
                        break;
                    }
                }
                // Only the first book with isOverview set is searched; later overview books are
                // ignored even when this one has no tower node.
                break;
            }
        }

        return tileMap;
    }

    private void checkFinished() {
        // The listener fires only when both loads produced a value; a null vendor list or missing
        // tile map means onVendorsLoaded is never called.
        if (m_listener != null && m_vendors != null && m_tileMap != null) {
            m_listener.onVendorsLoaded();
        }
    }

    private void setInventory(BnetDestinyInventory inventory) {
        m_inventory = inventory;
        collateCurrencies();
    }

    /**
     * Utility method for putting currencies listed directly on the inventory into a single list.
     */
    private void collateCurrencies() {
        // Clearing first means an event with null data, or with no currencies, leaves the list
        // empty rather than stale.
        m_currencies.clear();

        if (m_inventory != null && m_inventory.currencies != null) {
            for (BnetDestinyItemQuantity quantity : m_inventory.currencies) {
                m_currencies.add(quantity);
            }
        }
    }

    private class InventoryHandler extends DestinyCharacterInventoryEventHandler {
        public InventoryHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterEvent) {
            // Each of the three states pushes the event's data through setInventory, so even a
            // failed load replaces the currencies.
            setInventory(destinyCharacterEvent.getData());

        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterEvent) {
            setInventory(destinyCharacterEvent.getData());

        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterEvent) {
            setInventory(destinyCharacterEvent.getData());
        }
    }

    private class LoadVendorsTask extends TorrinoAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Runs off the main thread, so the database reads do not block the UI.
            final List<BnetDestinyVendorDefinition> vendorDefList = BnetApp.assetManager().worldDatabase.getAllBnetDestinyVendorDefinition();

            final List<BnetDestinyVendorDefinition> vendorList;
            if (vendorDefList != null) {
                vendorList = new ArrayList<BnetDestinyVendorDefinition>();
                for (BnetDestinyVendorDefinition vendor : vendorDefList) {
                    // A vendor is kept only if it is visible and has both map coordinates; for
                    // example, a visible vendor with positionY null is dropped.
                    if ((vendor.summary.visible) && (vendor.summary.positionX != null) && (vendor.summary.positionY != null)) {
                        vendorList.add(vendor);
                    }
                }
            } else {
                // A null result from the database stays null instead of becoming an empty list,
                // and checkFinished then never notifies.
                vendorList = null;
            }

            m_vendors = vendorList;
            m_tileMap = getTowerMapDefinition();

            return null;
        }

        @Override
        protected void onPostExecuteTask(Void aVoid) {
            // Both fields were set in doInBackground, so this check only decides whether a
            // listener is still attached.
            if (m_listener != null) {
                checkFinished();
            }
        }
    }

}

/*
 * Shows the tower map, vendor list, vendor details drawer and character nameplate for one Destiny
 * character, all fed by one shared TowerMapModel. The base loader fragment runs numbered loaders
 * that fill the model, and updateViews then refreshes only the views tied to the loader index that
 * finished. Two event handlers store fresh character summary and inventory data in fields and
 * restart the matching loaders, which getLoader builds from those fields. Vendor picks from the
 * list, map taps and map scrolls all go through selectVendor, which keeps the map, the list and
 * the details drawer in step. The fragment forwards its lifecycle calls to the two controllers and
 * the map view holder.
 */
package com.valdelor.bungiemobile.experiences.towermap.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterInventoryEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterSummaryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.dialogs.DefaultInfoDialog;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.towermap.ItemSelectedListener;
import com.valdelor.bungiemobile.experiences.towermap.TowerMapVendorDetailsController;
import com.valdelor.bungiemobile.experiences.towermap.TowerMapVendorListController;
import com.valdelor.bungiemobile.experiences.towermap.loaders.TowerMapLoaderCharacterSummary;
import com.valdelor.bungiemobile.experiences.towermap.loaders.TowerMapLoaderCharacterVendors;
import com.valdelor.bungiemobile.experiences.towermap.loaders.TowerMapLoaderInventory;
import com.valdelor.bungiemobile.experiences.towermap.loaders.TowerMapLoaderVendorDetails;
import com.valdelor.bungiemobile.experiences.towermap.loaders.TowerMapLoaderVendorListAndMap;
import com.valdelor.bungiemobile.experiences.towermap.model.Currency;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.experiences.towermap.model.VendorItem;
import com.valdelor.bungiemobile.experiences.towermap.viewholder.TowerMapViewHolder;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The fragment acts as listener for vendor item clicks, vendor list picks and map taps and
 * scrolls, and hands itself to the controllers and the map view holder in that role.
 */
public class TowerMapFragment extends TorrinoLoaderFragment<TowerMapModel> implements AdapterChildItem.Listener<VendorItem>, TowerMapVendorListController.Listener, TowerMapViewHolder.Listener {
    /**
     * newInstance writes the argument under this key, and the extra injector reads the same key,
     * so the two must match.
     */
    private static final String ARG_DESTINY_MEMBERSHIP_ID  = "ARG_DESTINY_MEMBERSHIP_ID";
    // Identifiers for our loaders
    private static final int LOADER_INDEX_VENDOR_LIST_AND_MAP   = 0;
    /**
     * These indices are used in startLoader, destroyLoader, getLoader and updateViews. Code in
     * this class starts loaders 2, 3 and 4; nothing here starts 0 or 1 directly.
     */
    private static final int LOADER_INDEX_VENDOR_SUMMARIES      = 1;
    private static final int LOADER_INDEX_CHARACTER_SUMMARY     = 2;
    private static final int LOADER_INDEX_INVENTORY             = 3;
    private static final int LOADER_INDEX_VENDOR_DETAILS        = 4;
    /**
     * This tag is used for the info dialog shown when a vendor item is clicked.
     */
    private static final String CLAIM_AT_TOWER_FRAGMENT_TAG     = "CLAIM_AT_TOWER_FRAGMENT_TAG";

    @InjectView(R.id.TOWERMAP_character_identity_nameplate) View m_characterIdentityNameplateView;
    @InjectExtra(ARG_DESTINY_MEMBERSHIP_ID) DestinyCharacterId m_destinyCharacterId;
    /**
     * Created in onViewCreated around the injected nameplate view, and filled when the character
     * summary loader finishes.
     */
    private CharacterIdentityNamePlateSmallViewHolder m_nameplateViewHolder;

    private TowerMapViewHolder m_mapViewHolder;
    /**
     * Both controllers exist from construction, so onCreate can forward to them before any view
     * has been created.
     */
    private TowerMapVendorDetailsController m_vendorDetailsController = new TowerMapVendorDetailsController();
    private TowerMapVendorListController m_vendorListController = new TowerMapVendorListController();

    /**
     * The vendor whose details are shown. selectVendor compares against it by reference, and
     * getLoader passes it to the vendor details loader.
     */
    private TowerMapModel.Vendor m_selectedVendor;

    @InjectView(R.id.TOWERMAP_vendor_progressbar) ProgressBar m_loadingProgressBar;

    /**
     * Reacts only to successful summary events. It stores the data for getLoader and restarts the
     * summary loader, passing whether the model reports the summary as different.
     */
    private class SummaryEventHandler extends DestinyCharacterSummaryEventHandler {

        public SummaryEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        @Override protected void handleStateLoading(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
            // Ignore
        }

        @Override protected void handleStateSuccess(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
            // This field has to be set before startLoader runs, because getLoader builds the
            // summary loader from it.
            m_characterSummary = destinyCharacterEvent.getData();

            final TowerMapModel model = getModel();
            boolean isDirty = model.isDifferentCharacterSummary(m_characterSummary);

            startLoader(LOADER_INDEX_CHARACTER_SUMMARY, isDirty);
        }

        @Override protected void handleStateFailed(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
            // Ignore
        }
    }

    /**
     * Mirrors SummaryEventHandler for inventory data: it stores m_inventory and restarts the
     * inventory loader, flagged by the model's inventory comparison.
     */
    private class InventoryEventHandler extends DestinyCharacterInventoryEventHandler {
        public InventoryEventHandler(DestinyCharacterId characterId) {
            super(characterId);
        }

        @Override protected void handleStateLoading(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterEvent) {
            // Ignore
        }

        @Override protected void handleStateSuccess(DestinyDataState state, DestinyCharacterInventoryChangedEvent data) {
            // This has to be assigned before startLoader, because getLoader passes m_inventory to
            // the inventory loader.
            m_inventory = data.getData();

            final TowerMapModel model = getModel();
            boolean isDirty = model.isDifferentInventory(m_inventory);

            startLoader(LOADER_INDEX_INVENTORY, isDirty);
        }

        @Override protected void handleStateFailed(DestinyDataState state, DestinyCharacterInventoryChangedEvent data) {
            // Ignore
        }
    }

    /**
     * Handles clicks on items in the vendor details by showing an info dialog with the item name,
     * icon and the pickup prompt. Long clicks are not handled.
     */
    private class ClaimAtTowerClickHandler implements AdapterChildItem.Listener<VendorItem> {
        @Override public void onListViewItemClick(VendorItem data) {
            // Clicks are ignored unless the base fragment reports ready, and items with no
            // definition are skipped, because the dialog needs the definition's name and icon.
            if (isReady() && data != null) {
                if (data.m_definition != null) {
                    Context context = getActivity();
                    DefaultInfoDialog diag = DefaultInfoDialog.newInstance(data.m_definition.itemName, null,
                                                                           context.getString(R.string.TOWERMAP_vendor_pickup_prompt),
                                                                           data.m_definition.icon);
                    diag.show(getFragmentManager(), CLAIM_AT_TOWER_FRAGMENT_TAG);
                }
            }
        }

        @Override public boolean onListViewItemLongClick(VendorItem data) {
            return false;
        }
    }
    private ClaimAtTowerClickHandler m_claimAtTowerClickHandler;

    // Create new instance of this fragment
    public static TowerMapFragment newInstance(DestinyCharacterId destinyCharacterId) {
        //  Pack the destinyCharId into the arguments
        //  so it can be retrieved later via onCreate().
        final Bundle args = new Bundle();
        // The id goes in as a Parcelable under the same key the extra injector later reads into
        // m_destinyCharacterId.
        args.putParcelable(ARG_DESTINY_MEMBERSHIP_ID, destinyCharacterId);

        final TowerMapFragment fragment = new TowerMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Listener for item selection. Currently populating InventoryItem objects.
    private ItemSelectedListener m_itemSelectionListener;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is used as the item listener only if it implements
        // ItemSelectedListener; otherwise onListViewItemClick does nothing.
        if (activity instanceof ItemSelectedListener) {
            m_itemSelectionListener = (ItemSelectedListener) activity;
        }
    }

    @Override public void onStart() {
        super.onStart();
        // The details controller gets start and stop calls that match onStart and onStop here.
        m_vendorDetailsController.onStart(getActivity());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both handlers are built with m_destinyCharacterId, so that extra must already be
        // injected by the time onCreate runs.
        addEventHandler(new SummaryEventHandler(m_destinyCharacterId));
        addEventHandler(new InventoryEventHandler(m_destinyCharacterId));

        // The controllers receive onCreate before any view exists and onViewCreated later with the
        // root view, matching the order of the fragment's own calls.
        m_vendorDetailsController.onCreate(savedInstanceState, getActivity());
        m_vendorListController.onCreate(savedInstanceState, getActivity());

        m_claimAtTowerClickHandler = new ClaimAtTowerClickHandler();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_vendorDetailsController.onViewCreated(view, savedInstanceState);
        m_vendorListController.onViewCreated(view, savedInstanceState);

        // This depends on m_characterIdentityNameplateView already being bound from the layout
        // when it runs.
        m_nameplateViewHolder = new CharacterIdentityNamePlateSmallViewHolder(m_characterIdentityNameplateView);
        // The map holder gets this fragment as its listener, so map taps and scrolls come back
        // through the onTowerMap callbacks into selectVendor.
        m_mapViewHolder = new TowerMapViewHolder(view, this);
    }

    @Override public void onStop() {
        super.onStop();

        m_vendorDetailsController.onStop(getActivity());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        m_vendorDetailsController.onDestroyView();
        m_vendorListController.onDestroyView();
        // The map holder's teardown method is called under the name it has in that class.
        m_mapViewHolder.onDestoryView();
    }

    @Override public void onDetach() {
        super.onDetach();

        m_itemSelectionListener = null;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the map holder writes instance state here; the controllers read savedInstanceState
        // in onCreate and onViewCreated.
        m_mapViewHolder.onSaveInstanceState(outState);
    }

    /**
     * Only the views tied to the finished loader are refreshed. For example, index 0 rebuilds the
     * map and then also fills the list and the map vendor info. Index 1 does the list and map info
     * without rebuilding the map. Index 2 refreshes the nameplate, and index 4 refreshes the
     * details. Index 3 (inventory) matches no branch here.
     */
    @Override protected void updateViews(@NotNull Context context, @NotNull TowerMapModel model, int loaderIndex) {
        if (loaderIndex == LOADER_INDEX_VENDOR_LIST_AND_MAP) {
            // Update the map view.
            m_mapViewHolder.createMap(model, m_imageRequester);
        }

        final CharacterIdentityNamePlateSmallViewHolder.Model nameplateModel = model.getNameplateModel();
        // The nameplate is left as it was when the model has no nameplate model yet.
        if (loaderIndex == LOADER_INDEX_CHARACTER_SUMMARY && nameplateModel != null) {
            m_nameplateViewHolder.populate(nameplateModel, m_imageRequester);
        }

        // Update the lists of vendor
        if (loaderIndex == LOADER_INDEX_VENDOR_LIST_AND_MAP || loaderIndex == LOADER_INDEX_VENDOR_SUMMARIES) {
            // The progress bar is hidden as soon as either the vendor list loader or the vendor
            // summaries loader finishes, whichever comes first.
            m_loadingProgressBar.setVisibility(View.GONE);

            // Populate the vendor list render groups
            m_vendorListController.populate(model.getVendorMapSections(), m_imageRequester, this);

            // Populate the map vendor info
            m_mapViewHolder.populate(context, model, m_imageRequester);
        }

        final TowerMapModel.VendorDetails vendorDetails = model.getVendorDetails();
        if (loaderIndex == LOADER_INDEX_VENDOR_DETAILS && vendorDetails != null) {
            // The claim handler and this fragment are both passed, so dialog clicks and item
            // selection reach different listeners.
            m_vendorDetailsController.populate(context, vendorDetails, model.getCurrencies(), m_claimAtTowerClickHandler, this, m_imageRequester);
        }
    }

    /**
     * Loaders 2, 3 and 4 are built from fields set elsewhere, namely the event handlers and
     * selectVendor, so each field must be set before its loader is started.
     */
    @Override protected TorrinoLoader<TowerMapModel> getLoader(@NotNull Context context, int index, boolean reset) {
        switch (index) {
            case LOADER_INDEX_VENDOR_LIST_AND_MAP: return new TowerMapLoaderVendorListAndMap(context);
            case LOADER_INDEX_VENDOR_SUMMARIES: return new TowerMapLoaderCharacterVendors(context, m_destinyCharacterId);
            case LOADER_INDEX_CHARACTER_SUMMARY: return new TowerMapLoaderCharacterSummary(context, m_characterSummary);
            case LOADER_INDEX_INVENTORY: return new TowerMapLoaderInventory(context, m_inventory);
            case LOADER_INDEX_VENDOR_DETAILS: return new TowerMapLoaderVendorDetails(context, m_destinyCharacterId, m_selectedVendor);
        }

        // Any index outside 0 to 4 falls through to null.
        return null;
    }

    @NotNull @Override protected TowerMapModel createModel() {
        // The model is tied to the character id, so it needs the injected extra before the base
        // fragment asks for it.
        return new TowerMapModel(m_destinyCharacterId);
    }

    @Override protected int getNumAutomaticLoaders() {
        // The base fragment reads this count, which covers indices 0 and 1; the loaders from 2 up
        // start only through startLoader calls in this class.
        return 2;
    }

    @Override protected int getLayoutResourceId() {
        return R.layout.towermap_fragment;
    }

    // Apply the selected vendor changed globally to all the views.
    private void selectVendor(TowerMapModel.Vendor vendor, boolean openVendorDrawer) {

        // A null vendor clears the selection everywhere, while a non-null vendor selects it and
        // hides the vendor list.
        if (vendor != null) {
            // Reference comparison means selecting the current vendor again skips any reload. It
            // only opens the drawer when asked, and map scrolls pass false so landing on the same
            // vendor leaves the drawer alone.
            if (m_selectedVendor != vendor) {
                m_selectedVendor = vendor;
                m_mapViewHolder.selectVendor(vendor);

                // Check for some prepopulation of the model before we show the details
                final Context context = getActivity();
                final long vendorHash = vendor.getVendorHash();
                final TowerMapModel model = getModel();
                final TowerMapModel.VendorDetails vendorDetails = model.getVendorDetails(vendorHash);
                final List<Currency> currencies = model.getCurrencies();

                // Check for and kick off a refresh if things are stale
                final boolean isStaleDetails = vendorDetails == null || vendorDetails.isRefreshStockStale();
                if (isStaleDetails) {
                    startLoader(LOADER_INDEX_VENDOR_DETAILS, true);
                    m_vendorDetailsController.close(false);
                    m_vendorDetailsController.prePopulate(context, vendor, m_imageRequester);
                    m_vendorDetailsController.showVendorDetailDrawer();
                } else {
                    m_vendorDetailsController.populate(context, vendorDetails, currencies, m_claimAtTowerClickHandler, this, m_imageRequester);
                }
            } else {
                if (openVendorDrawer) {
                    m_vendorDetailsController.openVendorDetailDrawer();
                }
            }

            // The list is hidden on every non-null selection, including a repeat selection of the
            // same vendor.
            m_vendorListController.hide();
        } else {
            // Clearing the selection reverses the non-null path: the map selection is cleared, the
            // details loader is destroyed, the drawer is hidden and the list is shown again.
            m_mapViewHolder.selectVendor(null);
            m_selectedVendor = null;
            destroyLoader(LOADER_INDEX_VENDOR_DETAILS);
            m_vendorDetailsController.hideVendorDetailDrawer();
            m_vendorListController.show();
        }
    }

    /**
     * Drawer state is only reachable through the details controller, so these two methods pass
     * requests on to it.
     */
    public boolean isVendorDrawerOpen() {
        return m_vendorDetailsController.isVendorDrawerOpen();
    }

    public void closeVendorDrawer() {
        m_vendorDetailsController.closeVendorDrawer();
    }

    /**
     * A clicked sale item is wrapped as an InventoryItem, built from its sale item and definition,
     * and handed to the host activity's listener when one was set in onAttach.
     */
    @Override public void onListViewItemClick(VendorItem data) {
        if (m_itemSelectionListener != null) {
            final InventoryItem inventoryItem = new InventoryItem(data.m_saleItem.item, data.m_definition);
            m_itemSelectionListener.onItemSelected(inventoryItem);
        }
    }

    @Override public boolean onListViewItemLongClick(VendorItem data) {
        return false;
    }

    /**
     * Vendor list picks and map taps on a vendor open the drawer even when that vendor is already
     * selected.
     */
    @Override public void onVendorListVendorSelected(TowerMapModel.Vendor vendor) {
        selectVendor(vendor, true);
    }

    @Override public void onTowerMapTappedVendor(TowerMapModel.Vendor vendor) {
        selectVendor(vendor, true);
    }

    @Override public void onTowerMapTappedMap() {
        // A tap on the map away from any vendor passes null, which deselects and brings the list
        // back.
        selectVendor(null, true);
    }

    @Override public void onTowerMapScrolledToVendor(TowerMapModel.Vendor vendor) {
        // Scrolling the map onto a vendor selects it but passes false, so the drawer does not open
        // for a vendor that is already selected.
        selectVendor(vendor, false);
    }

    /**
     * These fields are set only by the event handlers' success paths and read by getLoader; they
     * stay null until the first successful event of each kind.
     */
    private BnetDestinyCharacterSummary m_characterSummary;
    private BnetDestinyInventory m_inventory;
}

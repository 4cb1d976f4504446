/*
 * Shows one vendor for one character: a header with portrait, name, refresh text and reputation
 * progress, then a RecyclerView list rebuilt from the model. Three automatic loaders fill a shared
 * VendorDetailsFragmentModel, keyed by the index constants. Whenever the details or inventory
 * loader finishes, updateViews clears the adapter and re-adds the description, currencies,
 * inventory buckets and sale categories, in that order. Taps on inventory and sale rows go to the
 * VendorsActionHandler obtained from the host activity in onAttach, and are dropped once the
 * fragment is detached.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.reputation.view.AdvisorsDiamondProgressBar;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.equipment.listitems.InventoryItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.experiences.vendors.listitems.VendorCurrenciesSectionItem;
import com.valdelor.bungiemobile.experiences.vendors.root.VendorsActionHandler;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItemsCategory;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems.VendorDetailsSaleItemListItem;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems.VendorDetailsVendorDescriptionListItem;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.loaders.VendorDetailsInventoryLoader;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.loaders.VendorDetailsSummaryLoader;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.loaders.VendorDetailsVendorLoader;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataVendor;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorUtilities;

import java.util.List;

import org.joda.time.DateTime;

public class VendorDetailsFragment extends ComponentFragment<VendorDetailsFragmentModel> implements AdapterChildItem.Listener<InventoryItem> {

    // ===========================================================
    // Constants
    // ===========================================================

    private static final int LOADER_INDEX_VENDOR_DETAILS = 0;
    private static final int LOADER_INDEX_SUMMARY = 1;
    private static final int LOADER_INDEX_INVENTORY = 2;

    /**
     * The vendor-hash and character-id keys are the same strings the Dart extra injector reads, so
     * renaming one side makes injection throw.
     */
    private static final String ARG_ROOM_FOR_ACTION_BAR = "ROOM_FOR_ACTION_BAR";
    private static final String ARG_VENDOR_HASH = "VENDOR_HASH";
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    // ===========================================================
    // Members
    // ===========================================================

    DestinyCharacterId  m_destinyCharacterId;
    long                m_vendorHash;

    private HeterogeneousAdapter m_adapter;
    /**
     * Set in onAttach only when the host is a RootActionProvider, and cleared in onDetach. The
     * click callbacks check it for null, so taps with no handler are ignored.
     */
    private AttachListener m_actionHandler;

    private LoadingViewComponent<VendorDetailsFragmentModel> m_loadingViewComponent;

    // Views
    @BindView(R.id.vendor_icon_imageview)           LoaderImageView             m_iconImageView;
    @BindView(R.id.vendor_title_textview)           TextView                    m_titleTextView;
    @BindView(R.id.vendor_subtitle_textview)        TextView                    m_subtitleTextView;
    @BindView(R.id.vendor_progress_bar)             AdvisorsDiamondProgressBar  m_progressBar;
    @BindView(R.id.vendor_rank_textview)            TextView                    m_rankTextView;
    @BindView(R.id.vendor_vendor_items_recyclerview)   RecyclerView               m_recyclerView;

    @BindView(R.id.vendor_vendor_identity_loading_view)    AutoHideProgressBarLoadingView m_vendorIdentityLoadingView;

    /**
     * Sale rows need a separate Listener type because this fragment already listens for
     * InventoryItem rows.
     */
    private SaleItemSelectListener m_saleItemSelectListener = new SaleItemSelectListener();

    // ===========================================================
    // Constructors
    // ===========================================================

    public VendorDetailsFragment() {

    }

    /**
     * Returns null when the vendor summary has no hash, so callers of this overload must check the
     * result.
     */
    public static VendorDetailsFragment newInstance(DestinyCharacterId destinyCharacterId, DataVendor dataVendor, boolean roomForActionBar) {
        VendorDetailsFragment fragment = null;
        BnetDestinyCharacterVendorSummary vendorSummary = dataVendor.getVendorSummary();
        if (vendorSummary.vendorHash != null) {
            long vendorHash = vendorSummary.vendorHash;
            fragment = newInstance(destinyCharacterId, vendorHash, roomForActionBar);
        }
        return fragment;
    }

    /**
     * Everything the fragment needs travels in its arguments Bundle, which the framework keeps
     * across fragment re-creation.
     */
    public static VendorDetailsFragment newInstance(DestinyCharacterId destinyCharacterId, long vendorHash, boolean roomForActionBar) {
        final Bundle args = new Bundle();
        args.putLong(ARG_VENDOR_HASH, vendorHash);
        args.putBoolean(ARG_ROOM_FOR_ACTION_BAR, roomForActionBar);
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);

        final VendorDetailsFragment result = new VendorDetailsFragment();
        result.setArguments(args);
        return result;
    }

    // ===========================================================
    // Methods/Callbacks From Base
    // ===========================================================

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RootActionProvider) {
            final RootActionProvider rootActionProvider = (RootActionProvider) activity;
            // The returned handler is cast to VendorsActionHandler, so a provider that returns
            // another RootActionHandler type for the Vendors item makes attach fail with
            // ClassCastException. VendorDetailsActivity returns the matching type.
            m_actionHandler = (VendorsActionHandler) rootActionProvider.getRootActionHandler(NavigationItem.Vendors);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing here keeps clicks that arrive after detach from reaching a handler tied to the
        // old activity.
        m_actionHandler = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // Created in onCreate rather than onViewCreated, so the same adapter and its sections
        // outlive view re-creation and are reattached in onViewCreated.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

        AdapterSectionLoadingComponent<VendorDetailsFragmentModel> adapterComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(adapterComponent);
        // Registers loader 0 against adapter section 0; neither the summary loader nor the
        // inventory loader is registered here.
        adapterComponent.registerLoaderToSection(LOADER_INDEX_VENDOR_DETAILS, LOADER_INDEX_VENDOR_DETAILS);

        m_loadingViewComponent = new LoadingViewComponent<>();
        addComponent(m_loadingViewComponent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPullToRefresh(view);

        m_recyclerView.setAdapter(m_adapter);

        // Only the vendor-details loader is tied to the header's loading view.
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX_VENDOR_DETAILS, m_vendorIdentityLoadingView);
    }

    @Override
    protected void updateViews(Context context, VendorDetailsFragmentModel model, int loadedLoader) {
        super.updateViews(context, model, loadedLoader);

        // Only the details and inventory loaders are checked, so a summary-only completion leaves
        // the list as it was.
        final boolean vendorDetailsLoaded    = ackLoader(LOADER_INDEX_VENDOR_DETAILS, loadedLoader);
        final boolean inventoryLoaded        = ackLoader(LOADER_INDEX_INVENTORY, loadedLoader);

        if (vendorDetailsLoaded || inventoryLoaded) {
            // The whole list is rebuilt from scratch each time. This keeps sections from being
            // added twice when both loaders complete one after another.
            m_adapter.clear();

            String vendorDescription = null;
            DataVendorDetails vendorDetails = model.vendorDetails;
            if (vendorDetails != null) {
                updateVendorDetails(context, vendorDetails);
                // The same description text feeds both the header subtitle and the separate
                // description row.
                vendorDescription = vendorDetails.getSummaryDefinition().vendorDescription;
            }

            if (vendorDescription != null) {
                // Gets an EmptySectionHeaderItem and exists only once details with a non-null
                // description have loaded.
                final int indexDescriptionSection = m_adapter.addSection(new EmptySectionHeaderItem());
                final VendorDetailsVendorDescriptionListItem descriptionListItem = new VendorDetailsVendorDescriptionListItem(vendorDescription);
                m_adapter.addChild(indexDescriptionSection, descriptionListItem);
            }

            List<Currency> currencies = model.currencies.get();
            VendorCurrenciesSectionItem currenciesListItem = new VendorCurrenciesSectionItem(currencies, m_imageRequester);
            // The currencies section is added on every rebuild, with no check on the list it
            // receives.
            m_adapter.addSection(currenciesListItem);

            List<InventoryBucket> validInventoryBuckets = model.inventoryBuckets.get();
            // Each bucket becomes a headed section whose rows are that bucket's items in list
            // order. For example, two buckets holding three and zero items give two sections, the
            // second with no rows.
            for (InventoryBucket validBucket : validInventoryBuckets) {
                final String bucketName = validBucket.getBucketDefinition().bucketName;

                final int index = m_adapter.addSection(new DefaultSectionHeaderItem(bucketName));
                // Every bucket and sale category section is given the same empty-bucket string
                // resource as its empty text.
                m_adapter.setSectionEmptyText(index, R.string.vendor_empty_bucket_string);
                final List<InventoryItem> items = validBucket.getInventoryItems();
                for (InventoryItem item : items) {
                    final InventoryItemIdentityListItem bucketContentItem = new InventoryItemIdentityListItem(item, null, m_imageRequester);
                    // Inventory rows report clicks to this fragment's onListViewItemClick.
                    bucketContentItem.setOnClickListener(this);
                    m_adapter.addChild(index, bucketContentItem);
                }
            }

            List<DataVendorSaleItemsCategory> validDataVendorSaleItemsCategories = model.saleItemCategories.get();
            for (DataVendorSaleItemsCategory dataVendorSaleItemsCategory : validDataVendorSaleItemsCategories) {
                final int index = m_adapter.addSection(new DefaultSectionHeaderItem(dataVendorSaleItemsCategory.getTitle()));
                m_adapter.setSectionEmptyText(index, R.string.vendor_empty_bucket_string);

                List<DataVendorSaleItem> saleItems = dataVendorSaleItemsCategory.getSaleItems();
                for (DataVendorSaleItem dataVendorSaleItem : saleItems) {
                    final VendorDetailsSaleItemListItem<DataVendorSaleItem> saleItem = new VendorDetailsSaleItemListItem<>(dataVendorSaleItem, m_imageRequester);
                    // Sale rows report clicks to m_saleItemSelectListener, which adds the vendor
                    // definition before forwarding.
                    saleItem.setOnClickListener(m_saleItemSelectListener);
                    m_adapter.addChild(index, saleItem);
                }
            }
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private void updateVendorDetails(Context context, DataVendorDetails vendorDetails) {
        BnetDestinyVendorSummaryDefinition vendorSummaryDef = vendorDetails.getSummaryDefinition();
        // Fills the header from the summary definition, then the reputation bar and rank from the
        // character's vendor progression.
        m_iconImageView.loadImage(m_imageRequester, vendorSummaryDef.vendorPortrait);

        m_titleTextView.setText(vendorSummaryDef.vendorName);
        m_subtitleTextView.setText(vendorSummaryDef.vendorDescription);

        BnetDestinyCharacterVendor dataVendorCharacterVendor = vendorDetails.getCharacterVendor();

        String progressString = null;
        {
            DateTime nextRefreshDate = dataVendorCharacterVendor.nextRefreshDate;
            if (nextRefreshDate != null) {
                // Converted to a title string by BnetDestinyVendorUtilities only when a refresh
                // date exists; otherwise progressString stays null.
                progressString = BnetDestinyVendorUtilities.getStockRefreshTitle(context, nextRefreshDate);
            }
        }

        // The progression entry is not always present
        final BnetDestinyProgression progression = dataVendorCharacterVendor.progression;
        if (progression != null) {
            // A progression with a null level still shows the bar, with null rank text.
            final String rankString = progression.level == null ? null : progression.level.toString();
            m_progressBar.setProgression(progression);
            m_progressBar.setVisibility(View.VISIBLE);
            m_rankTextView.setText(rankString);
        } else {
            // Without a progression the bar is removed from layout, and m_rankTextView keeps
            // whatever text it had.
            m_progressBar.setVisibility(View.GONE);
        }

        // Runs after the description was written to the same view, so the subtitle ends up showing
        // the refresh title, or null text when no refresh date is set.
        m_subtitleTextView.setText(progressString);
    }

    @Override
    protected TorrinoLoader<VendorDetailsFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean isRefreshing) {
        switch (loaderIndex) {
            case LOADER_INDEX_VENDOR_DETAILS:
                return new VendorDetailsVendorLoader(context, m_destinyCharacterId, m_vendorHash);
            case LOADER_INDEX_SUMMARY:
                return new VendorDetailsSummaryLoader(context, m_destinyCharacterId, isRefreshing);
            case LOADER_INDEX_INVENTORY:
                return new VendorDetailsInventoryLoader(context, m_destinyCharacterId, isRefreshing);
        }
        // Any other index yields no loader.
        return null;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One per loader index constant, 0 through 2.
        return 3;
    }

    @Override
    public VendorDetailsFragmentModel createModel() {
        return new VendorDetailsFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.vendor_vendor_details_fragment;
    }

    @Override
    public boolean actionbarShouldOverlay() {
        // Defaults to no room, so a fragment created without arguments or without the flag
        // overlays the action bar. newInstance always writes the flag, and VendorDetailsActivity
        // passes true, which gives no overlay.
        boolean roomForActionBar = false;
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_ROOM_FOR_ACTION_BAR)) {
            roomForActionBar = getArguments().getBoolean(ARG_ROOM_FOR_ACTION_BAR);
        }
        return !roomForActionBar;
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    @Override
    public void onListViewItemClick(InventoryItem data) {
        if (m_actionHandler != null) {
            m_actionHandler.onVendorDetailsInventoryItemSelected(data);
        }
    }

    @Override
    public boolean onListViewItemLongClick(InventoryItem data) {
        // Returning false leaves long-clicks unconsumed.
        return false;
    }

    /**
     * Implemented by VendorsActionHandler; the fragment calls it for inventory-row and sale-row
     * taps.
     */
    public interface AttachListener {
        void onVendorDetailsSaleItemSelected(DataVendorSaleItem saleItem, BnetDestinyVendorDefinition vendorDefinition);

        void onVendorDetailsInventoryItemSelected(InventoryItem dataInventoryItem);
    }

    private class SaleItemSelectListener implements AdapterChildItem.Listener<DataVendorSaleItem> {
        @Override
        public void onListViewItemClick(DataVendorSaleItem data) {
            if (m_actionHandler != null) {
                // The vendor definition from the loaded details goes along with the sale item, so
                // the handler can turn the item's failure indexes into failure strings.
                BnetDestinyVendorDefinition definition = getModel().vendorDetails.getVendorDefinition();
                m_actionHandler.onVendorDetailsSaleItemSelected(data, definition);
            }
        }

        @Override
        public boolean onListViewItemLongClick(DataVendorSaleItem data) {
            return false;
        }
    }
}

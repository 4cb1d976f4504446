/*
 * Shows a two-section list for one Eververse category: a currency bar on top and the category's
 * sale items below. onCreate builds the adapter sections and ties each of two loaders to one
 * section, with the inventory loader feeding the currency section and the vendor loader feeding
 * the items section. getLocalLoader creates those loaders by index and their results land in the
 * shared VendorsEververseCategoryFragmentModel. updateViews then rebuilds the section that belongs
 * to the given loaderIndex. Tapping a sale item opens its detail through VendorsEververseUtilities
 * using the child fragment manager.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.category;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.category.loaders.VendorsEververseCategoryLoader;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItemsCategory;
import com.valdelor.bungiemobile.experiences.vendors.eververse.listitems.VendorsEververseCurrencyBarListItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.loaders.VendorsEververseInventoryLoader;
import com.valdelor.bungiemobile.experiences.vendors.eververse.utilities.VendorsEververseUtilities;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems.VendorDetailsSaleItemListItem;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;

import java.util.List;

public class VendorsEververseCategoryFragment extends ComponentFragment<VendorsEververseCategoryFragmentModel> {

    /**
     * The extra injector looks up these same strings, so renaming one here but not there makes its
     * lookup come back null and throw.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_VENDOR_HASH          = "VENDOR_HASH";
    private static final String ARG_CATEGORY_TITLE       = "CATEGORY_TITLE";

    private static final String FRAGMENT_TAG_ITEM_INFO   = "ITEM_INFO";

    /**
     * The vendor loader is index 0 and the inventory loader is index 1; getNumAutomaticLoaders
     * returns 2 to cover both.
     */
    private static final int LOADER_INDEX_VENDOR                = 0;
    private static final int LOADER_INDEX_INVENTORY             = LOADER_INDEX_VENDOR + 1;

    @BindView(R.id.RecyclerView) RecyclerView m_recyclerView;

    /**
     * Package-private so the extra injector in this package can assign them directly.
     */
    String m_categoryTitle;
    long m_vendorHash;
    DestinyCharacterId m_destinyCharacterId;

    private HeterogeneousAdapter m_adapter;

    /**
     * Section handles returned by addSection in onCreate, used by updateViews and the loading
     * component to address the currency and item sections.
     */
    private int m_sectionIndexCurrency;
    private int m_sectionIndexItems;


    /**
     * A single listener instance is shared by every sale item row.
     */
    private SaleItemSelectListener m_saleItemSelectListener = new SaleItemSelectListener();

    private class SaleItemSelectListener implements AdapterChildItem.Listener<DataMetaVendorSaleItem> {

        @Override
        public void onListViewItemClick(DataMetaVendorSaleItem data) {
            // When isReady is false the tap is ignored and no detail is opened.
            if (isReady()) {
                Context context = getActivity();
                FragmentManager fragmentManager = getChildFragmentManager();
                VendorsEververseUtilities.showEververseItemDetail(context, data, m_destinyCharacterId, m_vendorHash, fragmentManager, FRAGMENT_TAG_ITEM_INFO);
            }
        }

        @Override
        public boolean onListViewItemLongClick(DataMetaVendorSaleItem data) {
            // Returning false leaves long presses unhandled.
            return false;
        }
    }

    /**
     * Stores the inputs as arguments rather than constructor parameters, so the framework can
     * recreate the fragment through its no-arg constructor and still find them.
     */
    public static Fragment newInstance(DestinyCharacterId destinyCharacterId, long vendorHash, String categoryTitle) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putLong(ARG_VENDOR_HASH, vendorHash);
        args.putString(ARG_CATEGORY_TITLE, categoryTitle);

        VendorsEververseCategoryFragment fragment = new VendorsEververseCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getActivity();

        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_sectionIndexCurrency = m_adapter.addSection(new EmptySectionHeaderItem());
        m_sectionIndexItems = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(m_sectionIndexItems, R.string.eververse_category_0);

        final AdapterSectionLoadingComponent<VendorsEververseCategoryFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(loadingComponent);
        // Pairs each loader index with the section it fills: inventory with currency, vendor with
        // items.
        loadingComponent.registerLoaderToSection(LOADER_INDEX_INVENTORY, m_sectionIndexCurrency);
        loadingComponent.registerLoaderToSection(LOADER_INDEX_VENDOR, m_sectionIndexItems);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);
        // The adapter was built in onCreate, which runs before onViewCreated, so it is ready to
        // attach here.
        m_recyclerView.setAdapter(m_adapter);

    }

    @Override
    protected void updateViews(Context context, VendorsEververseCategoryFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // The currency section is cleared before its single bar item is added, so repeated updates
        // or refreshes replace the bar instead of stacking copies.
        if (ackLoader(LOADER_INDEX_INVENTORY, loaderIndex)) {
            Currency dataSilverCurrency = model.silverCurrency;
            final VendorsEververseCurrencyBarListItem.Model listModelCurrency = new VendorsEververseCurrencyBarListItem.Model(dataSilverCurrency);
            m_adapter.clearChildren(m_sectionIndexCurrency);
            m_adapter.addChild(m_sectionIndexCurrency, new VendorsEververseCurrencyBarListItem(listModelCurrency, m_imageRequester));
        }

        final DataMetaVendorSaleItemsCategory dataSaleItemsCategory = model.saleItemsCategory;

        // A null saleItemsCategory leaves the items section as it was.
        if (dataSaleItemsCategory != null) {
            if (ackLoader(LOADER_INDEX_VENDOR, loaderIndex)) {
                // Clearing first makes a refreshed category replace the old rows; a category with
                // 3 items yields exactly 3 rows after each update, not 6.
                m_adapter.clearChildren(m_sectionIndexItems);

                List<DataMetaVendorSaleItem> dataSaleItems = dataSaleItemsCategory.getSaleItems();
                for (DataMetaVendorSaleItem dataSaleItem: dataSaleItems) {
                    VendorDetailsSaleItemListItem<DataMetaVendorSaleItem> listItem = new VendorDetailsSaleItemListItem<>(dataSaleItem, m_imageRequester);
                    // Every row gets the shared listener, so a tap opens that row's item detail.
                    listItem.setOnClickListener(m_saleItemSelectListener);
                    m_adapter.addChild(m_sectionIndexItems, listItem);
                }
            }
        }
    }

    @Override
    protected TorrinoLoader<VendorsEververseCategoryFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean refresh) {

        TorrinoLoader<VendorsEververseCategoryFragmentModel> loader;
        switch (loaderIndex) {

            case LOADER_INDEX_INVENTORY:
                loader = new VendorsEververseInventoryLoader<>(context, m_destinyCharacterId, refresh);
                break;
            case LOADER_INDEX_VENDOR:
            // Any index other than the inventory one, including an unexpected value, falls through
            // to the category loader.
            default:
                // Both loaders get the same refresh flag that was passed in here.
                loader = new VendorsEververseCategoryLoader(context, m_destinyCharacterId, m_categoryTitle, m_vendorHash, refresh);
                break;
        }

        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Must match the two loader indices above; adding a loader needs a new index, a case in
        // getLocalLoader and a higher count here.
        return 2;
    }

    @Override
    public VendorsEververseCategoryFragmentModel createModel() {
        return new VendorsEververseCategoryFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_vendors_eververse_category;
    }
}

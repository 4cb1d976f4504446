/*
 * Shows the details of one Eververse vendor item in a sectioned RecyclerView list. newInstance
 * packs the character id, vendor item index and vendor hash into arguments, which are assigned to
 * package-private fields, and getLocalLoader passes those fields to VendorsEververseItemLoader.
 * onCreate builds the adapter with a placeholder section that shows a spinner, and onViewCreated
 * attaches the adapter to the list. When the load finishes, updateViews rebuilds the list in this
 * order: identity row, item categories, videos, images. It then sets the action bar title. Tapping
 * a derived item opens a meta-item dialog.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item;

import android.content.Context;
import android.os.Bundle;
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
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaDerivedItemDefinition;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItemsCategory;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.data.DataMetaVendorInventoryItemDetail;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.data.DataMetaVendorItemResult;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem.VendorsEververseItemDerivedItemListItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem.VendorsEververseItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem.VendorsEververseMetaItemFragment;
import com.valdelor.bungiemobile.experiences.vendors.eververse.utilities.VendorsEververseUtilities;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems.VendorDetailsSaleItemListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;

import java.util.List;

public class VendorsEververseItemFragment extends ComponentFragment<VendorsEververseItemFragmentModel> {
    /**
     * These key strings are read back by name into the fields below, so their values must stay in
     * step with the injected field keys.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_VENDOR_ITEM_INDEX = "VENDOR_ITEM_INDEX";
    private static final String ARG_EVERVERSE_VENDOR_HASH = "EVERVERSE_VENDOR_HASH";

    /**
     * This is the only automatic loader, because getNumAutomaticLoaders returns 1, which covers
     * index 0.
     */
    private static final int LOADER_INDEX_ITEM_INFO = 0;

    private static final String FRAGMENT_TAG_META_ITEM_DIALOG = "FRAGMENT_TAG_META_ITEM_DIALOG";

    /**
     * The adapter is created in onCreate, attached in onViewCreated and cleared and refilled on
     * each completed item-info load.
     */
    private HeterogeneousAdapter m_adapter;

    /**
     * Left package-private so it can be assigned from the DESTINY_CHARACTER_ID extra. It must be
     * set before getLocalLoader runs.
     */
    DestinyCharacterId m_destinyCharacterId;

    Long m_eververseVendorHash;

    Integer m_vendorItemIndex;

    @BindView(R.id.RECYCLER_VIEW)
    RecyclerView m_recyclerView;

    /**
     * One handler instance is shared as the click listener by every derived-item row.
     */
    private DerivedItemSelectionHandler m_derivedItemSelectionHandler = new DerivedItemSelectionHandler();

    /**
     * Returns null when the sale item has no vendorItemIndex, so callers must check the result.
     * Otherwise the Integer is unboxed into the int overload below.
     */
    public static VendorsEververseItemFragment newInstance(DestinyCharacterId destinyCharacterId, DataMetaVendorSaleItem dataMetaVendorSaleItem, long eververseVendorHash) {
        VendorsEververseItemFragment ret = null;
        BnetDestinyVendorSaleItem saleItem = dataMetaVendorSaleItem.getSaleItem();
        if(saleItem.vendorItemIndex != null) {
            ret = newInstance(destinyCharacterId, saleItem.vendorItemIndex, eververseVendorHash);
        }
        return ret;
    }

    /**
     * The three values are stored under the ARG_ keys so they can later be read into
     * m_destinyCharacterId, m_vendorItemIndex and m_eververseVendorHash.
     */
    public static VendorsEververseItemFragment newInstance(DestinyCharacterId destinyCharacterId, int vendorItemIndex, long eververseVendorHash) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putInt(ARG_VENDOR_ITEM_INDEX, vendorItemIndex);
        args.putLong(ARG_EVERVERSE_VENDOR_HASH, eververseVendorHash);
        VendorsEververseItemFragment fragment = new VendorsEververseItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must come
     * from newInstance and not from constructor parameters.
     */
    public VendorsEververseItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        m_adapter = new HeterogeneousAdapter(context, R.dimen.tab_text_padding, HeterogeneousAdapter.SECTION_SPACING_NONE);

        // A placeholder section is needed so the loading component has a section index to show its
        // spinner in. updateViews later clears it.
        int topSectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());

        // This component will show a progress spinner in the top section of the list until the LOADER_INDEX_ITEM_INFO load completes
        AdapterSectionLoadingComponent<VendorsEververseItemFragmentModel> ackLoading = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(ackLoading);
        ackLoading.registerLoaderToSection(LOADER_INDEX_ITEM_INFO, topSectionIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);

        // This works because the fragment lifecycle runs onCreate, where m_adapter is built,
        // before onViewCreated.
        m_recyclerView.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(Context context, VendorsEververseItemFragmentModel model, int loaderId) {
        super.updateViews(context, model, loaderId);

        // The list is rebuilt only when ackLoader reports true for the item-info loader index and
        // this loaderId.
        if (ackLoader(LOADER_INDEX_ITEM_INFO, loaderId) == true) {
            // Clearing first removes the spinner section and any rows from an earlier load, so a
            // pull-to-refresh does not duplicate sections. Adding the identity section right after
            // keeps it first.
            m_adapter.clear();
            int identitySection = m_adapter.addSection(new EmptySectionHeaderItem());

            DataMetaVendorItemResult itemResult = model.vendorItemResult;
            // If there is no result, the list keeps only an empty identity section and the title
            // is set to null.
            if (itemResult != null) {
                DataMetaVendorInventoryItemDetail itemDetail = itemResult.m_vendorItemDetail;

                m_adapter.addChild(identitySection, new VendorsEververseItemIdentityListItem(itemDetail, m_imageRequester));

                List<DataMetaVendorSaleItemsCategory> categories = itemResult.m_potentialItemCategories;
                // itemDetail is passed as well because it supplies the derived categories when
                // there are no potential item categories.
                addDerivedItemCategories(itemDetail, categories);
                BnetDestinyItemMetadata metadata = itemDetail.getItemMetadata();
                VendorsEververseUtilities.addVideos(metadata, context, m_adapter);
                VendorsEververseUtilities.addImages(metadata, context, m_adapter, m_imageRequester);
            }
            // This runs outside the null check because updateTitle handles a null result itself.
            updateTitle(itemResult);
        }
    }

    /**
     * Adds either the sale-item categories or, when that list is null or empty, the item's
     * derived-item categories, and never both. For example, two categories holding 3 and 0 sale
     * items produce one titled section with 3 rows, and the derived categories are ignored.
     */
    public void addDerivedItemCategories(DataMetaVendorInventoryItemDetail itemDetail, List<DataMetaVendorSaleItemsCategory> categories) {

        if (categories != null && categories.size() > 0) {
            for (DataMetaVendorSaleItemsCategory category : categories) {
                List<DataMetaVendorSaleItem> saleItems = category.getSaleItems();
                int numSaleItems = saleItems.size();
                // Categories with no sale items are skipped so that no header appears without rows
                // beneath it.
                if (numSaleItems > 0) {
                    String categoryTitle = category.getTitle();
                    int categorySection = m_adapter.addSection(new DefaultSectionHeaderItem(categoryTitle));

                    for (DataMetaVendorSaleItem saleItem : saleItems) {
                        // Sale-item rows get no click listener here. Only derived-item rows below
                        // open a dialog.
                        VendorDetailsSaleItemListItem<DataMetaVendorSaleItem> listItem = new VendorDetailsSaleItemListItem<>(saleItem, m_imageRequester);
                        m_adapter.addChild(categorySection, listItem);
                    }
                }
            }
        }
        else {
            List<DataMetaDerivedItemCategoryDefinition> derivedItemCategories = itemDetail.getDerivedItemCategoryDefinitions();
            for (DataMetaDerivedItemCategoryDefinition derivedItemCategory : derivedItemCategories) {
                List<DataMetaDerivedItemDefinition> derivedItemDefinitions = derivedItemCategory.getDerivedItemDefinitions();

                // Empty derived categories are skipped for the same reason: no header without
                // rows.
                if (derivedItemDefinitions.size() != 0) {
                    String categoryDescription = derivedItemCategory.getCategoryDescription();
                    int categorySection = m_adapter.addSection(new DefaultSectionHeaderItem(categoryDescription));

                    for (DataMetaDerivedItemDefinition derivedItemDefinition : derivedItemDefinitions) {
                        VendorsEververseItemDerivedItemListItem listItem = new VendorsEververseItemDerivedItemListItem(derivedItemDefinition, m_imageRequester);
                        // Every derived row shares m_derivedItemSelectionHandler, which receives
                        // the row's DataMetaDerivedItemDefinition on click.
                        listItem.setOnClickListener(m_derivedItemSelectionHandler);
                        m_adapter.addChild(categorySection, listItem);
                    }
                }
            }
        }
    }

    /**
     * Turns a tap on a derived-item row into a VendorsEververseMetaItemFragment dialog for that
     * item's hash and metadata.
     */
    private class DerivedItemSelectionHandler implements AdapterChildItem.Listener<DataMetaDerivedItemDefinition> {
        @Override
        public void onListViewItemClick(DataMetaDerivedItemDefinition data) {
            Long itemHash = data.getItemHash();
            // A null or zero hash makes the tap do nothing. The Long is unboxed for the comparison
            // with 0.
            if (itemHash != null && itemHash != 0) {
                BnetDestinyItemMetadata metaItemMetadata = data.getMetadata();

                VendorsEververseMetaItemFragment fragment = VendorsEververseMetaItemFragment.newInstance(itemHash, metaItemMetadata);

                // The child fragment manager is used so the dialog belongs to this fragment rather
                // than to the activity.
                FragmentManager fm = getChildFragmentManager();
                fragment.showAsDialog(fm, FRAGMENT_TAG_META_ITEM_DIALOG);
            }
        }

        @Override
        public boolean onListViewItemLongClick(DataMetaDerivedItemDefinition data) {
            // Returning false leaves long clicks unconsumed.
            return false;
        }
    }

    /**
     * Uses the item definition's itemName as the title, or null when there is no result.
     */
    private void updateTitle(DataMetaVendorItemResult itemResult) {

        String title = null;
        if (itemResult != null) {
            DataMetaVendorInventoryItemDetail itemDetail = itemResult.m_vendorItemDetail;
            BnetDestinyInventoryItemDefinition itemDefinition = itemDetail.getItemDefinition();
            title = itemDefinition.itemName;
        }
        setActionBarTitle(title);
    }

    @Override
    protected TorrinoLoader<VendorsEververseItemFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean isForeground) {
        // Uses the injected fields, so they must be set before any load is requested.
        // m_vendorItemIndex is unboxed to int for the loader's constructor.
        return new VendorsEververseItemLoader(context, m_destinyCharacterId, m_eververseVendorHash, m_vendorItemIndex);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public VendorsEververseItemFragmentModel createModel() {
        return new VendorsEververseItemFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        // The layout must contain a view with id RECYCLER_VIEW, because m_recyclerView is bound to
        // it.
        return R.layout.fragment_vendors_eververse_item;
    }

}

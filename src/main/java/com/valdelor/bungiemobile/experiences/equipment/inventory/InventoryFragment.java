/*
 * Shows a character's inventory as a sectioned recycler list: one currencies section, then a
 * header section for each item bucket with that bucket's items as children. A single automatic
 * loader, InventoryFragmentLoader, fills the InventoryFragmentModel, and updateViews rebuilds the
 * whole adapter whenever that loader reports. Tapping a row opens the item view component, and
 * tapping its options opens the item actions dialog. Transfer, equip and lock-state callbacks from
 * that dialog call onRefresh to reload the list.
 */
package com.valdelor.bungiemobile.experiences.equipment.inventory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.viewinventoryitem.ViewInventoryItemComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.equipment.listitems.InventoryItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.ItemActionsDialogComponent;
import com.valdelor.bungiemobile.experiences.vendors.listitems.VendorCurrenciesSectionItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class InventoryFragment extends ComponentFragment<InventoryFragmentModel> implements ItemActionsDialogComponent.Listener {

    // Argument keys
    private static final String ARG_CHARACTER_ID                    = "CHARACTER_ID";

    // Inventory loader id
    private static final int LOADER_INDEX                         = 0;

    // Adapter (heterogeneous list)
    private HeterogeneousAdapter m_adapter;

    // Dialog Components
    private ItemActionsDialogComponent<InventoryFragmentModel> m_itemActionComponent;
    private ViewInventoryItemComponent<InventoryFragmentModel> m_viewInventoryItemComponent;

    // Tags for dialog fragments
    private static final String DIALOG_FRAGMENT_TAG_INVENTORY_ITEM  = "DIALOG_FRAGMENT_TAG_INVENTORY_ITEM";
    private static final String DIALOG_FRAGMENT_TAG_ITEM_DETAIL     = "DIALOG_FRAGMENT_TAG_ITEM_DETAIL";
    private static final String DIALOG_FRAGMENT_TAG_BOUNTY_ITEM     = "DIALOG_FRAGMENT_TAG_BOUNTY_ITEM";

    /**
     * Filled by Dart from the arguments under CHARACTER_ID, the key createBundle writes. onCreate
     * hands it to the item actions component and getLocalLoader hands it to the loader, so it has
     * to be injected before those run.
     */
    @InjectExtra(ARG_CHARACTER_ID)
    DestinyCharacterId m_destinyCharacterId;

    // Inventory list
    @BindView(R.id.INVENTORY_listView) ConfigRecyclerView m_inventoryList;

    /**
     * Stores the character id as a Parcelable under ARG_CHARACTER_ID, the same key the extra
     * injector reads back.
     */
    public static Bundle createBundle(final DestinyCharacterId characterId) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        return args;
    }

    /**
     * Use this factory rather than the bare constructor, so the required CHARACTER_ID extra is
     * present when the fragment is injected.
     */
    public static InventoryFragment newInstance(DestinyCharacterId destinyCharacterId) {
        final Bundle args = createBundle(destinyCharacterId);

        final InventoryFragment inventoryFragment = new InventoryFragment();
        inventoryFragment.setArguments(args);

        return inventoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // The adapter is built in onCreate, before any view exists, so onViewCreated only has to
        // attach it to a freshly bound list.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        // Sets the layout the adapter uses for empty items.
        m_adapter.setEmptyItemLayoutId(R.layout.default_loading_item_view);

        AdapterSectionLoadingComponent<InventoryFragmentModel> adapterLoadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        // Ties the loading state of loader LOADER_INDEX to adapter section 0.
        adapterLoadingComponent.registerLoaderToSection(LOADER_INDEX, 0);
        addComponent(adapterLoadingComponent);

        // This fragment is passed twice; as ItemActionsDialogComponent.Listener it receives the
        // dialog callbacks implemented below.
        m_itemActionComponent = new ItemActionsDialogComponent<>(m_destinyCharacterId, this, this);
        addComponent(m_itemActionComponent);

        m_viewInventoryItemComponent = new ViewInventoryItemComponent<>(this);
        addComponent(m_viewInventoryItemComponent);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Attaches the adapter built in onCreate to the list and enables pull-to-refresh on the
        // new root view.
        m_inventoryList.setAdapter(m_adapter);
        setPullToRefresh(rootView);
    }

    @Override
    protected void updateViews(Context context, InventoryFragmentModel fragmentModel, int loaderId) {
        super.updateViews(context, fragmentModel, loaderId);

        // Only the inventory loader's id triggers a rebuild; any other loader id leaves the list
        // untouched.
        if (ackLoader(LOADER_INDEX, loaderId)) {
            // Clearing first makes each load a full rebuild, so a refresh does not append a second
            // copy of every section.
            m_adapter.clear();

            // Add the currencies to the adapter
            VendorCurrenciesSectionItem currenciesSectionItem = new VendorCurrenciesSectionItem(fragmentModel.currencies, m_imageRequester);
            m_adapter.addSection(currenciesSectionItem);

            // One listener is shared by every row, because it receives the clicked item's data as
            // an argument.
            InventoryItemClickListener itemClickListener = new InventoryItemClickListener();

            // Fill in the list
            for (InventoryBucket bucket : fragmentModel.buckets) {
                BnetDestinyInventoryBucketDefinition bucketDefinition = bucket.getBucketDefinition();
                List<InventoryItem> bucketItems = bucket.getInventoryItems();

                int numberOfItems = bucketItems.size();
                // Capacity falls back to the current count when the definition has no itemCount.
                // For example, 7 items with a null itemCount give the label 7/7, while an
                // itemCount of 10 gives 7/10.
                int maxNumberOfItems = (bucketDefinition.itemCount != null) ? bucketDefinition.itemCount : numberOfItems;

                final String label = numberOfItems + "/" + maxNumberOfItems;
                final String headerText = bucketDefinition.bucketName;

                final DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(headerText, label);
                // addSection returns the new section's index, which is then used for the empty
                // text and for adding children.
                int currentSection = m_adapter.addSection(headerItem);

                // A bucket with no items shows this empty-list text under its header.
                m_adapter.setSectionEmptyText(currentSection, R.string.EQUIPPED_ITEM_empty_list_item_text);
                for (InventoryItem inventoryItem : bucketItems) {
                    // Each row gets its own options listener tied to its item, unlike the tap
                    // listener shared by all rows.
                    final ItemOptionsClickListener clickListener = new ItemOptionsClickListener(inventoryItem);
                    InventoryItemIdentityListItem item = new InventoryItemIdentityListItem(inventoryItem, clickListener, m_imageRequester);
                    item.setOnClickListener(itemClickListener);
                    m_adapter.addChild(currentSection, item);
                }
            }
        }
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.inventory_fragment; }

    @Override
    protected TorrinoLoader<InventoryFragmentModel> getLocalLoader(Context context, int id, boolean isRefreshing) {
        // The id is not used; each call builds a new InventoryFragmentLoader for this fragment's
        // character.
        return new InventoryFragmentLoader(context, m_destinyCharacterId, isRefreshing);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One automatic loader, matching the single LOADER_INDEX that updateViews handles.
        return 1;
    }

    @Override
    public InventoryFragmentModel createModel() {
        return new InventoryFragmentModel();
    }

    // ItemActionDialogListener Implementation
    @Override
    public void onItemActionsDialogTransferSuccess() {
        // Reloads after a transfer so the list shows where the item now is.
        onRefresh();
    }

    // ItemActionDialogListener Implementation
    @Override
    public void onItemActionsDialogTransferFailure() {
        // A failed transfer also reloads, so the list matches whatever state the server is left
        // in.
        onRefresh();
    }

    // ItemActionDialogListener Implementation
    @Override
    public void onItemActionDialogRequestViewItem(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem) {
        // Shows the item with the fragment's own character id, not the destinyCharacterId argument
        // supplied by the dialog.
        m_viewInventoryItemComponent.show(inventoryItem, m_destinyCharacterId);
    }

    @Override
    public void onItemActionDialogEquipSuccess(DestinyCharacterId characterId, BnetDestinyInventoryItem inventoryItem) {
        // An equip changes the inventory, so the list is reloaded.
        onRefresh();
    }

    @Override
    public void onItemActionDialogItemChangedLockState(DestinyCharacterId characterId, BnetDestinyInventoryItem inventoryItem) {
        // Reloads so the row reflects the item's new lock state.
        onRefresh();
    }

    // Click listener
    private class InventoryItemClickListener implements AdapterChildItem.Listener<InventoryItem> {
        @Override
        public void onListViewItemClick(InventoryItem itemData) {
            // A row tap goes straight to the item view, reusing the same path the dialog uses to
            // request a view, with this fragment's character.
            onItemActionDialogRequestViewItem(m_destinyCharacterId, itemData.m_item);
        }

        @Override
        public boolean onListViewItemLongClick(InventoryItem itemData) { return false; }
    }

    // "Options" click listener
    private class ItemOptionsClickListener implements InventoryItemIdentityViewHolder.OptionClickListener {

        final InventoryItem m_inventoryItem;

        public ItemOptionsClickListener(InventoryItem item) {
            m_inventoryItem = item;
        }

        @Override
        public void onClick(View v) {
            BnetDestinyInventoryItem destinyItem = m_inventoryItem.m_item;
            BnetDestinyInventoryItemDefinition itemDefinition = m_inventoryItem.m_definition;
            // Opens the actions dialog for this row's item and its definition.
            m_itemActionComponent.showDialog(destinyItem, itemDefinition);
        }
    }
}

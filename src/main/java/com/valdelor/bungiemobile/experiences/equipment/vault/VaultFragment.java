/*
 * Shows a character's vault as a sectioned list, with one section per inventory bucket and one row
 * per item. onCreate builds the adapter and three components: the item actions dialog, the item
 * viewer, and loading state tied to section 0. onViewCreated attaches the adapter to the bound
 * list. updateViews rebuilds every section whenever loader 0 delivers a model. Tapping a row shows
 * the item and its options button opens the actions dialog. Transfer, equip or lock results from
 * that dialog call onRefresh to reload.
 */
package com.valdelor.bungiemobile.experiences.equipment.vault;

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
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * Displays the vault loaded by the account loader
 */
public class VaultFragment extends ComponentFragment<VaultFragmentModel> implements ItemActionsDialogComponent.Listener {
    private static final String FRAGMENT_TAG_ITEM_DETAIL = "FRAGMENT_TAG_ITEM_DETAIL";

    private static final String ARG_CHARACTER_ID = "CHARACTER_ID";

    private ViewInventoryItemComponent<VaultFragmentModel> m_viewInventoryItemComponent;
    private ItemActionsDialogComponent<VaultFragmentModel> m_itemActionComponent;

    private HeterogeneousAdapter m_adapter;

    /**
     * Stores the character id as a Parcelable under ARG_CHARACTER_ID; newInstance wraps it, and
     * the injector reads the same key back.
     */
    public static Bundle createBundle(DestinyCharacterId destinyCharacterId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, destinyCharacterId);
        return args;
    }

    public static VaultFragment newInstance(DestinyCharacterId characterId) {
        Bundle args = createBundle(characterId);

        VaultFragment fragment = new VaultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();

        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_adapter.setEmptyItemLayoutId(R.layout.ldr_listitem_textview2_default);

        // Reads m_destinyCharacterId after super.onCreate, so the field has to be filled by the
        // time that call returns.
        m_itemActionComponent = new ItemActionsDialogComponent<>(m_destinyCharacterId, this, this);
        addComponent(m_itemActionComponent);

        m_viewInventoryItemComponent = new ViewInventoryItemComponent<>(this);
        addComponent(m_viewInventoryItemComponent);

        AdapterSectionLoadingComponent<VaultFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(loadingComponent);

        // Ties loader LOADER_INDEX to adapter section 0 so that section reflects its loading
        // state.
        loadingComponent.registerLoaderToSection(LOADER_INDEX, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);
        // The adapter built in onCreate is attached only here, once the bound list view exists.
        m_inventoryList.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(Context context, VaultFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Only results from LOADER_INDEX rebuild the list; clearing first means a refresh replaces
        // all sections instead of appending to them.
        if (ackLoader(LOADER_INDEX, loaderIndex)) {
            m_adapter.clear();

            // One listener serves every row, since the clicked item arrives as the callback
            // argument.
            InventoryItemClickListener listener = new InventoryItemClickListener();
            for (InventoryBucket bucket : model.buckets) {
                BnetDestinyInventoryBucketDefinition bucketDefinition = bucket.getBucketDefinition();
                List<InventoryItem> items = bucket.getInventoryItems();

                String bucketName = bucketDefinition.bucketName;
                String subtitle = null;
                // A subtitle is shown only when the definition gives a capacity: 7 items in a
                // bucket of capacity 10 gives "7/10", while a null itemCount leaves the header
                // without one.
                if (bucketDefinition.itemCount != null) {
                    int itemCount = bucket.getInventoryItems().size();
                    int maxItemCount = bucketDefinition.itemCount;
                    subtitle = itemCount + "/" + maxItemCount;
                }

                int sectionIndex = m_adapter.addSection(new DefaultSectionHeaderItem(bucketName, subtitle));
                // Empty buckets still get a header, with the generic "no items" text as their
                // content.
                m_adapter.setSectionEmptyText(sectionIndex, R.string.generic_no_items);

                for (InventoryItem item : items) {
                    // Each row gets its own options listener holding its item, because
                    // OptionClickListener.onClick receives only the View.
                    ItemOptionsClickListener optionsClickListener = new ItemOptionsClickListener(item);
                    InventoryItemIdentityListItem inventoryItem = new InventoryItemIdentityListItem(item, optionsClickListener, m_imageRequester);

                    inventoryItem.setOnClickListener(listener);
                    m_adapter.addChild(sectionIndex, inventoryItem);
                }
            }
        }
    }

    /**
     * Index of the one automatic loader reported by getNumAutomaticLoaders.
     */
    private static final int LOADER_INDEX = 0;

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    protected TorrinoLoader<VaultFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean refresh) {
        // Passes refresh on as the loader's forceUpdate flag.
        return new VaultFragmentLoader(context, m_destinyCharacterId, refresh);
    }

    @Override
    public VaultFragmentModel createModel() {
        return new VaultFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_vault;
    }

    @BindView(R.id.vault_list) ConfigRecyclerView m_inventoryList;

    /**
     * Filled from the "CHARACTER_ID" extra; injection throws if it is absent.
     */
    @InjectExtra(ARG_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;

    /**
     * Both transfer outcomes reload the vault, so the list is refreshed however the transfer
     * ended.
     */
    @Override
    public void onItemActionsDialogTransferSuccess() {
        onRefresh();
    }

    @Override
    public void onItemActionsDialogTransferFailure() {
        onRefresh();
    }

    @Override
    public void onItemActionDialogRequestViewItem(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem item) {
        m_viewInventoryItemComponent.show(item, m_destinyCharacterId);
    }

    @Override
    public void onItemActionDialogEquipSuccess(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem item) {
        onRefresh();
    }

    @Override
    public void onItemActionDialogItemChangedLockState(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem item) {
        onRefresh();
    }

    private class InventoryItemClickListener implements AdapterChildItem.Listener<InventoryItem> {

        @Override
        public void onListViewItemClick(InventoryItem data) {
            // A row tap goes through the same path as the dialog's view-item request.
            onItemActionDialogRequestViewItem(m_destinyCharacterId, data.m_item);
        }

        @Override public boolean onListViewItemLongClick(InventoryItem data) {
            // Returning false leaves long clicks unconsumed.
            return false;
        }
    }

    private class ItemOptionsClickListener implements InventoryItemIdentityViewHolder.OptionClickListener {

        final InventoryItem m_inventoryItem;

        public ItemOptionsClickListener(InventoryItem inventoryItem) {
            m_inventoryItem = inventoryItem;
        }

        @Override public void onClick(View v) {
            final BnetDestinyInventoryItem item = m_inventoryItem.m_item;
            final BnetDestinyInventoryItemDefinition itemDefinition = m_inventoryItem.m_definition;
            // Opens the actions dialog for this row's item and definition; its outcome returns
            // through the Listener callbacks above.
            m_itemActionComponent.showDialog(item, itemDefinition);
        }
    }
}

/*
 * Shows a character's equippable gear as a sectioned list, with one section per inventory bucket.
 * onCreate builds the adapter and ties loader 0 to adapter section 0 through a loading component.
 * getLocalLoader supplies the inventory loader for that index, and when its data arrives
 * updateViews rebuilds every section from the model. Tapping a section opens the bucket screen.
 * Tapping an item opens either the item detail or the bucket screen, depending on the bucket's
 * item count. The character id and current-player flag arrive as fragment arguments and are
 * injected into fields.
 */
package com.valdelor.bungiemobile.experiences.equipment.gear;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.equipment.GearBucketActivity;
import com.valdelor.bungiemobile.experiences.equipment.listitems.InventoryBucketSectionItem;
import com.valdelor.bungiemobile.experiences.equipment.listitems.InventoryItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class GearFragment extends ComponentFragment<GearFragmentModel> {
    private static final String TAG                     = GearFragment.class.getSimpleName();
    /**
     * These strings must match the keys the extra injector reads. newInstance writes both keys,
     * and the injector throws if either is absent.
     */
    private static final String ARG_CHARACTER_ID        = "CHARACTER_ID";
    private static final String ARG_IS_CURRENT_PLAYER   = "ARG_IS_CURRENT_PLAYER";

    // Loader indexes
    private static final int LOADER_INDEX_INVENTORY         = 0;

    // Views, these are automatically filled in via Butter Knife
    @BindView(R.id.config_recycler_view)                    ConfigRecyclerView m_recyclerView;

    // Member variables
    @InjectExtra(ARG_CHARACTER_ID)                          DestinyCharacterId  m_destinyCharacterId;
    @InjectExtra(ARG_IS_CURRENT_PLAYER)                     boolean         m_isCurrentPlayer;

    /**
     * Created once in onCreate, while onViewCreated attaches it to each newly created recycler
     * view, so the adapter outlives view recreation.
     */
    private HeterogeneousAdapter m_adapter;

    public static GearFragment newInstance(final DestinyCharacterId destinyCharacterId, final boolean isCurrentPlayer) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CHARACTER_ID, destinyCharacterId);
        bundle.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);

        GearFragment fragment = new GearFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_adapter.setEmptyItemLayoutId(R.layout.view_item_empty);

        AdapterSectionLoadingComponent<GearFragmentModel> sectionLoadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(sectionLoadingComponent);
        // Loader index 0 is bound to adapter section 0 in the loading component.
        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_INVENTORY, 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);

        m_recyclerView.setAdapter(m_adapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.recycler_list_fragment;
    }

    @Override
    protected void updateViews(@NonNull final Context context, @NonNull final GearFragmentModel data, final int loaderIndex) {
        super.updateViews(context, data, loaderIndex);

        // Only results from the inventory loader rebuild the list. Clearing first means each
        // delivery replaces the previous sections rather than appending to them.
        if (ackLoader(LOADER_INDEX_INVENTORY, loaderIndex)) {
            m_adapter.clear();
            // One section listener is shared by all sections, because it reads the bucket from the
            // clicked section's definition.
            InventorySectionClickListener sectionClickListener = new InventorySectionClickListener();

            for (InventoryBucket bucket : data.inventoryBuckets) {
                BnetDestinyInventoryBucketDefinition bucketDefinition = bucket.getBucketDefinition();
                List<InventoryItem> inventoryItems = bucket.getInventoryItems();
                String sectionText = null;
                // The label is shown only for the current player and only when the definition has
                // a capacity. For example, 3 items in a bucket whose itemCount is 10 gives "3/10".
                // Otherwise the section text stays null.
                if (bucketDefinition.itemCount != null && m_isCurrentPlayer) {
                    sectionText = "" + bucket.getItemCount() + "/" + bucketDefinition.itemCount;
                }
                InventoryBucketSectionItem sectionItem = new InventoryBucketSectionItem(bucketDefinition, sectionText);

                sectionItem.setOnClickListener(sectionClickListener);
                // Children are added at the section index returned here. The empty text is shown
                // for a bucket that produced no items.
                int idx = m_adapter.addSection(sectionItem);
                m_adapter.setSectionEmptyText(idx, R.string.destiny_inventory_list_no_item_main);

                // The flag depends on getItemCount(): a count of 1 gives false and a count of 3
                // gives true. One item listener per bucket carries this flag and the bucket
                // definition to every item in that bucket.
                boolean hasMoreThanOne = bucket.getItemCount() > 1;
                InventoryItemClickListener itemClickListener = new InventoryItemClickListener(hasMoreThanOne, bucketDefinition);
                for (InventoryItem item : inventoryItems) {
                    InventoryItemIdentityListItem listItem = new InventoryItemIdentityListItem(item, null, m_imageRequester);

                    listItem.setOnClickListener(itemClickListener);
                    m_adapter.addChild(idx, listItem);
                }
            }
        }
    }

    @Override
    protected TorrinoLoader<GearFragmentModel> getLocalLoader(final Context context, final int index, final boolean forceNow) {
        switch (index) {
            case LOADER_INDEX_INVENTORY:
                // forceNow is passed through to the loader. Any index other than 0 falls through
                // to the exception below.
                return new GearFragmentInventoryLoader(context, m_destinyCharacterId, forceNow);
        }

        throw new IllegalArgumentException("Unknown loader index: " + index);
    }

    @Override
    public GearFragmentModel createModel() {
        return new GearFragmentModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Must equal the number of loader indexes that getLocalLoader accepts, which is one here.
        return 1;
    }

    private class InventorySectionClickListener implements AdapterSectionItem.Listener<BnetDestinyInventoryBucketDefinition> {
        @Override
        public void onListViewSectionClick(final BnetDestinyInventoryBucketDefinition data) {
            // A tap on a section whose definition has no bucket hash is ignored.
            if (data.bucketHash != null) {
                GearBucketActivity.start(getActivity(), m_destinyCharacterId, data.bucketHash, data.bucketName, m_isCurrentPlayer);
            }
        }

        @Override
        public boolean onListViewSectionLongClick(final BnetDestinyInventoryBucketDefinition data) {
            return false;
        }
    }

    private class InventoryItemClickListener implements AdapterChildItem.Listener<InventoryItem> {
        private final boolean                           m_hasMoreThanOne;
        private final BnetDestinyInventoryBucketDefinition m_bucket;

        public InventoryItemClickListener(final boolean hasMoreThanOne, final BnetDestinyInventoryBucketDefinition bucket) {
            m_hasMoreThanOne = hasMoreThanOne;
            m_bucket = bucket;
        }

        @Override
        public void onListViewItemClick(final InventoryItem data) {
            // When the bucket holds at most one item, the tap opens that item's detail. Otherwise
            // it opens the bucket screen, using the tapped item's bucketTypeHash from its
            // definition and the name of the bucket this listener was built for.
            if (!m_hasMoreThanOne) {
                BnetDestinyInventoryItem item = data.m_item;
                ItemDetailActivity.start(getActivity(), item, m_destinyCharacterId);
            }
            else {
                long bucketHash = data.m_definition.bucketTypeHash;
                GearBucketActivity.start(getActivity(), m_destinyCharacterId, bucketHash, m_bucket.bucketName, m_isCurrentPlayer);
            }
        }

        @Override
        public boolean onListViewItemLongClick(final InventoryItem data) {
            // Unused
            return false;
        }
    }
}

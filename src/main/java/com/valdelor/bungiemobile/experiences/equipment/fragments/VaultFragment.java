/*
 * Shows a character's vault as a sectioned list: one section per inventory bucket with its items,
 * a loading section while data is pending, and item taps that open a dialog or a detail screen.
 * VaultFragmentState owns the account loading and the model. The fragment reacts through the
 * VaultListener callbacks and rebuilds the whole adapter from that model in updateViews. The
 * adapter is created in onCreate, attached to the list in onViewCreated, and saves and restores
 * its own state through the instance bundle.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.equipment.adapter.InventoryAdapter;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.model.BaseInventoryFragmentModel;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.experiences.legend.dialogs.InventoryItemDialog;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendPageFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class VaultFragment extends LegendPageFragment implements VaultFragmentState.VaultListener {
    private static final String INVENTORY_ITEM_DIALOG_FRAGMENT_TAG = VaultFragment.class.getSimpleName();

    @InjectExtra("CHARACTER_ID")
    DestinyCharacterId m_destinyCharacterId;

    @InjectView(R.id.INVENTORY_list)
    ListView m_inventoryList;
    
    private InventoryAdapter m_adapter;
    
    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return VaultFragmentState.class;
    }

    /**
     * The arguments come from the base class's createArguments; this fragment's extra injector
     * requires a CHARACTER_ID extra to be present.
     */
    public static VaultFragment newInstance(DestinyCharacterId characterId, boolean isCurrentUser) {
        final VaultFragment fragment = new VaultFragment();

        final Bundle args = createArguments(characterId, isCurrentUser);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // savedInstanceState is handed to the adapter so it can restore what saveState wrote in
        // onSaveInstanceState.
        m_adapter = new InventoryAdapter(getActivity(), m_imageRequester, savedInstanceState);
        m_adapter.setIsCurrentUser(m_isCurrentUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_inventoryList.setAdapter(m_adapter);
        m_inventoryList.setOnItemClickListener(new ItemClickListener());
        setPullToRefreshAttacher(view);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        m_adapter.saveState(savedInstanceState);
    }

    private VaultFragmentState getVaultFragmentState() {
        return (VaultFragmentState)m_fragmentState;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.inventory_fragment;
    }

    /**
     * Asks the state to refresh the account, then redraws at once from whatever model is currently
     * held; refreshed data arrives later through onVaultLoadSuccess.
     */
    @Override
    public void onRefresh() {
        getVaultFragmentState().refresh();
        updateViews();
    }

    @Override
    protected void onReload() {
        // Redraws from the held model. The account is requested only when no model exists yet, so
        // a reload that already has data makes no request.
        if (!updateViews()) {
            getVaultFragmentState().requestAccount();
        }
    }

    /**
     * Rebuilds the adapter from scratch and returns whether a model existed. With a model, each
     * bucket becomes a section named after its definition, with a fixed empty-section text and the
     * bucket's items as children. Without a model, a single unnamed loading section is shown
     * instead.
     */
    private boolean updateViews() {
        boolean bSucceeded = false;
        m_adapter.clear();

        final BaseInventoryFragmentModel model = getVaultFragmentState().getModel();
        if (model != null) {
            bSucceeded = true;
            final List<InventoryBucket> buckets = model.getInventoryBuckets();
            for (final InventoryBucket bucket : buckets) {
                final BnetDestinyInventoryBucketDefinition bucketDef = bucket.getBucketDefinition();
                final int sectionPosition = m_adapter.addSection(bucketDef.bucketName);
                m_adapter.setSectionEmptyText(sectionPosition, R.string.LEGEND_inventory_empty_section);

                final List<InventoryItem> inventoryItems = bucket.getInventoryItems();

                int bucketCapacity = bucketDef.itemCount;
                // A count label appears only for a positive capacity. For example, 12 items in a
                // bucket whose definition has itemCount 20 shows "12 / 20", while a capacity of 0
                // shows no label.
                if (bucketCapacity > 0) {
                    int bucketItemCount = inventoryItems.size();
                    m_adapter.setBucketItemCountText(sectionPosition, bucketItemCount + " / " + bucketCapacity);
                }

                for (final InventoryItem item : inventoryItems) {
                    m_adapter.addChild(sectionPosition, item);
                }
            }
        } else {
            final int sectionPosition = m_adapter.addSection("");
            m_adapter.setSectionLoading(sectionPosition, true);
        }

        m_adapter.notifyDataSetChanged();

        return bSucceeded;
    }

    /*
     * VaultFragmentState callbacks
     */

    @Override
    public void onVaultStartLoading() {
        // The loading section is drawn only when isReady reports true; otherwise this callback
        // leaves the adapter untouched.
        if (isReady()) {
            m_adapter.clear();
            final int sectionPosition = m_adapter.addSection("");
            m_adapter.setSectionLoading(sectionPosition, true);
            m_adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVaultLoadSuccess() {
        // Goes through onReload, which redraws from the new model, or requests the account again
        // if the model is still null.
        onReload();
    }

    @Override
    public void onVaultLoadFailure() {
        // A failed load leaves an empty list, with no loading or error section.
        m_adapter.clear();
        m_adapter.notifyDataSetChanged();
    }

    /**
     * Taps on section headers do nothing; taps on children look up the tapped InventoryItem by
     * section and child position.
     */
    private class ItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener {

        @Override
        public void onSectionItemClick(final BaseSectionedListViewAdapter parent, final View view, final int sectionPosition, final long id) {
        }

        @Override
        public void onChildItemClick(final BaseSectionedListViewAdapter parent, final View view, final int sectionPosition, final int childPosition, final long id) {
            // The item is fetched by position, so these positions must match the sections and
            // children built in updateViews.
            InventoryItem item = m_adapter.getChildObject(sectionPosition, childPosition);

            BnetDestinyInventoryItem inventoryItem = item.m_item;
            // Non-equipment items open a dialog tagged with the class name. Equipment opens
            // ItemDetailActivity.
            if (!inventoryItem.isEquipment) {
                final InventoryItemDialog dialog = InventoryItemDialog.newInstance(item);
                dialog.setShowsDialog(true);
                dialog.show(VaultFragment.this.getFragmentManager(), VaultFragment.INVENTORY_ITEM_DIALOG_FRAGMENT_TAG);
            } else {
                Context packageContext = VaultFragment.this.getActivity();
                // The character id from the CHARACTER_ID extra travels with the item to the detail
                // screen.
                ItemDetailActivity.start(packageContext, inventoryItem, m_destinyCharacterId);
            }
        }
    }

}

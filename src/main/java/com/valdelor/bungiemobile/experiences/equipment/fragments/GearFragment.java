/*
 * Shows a character's equipped gear as a sectioned list with one section per inventory bucket,
 * together with an equipment ratings panel and a small name plate. All data comes from a
 * GearFragmentState: onReload pulls the inventory, list model, ratings model and name plate model
 * from it, and asks it for a non-forced load when the list could not be filled. The state calls
 * back through the inventory, summary and ratings listener methods, which redraw the matching
 * views. Tapping a section header opens the bucket screen for the current user, and tapping an
 * item opens its detail screen.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.equipment.GearBucketActivity;
import com.valdelor.bungiemobile.experiences.equipment.adapter.InventoryAdapter;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.model.BaseInventoryFragmentModel;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.experiences.legend.dialogs.StatInfoDialog;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendPageFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;

import java.util.List;

public class GearFragment extends LegendPageFragment implements BaseInventoryFragmentState.InventoryListener, GearFragmentState.EquipmentRatingsListener, EquipmentRatingsViewHolder.StatClickListener {
    private static final String   TAG_STAT_INFO_DIALOG = GearFragment.class.getSimpleName() + ".TAG_STAT_INFO_DIALOG";
    
    @InjectView(R.id.INVENTORY_list) ListView m_gearList;
    CharacterIdentityNamePlateSmallViewHolder m_namePlateViewHolder;
    @InjectView(R.id.GEAR_equipment_ratings) View m_equipmentRatingsView;
    private EquipmentRatingsViewHolder m_equipmentRatingsViewHolder;
    @InjectView(R.id.GEAR_name_plate_small) View m_namePlateView;

    private InventoryAdapter m_adapter;
    /**
     * Snapshot of the state's inventory, taken in onReload and cleared in onRefresh; section
     * clicks do nothing while it is null.
     */
    private BnetDestinyInventory m_inventory;

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return GearFragmentState.class;
    }

    public static GearFragment newInstance(DestinyCharacterId characterId, boolean isCurrentUser) {
        GearFragment fragment = new GearFragment();

        Bundle arguments = LegendPageFragment.createArguments(characterId, isCurrentUser);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built with the saved bundle so that what saveState wrote in onSaveInstanceState is
        // handed back to the adapter.
        m_adapter = new InventoryAdapter(getActivity(), m_imageRequester, savedInstanceState);
        m_adapter.setIsCurrentUser(m_isCurrentUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        m_gearList.setAdapter(m_adapter);
        m_gearList.setOnItemClickListener(new ItemClickListener());

        setPullToRefreshAttacher(view);

        // Both view holders stay null until this runs, which is why onReload and the listener
        // callbacks check them for null.
        m_equipmentRatingsViewHolder = new EquipmentRatingsViewHolder(m_equipmentRatingsView);

        m_equipmentRatingsViewHolder.setStatClickListener(this);

        m_namePlateViewHolder = new CharacterIdentityNamePlateSmallViewHolder(m_namePlateView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        m_adapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.gear_fragment;
    }

    @Override
    public void onRefresh() {
        // Forced reloads of inventory and ratings are requested first; onReload then redraws from
        // whatever the state holds at this moment, and the listener callbacks redraw again once
        // new data arrives.
        getGearFragmentState().loadCharacterInventory(true);
        getGearFragmentState().refreshEquipmentRatings();
        m_inventory = null;
        onReload();
    }

    @Override
    protected void onReload() {
        m_inventory = getGearFragmentState().getInventory();

        // updateViews returns false when the fragment is not added or no model exists yet; either
        // way a non-forced load is requested, and onInventoryUpdated later calls onReload again.
        boolean updated = updateViews();
        if (!updated) {
            getGearFragmentState().loadCharacterInventory(false);
        }

        EquipmentRatingsViewHolder.Model equipmentRatingsModel = getGearFragmentState().getEquipmentRatingsModel();
        if (equipmentRatingsModel != null && m_equipmentRatingsViewHolder != null) {
            m_equipmentRatingsViewHolder.populate(equipmentRatingsModel, m_imageRequester);
        }

        updateNamePlate();
    }

    @Override
    protected void onFragmentStateAcquired(TorrinoFragmentState fragmentState) {
    }

    private GearFragmentState getGearFragmentState() {
        return (GearFragmentState) m_fragmentState;
    }

    private boolean updateNamePlate() {
        boolean updated = false;

        CharacterIdentityNamePlateSmallViewHolder.Model model = getGearFragmentState().getNamePlateModel();
        if (model != null && m_namePlateViewHolder != null) {
            m_namePlateViewHolder.populate(model, m_imageRequester);
            updated = true;
        }

        return updated;
    }

    private boolean updateViews() {
        boolean updated = false;

        // Nothing is touched while the fragment is not added, and false is returned so the caller
        // requests a load.
        if(isAdded()) {
            // The list is rebuilt from scratch each time, so sections never pile up across
            // reloads.
            m_adapter.clear();

            BaseInventoryFragmentModel model = getGearFragmentState().getModel();
            if (model != null) {
                updated = true;

                List<InventoryBucket> buckets = model.getInventoryBuckets();

                for (InventoryBucket bucket : buckets) {
                    BnetDestinyInventoryBucketDefinition bucketDef = bucket.getBucketDefinition();
                    // Section indexes follow the bucket order of the model; ItemClickListener uses
                    // the same index on the inventory's Equippable bucket list, so the two orders
                    // have to match.
                    int section = m_adapter.addSection(bucketDef.bucketName);
                    m_adapter.setSectionEmptyText(section, R.string.LEGEND_inventory_empty_section);

                    List<InventoryItem> inventoryItems = bucket.getInventoryItems();

                    if (isCurrentUser()) {
                        // Only the owner sees counts, and a capacity of zero or less shows none;
                        // for example 3 items in a bucket of capacity 10 shows "3 / 10". The count
                        // covers every item in the bucket, not just the equipped ones listed
                        // below.
                        int bucketCapacity = bucketDef.itemCount;
                        if (bucketCapacity > 0) {
                            int bucketItemCount = inventoryItems.size();
                            m_adapter.setBucketItemCountText(section, bucketItemCount + " / " + bucketCapacity);
                        }
                    }

                    for (InventoryItem inventoryItem : inventoryItems) {
                        BnetDestinyInventoryItem item = inventoryItem.m_item;

                        // isEquipped is a boxed Boolean, so the null check avoids an unboxing
                        // NullPointerException; since only equipped items are listed, a section
                        // can end up showing its empty text.
                        if (item.isEquipped != null && item.isEquipped) {
                            m_adapter.addChild(section, inventoryItem);
                        }
                    }
                }
            } else {
                // With no model yet, a single unnamed section shows a loading state until the
                // inventory arrives.
                int section = m_adapter.addSection("");
                m_adapter.setSectionLoading(section, true);
            }

            m_adapter.notifyDataSetChanged();
        }

        return updated;
    }

    @Override
    public void onInventoryUpdated() {
        onReload();
    }

    @Override
    public void onCharacterSummaryUpdated() {
        // Skipped unless isReady reports true; the next onReload also refreshes the name plate.
        if (isReady()) {
            updateNamePlate();
        }
    }

    @Override
    public void onEquipmentRatingsUpdated() {
        if (isReady()) {
            EquipmentRatingsViewHolder.Model equipmentRatingsModel = getGearFragmentState().getEquipmentRatingsModel();
            if (equipmentRatingsModel != null && m_equipmentRatingsViewHolder != null) {
                m_equipmentRatingsViewHolder.populate(equipmentRatingsModel, m_imageRequester);
            }
        }
    }

    @Override
    public void onEquipmentRatingsStatClicked(BnetDestinyStat stat, BnetDestinyStatDefinition statDefinition) {
        FragmentManager fm = getFragmentManager();
        StatInfoDialog.showDialog(stat, statDefinition, fm);
    }

    private class ItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener {

        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter adapter, View v, int section, long id) {
            // Only the owner can open a bucket, and only once an inventory snapshot exists.
            if(isCurrentUser() && isReady() && m_inventory != null) {
                // Indexing by section assumes this list holds at least section + 1 entries, in the
                // same order as the adapter sections.
                List<BnetDestinyInventoryBucket> buckets = m_inventory.buckets.get(BnetBucketCategory.Equippable);
                BnetDestinyInventoryBucket bucket = buckets.get(section);
                Long bucketHash = bucket.bucketHash;
                GearBucketActivity.start(getActivity(), getCharacterId(), bucketHash, m_adapter.getSectionObject(section), m_isCurrentUser);
            }
        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter adapter, View v, int section, int item, long id) {
            // Item details open for any viewer, not only the current user.
            final InventoryItem inventoryItem = m_adapter.getChildObject(section, item);
            final BnetDestinyInventoryItem destinyItem = inventoryItem.m_item;
            ItemDetailActivity.start(getActivity(), destinyItem, getCharacterId());
        }
    }
}

/*
 * Shows one character's gear bucket as a sectioned list: a header section with the bucket's name,
 * an equipped section, and an unequipped section padded with placeholder rows up to the bucket's
 * item count. It also fills an equipment ratings panel. All data comes from a
 * GearBucketFragmentState reached through m_fragmentState. The fragment reads its model when the
 * state calls the Listener methods or when onReload runs, and onRefresh asks the state to refresh.
 * Tapping a row that holds a real item opens ItemDetailActivity for that item and character.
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
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.equipment.adapter.InventoryAdapter;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.model.GearBucketFragmentModel;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.experiences.legend.dialogs.StatInfoDialog;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class GearBucketFragment extends TorrinoInjectedFragment implements GearBucketFragmentState.Listener, EquipmentRatingsViewHolder.StatClickListener {

    private static final String TAG = GearBucketFragment.class.getSimpleName();
    private static final String TAG_STAT_INFO_DIALOG = GearBucketFragment.class.getSimpleName() + ".TAG_STAT_INFO_DIALOG";

    @InjectView(R.id.GEAR_BUCKET_listview) ListView m_listView;
    @InjectView(R.id.GEAR_BUCKET_equipment_ratings) View m_equipmentRatingsView;
    private EquipmentRatingsViewHolder m_equipmentRatingsViewHolder;

    private InventoryAdapter m_adapter;
    @InjectExtra("CHARACTER_ID") DestinyCharacterId m_characterId;
    @InjectExtra("_IS_CURRENT_PLAYER") boolean m_isCurrentPlayer;

    /**
     * An all-null InventoryItem used for every empty unequipped slot. Its null m_item makes the
     * click listener ignore it.
     */
    private InventoryItem m_nullInventoryItem;

    /** @param destinyCharacterId The character whose gear is shown
     * @param bucketHash The bucket hash that this fragment shows
     * @param isCurrentPlayer Whether the character belongs to the current player
     * @return A new fragment
     */
    public static GearBucketFragment newInstance(DestinyCharacterId destinyCharacterId, Long bucketHash, boolean isCurrentPlayer) {
        // The CHARACTER_ID and _IS_CURRENT_PLAYER keys must match the @InjectExtra names read back
        // by the injector. bucketHash is unboxed by putLong, so passing null throws
        // NullPointerException.
        final Bundle arguments = new Bundle();
        arguments.putParcelable("CHARACTER_ID", destinyCharacterId);
        arguments.putLong("BUCKET_HASH", bucketHash);
        arguments.putBoolean("_IS_CURRENT_PLAYER", isCurrentPlayer);
        final GearBucketFragment fragment = new GearBucketFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The placeholder is built once per fragment, and the same instance fills every empty slot.
     */
    public GearBucketFragment() {
        // Placeholder shown in empty item slots
        m_nullInventoryItem = new InventoryItem(null, null, null);
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        // getGearBucketFragmentState casts m_fragmentState to this class, so the two must stay in
        // agreement or the cast fails.
        return GearBucketFragmentState.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is passed so the adapter can restore what saveState wrote in
        // onSaveInstanceState. onCreate runs before onViewCreated, so the adapter exists when it
        // is attached below.
        m_adapter = new InventoryAdapter(getActivity(), m_imageRequester, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_listView.setAdapter(m_adapter);
        // The sectioned listener reports clicks as section and child indices, which getChildObject
        // uses to find the item.
        m_listView.setOnItemClickListener(new ItemClickListener());

        m_equipmentRatingsViewHolder = new EquipmentRatingsViewHolder(m_equipmentRatingsView);
        // Registering this fragment sends stat taps on the ratings panel to
        // onEquipmentRatingsStatClicked.
        m_equipmentRatingsViewHolder.setStatClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Writes into the same bundle that onCreate later hands back to the adapter's constructor.
        m_adapter.saveState(savedInstanceState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.gear_bucket_fragment;
    }

    //
    // When the user refreshes we want to refresh stuff
    //

    @Override
    public void onRefresh() {
        // Nothing is redrawn here. Views change only when the state later reports back through the
        // Listener methods.
        getGearBucketFragmentState().refreshEquipmentModel();
    }

    @Override
    protected void onReload() {
        // The list and the ratings panel are checked independently, so either one can be shown
        // while the other's data is still missing.
        if(getGearBucketFragmentState().isDataReady()) {
            updateViews();
        }

        final EquipmentRatingsViewHolder.Model model = getGearBucketFragmentState().getEquipmentRatingsModel();
        if(model != null) {
            m_equipmentRatingsViewHolder.populate(model, m_imageRequester);
        }
    }

    private GearBucketFragmentState getGearBucketFragmentState() {
        return (GearBucketFragmentState)m_fragmentState;
    }

    //
    // GearBucketFragmentState.Listener contract methods
    //

    /** Called when getting the bucket's data is successful
     * implementers will probably just get the data they want from the state and re-populate their views
     */
    @Override
    public void onGetBucketSuccess() {
        updateViews();
    }

    @Override
    public void onGetBucketFailure() {
        // TODO: update UI to show an error?
    }

    @Override
    public void onGetEquipmentRatingsModelSuccess() {
        // A null model leaves the panel showing whatever it held before.
        final EquipmentRatingsViewHolder.Model model = getGearBucketFragmentState().getEquipmentRatingsModel();
        if(model != null) {
            m_equipmentRatingsViewHolder.populate(model, m_imageRequester);
        }
    }

    @Override
    public void onEquipmentRatingsStatClicked(BnetDestinyStat stat, BnetDestinyStatDefinition statDef) {
        // Show a dialog with information about the stat
        final FragmentManager fragmentManager = getFragmentManager();

        StatInfoDialog.showDialog(stat, statDef, fragmentManager);
    }

    //
    // Update views
    //

    private void updateViews() {
        // Clearing first keeps repeated calls from stacking rows. With a null model the adapter is
        // left empty, and it is still notified.
        m_adapter.clear();

        final GearBucketFragmentModel model = getGearBucketFragmentState().getModel();
        if(model != null) {
            // The state appears to be ready, populate adapter
            BnetDestinyInventoryBucketDefinition bucket = model.getBucketDefinition();

            // This section gets no children, so it acts only as a header with the bucket's name.
            m_adapter.addSection(bucket.bucketName);

            // addSection returns the section's index, which later calls use to add children and
            // set empty text.
            final int equippedIndex = m_adapter.addSection(getString(R.string.GEAR_BUCKET_equipped));
            final int unequippedIndex = m_adapter.addSection(getString(R.string.GEAR_BUCKET_unequipped));

            m_adapter.setSectionEmptyText(equippedIndex, R.string.LEGEND_inventory_empty_section);
            m_adapter.setSectionEmptyText(unequippedIndex, R.string.LEGEND_inventory_empty_section);

            List<InventoryItem> unequippedItems = model.getUnequippedInventoryItems();

            // A null unequipped list counts as zero items, so every unequipped slot becomes a
            // placeholder.
            final int unequippedCount = unequippedItems == null ? 0 : unequippedItems.size();
            // bucket.itemCount is the total number of slots in the bucket, and the equipped item
            // uses one of them.
            int itemCount = bucket.itemCount;

            // Populate equipped section
            {
                final InventoryItem equippedItem = model.getEquippedInventoryItem();
                if(equippedItem != null) {
                    m_adapter.addChild(equippedIndex, equippedItem);
                    // Example: itemCount 10 with an equipped item leaves 9 unequipped rows. With 4
                    // unequipped items, rows 0 to 3 show those items and rows 4 to 8 show the
                    // placeholder. With no equipped item, all 10 slots go to unequipped. Items
                    // beyond the slot count are not shown.
                    itemCount -= 1;
                }
            }

            // Populate unequipped items up to itemCount
            for(int i = 0; i < itemCount; ++i) {
                InventoryItem item = m_nullInventoryItem;
                if(i < unequippedCount) {
                    item = unequippedItems.get(i);
                }
                m_adapter.addChild(unequippedIndex, item);
            }
        }

        m_adapter.notifyDataSetChanged();
    }

    private class ItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener {

        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter adapter, View v, int sectionIndex, long id) {
            // We don't do anything with sections
        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter adapter, View v, int sectionIndex, int childIndex, long id) {
            final InventoryItem item = m_adapter.getChildObject(sectionIndex, childIndex);
            // Placeholder rows fail the m_item check, and items without a loaded definition are
            // ignored as well.
            if(item != null && item.m_item != null && item.m_definition != null) {
                final BnetDestinyInventoryItem inventoryItem = item.m_item;
                // m_characterId is passed along so the detail screen receives the character that
                // owns the item.
                ItemDetailActivity.start(getActivity(), inventoryItem, m_characterId);
            }
        }
    }
}

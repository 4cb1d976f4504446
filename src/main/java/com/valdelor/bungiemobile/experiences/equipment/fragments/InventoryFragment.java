/*
 * Shows a character's inventory as a sectioned list: currency buckets from the account inventory,
 * then the character's own Currency and Item buckets, with one section per bucket holding its
 * items. The data lives in InventoryFragmentState; onReload copies the character inventory and its
 * definitions into fields and rebuilds the adapter through updateViews, starting loads for
 * whatever is missing. Both state listener callbacks route back into onReload, so each finished
 * load rebuilds the whole list. Pull-to-refresh starts fresh loads, clears the local copies and
 * shows a loading section until new data arrives. Tapping an item opens a bounty dialog if its
 * definition's bucket is classed as Bounties, and the generic item dialog otherwise.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.equipment.adapter.InventoryAdapter;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.legend.dialogs.InventoryItemDialog;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.BountyInfoDialog;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendPageFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.ArrayList;
import java.util.List;

public class InventoryFragment extends LegendPageFragment implements BaseInventoryFragmentState.InventoryListener, InventoryFragmentState.CurrencyBucketListener {

    private static final String     TAG = InventoryFragment.class.getSimpleName();

    /**
     * The two dialog kinds are shown under different tags, so the fragment manager tracks each one
     * separately.
     */
    private static final String     INVENTORY_ITEM_DIALOG_FRAGMENT_TAG  = "INVENTORY_ITEM_DIALOG";
    private static final String     BOUNTY_ITEM_DIALOG_FRAGMENT_TAG     = "BOUNTY_ITEM_DIALOG_FRAGMENT_TAG";

    @InjectView(R.id.INVENTORY_list) ListView          m_inventoryList;

    private InventoryAdapter                        m_adapter;

    private BnetDestinyInventory                    m_inventory;
    /**
     * Keyed by bucket hash; m_itemDefinitions is keyed by item hash. All three fields stay null
     * until onReload copies them from the state, and onRefresh sets them back to null.
     */
    private SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition>      m_bucketDefinitions;
    private SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition>        m_itemDefinitions;

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() { return InventoryFragmentState.class; }

    /**
     * The arguments come from the base class's createArguments; setArguments keeps them with the
     * fragment when the system recreates it.
     */
    public static InventoryFragment newInstance(DestinyCharacterId characterId, boolean isCurrentUser) {
        final InventoryFragment fragment = new InventoryFragment();
        fragment.setArguments(createArguments(characterId, isCurrentUser));
        return fragment;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Lifecycle
    /////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate with the saved bundle so the adapter can restore what it wrote in
        // onSaveInstanceState, and so it exists before onViewCreated attaches it to the list.
        m_adapter = new InventoryAdapter(getActivity(), m_imageRequester, savedInstanceState);
        m_adapter.setIsCurrentUser(m_isCurrentUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_inventoryList.setAdapter(m_adapter);
        m_inventoryList.setOnItemClickListener(new ItemClickListener());

        // Hooks pull-to-refresh to this view; a pull ends up in onRefresh.
        setPullToRefreshAttacher(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        m_adapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.inventory_fragment;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // OnRefreshListener
    /////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        // The loads are requested before the local copies are cleared; updateViews then shows the
        // loading section until onInventoryUpdated brings new data through onReload.
        getInventoryFragmentState().loadCharacterInventory(true);
        getInventoryFragmentState().loadAccountInventory();

        m_inventory = null;
        m_bucketDefinitions = null;
        m_itemDefinitions = null;
        updateViews();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // LegendPageFragment
    /////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onFragmentStateAcquired(TorrinoFragmentState fragmentState) {}

    /**
     * The cast holds because getFragmentStateClass names InventoryFragmentState as this fragment's
     * state type.
     */
    private InventoryFragmentState getInventoryFragmentState() {
        return (InventoryFragmentState)m_fragmentState;
    }

    @Override
    protected void onReload() {
        final InventoryFragmentState state = getInventoryFragmentState();
        // Takes a snapshot of the state's current data; any of the three may still be null if the
        // state has not loaded it.
        m_inventory = state.getInventory();
        m_bucketDefinitions = state.getBucketDefinitions();
        m_itemDefinitions = state.getItemDefinitions();

        // updateViews returns false if the fragment is not added or any of the three fields is
        // null. In that case a character load is requested, and its completion calls back into
        // onReload.
        if (!updateViews()) {
            // Trigger a load
            getInventoryFragmentState().loadCharacterInventory(false);
        }

        // Currencies are loaded on their own track, and only once the state reports they are not
        // loaded yet.
        if (!state.hasLoadedCurrencies()) {
            getInventoryFragmentState().loadAccountInventory();
        }

    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Adapter and List View
    /////////////////////////////////////////////////////////////////////////////////////////////////
    private void addBuckets(List<BnetDestinyInventoryBucket> buckets
            , SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> bucketDefinitions
            , SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition> itemDefinitions
            ) {
        // Each bucket whose hash has a definition becomes one section. A bucket with no matching
        // definition is skipped entirely, including its items.
        for (final BnetDestinyInventoryBucket bucket : buckets) {
            final Long bucketHash = bucket.bucketHash;
            final BnetDestinyInventoryBucketDefinition bucketDef = bucketDefinitions.get(bucketHash);
            if (bucketDef == null) {
                continue;
            }

            final String bucketName = bucketDef.bucketName;

            final int section = m_adapter.addSection(bucketName);
            m_adapter.setSectionEmptyText(section, R.string.LEGEND_inventory_empty_section);

            for (final BnetDestinyInventoryItem item : bucket.items) {
                // def is null when the item hash is unknown; the item is still listed, and the
                // click handler then falls through to the generic dialog.
                final BnetDestinyInventoryItemDefinition def = itemDefinitions.get(item.itemHash);
                m_adapter.addChild(section, new InventoryItem(item, def));
            }

            // The count text is shown only for non-currency buckets with a positive capacity. For
            // example, 7 items in a bucket of capacity 10 shows "7 / 10", while a capacity of 0
            // shows no count.
            final boolean isRealBucket = (bucketDef.category != BnetBucketCategory.Currency);
            if (isRealBucket) {
                final int bucketCapacity = bucketDef.itemCount;
                if (bucketCapacity > 0) {
                    final int count = bucket.items.size();
                    m_adapter.setBucketItemCountText(section, count + " / " + bucketCapacity);
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch on every call by clearing the adapter first. It returns true
     * only when the fragment is added and all three character fields are present.
     */
    private boolean updateViews() {
        if (isAdded()) {
            boolean retVal = false;

            m_adapter.clear();

            final InventoryFragmentState state = getInventoryFragmentState();

            // Don't show any currencies until we've loaded all of them
            if (state.hasLoadedCurrencies()) {
                final List<BnetDestinyInventoryBucket> currencyBuckets = state.getCurrencyBuckets();
                final SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition>    bucketDefs = state.getCurrencyBucketDefinitions();
                final SimpleArrayMap<Long, BnetDestinyInventoryItemDefinition>      itemDefs   = state.getCurrencyItemDefinitions();

                addBuckets(currencyBuckets, bucketDefs, itemDefs);
            }

            if (m_inventory != null && m_bucketDefinitions != null && m_itemDefinitions != null) {
                // Section order follows this list: character Currency buckets first, then Item
                // buckets.
                final List<BnetDestinyInventoryBucket> itemBuckets = new ArrayList<BnetDestinyInventoryBucket>();
                itemBuckets.addAll(m_inventory.buckets.get(BnetBucketCategory.Currency));
                itemBuckets.addAll(m_inventory.buckets.get(BnetBucketCategory.Item));

                addBuckets(itemBuckets, m_bucketDefinitions, m_itemDefinitions);

                // only return true once the character inventory data is complete
                retVal = true;
            } else {
                // An untitled placeholder section marked as loading stands in for the character
                // data until it arrives.
                final int section = m_adapter.addSection("");
                m_adapter.setSectionLoading(section, true);
            }

            // A single notify after all sections are added, whichever branch ran.
            m_adapter.notifyDataSetChanged();
            return retVal;
        }

        return false;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // BaseInventoryFragmentState.InventoryListener
    /////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onInventoryUpdated() {
        onReload();
    }

    /**
     * Both listener callbacks rebuild the whole list, so a currency update also redraws the
     * character sections.
     */
    public void onCurrencyBucketUpdated() { onReload(); }

    private class ItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener {
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter adapter, View view, int sectionIndex, long id) { }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter adapter, View view, int sectionIndex, int childIndex, long id) {
            // Every child added by addBuckets is an InventoryItem.
            final InventoryItem item = m_adapter.getChildObject(sectionIndex, childIndex);

            /////////////////////////////////////////////////////////////////////////////////////////
            // Figure out if this item is a bounty, which gets its own dialog
            /////////////////////////////////////////////////////////////////////////////////////////
            final InventoryFragmentState state = InventoryFragment.this.getInventoryFragmentState();

            // Reads the state's bucket definitions rather than m_bucketDefinitions, so the lookup
            // still works after onRefresh has cleared the field; these may still be null, which is
            // checked below.
            final SimpleArrayMap<Long, BnetDestinyInventoryBucketDefinition> bucketDefinitions = state.getBucketDefinitions();

            // Each step ANDs with the previous result, and && short-circuits, so a null definition
            // stops the chain before bucketTypeHash is read. An item with no definition ends with
            // false and gets the generic dialog.
            boolean showAdditionalItemInfo = true;

            showAdditionalItemInfo = showAdditionalItemInfo && (item.m_definition != null);
            showAdditionalItemInfo = showAdditionalItemInfo && ((item.m_definition.bucketTypeHash != null));
            showAdditionalItemInfo = showAdditionalItemInfo && (item.m_definition.bucketTypeHash != 0);
            showAdditionalItemInfo = showAdditionalItemInfo && (bucketDefinitions != null);

            Log.d(TAG, "hasBucketDefinitions " + (bucketDefinitions != null));
            Log.d(TAG, "bucketTypeHash " + (item.m_definition != null ? item.m_definition.bucketTypeHash : null));

            if (showAdditionalItemInfo) {
                // bucketTypeHash was checked non-null above, so unboxing it here cannot throw.
                final long bucketHash = item.m_definition.bucketTypeHash;
                final BnetDestinyInventoryBucketDefinition bucketDefinition = bucketDefinitions.get(bucketHash);

                if (bucketDefinition != null) {

                    // Only a bucket classed as Bounties keeps the flag true; any other type, or a
                    // hash with no definition, leads to the generic item dialog.
                    final InventoryBucketType bucketType = InventoryBucketType.getInventoryBucketType(bucketDefinition);

                    showAdditionalItemInfo = bucketType == InventoryBucketType.Bounties;

                    Log.d(TAG, "BucketName: " + bucketDefinition.bucketName);
                    Log.d(TAG, "InventoryBucketType: " + bucketType);
                    Log.d(TAG, "isBountyBucket: " + showAdditionalItemInfo);
                } else {
                    showAdditionalItemInfo = false;
                }
            }

            if (showAdditionalItemInfo) {
                final BountyInfoDialog bountyInfoDialog = BountyInfoDialog.newInstance(item, m_characterId, false);
                bountyInfoDialog.show(getFragmentManager(), BOUNTY_ITEM_DIALOG_FRAGMENT_TAG);
            } else {
                final InventoryItemDialog inventoryItemDialog = InventoryItemDialog.newInstance(item);
                // Forces the fragment to display as a dialog window when shown.
                inventoryItemDialog.setShowsDialog(true);
                inventoryItemDialog.show(getFragmentManager(), INVENTORY_ITEM_DIALOG_FRAGMENT_TAG);
            }
        }
    }
}

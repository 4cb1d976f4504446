/*
 * Shows a character's bounties in two list sections: bounties the character currently holds, from
 * an inventory load, and bounties vendors offer, from an advisor data load. onCreate builds the
 * sectioned adapter and ties each loader index to its section, getLocalLoader creates the loader
 * for an index, and updateViews rebuilds only the section whose loader finished. Tapping a bounty
 * opens a BountyInfoDialog. Only the dialog for a held bounty is given this fragment as its
 * target, and a result with its request code triggers a full refresh in onActivityResult. The
 * character id arrives as a fragment argument and is injected into m_destinyCharacterId.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.base.loaders.AdvisorsAdvisorDataLoader;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsBounty;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsAvailableBountySnippetListItem;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsCurrentBountySnippetListItem;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsEmptyBountySnippetListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.BountyInfoDialog;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class AdvisorsBountiesPageFragment extends ComponentFragment<AdvisorsBountiesPageModel> {

    // ***************************************************************************
    // Private Types
    // ***************************************************************************

    private class CurrentBountyListItemListener implements AdapterChildItem.Listener<InventoryItem> {

        // ***************************************************************************
        // Public Methods
        // ***************************************************************************

        @Override
        public void onListViewItemClick(InventoryItem data) {
            BountyInfoDialog bountyInfoDialog = BountyInfoDialog.newInstance(data, m_destinyCharacterId, true);
            // Setting this fragment as the target with BOUNTY_DETAILS_CODE lets the dialog's
            // result reach onActivityResult, which refreshes both sections.
            bountyInfoDialog.setTargetFragment(AdvisorsBountiesPageFragment.this, BOUNTY_DETAILS_CODE);
            bountyInfoDialog.showAsDialog(getFragmentManager(), BOUNTY_ITEM_DIALOG_FRAGMENT_TAG);
        }

        @Override
        public boolean onListViewItemLongClick(InventoryItem data) {
            return false;
        }
    }

    private class AvailableBountyListItemListener implements AdapterChildItem.Listener<DataAdvisorsBounty> {

        // ***************************************************************************
        // Public Methods
        // ***************************************************************************

        @Override
        public void onListViewItemClick(DataAdvisorsBounty data) {
            BnetDestinyVendorSaleItem saleItem = data.getSaleItem();
            // Sale entries without an item are ignored, so tapping them does nothing.
            if (saleItem.item != null) {
                BnetDestinyInventoryItemDefinition itemDefinition = data.getItemDefinition();
                // The dialog takes an InventoryItem, so one is built from the sale item and the
                // definition resolved when the model was populated.
                InventoryItem inventoryItem = new InventoryItem(saleItem.item, itemDefinition);
                BountyInfoDialog bountyInfoDialog = BountyInfoDialog.newInstance(inventoryItem, m_destinyCharacterId, false);
                // Unlike the held-bounty dialog, no target fragment or request code is set here.
                bountyInfoDialog.showAsDialog(getFragmentManager(), BOUNTY_ITEM_DIALOG_FRAGMENT_TAG);
            }
        }

        @Override
        public boolean onListViewItemLongClick(DataAdvisorsBounty data) {
            return false;
        }
    }

    // ***************************************************************************
    // Private Members
    // ***************************************************************************

    private static final String ARG_DESTINY_CHARACTER_ID            = "DESTINY_CHARACTER_ID";
    /**
     * getLocalLoader and the section registrations in onCreate both key on these loader indices.
     */
    private static final int    LOADER_INDEX_ADVISOR_DATA           = 1;
    private static final int    LOADER_INDEX_INVENTORY              = 2;
    /**
     * Minimum number of rows shown for held bounties when at least one exists. Rows past the real
     * count are empty placeholders, added on tablets only.
     */
    private static final int    NUM_BOUNTY_SLOTS                    = 10;
    private static final String BOUNTY_ITEM_DIALOG_FRAGMENT_TAG    = "BOUNTY_ITEM_DIALOG_FRAGMENT_TAG";
    /**
     * Request code the held-bounty dialog is registered with; onActivityResult refreshes when a
     * result carries it.
     */
    public final static int     BOUNTY_DETAILS_CODE                 = 435;

    @BindView(R.id.generic_recyclerview) RecyclerView m_recyclerView;
    /**
     * Filled from the fragment arguments; the annotation key matches the one newInstance writes.
     */
    @InjectExtra(ARG_DESTINY_CHARACTER_ID) DestinyCharacterId    m_destinyCharacterId;

    private HeterogeneousAdapter m_adapter;
    /**
     * Section positions returned by addSection in onCreate; the current bounties section is added
     * first.
     */
    private int m_currentBountiesSectionIndex;
    private int m_availableBountiesSectionIndex;
    /**
     * Created once and shared by every list item of their kind.
     */
    private CurrentBountyListItemListener m_currentBountyListener = new CurrentBountyListItemListener();
    private AvailableBountyListItemListener m_availableBountyListener = new AvailableBountyListItemListener();

    // ***************************************************************************
    // Public Methods
    // ***************************************************************************

    public static AdvisorsBountiesPageFragment newInstance(DestinyCharacterId destinyCharacterId) {
        // The id is stored under the same key the injector reads, and the injector throws when a
        // fragment lacks this argument.
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);

        AdvisorsBountiesPageFragment fragment = new AdvisorsBountiesPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();

        // setup adapter
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

        // configure current bounties section
        {
            String header = context.getString(R.string.ADVISORS_HEADER_BOUNTIES_CURRENT);
            // addSection returns the section's index, which every later adapter call uses to
            // address this section.
            m_currentBountiesSectionIndex = m_adapter.addSection(new DefaultSectionHeaderItem(header, null));
            // Both sections set the same empty-row layout; only the empty text differs per
            // section.
            m_adapter.setEmptyItemLayoutId(R.layout.list_item_heterogeneous_empty);
            m_adapter.setSectionEmptyText(m_currentBountiesSectionIndex, R.string.ADVISORS_BOUNTIES_CURRENT_NO_CURRENT_BOUNTIES_BODY_TEXT);
        }

        // configure available bounties section
        {
            String header = context.getString(R.string.ADVISORS_HEADER_BOUNTIES_AVAILABLE);
            m_availableBountiesSectionIndex = m_adapter.addSection(new DefaultSectionHeaderItem(header, null));
            m_adapter.setEmptyItemLayoutId(R.layout.list_item_heterogeneous_empty);
            m_adapter.setSectionEmptyText(m_availableBountiesSectionIndex, R.string.ADVISORS_BOUNTIES_AVAILABLE_NO_AVAILABLE_BOUNTIES_BODY_TEXT);
        }

        // register loaders with loading component
        AdapterSectionLoadingComponent<AdvisorsBountiesPageModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        // Each loader index is bound to the section it fills, advisor data to available bounties
        // and inventory to current bounties, so loading for each index is tracked on its own
        // section.
        addComponent(loadingComponent);
        loadingComponent.registerLoaderToSection(LOADER_INDEX_ADVISOR_DATA, m_availableBountiesSectionIndex);
        loadingComponent.registerLoaderToSection(LOADER_INDEX_INVENTORY, m_currentBountiesSectionIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);

        // assign adapter to recycler view
        m_recyclerView.setAdapter(m_adapter);
    }

    private void populateCurrentBounties(AdvisorsBountiesPageModel model) {
        // Children are cleared before the empty check, so an empty result removes old rows and
        // leaves the section to its empty text.
        m_adapter.clearChildren(m_currentBountiesSectionIndex);

        List<InventoryItem> bountyItems = model.getCurrentBounties();
        // No placeholders are added when nothing is held, so the section stays empty instead of
        // showing ten blank slots.
        if (bountyItems.size() == 0) {
            return;
        }

        // ensure a minimum number of bounty slots are displayed
        int numBounties = bountyItems.size();
        // With 3 bounties this gives 10 slots: 3 real rows plus, on tablets, 7 empty ones. With 13
        // bounties it gives 13 slots and no placeholders.
        int numBountySlots = Math.max(NUM_BOUNTY_SLOTS, numBounties);

        for (int i = 0; i < numBountySlots; ++i) {
            if (i < numBounties) {
                InventoryItem bountyItem = bountyItems.get(i);
                AdvisorsCurrentBountySnippetListItem curritem = new AdvisorsCurrentBountySnippetListItem(bountyItem, m_imageRequester);
                curritem.setOnClickListener(m_currentBountyListener);
                m_adapter.addChild(m_currentBountiesSectionIndex, curritem);
            } else if (isTablet()) {
                // only add empty items to tablets
                AdvisorsEmptyBountySnippetListItem emptyitem = new AdvisorsEmptyBountySnippetListItem();
                m_adapter.addChild(m_currentBountiesSectionIndex, emptyitem);
            }
        }

    }

    @Override
    protected void updateViews(Context context, AdvisorsBountiesPageModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Each loader index triggers only its own section rebuild, so one finished load does not
        // redraw the other section.
        if (ackLoader(LOADER_INDEX_INVENTORY, loaderIndex)) {
            populateCurrentBounties(model);
        }

        if (ackLoader(LOADER_INDEX_ADVISOR_DATA, loaderIndex)) {
            // getBounties never returns null, so the loop runs zero times before advisor data
            // exists.
            List<DataAdvisorsBounty> bounties = model.getBounties();

            // Old rows are cleared first so a reload replaces, rather than appends to, the offered
            // bounties.
            m_adapter.clearChildren(m_availableBountiesSectionIndex);

            for (DataAdvisorsBounty bounty : bounties) {
                AdvisorsAvailableBountySnippetListItem item = new AdvisorsAvailableBountySnippetListItem(bounty, m_imageRequester);
                item.setOnClickListener(m_availableBountyListener);
                m_adapter.addChild(m_availableBountiesSectionIndex, item);
            }
        }
    }

    @Override
    public AdvisorsBountiesPageModel createModel() {
        return new AdvisorsBountiesPageModel();
    }

    @Override
    protected TorrinoLoader<AdvisorsBountiesPageModel> getLocalLoader(Context context, int loaderID, boolean forceReload) {
        // Every index other than the inventory index, including any unexpected one, gets the
        // advisor data loader.
        if (loaderID == LOADER_INDEX_INVENTORY) {
            return new AdvisorsBountiesInventoryLoader(context, m_destinyCharacterId, forceReload);
        }
        return new AdvisorsAdvisorDataLoader<>(context, m_destinyCharacterId, forceReload);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Local loaders use indices 1 (advisor data) and 2 (inventory).
        return 3;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_advisors_bounties;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The refresh runs only for results carrying BOUNTY_DETAILS_CODE, and only while isReady
        // returns true. Other codes are handled by the superclass call alone.
        if (isReady() && requestCode == BOUNTY_DETAILS_CODE) {
            // Reload everything after the bounty dialog returns.
            onRefresh();
        }
    }
}

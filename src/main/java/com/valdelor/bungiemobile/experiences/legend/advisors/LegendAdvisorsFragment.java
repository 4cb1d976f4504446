/*
 * Shows one character's advisors page as a single sectioned list. onCreate creates seven titled
 * sections and keeps their indices, which are the shared key between setup and the populate
 * methods. Rows are rebuilt from data held by LegendAdvisorsFragmentState when the state reports
 * inventory, advisors or character summary loaded, and again on reload. Each tryPopulate method
 * does nothing while its data is null, clears only its own sections, adds fresh rows and then
 * notifies the adapter once. Clicking a bounty row opens bounty info, a reward claim row opens an
 * inventory item dialog, and a bonus row opens a grimoire bonus dialog.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.equipment.listitems.InventoryItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsActivityListItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsBonusListItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsBountyListItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsHeaderListSectionItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.listitems.LegendAdvisorsRaidTiersListItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.model.LegendAdvisorsModel;
import com.valdelor.bungiemobile.experiences.legend.dialogs.GrimoireBonusDialog;
import com.valdelor.bungiemobile.experiences.legend.dialogs.InventoryItemDialog;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.BountyInfoDialog;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendPageFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorVendorSalesByCurrency;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class LegendAdvisorsFragment extends LegendPageFragment implements LegendAdvisorsFragmentState.Listener {
    @SuppressWarnings("unused")
    private static final String TAG                                     = LegendAdvisorsFragment.class.getSimpleName();
    /**
     * Each dialog kind gets its own fragment manager tag so the three kinds are kept apart.
     */
    private static final String INVENTORY_ITEM_DIALOG_FRAGMENT_TAG      = LegendAdvisorsFragment.class.getSimpleName() + ".INVENTORY_ITEM_DIALOG_FRAGMENT_TAG";
    private static final String BOUNTY_ITEM_DIALOG_FRAGMENT_TAG         = LegendAdvisorsFragment.class.getSimpleName() + ".BOUNTY_ITEM_DIALOG_FRAGMENT_TAG";
    private static final String GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG      = LegendAdvisorsFragment.class.getSimpleName() + ".GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG";
    /**
     * Caps the nearest bonuses section: with 10 bonuses only the first 6 are shown, and with 4
     * bonuses all 4 are shown.
     */
    private static final int NUM_BONUSES_TO_DISPLAY  = 6;

    /**
     * Inputs travel only through the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static LegendAdvisorsFragment newInstance(DestinyCharacterId characterId, boolean isCurrentPlayer) {
        LegendAdvisorsFragment f = new LegendAdvisorsFragment();
        Bundle args = LegendPageFragment.createArguments(characterId, isCurrentPlayer);
        f.setArguments(args);
        return f;
    }

    /**
     * The cast relies on the state being an instance of the class returned by
     * getFragmentStateClass.
     */
    private LegendAdvisorsFragmentState getAdvisorsFragmentState() { return (LegendAdvisorsFragmentState) m_fragmentState; }

    /**
     * Set by the extra injector; bounty and reward claim rows build their InventoryItem with this
     * id.
     */
    @InjectExtra("CHARACTER_ID") DestinyCharacterId m_characterId;

    @InjectView(R.id.LEGEND_ADVISORS_list_view) ListView m_listView;
    /**
     * One adapter holds every section. It is created in onCreate, before the view exists, and
     * registered under ADAPTER_ID.
     */
    private HeterogeneousListViewAdapter m_listViewAdapter;

    @InjectView(R.id.LEGEND_ADVISORS_name_plate) View m_namePlate;
    /**
     * Null until onViewCreated runs, which is why tryPopulateNamePlate checks it before use.
     */
    CharacterIdentityNamePlateSmallViewHolder m_namePlateViewHolder;

    private InventoryItemListItemListener m_inventoryItemListItemListener;
    private BountyItemListItemListener m_bountyItemListener;
    private GrimoireBonusListItemListener m_grimoireItemListener;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.legend_advisors_fragment;
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return LegendAdvisorsFragmentState.class;
    }

    /**
     * The id the adapter is registered with and the id reported by getLoadableAdapterId; the two
     * must stay equal.
     */
    private static final int ADAPTER_ID = 1;

    /**
     * These section indices come from addSection in onCreate, so their values follow the order of
     * the addSectionWithTitleResId calls and not the order of these fields.
     */
    private int m_currentBountiesSectionIndex;

    private int m_rewardClaimsSectionIndex;

    private int m_bonusesSectionIndex;

    private int m_availableBountiesSectionIndex;

    private int m_raidSectionIndex;

    private int m_dailyChapterSectionIndex;

    private int m_nightfallSectionIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = this.getActivity();
        // Passing savedInstanceState lets the adapter start from what saveState wrote in
        // onSaveInstanceState.
        m_listViewAdapter = new HeterogeneousListViewAdapter(context, savedInstanceState);
        registerLoadableAdapter(ADAPTER_ID, m_listViewAdapter);
        m_listViewAdapter.setSectionSpacing(1, R.dimen.default_padding, context);

        // Registers the one section type and all five child row types that the populate methods
        // add.
        m_listViewAdapter.registerSectionType(LegendAdvisorsHeaderListSectionItem.class);
        m_listViewAdapter.registerChildType(LegendAdvisorsBountyListItem.class);
        m_listViewAdapter.registerChildType(InventoryItemIdentityListItem.class);
        m_listViewAdapter.registerChildType(LegendAdvisorsActivityListItem.class);
        m_listViewAdapter.registerChildType(LegendAdvisorsBonusListItem.class);
        m_listViewAdapter.registerChildType(LegendAdvisorsRaidTiersListItem.class);

        // Sections are added in this call order: current bounties, reward claims, available
        // bounties, raids, nightfall, daily chapter, nearest bonuses. Moving these lines changes
        // the stored indices.
        m_currentBountiesSectionIndex           = addSectionWithTitleResId(R.string.LEGEND_ADVISORS_header_title_current_bounties,  R.string.LEGEND_ADVISORS_header_no_items);
        m_rewardClaimsSectionIndex              = addSectionWithTitleResId(R.string.LEGEND_ADVISORS_header_title_reward_claims,     R.string.LEGEND_ADVISORS_header_no_items);
        m_availableBountiesSectionIndex         = addSectionWithTitleResId(R.string.LEGEND_ADVISORS_header_title_available_bounties,R.string.LEGEND_ADVISORS_header_no_items);
        m_raidSectionIndex                      = addSectionWithTitleResId(R.string.LEGEND_ADVISORS_header_title_raids,             R.string.LEGEND_ADVISORS_header_no_items);
        m_nightfallSectionIndex                 = addSectionWithTitleResId(R.string.LEGEND_ADVISORS_header_title_nightfall,         R.string.LEGEND_ADVISORS_header_no_items);
        m_dailyChapterSectionIndex              = addSectionWithTitleResId(R.string.LEGEND_ADVISORS_header_title_daily_chapter,     R.string.LEGEND_ADVISORS_header_no_items);
        m_bonusesSectionIndex                   = addSectionWithTitleResId(R.string.LEGEND_ADVISORS_header_title_nearest_bonuses,   R.string.LEGEND_ADVISORS_header_no_items);

        // These arrays tell the loader which sections are fed by inventory data and which by
        // advisor data. Both hold indices assigned just above, so they must be built after the
        // sections.
        m_inventoryAdapterSections              = new int[] { m_currentBountiesSectionIndex };
        m_advisorAdapterSections = new int[] {
            m_availableBountiesSectionIndex, m_rewardClaimsSectionIndex
        };

        // Each listener is created once and shared by every row that uses it, so rebuilding rows
        // adds no new listeners.
        m_inventoryItemListItemListener = new InventoryItemListItemListener();
        m_bountyItemListener            = new BountyItemListItemListener();
        m_grimoireItemListener          = new GrimoireBonusListItemListener();
    }

    /**
     * Adds a header section and returns its index. A zero text id skips the empty-state setup;
     * every caller here passes a real id, so the same empty item layout is set again on each call.
     */
    private int addSectionWithTitleResId(int titleResId, int noItemsTextResId) {
        final LegendAdvisorsHeaderListSectionItem section = new LegendAdvisorsHeaderListSectionItem(titleResId);
        final int sectionIndex = m_listViewAdapter.addSection(section);
        if (noItemsTextResId != 0) {
            m_listViewAdapter.setEmptyItemLayoutId(R.layout.legend_empty_list_item);
            m_listViewAdapter.setSectionEmptyText(sectionIndex, noItemsTextResId);
        }
        return sectionIndex;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setPullToRefreshAttacher(view);

        m_listView.setAdapter(m_listViewAdapter);
        // The adapter supplies the list's click listener, so each row's own setOnClickListener
        // handler can receive its click.
        m_listView.setOnItemClickListener(m_listViewAdapter.getItemClickListener());

        // Built only after the views are injected. A name plate model that arrived earlier is
        // shown on the next reload or character summary callback.
        m_namePlateViewHolder = new CharacterIdentityNamePlateSmallViewHolder(m_namePlate);
    }

    @Override
    public void onRefresh() {
        final LegendAdvisorsFragmentState fragmentState = getAdvisorsFragmentState();
        // Only asks the state for new data; the list changes later, when the state's load
        // callbacks run.
        fragmentState.refresh();
    }

    @Override
    protected void onReload() {
        // Re-runs all three populate steps. Each one skips itself while its data is still null, so
        // calling this early is harmless.
        tryPopulateNamePlate();
        tryPopulateAdvisorsModel();
        tryPopulateInventoryBounties();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the adapter's state so that onCreate can pass it back when the fragment is
        // recreated.
        m_listViewAdapter.saveState(outState);
    }

    private void tryPopulateNamePlate() {
        final LegendAdvisorsFragmentState fragmentState = getAdvisorsFragmentState();

        final CharacterIdentityNamePlateSmallViewHolder.Model namePlateModel = fragmentState.getNamePlateModel();
        // Needs both the model and the view holder. If the view does not exist yet, the call does
        // nothing and waits for a later reload.
        if (namePlateModel != null) {
            if (m_namePlateViewHolder != null) {
                m_namePlateViewHolder.populate(namePlateModel, m_imageRequester);
            }
        }
    }

    private void tryPopulateInventoryBounties() {
        final LegendAdvisorsFragmentState fragmentState = getAdvisorsFragmentState();

        final List<InventoryItem> bountyInventoryItems = fragmentState.getBountyInventoryItems();
        BnetDestinyInventoryBucketDefinition bountyBucketDefinition = fragmentState.getBountyInventoryBucketDefinition();
        // Both the items and the bucket definition must be loaded, although only the items are
        // used to build rows.
        if (bountyInventoryItems != null && bountyBucketDefinition != null) {
            // Clearing first stops repeated loads from adding duplicate rows. An empty item list
            // leaves the section with no children, so its empty text applies.
            m_listViewAdapter.clearChildren(m_currentBountiesSectionIndex);
            for (final InventoryItem inventoryItem : bountyInventoryItems) {
                final InventoryItemIdentityListItem item = new InventoryItemIdentityListItem(inventoryItem, m_imageRequester);
                item.setOnClickListener(m_bountyItemListener);
                m_listViewAdapter.addChild(m_currentBountiesSectionIndex, item);
            }
            // A single notify after all rows are added redraws the list once.
            m_listViewAdapter.notifyDataSetChanged();
        }
    }

    private void tryPopulateAdvisorsModel() {
        final LegendAdvisorsFragmentState fragmentState = getAdvisorsFragmentState();

        final LegendAdvisorsModel legendAdvisorsModel = fragmentState.getLegendAdvisorsModel();
        // One model rebuilds all six advisor sections together. A null model leaves the rows from
        // the last load in place.
        if (legendAdvisorsModel != null) {
            m_listViewAdapter.clearChildren(m_availableBountiesSectionIndex);
            final List<LegendAdvisorsModel.Bounty> bounties = legendAdvisorsModel.getBounties();
            for (final LegendAdvisorsModel.Bounty bounty : bounties) {
                final BnetDestinyVendorSaleItem saleItem                = bounty.saleItem;
                final BnetDestinyInventoryItem bountyInventoryItem      = saleItem.item;
                final BnetDestinyInventoryItemDefinition itemDefinition = bounty.itemDefinition;
                // An available bounty combines the sale's item instance with its definition, tied
                // to this character.
                final InventoryItem inventoryItem = new InventoryItem(
                    m_characterId,
                    bountyInventoryItem,
                    itemDefinition);
                final InventoryItemIdentityListItem item = new InventoryItemIdentityListItem(inventoryItem, m_imageRequester);
                item.setOnClickListener(m_bountyItemListener);
                m_listViewAdapter.addChild(m_availableBountiesSectionIndex, item);
            }

            m_listViewAdapter.clearChildren(m_rewardClaimsSectionIndex);
            final List<LegendAdvisorsModel.RewardClaim> rewardClaims = legendAdvisorsModel.getRewardClaims();
            for (final LegendAdvisorsModel.RewardClaim rewardClaim : rewardClaims) {
                final BnetDestinyAdvisorVendorSalesByCurrency salesByCurrency   = rewardClaim.salesByCurrency;
                final BnetDestinyInventoryItemDefinition rewardItemDefinition   = rewardClaim.itemDefinition;

                // A reward claim has no item instance, so only the definition is passed and the
                // instance is null.
                final InventoryItem inventoryItem = new InventoryItem(
                    m_characterId,
                    null,
                    rewardItemDefinition);

                final InventoryItemIdentityListItem item = new InventoryItemIdentityListItem(inventoryItem, m_imageRequester);
                item.setOnClickListener(m_inventoryItemListItemListener);
                m_listViewAdapter.addChild(m_rewardClaimsSectionIndex, item);
            }

            m_listViewAdapter.clearChildren(m_bonusesSectionIndex);
            final List<BnetDestinyGrimoireBonusAdvisorData> bonusAdvisorDatas = legendAdvisorsModel.getBonuses();
            // Math.min stops at the end of the list: 3 bonuses give 3 rows, and 9 bonuses give 6.
            for (int i = 0, numBonusesToDisplay = Math.min(bonusAdvisorDatas.size(), NUM_BONUSES_TO_DISPLAY); i < numBonusesToDisplay; ++i) {
                final BnetDestinyGrimoireBonusAdvisorData bonusAdvisorData = bonusAdvisorDatas.get(i);

                final LegendAdvisorsBonusListItem item = new LegendAdvisorsBonusListItem(bonusAdvisorData, m_imageRequester);
                item.setOnClickListener(m_grimoireItemListener);
                m_listViewAdapter.addChild(m_bonusesSectionIndex, item);
            }

            m_listViewAdapter.clearChildren(m_raidSectionIndex);
            final List<LegendAdvisorsModel.Raid> raids = legendAdvisorsModel.getRaids();
            // Each raid adds an activity row, plus a tier row right after it only when it has at
            // least one tier. Two raids, one of them with tiers, give three rows.
            for (final LegendAdvisorsModel.Raid raid : raids) {
                final LegendAdvisorsActivityListItem activityListItem = new LegendAdvisorsActivityListItem(raid, m_imageRequester);
                m_listViewAdapter.addChild(m_raidSectionIndex, activityListItem);
                final List<BnetDestinyAdvisorRaidTier> tiers = raid.getTiers();
                // A null tier list and an empty tier list are treated the same: no tier row is
                // added.
                if (tiers != null && tiers.size() > 0) {
                    final LegendAdvisorsRaidTiersListItem raidTiersListItem = new LegendAdvisorsRaidTiersListItem(tiers);
                    m_listViewAdapter.addChild(m_raidSectionIndex, raidTiersListItem);
                }
            }

            m_listViewAdapter.clearChildren(m_nightfallSectionIndex);
            final List<LegendAdvisorsModel.Nightfall> nightfalls = legendAdvisorsModel.getNightfalls();
            for (final LegendAdvisorsModel.Nightfall nightfall : nightfalls) {
                final LegendAdvisorsActivityListItem activityListItem = new LegendAdvisorsActivityListItem(nightfall, m_imageRequester);
                m_listViewAdapter.addChild(m_nightfallSectionIndex, activityListItem);
            }

            m_listViewAdapter.clearChildren(m_dailyChapterSectionIndex);
            final List<LegendAdvisorsModel.DailyChapter> dailyChapters = legendAdvisorsModel.getDailyChapters();
            for (final LegendAdvisorsModel.DailyChapter dailyChapter : dailyChapters) {
                final LegendAdvisorsActivityListItem activityListItem = new LegendAdvisorsActivityListItem(dailyChapter, m_imageRequester);
                m_listViewAdapter.addChild(m_dailyChapterSectionIndex, activityListItem);
            }
            // One notify covers all six sections rebuilt above.
            m_listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both arrays are assigned in onCreate and stay null before it. The getters below return these
     * same arrays.
     */
    private int m_advisorAdapterSections[];
    private int m_inventoryAdapterSections[];

    @Override
    public int getLoadableAdapterId() {
        return ADAPTER_ID;
    }

    @Override
    public int[] getLoadableAdapterInventorySections() {
        return m_inventoryAdapterSections;
    }

    @Override
    public int[] getLoadableAdapterAdvisorSections() {
        return m_advisorAdapterSections;
    }

    /**
     * Inventory data only changes the current bounties section.
     */
    @Override
    public void onInventoryLoaded() {
        tryPopulateInventoryBounties();
    }

    /**
     * Advisor data rebuilds every section except current bounties.
     */
    @Override
    public void onAdvisorsLoaded() {
        tryPopulateAdvisorsModel();
    }

    /**
     * A character summary only affects the name plate.
     */
    @Override
    public void onCharacterSummaryLoaded() {
        tryPopulateNamePlate();
    }

    /**
     * Opens a grimoire bonus dialog for the clicked bonus.
     */
    private class GrimoireBonusListItemListener implements ListViewChildItem.Listener<BnetDestinyGrimoireBonusAdvisorData> {
        @Override
        public void onListViewItemClick(final BnetDestinyGrimoireBonusAdvisorData data) {
            GrimoireBonusDialog grimoireBonusDialog = GrimoireBonusDialog.newInstance(data);
            grimoireBonusDialog.show(getFragmentManager(), LegendAdvisorsFragment.GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG);
        }
    }

    /**
     * Shared by the current bounty rows and the available bounty rows; both open the bounty info
     * dialog.
     */
    private class BountyItemListItemListener implements ListViewChildItem.Listener<InventoryItem> {
        @Override
        public void onListViewItemClick(final InventoryItem data) {
            BountyInfoDialog bountyInfoDialog = BountyInfoDialog.newInstance(data);
            bountyInfoDialog.show(getFragmentManager(), LegendAdvisorsFragment.BOUNTY_ITEM_DIALOG_FRAGMENT_TAG);
        }
    }

    private class InventoryItemListItemListener implements ListViewChildItem.Listener<InventoryItem> {
        @Override
        public void onListViewItemClick(final InventoryItem data) {
            // Unlike the other two listeners, this one shows its dialog only while isReady() is
            // true; otherwise the click is dropped.
            if (isReady()) {
                InventoryItemDialog dialog = InventoryItemDialog.newInstance(data);
                // Makes the dialog fragment show as its own window instead of being embedded in a
                // layout.
                dialog.setShowsDialog(true);
                dialog.show(getFragmentManager(), INVENTORY_ITEM_DIALOG_FRAGMENT_TAG);
            }
        }
    }

}

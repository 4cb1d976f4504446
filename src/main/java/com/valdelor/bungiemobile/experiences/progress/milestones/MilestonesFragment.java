/*
 * Lists a character's pursuits and milestones in three sections: bounties, quests and challenges.
 * initializeAdapter creates the section headers and keeps them in fields. registerLoaders
 * subscribes two refreshable sources: one for the character's inventory, and one that zips
 * progression with character data. Each source's callback clears and refills only its own
 * sections. Inventory items in the pursuits bucket go to bounties or quests by a trait ID,
 * milestones go to challenges after sorting by order, and tapping a bounty or quest opens its gear
 * detail screen.
 */
package com.valdelor.bungiemobile.experiences.progress.milestones;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.databinding.CommonRecyclerviewMultiColumnFragmentBinding;
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.bungiemobile.experiences.gear.gearlist.listitems.GearIconItem;
import com.valdelor.bungiemobile.experiences.progress.viewmodel.DetailProgressItemViewModel;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.BaseSectionedAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterItem;
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.ZipData2;
import com.valdelor.core.data.ZipRefreshable;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.D2ItemDefinitionFlags;
import com.valdelor.core.data.defined.InventoryBucketType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class MilestonesFragment extends ListDBFragment<RxDefaultAutoModel> {
    private static final String TAG = MilestonesFragment.class.getSimpleName();

    //region Member Variables
    DestinyCharacterId m_destinyCharacterId;

    /**
     * Section headers are created in initializeAdapter; the loader callbacks skip a section while
     * its field is still null.
     */
    private D2GearSectionHeaderItem m_questSection = null;
    private D2GearSectionHeaderItem m_bountiesSection = null;
    private D2GearSectionHeaderItem m_challengesSection = null;

    /**
     * One listener instance is shared by every bounty and quest row.
     */
    private ItemClickListener m_itemClickListener = new ItemClickListener();
    //endregion

    //region Factory Create

    public static MilestonesFragment newInstance(DestinyCharacterId destinyCharacterId) {
        // This key must match the one MilestonesFragment$$ExtraInjector reads, or the character ID
        // never reaches m_destinyCharacterId.
        Bundle args = new Bundle();
        args.putSerializable("DESTINY_CHARACTER_ID", destinyCharacterId);

        MilestonesFragment fragment = new MilestonesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    //region ListDBFragment Overrides

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToParent false so the container is not attached here; the recycler
        // and loading views are stored in the base class fields.
        CommonRecyclerviewMultiColumnFragmentBinding binding = CommonRecyclerviewMultiColumnFragmentBinding.inflate(inflater, container, false);

        recyclerView = binding.COMMONLISTFRAGMENTListView;
        progressView = binding.COMMONLISTFRAGMENTLoadingView;

        return binding.getRoot();
    }

    @Override
    protected boolean forceSingleColumn() {
        // Returning false means the list is not forced into a single column.
        return false;
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        final D2GearSectionHeaderItem bountiesSection = new D2GearSectionHeaderItem(context.getString(R.string.BOUNTIES_title), null);
        final D2GearSectionHeaderItem questsSection = new D2GearSectionHeaderItem(context.getString(R.string.QUESTS_title), null);
        final D2GearSectionHeaderItem challengesSection = new D2GearSectionHeaderItem(context.getString(R.string.CHALLENGES_title), null);
        // Sections are added in this order, so bounties come before quests and challenges. The
        // returned indexes are used only to set each section's empty-state message.
        final int bountySectionIndex = adapter.addSection(bountiesSection);
        final int questSectionIndex = adapter.addSection(questsSection);
        final int challengeSectionIndex = adapter.addSection(challengesSection);
        adapter.setSectionEmptyText(bountySectionIndex, R.string.PURSUITS_no_active_bounties);
        adapter.setSectionEmptyText(questSectionIndex, R.string.PURSUITS_no_active_quests);
        adapter.setSectionEmptyText(challengeSectionIndex, R.string.PURSUITS_no_active_milestones_or_challenges);
        // Only the inventory loader key is registered with the screen here; the progression loader
        // is not.
        registerLoaderToScreen(LOAD_INVENTORY);
        m_bountiesSection = bountiesSection;
        m_questSection = questsSection;
        m_challengesSection = challengesSection;
    }

    @Override
    protected void registerLoaders(Context context) {
        // With no character ID nothing is registered, so every section keeps its empty-state text.
        if(m_destinyCharacterId != null) {
            {
                // The inventory is requested with the Objectives flag. Emissions pass the onChange
                // filter and are unwrapped to a plain list before onUpdateCharacterInventory runs.
                final EnumSet<D2ItemDefinitionFlags> flags = EnumSet.of(D2ItemDefinitionFlags.Objectives);
                registerAutoRefreshable(BnetApp.get(context).destinyDataManager().getCharacterInventory(m_destinyCharacterId, flags, context), obs -> obs.filter(RxUtils.onChange())
                                        .compose(RxUtils.unwrapData()), this::onUpdateCharacterInventory, LOAD_INVENTORY);
            }
            {
                // Progression and character data arrive as one zipped pair, so onUpdateMilestones
                // has both the milestones and the character's string variables. This stream is
                // filtered for changes but stays wrapped in StatefulData.
                registerAutoRefreshable(
                        ZipRefreshable.zip2(
                                BnetApp.get(context).destinyDataManager().getCharacterProgression(m_destinyCharacterId, context),
                                BnetApp.get(context).destinyDataManager().getCharacter(m_destinyCharacterId, context)),
                        obs -> obs.filter(RxUtils.onChange()),
                        this::onUpdateMilestones, LOAD_PROGRESSION
                );
            }
        }
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    //endregion

    //region Loader Callbacks

    private static final String LOAD_PROGRESSION = "progression";
    private static final String LOAD_INVENTORY = "inventory";

    /**
     * Rebuilds bounties and quests on each inventory update. Inserting at index 0 reverses the
     * input order: pursuits A, B, C appear as C, B, A in their section. A null list leaves both
     * sections empty.
     */
    private void onUpdateCharacterInventory(List<BnetDestinyConsolidatedItemResponseDefined> items) {
        final List<BnetDestinyConsolidatedItemResponseDefined> quests = new ArrayList<>();
        final List<BnetDestinyConsolidatedItemResponseDefined> bounties = new ArrayList<>();

        if(items != null) {
            for(final BnetDestinyConsolidatedItemResponseDefined item : items) {
                if(isPursuit(item)) {
                    if(isBounty(item.m_itemDefinition)) {
                        bounties.add(0, item);
                    } else {
                        quests.add(0, item);
                    }
                }
            }
        }

        final BaseSectionedAdapter adapter = getM_adapter();

        // Clearing first makes each update replace the previous rows instead of appending to them.
        if(m_bountiesSection != null) {
            adapter.clearChildren(m_bountiesSection);
            for(final BnetDestinyConsolidatedItemResponseDefined bountyItem : bounties) {
                final GearIconItem item = createChildItem(bountyItem);
                getM_adapter().addChild(m_bountiesSection, item);
            }
        }

        if(m_questSection != null) {
            adapter.clearChildren(m_questSection);
            for(final BnetDestinyConsolidatedItemResponseDefined questItem : quests) {
                final GearIconItem item = createChildItem(questItem);
                getM_adapter().addChild(m_questSection, item);
            }
        }
    }

    private GearIconItem createChildItem(BnetDestinyConsolidatedItemResponseDefined itemData) {
        final GearIconItem item = new GearIconItem(itemData);
        item.setOnClickListener(m_itemClickListener);
        return item;
    }

    private static boolean isPursuit(BnetDestinyConsolidatedItemResponseDefined item) {
        // check whether an item is a pursuit, checking the BucketHash matches the Pursuits bucket hash
        if(item.m_data.getProperties() != null) {
            Long targetBucketHash = InventoryBucketType.Pursuits.getBucketHash();
            Long itemBucketHash = item.m_data.getProperties().getBucketHash();
            // equals compares the boxed Long values; == would compare object identity and could
            // fail for equal hashes.
            return itemBucketHash != null && itemBucketHash.equals(targetBucketHash);
        }

        return false;
    }

    private static boolean isBounty(BnetDestinyInventoryItemDefinition item) {
        // A null trait list returns false, so the caller files that pursuit under quests.
        List<String> traitIds = item.getTraitIds();
        return traitIds != null && traitIds.contains("inventory_filtering.bounty");
    }

    /**
     * Rebuilds the challenges section from milestones, skipping any milestone for which the
     * view-model factory returns null.
     */
    private void onUpdateMilestones(ZipData2<StatefulData<BnetDestinyCharacterProgressionComponentDefined>, StatefulData<BnetDestinyCharacterComponentDefined>> zipData) {
        Logger.d(TAG, "onUpdateMilestones");

        BaseSectionedAdapter adapter = getM_adapter();

        if (m_challengesSection != null) {
            // The section is cleared before the null checks, so missing progression or character
            // data leaves it empty rather than stale.
            adapter.clearChildren(m_challengesSection);
            if (zipData != null && zipData.getData1() != null && zipData.getData1().data != null &&
                    zipData.getData2() != null && zipData.getData2().data != null) {
                final BnetDestinyCharacterProgressionComponentDefined progression = zipData.getData1().data;
                final BnetDestinyCharacterComponentDefined characterData = zipData.getData2().data;
                final DefinitionCaches defCaches = BnetApp.get(getContext()).destinyDataManager().getDefinitionCaches();

                // Falls back to an empty map when the character has none, so the factory is never
                // given a null map here.
                Map characterStringVariables = (characterData.characterStringVariables != null)
                        ? characterData.characterStringVariables
                        : new HashMap<>();

                if (progression != null && progression.m_data != null && progression.m_data.getMilestones() != null) {
                    List<BnetDestinyMilestone> milestones = new ArrayList<>(progression.m_data.getMilestones().values());
                    // A null order sorts as 0, so orders 5, null, 2 end up as null, 2, 5.
                    // Collections.sort is stable, so milestones with equal order keep their map
                    // iteration order.
                    Collections.sort(milestones, (o1, o2) -> Integer.compare(o1.getOrder() == null ? 0 : o1.getOrder(), o2.getOrder() != null ? o2.getOrder() : 0));
                    for (BnetDestinyMilestone m : milestones) {

                        final DetailProgressItemViewModel vm = D2Milestone.createDetailProgressItemViewModel(m, defCaches, ItemSize.Medium, characterStringVariables);
                        if (vm == null) {
                            continue;
                        }
                        final AdapterItem item = new UiDetailedItem(vm);
                        item.colSpanOverride = 1f;
                        getM_adapter().addChild(m_challengesSection, item);
                    }
                }
            }
        }
    }

    //endregion

    private class ItemClickListener implements AdapterChildItem.OnClickListener {

        @Override
        public void onListViewItemClick(Object object, View view) {
            // The listener is attached only in createChildItem, so the object is expected to be
            // the consolidated inventory item that built the row.
            BnetDestinyConsolidatedItemResponseDefined item = (BnetDestinyConsolidatedItemResponseDefined) object;

            final Context context = MilestonesFragment.this.getContext();
            final DestinyCharacterId character = MilestonesFragment.this.m_destinyCharacterId;
            // A detached fragment or a missing character ID ends the click without navigating.
            if(context == null || character == null) {
                return;
            }

            final Intent intent;
            // The instance ID is used whenever the item has one; otherwise the definition hash is
            // sent instead.
            if (item.m_data.getProperties() != null && item.m_data.getProperties().getItemInstanceId() != null) {
                // Send an instance ID
                intent = GearDetailActivity.getIntent(item.m_data.getProperties().getItemInstanceId(), character, context);
            } else {
                // Send a definition hash (Pursuit/quest items)
                intent = GearDetailActivity.getIntent(item.m_itemHash, character, context);
            }
            context.startActivity(intent);
        }
    }
}

/*
 * Shows one armory item as a sectioned list in a RecyclerView. A single definitions loader, built
 * from the injected item hash, produces a ViewArmoryItemFragmentModel. Each time that loader
 * reports, updateViews clears the list and rebuilds it from the model's lists, with one section
 * per group of data. The first section is created once in onCreate and kept. Every section after
 * it is dropped and re-added on each update. Tapping a source row either pushes a source filter
 * back to a browsing fragment (dialog mode) or opens the armory screen with the source hash.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.armory.browse.BrowseArmoryFragment;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.ArmoryInventoryItemCalloutStatListItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.ArmoryInventoryItemPerkListItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.ArmoryInventoryItemRequiredLevelListItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.ArmoryInventoryItemSelectablePerkListItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.ArmoryInventoryItemSourceListItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.ArmoryInventoryItemStatListItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.ArmoryInventoryItemUpgradePerkListItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.DataStatItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.RandomPerkSelectionListItem;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.ViewArmoryItemDescriptionListItem;
import com.valdelor.bungiemobile.experiences.armory.view.loaders.DefinitionLoader;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class ViewArmoryItemFragment extends ComponentFragment<ViewArmoryItemFragmentModel> {
    private static final int LOAD_DEFINITIONS = 0;

    private HeterogeneousAdapter m_adapter;
    private int m_section;

    /**
     * Filled by the extra injector from key "ITEM_HASH". DefinitionLoader receives it, so a
     * missing value stops the fragment before any load.
     */
    @InjectExtra Long m_itemHash;

    @BindView(R.id.view_armoryitem_list) RecyclerView m_listView;

    @Override
    public int getDialogTitle() { return R.string.armory_view_inventoryitem_title; }

    public static ViewArmoryItemFragment newInstance(long itemHash) {
        ViewArmoryItemFragment f = new ViewArmoryItemFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_ITEM_HASH, itemHash);
        f.setArguments(args);

        return f;
    }
    /**
     * Must stay equal to the "ITEM_HASH" key that the injector requires. Otherwise newInstance
     * would write an extra that injection never finds.
     */
    private static final String ARG_ITEM_HASH = "ITEM_HASH";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        m_adapter = new HeterogeneousAdapter(activity, 0);
        // The index of this first section is kept for the fragment's life. updateViews refills it
        // with the description row, and every later section is rebuilt around it.
        m_section = m_adapter.addSection(new EmptySectionHeaderItem());

        AdapterSectionLoadingComponent<ViewArmoryItemFragmentModel> component = new AdapterSectionLoadingComponent<>(m_adapter);
        // Links loader 0 to the kept first section inside the loading component, which is then
        // attached to the fragment.
        component.registerLoaderToSection(LOAD_DEFINITIONS, m_section);
        addComponent(component);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Placed after super.onCreateView returns, because m_listView is a @BindView field that is
        // taken from the inflated layout.
        m_listView.setAdapter(m_adapter);

        setPullToRefresh(v);

        return v;
    }

    @Override
    protected TorrinoLoader<ViewArmoryItemFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean forceRefresh) {
        switch (loaderIndex) {
            case LOAD_DEFINITIONS:
                return new DefinitionLoader(context, m_itemHash);

            default:
                throw new IllegalArgumentException("Unknown loader index " + loaderIndex);
        }
    }

    @Override
    protected int getNumAutomaticLoaders() { return 1; }

    @Override
    public ViewArmoryItemFragmentModel createModel() { return new ViewArmoryItemFragmentModel(); }

    @Override
    protected int getLayoutResourceId() { return R.layout.fragment_view_armoryitem; }

    @Override
    protected void updateViews(final Context context, final ViewArmoryItemFragmentModel model, final int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Results from any other loader index fall through without touching the adapter.
        if (ackLoader(LOAD_DEFINITIONS, loaderIndex)) {
            m_adapter.clearChildren(m_section);

            // Remove every section after the first, starting from the last
            final int sectionCount = m_adapter.getSectionCount();
            // For example, with sectionCount 4, i runs 1..3 and removes indices 3, 2 and 1, so
            // only section 0 (m_section) survives.
            for(int i = 1; i < sectionCount; i++) {
                m_adapter.removeSection(sectionCount - i);
            }

            // With no item definition, the list stays as one empty section.
            if(model.m_itemDefinition != null) {
                m_adapter.addChild(m_section, new ViewArmoryItemDescriptionListItem(model.m_itemDefinition, m_imageRequester));

                final int sectionStats = m_adapter.addSection(new EmptySectionHeaderItem());

                // A level of zero or less adds no required-level row.
                if(model.m_lowestLevel > 0) {
                    m_adapter.addChild(sectionStats, new ArmoryInventoryItemRequiredLevelListItem(model.m_lowestLevel));
                }

                // Callout stats come before plain stats, and both go into the same unheaded
                // section.
                for(DataStatItem stat : model.m_calloutStats) {
                    m_adapter.addChild(sectionStats, new ArmoryInventoryItemCalloutStatListItem(stat, m_imageRequester));
                }

                for(DataStatItem stat : model.m_itemStats) {
                    m_adapter.addChild(sectionStats, new ArmoryInventoryItemStatListItem(stat));
                }

                // The primary, upgrade and source sections are added only when their lists are
                // non-empty, so no bare headers appear.
                if(model.m_independentNodes.size() > 0) {
                    final int sectionPrimary = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.armory_view_inventoryitem_primaryperks_tag)));
                    for(BnetDestinyTalentNodeDefinition node : model.m_independentNodes) {
                        addNode(node, sectionPrimary);
                    }
                }
                // Numbering starts at 1 and goes up by one per set. Two sets give headers
                // formatted with 1 and 2. Each set gets its header even when it holds no nodes.
                int exclusiveCount = 1;
                for(List<BnetDestinyTalentNodeDefinition> nodes : model.m_exclusiveNodeSets) {
                    final int sectionRandomPerks = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.armory_view_inventoryitem_randomperksN_tag, exclusiveCount)));
                    for(BnetDestinyTalentNodeDefinition node : nodes) {
                        addNode(node, sectionRandomPerks);
                    }
                    exclusiveCount++;
                }
                if(model.m_upgradeNodes.size() > 0 ) {
                    final int sectionUpgrades = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.armory_view_inventoryitem_upgradeperks_tag)));
                    for(UpgradeNode node : model.m_upgradeNodes) {
                        addNode(node, sectionUpgrades);
                    }
                }

                if(model.m_sources.size() > 0) {
                    // One listener instance serves every source row, since it reads the source
                    // from the clicked item's data.
                    final SourceClickListener sourceClickListener = new SourceClickListener();
                    final int sectionSources = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.armory_view_inventoryitem_sources_tag)));
                    for(BnetDestinyRewardSourceDefinition source : model.m_sources) {
                        ArmoryInventoryItemSourceListItem sourceItem = new ArmoryInventoryItemSourceListItem(source, m_imageRequester);
                        sourceItem.setOnClickListener(sourceClickListener);
                        m_adapter.addChild(sectionSources, sourceItem);
                    }
                }
            }
        }

    }

    /**
     * Chooses rows by step count. Exactly one step gives a plain perk row, and only if its name is
     * non-empty. More than one step gives a selection row, then a selectable row for each named
     * step. Zero steps add nothing. For example, 3 steps with one unnamed give a selection row
     * built with 3, plus 2 selectable rows.
     */
    private void addNode(BnetDestinyTalentNodeDefinition node, int section) {
        if(node.steps.size() == 1) {
            final BnetDestinyNodeStepDefinition stepPerk = node.steps.get(0);
            if (!TextUtils.isEmpty(stepPerk.nodeStepName)) {
                m_adapter.addChild(section, new ArmoryInventoryItemPerkListItem(stepPerk, m_imageRequester));
            }
        } else if(node.steps.size() > 1) {
            m_adapter.addChild(section, new RandomPerkSelectionListItem(node.steps.size(), m_imageRequester));
            for (BnetDestinyNodeStepDefinition step : node.steps) {
                if (!TextUtils.isEmpty(step.nodeStepName)) {
                    m_adapter.addChild(section, new ArmoryInventoryItemSelectablePerkListItem(step, m_imageRequester));
                }
            }
        }
    }

    /**
     * Because the loop variable's declared type is UpgradeNode, this overload is the one chosen.
     * Each upgrade node becomes a single upgrade row, with no step inspection.
     */
    private void addNode(UpgradeNode node, int section) {
        m_adapter.addChild(section, new ArmoryInventoryItemUpgradePerkListItem(node, m_imageRequester));
    }

    /**
     * Sends a tapped reward source to whichever browsing context fits how the fragment is shown.
     */
    private class SourceClickListener implements AdapterChildItem.Listener<BnetDestinyRewardSourceDefinition>{
        @Override
        public void onListViewItemClick(final BnetDestinyRewardSourceDefinition data) {
            // In dialog mode, the filter is applied and the dialog dismissed only when the target
            // fragment is a BrowseArmoryFragment. Any other target makes the tap do nothing.
            if(getShowAsDialog()) {
                final Fragment f = getTargetFragment();
                if (f instanceof BrowseArmoryFragment) {
                    BrowseArmoryFragment b = (BrowseArmoryFragment) f;
                    b.updateSearchSourceFilter(data.sourceHash);
                    dismiss();
                }
            } else {
                // Outside dialog mode, the armory screen is opened with the source hash passed as
                // the "SOURCE_HASH" extra.
                Intent i = RootNavigation.startIntent(getContext(), NavigationItem.Armory);
                i.putExtra("SOURCE_HASH", data.sourceHash);
                startActivity(i);
            }
        }

        @Override
        public boolean onListViewItemLongClick(BnetDestinyRewardSourceDefinition data) {
            return false;
        }
    }
}

/*
 * Shows the name and description of one step of one talent grid node, plus the materials needed to
 * upgrade it. newInstance stores the grid hash, node index, step index and an optional talent node
 * as arguments, which are injected back into fields by key. When the view is created, a background
 * task looks up the grid definition in the world database, picks the node and step by index, and
 * resolves each material requirement to its item definition. Back on the main thread, the result
 * replaces the loading indicator with the text and fills the upgrade requirements section of an
 * adapter created in onCreate.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.assetmanager.AssetManager;
import com.valdelor.bungiemobile.experiences.common.dialogs.TorrinoInjectedDialogFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.List;

public class TalentInfoDialog extends TorrinoInjectedDialogFragment {

    /**
     * These key strings must stay identical to the ones the extra injector reads, or the required
     * extras will not be found.
     */
    private static final String ARG_TALENT_GRID_HASH = "TalentInfoDialog_ARG_TALENT_GRID_HASH";
    private static final String ARG_NODE_STEP_INDEX = "TalentInfoDialog_ARG_NODE_STEP_INDEX";
    private static final String ARG_NODE_INDEX = "TalentInfoDialog_ARG_NODE_INDEX";
    private static final String ARG_TALENT_NODE = "TalentInfoDialog_ARG_TALENT_NODE";
    /**
     * These four fields are filled from the arguments by the extra injector, and the four views
     * below are filled by the view binding.
     */
    @InjectExtra(ARG_NODE_INDEX) int m_nodeIndex;
    @InjectExtra(ARG_NODE_STEP_INDEX) int m_nodeStepIndex;
    @Nullable @InjectExtra(ARG_TALENT_NODE) BnetDestinyTalentNode m_talentNode;
    @InjectExtra(ARG_TALENT_GRID_HASH) Long m_talentGridHash;
    @BindView(R.id.DIALOG_TALENT_INFO_progressBar) ProgressBar m_progressBar;
    @BindView(R.id.DIALOG_TALENT_INFO_name_textView) TextView m_nameTextView;
    @BindView(R.id.DIALOG_TALENT_INFO_description_textView) TextView m_descriptionTextView;
    @BindView(R.id.DIALOG_TALENT_INFO_upgradeRequirements_adapterLayout) LinearAdapterLayout m_upgradeRequirementsView;
    private HeterogeneousAdapter m_adapter;
    /**
     * The id of the upgrade requirements section that each result's list items are added under.
     */
    private int m_section;

    /**
     * Construct a {@link TalentInfoDialog} instance.
     * @param talentGridHash The {@link BnetDestinyTalentGridDefinition} hash to look up from the database.
     * @param nodeIndex The index of the node within the given {@link BnetDestinyTalentGridDefinition} nodes.
     * @param nodeStepIndex The index of the info for the node's step requested within the node definition's steps.
     *
     */
    public static TalentInfoDialog newInstance(Long talentGridHash, int nodeIndex, int nodeStepIndex, BnetDestinyTalentNode talentNode) {
        Bundle args = new Bundle();

        // The grid hash is stored as a primitive long, while the injector reads it back into a
        // Long field.
        args.putLong(ARG_TALENT_GRID_HASH, talentGridHash);
        args.putInt(ARG_NODE_STEP_INDEX, nodeStepIndex);
        args.putInt(ARG_NODE_INDEX, nodeIndex);
        // The talent node is stored as a Serializable and may be null. Without it, no upgrade
        // materials are listed.
        args.putSerializable(ARG_TALENT_NODE, talentNode);

        TalentInfoDialog fragment = new TalentInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_talent_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        //noinspection ConstantConditions
        m_adapter = new HeterogeneousAdapter(activity, R.dimen.default_padding);
        // The adapter and its single section are created once per fragment instance, before any
        // view exists, so they outlive view recreation.
        m_section = m_adapter.addSection(new DefaultSectionHeaderItem(activity, R.string.upgrade_requirements));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Attaches the adapter built in onCreate, which must already have run.
        m_upgradeRequirementsView.setAdapter(m_adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set visibilities
        m_progressBar.setVisibility(View.VISIBLE);
        m_nameTextView.setVisibility(View.GONE);
        m_descriptionTextView.setVisibility(View.GONE);

        // The task is started on every view creation, so recreating the view reloads the data.
        GetTalentNodeStepDefinitionTask task = new GetTalentNodeStepDefinitionTask(m_talentGridHash, m_nodeIndex, m_nodeStepIndex);
        task.execute();
    }

    private void populateWithNodeStepDefinition(Data data) {

        // Empty strings are shown when there is no data or no step definition.
        String name = "";
        String description = "";
        if (data != null) {
            // Old list items are cleared only when new data arrives, so a null result leaves any
            // existing items in place.
            m_adapter.clearAllChildren();
            // The step definition is missing when the step index is out of range
            if (data.m_nodeStepDefinition != null) {
                name = data.m_nodeStepDefinition.nodeStepName;
                description = data.m_nodeStepDefinition.nodeStepDescription;
            }
            // Adds one list item per material, in the order the talent node lists its
            // requirements.
            for (UpgradeMaterial material : data.m_upgradeMaterials) {
                UpgradeRequirementsListItem listItem = new UpgradeRequirementsListItem(material, m_imageRequester);
                //noinspection ConstantConditions
                m_adapter.addChild(m_section, listItem);
            }
        }

        // The loading indicator is swapped for the text even when data is null, so the dialog
        // never stays in its loading state after the task completes.
        m_progressBar.setVisibility(View.GONE);
        m_nameTextView.setVisibility(View.VISIBLE);
        m_descriptionTextView.setVisibility(View.VISIBLE);

        m_nameTextView.setText(name);
        m_descriptionTextView.setText(description);
    }

    private class GetTalentNodeStepDefinitionTask extends AsyncTask<Void, Void, Data> {

        private Long m_talentGridHash;
        private int m_nodeStepIndex;
        private int m_nodeIndex;

        public GetTalentNodeStepDefinitionTask(Long talentGridHash, int nodeIndex, int nodeStepIndex) {
            m_talentGridHash = talentGridHash;
            m_nodeIndex = nodeIndex;
            m_nodeStepIndex = nodeStepIndex;
        }

        @Override
        protected Data doInBackground(Void... params) {
            Data data = null;
            // The result stays null, shown as empty text, when the hash is null, the grid is not
            // found or has no nodes, the node index is out of range, or the node has no steps.
            if (m_talentGridHash != null) {
                AssetManager assetManager = BnetApp.assetManager();
                BnetDatabaseWorld worldDatabase = assetManager.worldDatabase;
                BnetDestinyTalentGridDefinition gridDefinition = worldDatabase.getBnetDestinyTalentGridDefinition(m_talentGridHash);
                if (gridDefinition != null && gridDefinition.nodes != null) {
                    BnetDestinyTalentNodeDefinition nodeDefinition = null;
                    List<BnetDestinyTalentNodeDefinition> nodeDefinitions = gridDefinition.nodes;
                    // A node index past the end of the list leaves nodeDefinition null instead of
                    // throwing.
                    if (m_nodeIndex < nodeDefinitions.size()) {
                        nodeDefinition = nodeDefinitions.get(m_nodeIndex);
                    }

                    if (nodeDefinition != null && nodeDefinition.steps != null) {
                        List<UpgradeMaterial> upgradeMaterials = new ArrayList<>();
                        BnetDestinyNodeStepDefinition nodeStepDefinition = null;
                        List<BnetDestinyNodeStepDefinition> nodeStepDefinitions = nodeDefinition.steps;
                        // An out-of-range step index still produces a Data object, but with a null
                        // step definition and no materials.
                        if (m_nodeStepIndex < nodeStepDefinitions.size()) {
                            nodeStepDefinition = nodeStepDefinitions.get(m_nodeStepIndex);

                            // Materials come from the talent node passed to newInstance, not from
                            // the step definition, so the list is empty when no talent node was
                            // given.
                            if (m_talentNode != null && m_talentNode.materialsToUpgrade != null) {
                                for (BnetDestinyMaterialRequirement upgradeItem : m_talentNode.materialsToUpgrade) {
                                    // Each requirement's item hash is resolved to its inventory
                                    // item definition, so the list item can show the item
                                    // alongside the required amount.
                                    BnetDestinyInventoryItemDefinition upgradeItemDef = worldDatabase.getBnetDestinyInventoryItemDefinition(upgradeItem.itemHash);
                                    UpgradeMaterial upgradeMaterial = new UpgradeMaterial(upgradeItemDef, upgradeItem);
                                    upgradeMaterials.add(upgradeMaterial);
                                }
                            }
                        }
                        data = new Data(nodeStepDefinition, upgradeMaterials);
                    }
                }
            }

            return data;
        }

        @Override
        protected void onPostExecute(Data data) {
            super.onPostExecute(data);
            // The result is applied only when isReady() returns true, and is dropped otherwise.
            if (isReady()) {
                populateWithNodeStepDefinition(data);
            }
        }
    }

    /**
     * Carries the task's result to the main thread. The step definition may be null, while the
     * materials list is never null.
     */
    private static class Data {
        private final BnetDestinyNodeStepDefinition m_nodeStepDefinition;
        private final List<UpgradeMaterial> m_upgradeMaterials;

        private Data(BnetDestinyNodeStepDefinition nodeStepDefinition, List<UpgradeMaterial> upgradeMaterials) {
            m_nodeStepDefinition = nodeStepDefinition;
            m_upgradeMaterials = upgradeMaterials;
        }
    }
}

/*
 * Builds display state for the nodes of a talent grid by pairing each node definition in the grid
 * with per-item data, either full BnetDestinyTalentNode records matched by node hash or
 * BnetDestinyTalentNodeSummary entries matched by position. Each populate method clears and
 * refills one shared list of TalentViewNodeModel. Each TalentViewNodeModel resolves its current
 * step definition from a step index and derives colors, icon alpha and a progress fraction from a
 * node state. The grid definition is fixed at construction, so a populate method can be called
 * again to rebuild the list for new data.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents;

import android.content.Context;
import android.content.res.Resources;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNodeState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNodeSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class TalentsViewModel {

    /**
     * The order of this grid's nodes list sets each node's index, which both populate methods
     * record in the models.
     */
    private BnetDestinyTalentGridDefinition m_gridDefinition;
    /**
     * Both populate methods clear and refill this same list instance, and getNodeModels returns it
     * directly, so a caller holding it sees the contents change on the next populate call.
     */
    private List<TalentViewNodeModel> m_nodeModels;

    /**
     * Construct a {@link TalentsViewModel}.
     * @param gridDefinition The {@link BnetDestinyTalentGridDefinition} which defines the talent nodes.
     */
    public TalentsViewModel(BnetDestinyTalentGridDefinition gridDefinition) {
        m_gridDefinition = gridDefinition;
        m_nodeModels = new ArrayList<>();
    }

    /**
     * Populate this view-model with a collection of {@link BnetDestinyTalentNode} instances. These are the talent node records that determine the progress
     * or state of each talent node associated with an item.
     * @param context The context from which to load resources.
     * @param talentNodes The list of {@link BnetDestinyTalentNode} for the item which will populate this view model.
     */
    public void populateWithTalentNode(Context context, List<BnetDestinyTalentNode> talentNodes) {
        // Indexes the records by node hash so each definition can find its record. If two records
        // share a hash, the later one in the list wins.
        Map<Long, BnetDestinyTalentNode> nodeHashToTalentNode = new HashMap<>();
        for (BnetDestinyTalentNode talentNode : talentNodes) {
            nodeHashToTalentNode.put(talentNode.nodeHash, talentNode);
        }

        m_nodeModels.clear();
        List<BnetDestinyTalentNodeDefinition> nodeDefinitions = m_gridDefinition.nodes;
        // With no node definitions the list is left empty after the clear above.
        if (nodeDefinitions != null) {
            // The node index is the position within the grid definition's nodes
            int nodeIndex = 0;
            for (BnetDestinyTalentNodeDefinition nodeDefinition : nodeDefinitions) {
                BnetDestinyTalentNode talentNode = nodeHashToTalentNode.get(nodeDefinition.nodeHash);
                // A definition with no matching record is skipped, and so is a record whose hidden
                // flag is TRUE. A null hidden flag counts as visible.
                if (talentNode != null && !Boolean.TRUE.equals(talentNode.hidden)) {
                    TalentViewNodeModel nodeModel = new TalentViewNodeModel(context, nodeDefinition, nodeIndex, talentNode);
                    m_nodeModels.add(nodeModel);
                }
                // The index advances for skipped definitions too, so it always equals the position
                // in the grid's nodes. Example: for nodes [A, B, C] where only A and C have
                // records, A gets index 0 and C gets index 2, not 1.
                nodeIndex++;
            }
        }
    }

    /**
     * Check if this view model contains any visible {@link TalentViewNodeModel}.
     * @return True if the model contains at least one visible {@link TalentViewNodeModel}.
     */
    public boolean hasVisibleNode()  {
        boolean hasVisibleNode = false;
        if (m_nodeModels != null) {
            for (TalentViewNodeModel nodeModel : m_nodeModels) {
                // A node counts as visible only when its definition has a non-null row and column
                // that are both zero or more. Example: a node at column -1, row 2 does not count,
                // while one at column 0, row 0 does.
                if (nodeModel != null &&
                    nodeModel.m_nodeDefinition != null &&
                    nodeModel.m_nodeDefinition.column != null && nodeModel.m_nodeDefinition.column >= 0 &&
                    nodeModel.m_nodeDefinition.row != null && nodeModel.m_nodeDefinition.row >= 0) {
                    hasVisibleNode = true;
                    break;
                }
            }
        }
        return hasVisibleNode;
    }
    /**
     * Populate this view-model with a collection of {@link BnetDestinyTalentNodeSummary}.
     * @param context The context from which to load resources.
     * @param talentNodeSummaries A collection of {@link BnetDestinyTalentNodeSummary}.
     */
    public void populateWithTalentNodeSummaries(Context context, List<BnetDestinyTalentNodeSummary> talentNodeSummaries) {
        m_nodeModels.clear();

        // If the summaries, the grid or its nodes are null, the list stays empty.
        if (talentNodeSummaries != null && m_gridDefinition != null && m_gridDefinition.nodes != null) {
            List<BnetDestinyTalentNodeDefinition> nodeDefinitions = m_gridDefinition.nodes;
            for (int nodeIndex=0; nodeIndex < nodeDefinitions.size(); ++nodeIndex) {
                BnetDestinyTalentNodeSummary nodeSummary = null;
                // Summaries are paired with definitions by position, not by hash. Example: with 3
                // definitions and 2 summaries, the third node gets a null summary, so it is built
                // with step 0, state Unknown and progress 0.
                if (nodeIndex < talentNodeSummaries.size()) {
                    nodeSummary = talentNodeSummaries.get(nodeIndex);
                }

                BnetDestinyTalentNodeDefinition nodeDefinition = nodeDefinitions.get(nodeIndex);
                // Unlike populateWithTalentNode, every definition gets a model here, with no
                // hidden check.
                TalentViewNodeModel nodeModel = new TalentViewNodeModel(context, nodeDefinition, nodeIndex, nodeSummary);
                m_nodeModels.add(nodeModel);
            }
        }
    }

    public BnetDestinyTalentGridDefinition getGridDefinition() {
        return m_gridDefinition;
    }

    public List<TalentViewNodeModel> getNodeModels() {
        return m_nodeModels;
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public class TalentViewNodeModel {

        private float m_progressFraction; // [0.0f, 1.0f]
        // Either 1.0 or 0.25, chosen from the node state in setState.
        private float m_iconAlpha;

        private int m_backgroundColor;
        private int m_outerFillColor;
        private int m_outerBackgroundColor;

        private BnetDestinyNodeStepDefinition m_nodeStepDefinition;
        private BnetDestinyTalentNodeDefinition m_nodeDefinition;
        // Null when the model is built from a summary.
        private final BnetDestinyTalentNode m_talentNode;
        private BnetDestinyTalentNodeState m_state;

        private int m_nodeIndex;
        // The step chosen from the record or summary, defaulting to 0 when none is given. It may
        // lie past the end of the steps list.
        private int m_nodeStepIndex;

        public TalentViewNodeModel(Context context, BnetDestinyTalentNodeDefinition talentNodeDefinition, int nodeIndex, BnetDestinyTalentNode talentNode) {
            m_talentNode = talentNode;
            m_nodeDefinition = talentNodeDefinition;
            m_nodeIndex = nodeIndex;

            // A missing step index falls back to the node's first step.
            initialize(talentNodeDefinition, talentNode.stepIndex == null ? 0 : talentNode.stepIndex);

            BnetDestinyTalentNodeState state = talentNode.state;
            setState(context, state);
            // Without a progress percent the fraction keeps its default of 0.
            if (talentNode.progressPercent != null) {
                // Converts percent to a fraction and clamps it to [0, 1]. Example: 45.0 gives
                // 0.45, 130.0 gives 1.3 clamped to 1.0, and -5.0 gives 0.0.
                m_progressFraction = (float)(double) talentNode.progressPercent / 100.0f;
                m_progressFraction = Math.min(1.0f, m_progressFraction);
                m_progressFraction = Math.max(0.0f, m_progressFraction);
            }
        }

        public TalentViewNodeModel(Context context, BnetDestinyTalentNodeDefinition talentNodeDefinition, int nodeIndex, BnetDestinyTalentNodeSummary talentNodeSummary) {
            m_talentNode = null;
            m_nodeDefinition = talentNodeDefinition;
            m_nodeIndex = nodeIndex;

            // Uses step 0 when there is no summary or its step index is null.
            initialize(talentNodeDefinition, talentNodeSummary != null && talentNodeSummary.stepIndex != null ? talentNodeSummary.stepIndex : 0);

            BnetDestinyTalentNodeState state;
            // A summary only says whether the node is activated: activated maps to Complete and
            // anything else maps to Unknown.
            if (talentNodeSummary != null && talentNodeSummary.isActivated) {
                state = BnetDestinyTalentNodeState.Complete;
            }
            else {
                state = BnetDestinyTalentNodeState.Unknown;
            }
            setState(context, state);

            // A summary carries no partial progress, so the fraction is either full or empty.
            m_progressFraction = (talentNodeSummary != null && talentNodeSummary.isActivated) ? 1.0f : 0.0f;
        }

        private void initialize(BnetDestinyTalentNodeDefinition talentNodeDefinition, int stepIndex) {
            m_nodeStepIndex = stepIndex;
            m_nodeDefinition = talentNodeDefinition;

            BnetDestinyNodeStepDefinition nodeStepDefinition = null;
            List<BnetDestinyNodeStepDefinition> nodeStepDefinitions = talentNodeDefinition.steps;
            // An out-of-range step index leaves the step definition null rather than throwing, so
            // getTalentNodeStepDefinition can return null.
            if (stepIndex < nodeStepDefinitions.size()) {
                nodeStepDefinition = nodeStepDefinitions.get(stepIndex);
            }
            m_nodeStepDefinition = nodeStepDefinition;
        }
        public BnetDestinyTalentNode getTalentNode() {
            return m_talentNode;
        }
        private void setState(Context context, BnetDestinyTalentNodeState state) {
            m_state = state;
            Resources resources = context.getResources();
            // Complete uses the selected color for both background and outer fill. Every other
            // state uses the default background with the invented outer fill. The outer background
            // color is the same for all states.
            switch (state) {
                case Complete:
                    m_backgroundColor = resources.getColor(R.color.item_talent_node_identifier_background_selected);
                    m_outerFillColor = resources.getColor(R.color.item_talent_node_identifier_background_selected);
                    break;
                default:
                    m_backgroundColor = resources.getColor(R.color.item_talent_node_identifier_background_default);
                    m_outerFillColor = resources.getColor(R.color.item_talent_node_identifier_background_invented);
                    break;
            }

            m_outerBackgroundColor = resources.getColor(R.color.item_talent_node_identifier_background_outer_default);

            float iconAlpha;
            // The icon is fully opaque for Complete, NoMaterial, CanUpgrade and MustSwap, and is
            // dimmed to 0.25 for any other state, including Unknown.
            switch (state) {
                case Complete:
                case NoMaterial:
                case CanUpgrade:
                case MustSwap:
                    iconAlpha = 1.0f;
                    break;
                default:
                    iconAlpha = 0.25f;
                    break;
            }
            m_iconAlpha = iconAlpha;
        }

        public BnetDestinyTalentNodeDefinition getTalentNodeDefinition() {
            return m_nodeDefinition;
        }

        public BnetDestinyNodeStepDefinition getTalentNodeStepDefinition() {
            return m_nodeStepDefinition;
        }
        public int getBackgroundColor() {
            return m_backgroundColor;
        }
        public int getOuterFillColor() {
            return m_outerFillColor;
        }
        public int getOuterBackgroundColor() {
            return m_outerBackgroundColor;
        }
        public float getProgressFraction() {
            return m_progressFraction;
        }
        public float getIconAlpha() {
            return m_iconAlpha;
        }
        public int getNodeIndex() {
            return m_nodeIndex;
        }
        public int getNodeStepIndex() {
            return m_nodeStepIndex;
        }
    }
}

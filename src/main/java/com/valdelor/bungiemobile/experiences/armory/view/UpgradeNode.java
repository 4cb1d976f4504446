/*
 * Pairs a count with a talent node definition and caches that node's first step.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;

public class UpgradeNode {
    public final int m_count;

    public final BnetDestinyTalentNodeDefinition m_nodeDefinition;
    public final BnetDestinyNodeStepDefinition m_stepDefinition;

    public UpgradeNode(int count, BnetDestinyTalentNodeDefinition nodeDefinition) {
        m_count = count;
        m_nodeDefinition = nodeDefinition;
        // Needs a non-null definition with at least one step; any later steps are ignored.
        m_stepDefinition = m_nodeDefinition.steps.get(0);
    }
}

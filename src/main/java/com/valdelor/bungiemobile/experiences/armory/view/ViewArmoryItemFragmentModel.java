/*
 * Carries what the definitions loader produces for one armory item, for updateViews to turn into
 * list rows. Every list field is final and created empty, so the fragment iterates them without
 * null checks. The object-valued fields start as null, and m_lowestLevel starts at 0.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import com.valdelor.bungiemobile.experiences.armory.view.listitems.DataStatItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;

import java.util.ArrayList;
import java.util.List;

public class ViewArmoryItemFragmentModel extends TorrinoLoaderModel {
    /**
     * Only a value above 0 produces a required-level row, so 0 means none is shown.
     */
    public int m_lowestLevel;
    public BnetDestinyInventoryBucketDefinition m_bucketType;
    /**
     * When this stays null, the fragment shows nothing, even if other lists hold data.
     */
    public BnetDestinyInventoryItemDefinition m_itemDefinition;
    public BnetDestinyTalentGridDefinition m_talentGridDefinition;
    public final List<BnetDestinyTalentNodeDefinition> m_independentNodes = new ArrayList<>();
    public final List<UpgradeNode> m_upgradeNodes = new ArrayList<>();
    /**
     * Each inner list becomes its own numbered section, in list order.
     */
    public final List<List<BnetDestinyTalentNodeDefinition>> m_exclusiveNodeSets = new ArrayList<>();

    public final List<DataStatItem> m_calloutStats = new ArrayList<>();
    public final List<DataStatItem> m_itemStats = new ArrayList<>();

    public final List<BnetDestinyRewardSourceDefinition> m_sources = new ArrayList<>();
}

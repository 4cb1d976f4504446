/*
 * Reads one inventory item's definitions from the world database during a background load and
 * shapes them for the armory item screen. onLoadInBackground looks the item up by the hash given
 * at construction, then resolves its talent grid, stat group, bucket, stats and reward sources,
 * keeping the results in this loader's own fields. deliverResult then copies those fields into the
 * model it is given and passes it on, so it depends on a load having filled them first. Every list
 * field is cleared before refilling, so repeated loads replace earlier results.
 */
package com.valdelor.bungiemobile.experiences.armory.view.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.armory.browse.search.SortCategory;
import com.valdelor.bungiemobile.experiences.armory.view.BnetDestinyItemSubTypeUtils;
import com.valdelor.bungiemobile.experiences.armory.view.CalloutStats;
import com.valdelor.bungiemobile.experiences.armory.view.UpgradeNode;
import com.valdelor.bungiemobile.experiences.armory.view.ViewArmoryItemFragmentModel;
import com.valdelor.bungiemobile.experiences.armory.view.listitems.DataStatItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeExclusiveSetDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.sources.BnetDestinyItemSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDamageType;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefinitionLoader extends TorrinoLoader<ViewArmoryItemFragmentModel> {
    /**
     * Final, so a loader always loads the same item.
     */
    private final long m_itemHash;

    private BnetDestinyInventoryItemDefinition m_itemDefinition;
    private BnetDestinyInventoryBucketDefinition m_bucketType;
    private BnetDestinyTalentGridDefinition m_talentGridDefinition;
    private final List<BnetDestinyTalentNodeDefinition> m_independentNodes = new ArrayList<>();
    /**
     * One entry per step hash shared by more than one single-step independent node, holding how
     * many nodes share it.
     */
    private final List<UpgradeNode> m_upgradeNodes = new ArrayList<>();
    private final List<List<BnetDestinyTalentNodeDefinition>> m_exclusiveNodeSets = new ArrayList<>();
    private BnetDestinyStatGroupDefinition m_statGroupDefinition;
    private final List<DataStatItem> m_calloutStats = new ArrayList<>();
    private final List<DataStatItem> m_itemStats = new ArrayList<>();
    /**
     * Smallest minLevelRequired over the item's sources, or -1 when the item has no source list.
     */
    private int m_lowestLevel;
    private final List<BnetDestinyRewardSourceDefinition> m_sources = new ArrayList<>();

    public DefinitionLoader(final Context context, final long itemHash) {
        super(context);
        m_itemHash = itemHash;
    }

    @Override
    protected boolean onLoadInBackground(final Context context, final ViewArmoryItemFragmentModel model) {
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // The following steps read this definition's sources, talentGridHash, statGroupHash,
        // bucketTypeHash, stats and sourceHashes, so the hash must resolve to an item.
        m_itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_itemHash);

        if (m_itemDefinition.sources != null) {
            // Starting at Integer.MAX_VALUE lets the first source lower it; for sources requiring
            // 20, 12 and 30 the result is 12. An empty source list leaves it at Integer.MAX_VALUE.
            m_lowestLevel = Integer.MAX_VALUE;
            for (final BnetDestinyItemSourceDefinition sourceDefinition : m_itemDefinition.sources) {
                m_lowestLevel = Math.min(m_lowestLevel, sourceDefinition.minLevelRequired);
            }
        } else {
            m_lowestLevel = -1;
        }

        // Gathers damage types from the steps of every grid node; only the first one found is
        // later attached to stats.
        final List<BnetDestinyDamageTypeDefinition> damageTypes = new ArrayList<>(1);
        m_talentGridDefinition = worldDatabase.getBnetDestinyTalentGridDefinition(m_itemDefinition.talentGridHash);
        // Independent indexes and exclusive sets refer to nodes by nodeIndex, so this map resolves
        // them; a repeated nodeIndex keeps the last node.
        final Map<Integer, BnetDestinyTalentNodeDefinition> talentNodeLookUp = new HashMap<>(m_talentGridDefinition.nodes.size());
        for (final BnetDestinyTalentNodeDefinition nodeDef : m_talentGridDefinition.nodes) {
            addDamageTypes(damageTypes, nodeDef, worldDatabase);
            talentNodeLookUp.put(nodeDef.nodeIndex, nodeDef);
        }

        // First fill in upgrade nodes
        m_upgradeNodes.clear();
        final Map<Long, UpgradeNode> redundantNodeLookUp = new HashMap<>();
        // First pass: a single-step independent node becomes an upgrade when its step hash appears
        // on more than one such node. If nodes A and B share hash H and C has its own, A yields
        // UpgradeNode(2, A), H is recorded so B adds nothing, and C is not an upgrade.
        for (final Integer nodeIndex : m_talentGridDefinition.independentNodeIndexes) {
            final BnetDestinyTalentNodeDefinition nodeDef = talentNodeLookUp.get(nodeIndex);
            if (nodeDef.steps != null && nodeDef.steps.size() == 1) {
                final BnetDestinyNodeStepDefinition stepDef = nodeDef.steps.get(0);
                if (!redundantNodeLookUp.containsKey(stepDef.nodeStepHash)) {
                    int count = 0;
                    for (final Integer checkNodeIndex : m_talentGridDefinition.independentNodeIndexes) {
                        final BnetDestinyTalentNodeDefinition checkNodeDef = talentNodeLookUp.get(checkNodeIndex);
                        if (checkNodeDef.steps != null && checkNodeDef.steps.size() == 1) {
                            final BnetDestinyNodeStepDefinition checkStepDef = checkNodeDef.steps.get(0);
                            if (checkStepDef.nodeStepHash.equals(stepDef.nodeStepHash)) {
                                ++count;
                            }
                        }
                    }
                    if (count > 1) {
                        //Keep nodes to the side for lookup in next step
                        final UpgradeNode upgradeNode = new UpgradeNode(count, nodeDef);
                        m_upgradeNodes.add(upgradeNode);
                        redundantNodeLookUp.put(stepDef.nodeStepHash, upgradeNode);
                    }
                }
            }
        }
        // Then all other nodes
        m_independentNodes.clear();
        // Second pass keeps every independent node whose step hash was not claimed by an upgrade;
        // in the example above only C is added, while A and B are represented by the upgrade
        // entry.
        for (final Integer nodeIndex : m_talentGridDefinition.independentNodeIndexes) {

            final BnetDestinyTalentNodeDefinition nodeDef = talentNodeLookUp.get(nodeIndex);

            // Nodes without exactly one step use key 0, so they are kept unless some shared step
            // hash is itself 0.
            long stepHash = 0L;
            if (nodeDef.steps != null && nodeDef.steps.size() == 1) {
                stepHash = nodeDef.steps.get(0).nodeStepHash;
            }

            if (null == redundantNodeLookUp.get(stepHash)) {
                m_independentNodes.add(nodeDef);
            }
        }

        m_exclusiveNodeSets.clear();
        for (final BnetDestinyTalentNodeExclusiveSetDefinition setDefinition : m_talentGridDefinition.exclusiveSets) {
            final List<BnetDestinyTalentNodeDefinition> set = new ArrayList<>(setDefinition.nodeIndexes.size());

            for (final Integer nodeIndex : setDefinition.nodeIndexes) {
                // An index missing from the grid puts a null into the set.
                set.add(talentNodeLookUp.get(nodeIndex));
            }

            m_exclusiveNodeSets.add(set);
        }

        m_statGroupDefinition = worldDatabase.getBnetDestinyStatGroupDefinition(m_itemDefinition.statGroupHash);

        // Scaled stats indexed by stat hash; an item stat without an entry here gets a null
        // display definition.
        final Map<Long, BnetDestinyStatDisplayDefinition> statToDisplayDefs = new HashMap<>();
        for (final BnetDestinyStatDisplayDefinition displayDefinition : m_statGroupDefinition.scaledStats) {
            statToDisplayDefs.put(displayDefinition.statHash, displayDefinition);
        }

        m_bucketType = worldDatabase.getBnetDestinyInventoryBucketDefinition(m_itemDefinition.bucketTypeHash);
        m_calloutStats.clear();
        m_itemStats.clear();
        for (final Map.Entry<Long, BnetDestinyInventoryItemStatDefinition> itemStatEntry : m_itemDefinition.stats.entrySet()) {
            final BnetDestinyInventoryItemStatDefinition itemStatDef = itemStatEntry.getValue();
            final BnetDestinyStatDefinition statDefinition = worldDatabase.getBnetDestinyStatDefinition(itemStatDef.statHash);
            final BnetDestinyStatDisplayDefinition displayDefinition = statToDisplayDefs.get(itemStatDef.statHash);

            // Called with the same bucket on every iteration; any category other than Weapons,
            // Armor or Inventory gets an empty list, so none of its stats become callouts.
            final SortCategory subCategory = BnetDestinyItemSubTypeUtils.findItemSubCategory(m_bucketType);
            final List<String> calloutStats;
            switch(subCategory) {
                case Weapons:
                    calloutStats = CalloutStats.Weapons.s_all;
                    break;

                case Armor:
                    calloutStats = CalloutStats.Armor.s_all;
                    break;

                case Inventory:
                    calloutStats = CalloutStats.Inventory.s_all;
                    break;

                default:
                    calloutStats = new ArrayList<>(0);
                    break;
            }

            final BnetDestinyDamageTypeDefinition damageTypeDefinition;
            // With several damage types only the first is used; with none, the stat carries null.
            if (damageTypes.size() > 0) {
                damageTypeDefinition = damageTypes.get(0);
            } else {
                damageTypeDefinition = null;
            }

            final DataStatItem data = new DataStatItem(itemStatDef, statDefinition, displayDefinition, damageTypeDefinition);

            // A stat becomes a callout when its identifier is in the list, otherwise an item stat
            // only if the stat group scales it, and is dropped in every other case. For a weapon,
            // a stat listed in CalloutStats.Weapons.s_all is a callout even without a display
            // definition.
            if (calloutStats.contains(statDefinition.statIdentifier)) {
                m_calloutStats.add(data);
            } else if (statToDisplayDefs.containsKey(itemStatEntry.getKey())) {
                m_itemStats.add(data);
            }
        }

        m_sources.clear();
        // Source definitions keep the order of the item's sourceHashes.
        for (final Long sourceHash : m_itemDefinition.sourceHashes) {
            m_sources.add(worldDatabase.getBnetDestinyRewardSourceDefinition(sourceHash));
        }

        return true;
    }

    /**
     * Appends one definition per qualifying step, so a type used by several steps or nodes appears
     * more than once.
     */
    private void addDamageTypes(final List<BnetDestinyDamageTypeDefinition> damageTypes, final BnetDestinyTalentNodeDefinition nodeDef, final BnetDatabaseWorld worldDatabase) {
        if (nodeDef.steps == null) {
            return;
        }
        for (final BnetDestinyNodeStepDefinition stepDef : nodeDef.steps) {
            // None and Unknown are skipped, and a step with the enum set but no hash is skipped
            // too, because the lookup needs the hash.
            if ((stepDef.damageType != null) && (stepDef.damageType != BnetDamageType.None) && (stepDef.damageType != BnetDamageType.Unknown) && (stepDef.damageTypeHash != null)) {
                final BnetDestinyDamageTypeDefinition damageTypeDefinition = worldDatabase.getBnetDestinyDamageTypeDefinition(stepDef.damageTypeHash);

                damageTypes.add(damageTypeDefinition);
            }
        }
    }

    @Override
    public void deliverResult(final ViewArmoryItemFragmentModel data) {
        data.m_itemDefinition = m_itemDefinition;
        data.m_lowestLevel = m_lowestLevel;
        data.m_bucketType = m_bucketType;

        data.m_talentGridDefinition = m_talentGridDefinition;
        data.m_independentNodes.clear();
        data.m_independentNodes.addAll(m_independentNodes);
        data.m_upgradeNodes.clear();
        data.m_upgradeNodes.addAll(m_upgradeNodes);
        data.m_exclusiveNodeSets.clear();
        data.m_exclusiveNodeSets.addAll(m_exclusiveNodeSets);

        data.m_calloutStats.clear();
        data.m_calloutStats.addAll(m_calloutStats);

        data.m_itemStats.clear();
        data.m_itemStats.addAll(m_itemStats);

        data.m_sources.clear();
        data.m_sources.addAll(m_sources);

        super.deliverResult(data);
    }
}

/*
 * Takes one historical-stats period group and resolves the definitions needed to describe it: the
 * activity, its destination and type, the director activity, the activity mode with two levels of
 * parent modes, and a definition for each stat key in the period's values. newInstance is the only
 * way to build an instance and returns null without a group or a database. The private constructor
 * does all lookups once; the text getters then hand the stored definitions to
 * D2Activity.Companion. m_isCrucible is derived during that walk of parent modes.
 */
package com.valdelor.core.data.defined;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.core.data.DefinitionCaches;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fields stay null or empty for any part whose hash is missing, and nothing is recomputed after
 * construction.
 */
public class BnetDestinyHistoricalStatsPeriodGroupDefined {
    public final BnetDestinyHistoricalStatsPeriodGroup m_data;

    // Historical stats definitions keyed by the stat ids present in the period's values
    public final HashMap<String, BnetDestinyHistoricalStatsDefinition> m_destinyHistoricalStatsDefinitions = new HashMap<>();

    public BnetDestinyActivityDefinition m_activityDefinition;
    public BnetDestinyDestinationDefinition m_destinationDefinition;
    public BnetDestinyActivityTypeDefinition m_activityTypeDefinition;
    /**
     * Looked up with the same cache call as m_activityDefinition, but from the director activity
     * hash.
     */
    public BnetDestinyActivityDefinition m_directorActivityDefinition;
    public BnetDestinyActivityModeDefinition m_activityModeDefinition;
    /**
     * Holds the mode's parents followed by each parent's own parents, in visit order, with no
     * de-duplication: a grandparent shared by two parents is added twice.
     */
    public List<BnetDestinyActivityModeDefinition> m_parentActivityModeDefinitions = new ArrayList<>();

    /**
     * True when any parent or grandparent mode has mode type AllPvP; the activity's own mode type
     * is not checked.
     */
    public boolean m_isCrucible;

    /**
     * definitionCaches is not checked here, only the group and the database.
     */
    public static BnetDestinyHistoricalStatsPeriodGroupDefined newInstance(BnetDestinyHistoricalStatsPeriodGroup historicalStatsPeriodGroup, DefinitionCaches definitionCaches, BnetDatabaseWorld database) {
        if (historicalStatsPeriodGroup == null || database == null) {
            return null;
        }

        return new BnetDestinyHistoricalStatsPeriodGroupDefined(historicalStatsPeriodGroup, definitionCaches, database);
    }

    private BnetDestinyHistoricalStatsPeriodGroupDefined(BnetDestinyHistoricalStatsPeriodGroup historicalStatsPeriodGroup, DefinitionCaches definitionCaches, BnetDatabaseWorld database) {
        m_data = historicalStatsPeriodGroup;

        // Without activity details the constructor returns early, so not even the stat definitions
        // from the values map are resolved.
        if (m_data == null || m_data.getActivityDetails() == null) {
            return;
        }

        // Destination and activity type come from the activity definition, so they are resolved
        // only when the reference id is present.
        if (m_data.getActivityDetails().getReferenceId() != null) {
            m_activityDefinition = definitionCaches.getActivityDefinition(m_data.getActivityDetails().getReferenceId());

            if (m_activityDefinition.getDestinationHash() != null) {
                m_destinationDefinition = definitionCaches.getDestinationDefinition(m_activityDefinition.getDestinationHash());
            }

            if (m_activityDefinition.getActivityTypeHash() != null) {
                m_activityTypeDefinition = definitionCaches.getActivityTypeDefinition(m_activityDefinition.getActivityTypeHash());
            }
        }

        if (m_data.getActivityDetails().getDirectorActivityHash() != null) {
            m_directorActivityDefinition = definitionCaches.getActivityDefinition(m_data.getActivityDetails().getDirectorActivityHash());
        }

        // The mode is resolved from the mode value in the activity details, then its parent hashes
        // are walked.
        if (m_data.getActivityDetails().getMode() != null) {
            m_activityModeDefinition = definitionCaches.getActivityModeDefinition(m_data.getActivityDetails().getMode());

            if (m_activityModeDefinition != null && m_activityModeDefinition.getParentHashes() != null) {
                // Parent hashes arrive as Number and are converted to long keys; null entries are
                // skipped.
                for (Number parentHashNumber : m_activityModeDefinition.getParentHashes()) {
                    final Long parentHash = parentHashNumber == null ? null : parentHashNumber.longValue();
                    if (parentHash != null) {
                        BnetDestinyActivityModeDefinition parentDefinition = definitionCaches.getActivityModeDefinition(parentHash);

                        m_parentActivityModeDefinitions.add(parentDefinition);

                        if (parentDefinition.getModeType() != null) {
                            // OR-ing keeps the flag true once any ancestor matched, so a later
                            // non-PvP ancestor cannot clear it.
                            m_isCrucible = m_isCrucible || parentDefinition.getModeType() == BnetDestinyActivityModeType.AllPvP;
                        }

                        if (parentDefinition.getParentHashes() != null) {
                            // The walk stops at grandparents; ancestors above that level are
                            // neither added nor checked for AllPvP.
                            for (Number grandParentHashNumber : parentDefinition.getParentHashes()) {
                                final Long grandParentHash = grandParentHashNumber == null ? null : grandParentHashNumber.longValue();
                                if (grandParentHash != null) {
                                    BnetDestinyActivityModeDefinition grandParentDefinition = definitionCaches.getActivityModeDefinition(grandParentHash);
                                    m_parentActivityModeDefinitions.add(grandParentDefinition);

                                    if (grandParentDefinition.getModeType() != null) {
                                        m_isCrucible = m_isCrucible || grandParentDefinition.getModeType() == BnetDestinyActivityModeType.AllPvP;
                                    }
                                }
                            }
                        }

                    }

                }
            }


        }

        if (m_data.getValues() != null && m_data.getValues().size() > 0) {
            // Each stat key in the values map is looked up in the database; keys without a
            // definition are left out, so the map may have fewer entries than values.
            for (String key : m_data.getValues().keySet()) {
                BnetDestinyHistoricalStatsDefinition definition = null;
                if (database != null) {
                    definition = database.getDestinyHistoricalStatsDefinition(key);
                }

                if (definition != null) {
                    m_destinyHistoricalStatsDefinitions.put(key, definition);

                }
            }
        }

    }

    /**
     * Passes emptyValue through to D2Activity.Companion along with the activity, director activity
     * and mode definitions, any of which may be null.
     */
    public String getDisplayName(String emptyValue) {
        return D2Activity.Companion.getTitle(emptyValue, m_activityDefinition, m_directorActivityDefinition, m_activityModeDefinition);
    }

    /**
     * Same delegation as getDisplayName, with the activity type and destination definitions added.
     */
    public String getSubtitle(String emptyValue) {
        return D2Activity.Companion.getSubtitle(emptyValue, m_activityDefinition, m_activityTypeDefinition, m_directorActivityDefinition, m_activityModeDefinition, m_destinationDefinition);
    }
}

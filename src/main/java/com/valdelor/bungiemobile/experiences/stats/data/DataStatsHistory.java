/*
 * Flattens one activity and four stats into display-ready name and value strings, alongside the
 * activity, activity type and destination definitions. The four stats are kills, deaths, assists
 * and a last stat chosen by the caller. Everything is computed once in the constructor and stored
 * in public final fields.
 */
package com.valdelor.bungiemobile.experiences.stats.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;

public class DataStatsHistory {

        public final BnetDestinyHistoricalStatsPeriodGroup m_activity;
        public final BnetDestinyActivityDefinition m_activityDef;
        public final BnetDestinyActivityTypeDefinition m_activityTypeDef;
        public final BnetDestinyDestinationDefinition m_destinationDefinition;

        public final String m_killsName;
        public final String m_killsValue;

        public final String m_deathsName;
        public final String m_deathsValue;

        public final String m_assistsName;
        public final String m_assistsValue;

        public final String m_lastStatName;
        public final String m_lastStatValue;

        /**
         * Precondition: all four stat arguments, their definitions and their basic values must be
         * non-null, or the constructor throws NullPointerException.
         */
        public DataStatsHistory(
                BnetDestinyHistoricalStatsPeriodGroup activity,
                BnetDestinyActivityDefinition activityDef,
                BnetDestinyActivityTypeDefinition activityTypeDef,
                BnetDestinyDestinationDefinition destinationDefinition,
                DataHistoricalStat kills,
                DataHistoricalStat deaths,
                DataHistoricalStat assists,
                DataHistoricalStat lastDataHistoricalStat)
        {
            m_activity = activity;
            m_activityDef = activityDef;
            m_activityTypeDef = activityTypeDef;
            m_destinationDefinition = destinationDefinition;

            // Each name comes from the definition's statName, and each value is the basic pair's
            // displayValue, stored as-is without further formatting.
            m_killsName = kills.getStatsDefinition().statName;
            m_killsValue = kills.getStatsValue().basic.displayValue;

            m_deathsName = deaths.getStatsDefinition().statName;
            m_deathsValue = deaths.getStatsValue().basic.displayValue;

            m_assistsName = assists.getStatsDefinition().statName;
            m_assistsValue = assists.getStatsValue().basic.displayValue;

            // The fourth stat is whichever one the caller passes; nothing here fixes which stat
            // that is.
            m_lastStatName = lastDataHistoricalStat.getStatsDefinition().statName;
            m_lastStatValue = lastDataHistoricalStat.getStatsValue().basic.displayValue;
        }
    }

/*
 * Model behind the reputations page. After the base advisor data is applied, it turns each faction
 * in the advisor data into a DataAdvisorsFactionReputation resolved against the world database. It
 * keeps that list for the fragment to read.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsFactionReputation;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyFaction;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AdvisorsReputationsPageModel extends AdvisorsBasePageModel {

    /**
     * Null until populateAdvisorData has run.
     */
    private List<DataAdvisorsFactionReputation> m_factionReputations;

    /**
     * Returns a list of reputations
     */
    public List<DataAdvisorsFactionReputation> getFactionReputations() {
        // Before population this returns a fresh empty list, so callers can iterate without a null
        // check; after population it returns the stored list itself.
        return m_factionReputations == null ? new ArrayList<DataAdvisorsFactionReputation>() : m_factionReputations;
    }

    @Override public void populateAdvisorData(BnetDestinyAdvisorData advisorData, Context context) {

        super.populateAdvisorData(advisorData, context);

        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // A new list is built on each call and assigned at the end, so a repeat call replaces the
        // previous reputations instead of adding to them.
        final ArrayList<DataAdvisorsFactionReputation> factionReputations = new ArrayList<>();
        // A null factions map leaves the list empty.
        if (advisorData.factions != null) {
            final Map<Long, BnetDestinyFaction> factionsCollection = advisorData.factions;
            Set<Long> factionIds = factionsCollection.keySet();
            for (Long factionKey : factionIds) {
                final BnetDestinyFaction factionComponent = factionsCollection.get(factionKey);
                // Map entries with a null value are skipped, and the row order follows the map's
                // key set iteration order.
                if (factionComponent != null) {
                    final DataAdvisorsFactionReputation factionReputation = new DataAdvisorsFactionReputation(factionKey, factionComponent, worldDatabase);
                    factionReputations.add(factionReputation);
                }

            }
        }

        m_factionReputations = factionReputations;
    }


}

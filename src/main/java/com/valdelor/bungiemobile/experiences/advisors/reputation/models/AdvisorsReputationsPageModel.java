/*
 * Extends the base advisors page model by turning the factions map of the advisor data into a list
 * of faction reputations. populateAdvisorData lets the base class handle its part first. It then
 * builds one entry per non-null faction, each resolving its definition from the app's world
 * database, and replaces the previous list.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.models;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyFaction;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AdvisorsReputationsPageModel extends AdvisorsBasePageModel {
    private List<AdvisorsFactionReputation> m_factionReputations;

    @NotNull
    public List<AdvisorsFactionReputation> getFactionReputations() {
        // Before the first populate the field is null, so a fresh empty list is returned instead.
        return m_factionReputations == null ? new ArrayList<>() : m_factionReputations;
    }

    @Override
    public void populateAdvisorData(@NotNull BnetDestinyAdvisorData advisorData) {
        super.populateAdvisorData(advisorData);

        List<AdvisorsFactionReputation> factionReputations = new ArrayList<>();

        // With no factions map the stored list ends up empty rather than null.
        if (advisorData.factions != null) {
            BnetDatabaseWorld worldDB = BnetApp.assetManager().worldDatabase;
            Map<Long, BnetDestinyFaction> factionsCollection = advisorData.factions;
            // Entries follow the map's key iteration order; nothing here sorts them.
            for (long factionHash : factionsCollection.keySet()) {
                BnetDestinyFaction faction = factionsCollection.get(factionHash);
                // Keys mapped to null are skipped, so the list can be shorter than the map.
                if (faction != null) {
                    AdvisorsFactionReputation factionReputation = new AdvisorsFactionReputation(factionHash, faction, worldDB);
                    factionReputations.add(factionReputation);
                }
            }
        }

        // The list is built completely before it is assigned, so a second populate replaces the
        // old entries instead of adding to them.
        m_factionReputations = factionReputations;
    }
}

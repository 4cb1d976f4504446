/*
 * Pairs a faction's live reputation data with its static definition. The definition is looked up
 * once in the world database by the faction hash when the object is built, and both values are
 * then only read through the getters.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.models;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyFaction;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import org.jetbrains.annotations.NotNull;

public class AdvisorsFactionReputation {
    private BnetDestinyFactionDefinition m_factionDefinition;

    @NotNull
    private BnetDestinyFaction m_faction;

    public AdvisorsFactionReputation(long factionHash, @NotNull BnetDestinyFaction faction, @NotNull BnetDatabaseWorld worldDB) {
        // The lookup happens only here, so this object keeps whatever definition the database
        // returned at construction.
        m_factionDefinition = worldDB.getBnetDestinyFactionDefinition(factionHash);
        m_faction = faction;
    }

    @NotNull
    public BnetDestinyFaction getFaction() { return m_faction; }

    @NotNull
    public BnetDestinyFactionDefinition getFactionDefinition() {
        return m_factionDefinition;
    }
}

/*
 * Holds a faction's progress payload together with its faction definition, which the constructor
 * fetches from the world database at once by the given hash. The getters return those two
 * references, and nothing in the class reassigns them afterward.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyFaction;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class DataAdvisorsFactionReputation {
    private BnetDestinyFactionDefinition m_factionDefinition;
    private BnetDestinyFaction m_faction;

    public DataAdvisorsFactionReputation(long factionHash, BnetDestinyFaction faction, BnetDatabaseWorld worldDatabase) {
        m_factionDefinition = worldDatabase.getBnetDestinyFactionDefinition(factionHash);
        m_faction = faction;
    }

    public BnetDestinyFaction getFaction() {
        return m_faction;
    }
    public BnetDestinyFactionDefinition getFactionDefinition() {
        return m_factionDefinition;
    }
}

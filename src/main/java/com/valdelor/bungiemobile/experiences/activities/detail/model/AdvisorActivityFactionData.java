/*
 * Bundles a faction definition with a character's progression and that progression's definition,
 * in final fields. The constructor stores all three references unchanged, with no null checks.
 * Readers of the public fields must therefore cope with whatever the caller passed, including
 * null.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;

public class AdvisorActivityFactionData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityFactionData(BnetDestinyFactionDefinition factionDefinition, BnetDestinyProgression progression, BnetDestinyProgressionDefinition progressionDefinition) {
        m_factionDefinition = factionDefinition;
        m_progression = progression;
        m_progressionDefinition = progressionDefinition;
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyFactionDefinition m_factionDefinition;
    public final BnetDestinyProgression m_progression;
    public final BnetDestinyProgressionDefinition m_progressionDefinition;
}

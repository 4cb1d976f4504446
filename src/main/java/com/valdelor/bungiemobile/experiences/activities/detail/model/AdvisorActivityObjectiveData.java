/*
 * Pairs an objective's progress with the definition that describes it, in final fields. Both
 * references are kept exactly as passed, without null checks, so either field is null if the
 * caller supplied null.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;

public class AdvisorActivityObjectiveData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityObjectiveData(BnetDestinyObjectiveProgress objectiveProgress, BnetDestinyObjectiveDefinition objectiveDefinition) {
        m_objectiveProgress = objectiveProgress;
        m_objectiveDefinition = objectiveDefinition;
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyObjectiveProgress m_objectiveProgress;
    public final BnetDestinyObjectiveDefinition m_objectiveDefinition;
}

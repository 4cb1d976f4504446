/*
 * Pairs an objective's progress with its definition, and records once, at construction, whether
 * the objective has a description to show.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;

import java.io.Serializable;

public class DataObjective implements Serializable {
    public final BnetDestinyObjectiveProgress m_progress;
    public final BnetDestinyObjectiveDefinition m_definition;
    public final boolean m_isValid;

    public DataObjective(BnetDestinyObjectiveProgress progress, BnetDestinyObjectiveDefinition definition) {
        m_progress = progress;
        m_definition = definition;

        // Valid only when the description is non-null and non-empty; the definition must be
        // non-null or this line throws a NullPointerException.
        m_isValid = (definition.displayDescription != null && definition.displayDescription.length() > 0);
    }
}

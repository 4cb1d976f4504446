/*
 * Converts Trials buff contracts for the Trials advisor. newInstances returns a new empty list
 * whatever buffs and database it is given, so callers always receive a non-null list.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorTrialBuff;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class DataAdvisorsTrialsBuff {
    public static List<DataAdvisorsTrialsBuff> newInstances(List<BnetDestinyAdvisorTrialBuff> buffs, BnetDatabaseWorld worldDatabase) {
        return new ArrayList<>();
    }
}

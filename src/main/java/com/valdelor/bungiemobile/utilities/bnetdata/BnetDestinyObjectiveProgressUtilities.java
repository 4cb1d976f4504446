/*
 * Resolves the objective definition for an objective's progress by looking up its objective hash
 * in the app's world database. It returns null when the progress or its hash is missing.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;

public abstract class BnetDestinyObjectiveProgressUtilities {

    public static BnetDestinyObjectiveDefinition getObjectiveDefinition(BnetDestinyObjectiveProgress objectiveProgress, Context context) {
        if (objectiveProgress != null && objectiveProgress.getObjectiveHash() != null) {
            // The hash is unboxed into a long only after the null check, so a missing hash cannot
            // throw here.
            long objectiveHash = objectiveProgress.getObjectiveHash();
            return BnetApp.get(context).assetManager().worldDatabase().getDestinyObjectiveDefinition(objectiveHash);
        }
        return null;
    }
}

/*
 * Fetches a member's triumph sets and reduces them to two parallel lists: one title and one
 * progress flag per set. The background step builds the lists into loader fields, looking up each
 * title in the world database by set hash. onLoadWithDataSuccess then copies both lists into the
 * model.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphSetDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyTriumphSets;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTriumph;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTriumphSet;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import java.util.ArrayList;
import java.util.List;

class TriumphsFragmentLoader extends BnetServiceLoaderDestiny.GetTriumphs<TriumphsFragmentModel> {
    private List<String> triumphSetTitles = null;
    private List<Boolean> triumphSetHasProgress = null;

    public TriumphsFragmentLoader(Context context, DestinyMembershipId destinyMembershipId) {
        super(context, destinyMembershipId.m_membershipType, destinyMembershipId.m_membershipId, false);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyTriumphSets data) {
        // The lists are built only when the response has triumph sets. Each list gets one entry
        // per set, in response order, so index i refers to the same set in both.
        if (data != null && data.data != null && data.data.triumphSets != null) {
            triumphSetTitles = new ArrayList<>();
            triumphSetHasProgress = new ArrayList<>();

            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
            List<BnetDestinyTriumphSet> triumphSets = data.data.triumphSets;

            for (BnetDestinyTriumphSet triumphSet : triumphSets) {
                boolean hasProgress = false;

                if (triumphSet.triumphs != null) {
                    for (BnetDestinyTriumph triumph : triumphSet.triumphs) {
                        // A triumph counts only when both complete and progress are non-null, and
                        // it shows progress if it is complete or its progress is above zero. For
                        // example, triumphs (false, 0) and (false, 3) give true, and (null, 5) is
                        // skipped.
                        if (triumph != null && (triumph.complete != null & triumph.progress != null)) {
                            hasProgress |= triumph.complete || (triumph.progress > 0);
                        }
                    }
                }

                triumphSetHasProgress.add(hasProgress);

                // A null set hash is looked up as 0.
                long triumphSetHash = triumphSet.triumphSetHash == null ? 0 : triumphSet.triumphSetHash;
                BnetDestinyTriumphSetDefinition triumphSetDefinition = worldDatabase.getBnetDestinyTriumphSetDefinition(triumphSetHash);
                // A definition without a title adds an empty string, so the title list holds no
                // nulls.
                String title = triumphSetDefinition.title == null ? "" : triumphSetDefinition.title;

                triumphSetTitles.add(title);
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, TriumphsFragmentModel model, BnetServiceResultDestinyTriumphSets data) {
        // Both model lists are cleared first, so while the loader's fields are null the model
        // lists end up empty.
        model.m_triumphSetTitles.clear();
        if (triumphSetTitles != null) {
            model.m_triumphSetTitles.addAll(triumphSetTitles);
        }

        model.m_triumphSetHasProgress.clear();
        if (triumphSetHasProgress != null) {
            model.m_triumphSetHasProgress.addAll(triumphSetHasProgress);
        }
    }
}

/*
 * Loads one character's advisors and turns them into the model the activities fragment renders.
 * The background success hook builds the activity data, a map from category hash to category and
 * the sorted category list into fields. onLoadWithDataSuccess then copies those fields, plus the
 * raw advisor data, onto the model. The second step therefore depends on the first having run for
 * the same result.
 */
package com.valdelor.bungiemobile.experiences.activities.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivitiesModel;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityCategoryModel;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdvisorCharacterActivitiesLoader extends BnetServiceLoaderDestiny.GetAdvisorsForCharacterV2<AdvisorActivitiesModel> {

    // Our local activity's data
    private List<AdvisorActivityData> m_advisorActivityDataList;
    // Map of the category hash to category's model
    private Map<Long, AdvisorActivityCategoryModel> m_categoriesByHash;
    // Our sorted list of categories
    private List<AdvisorActivityCategoryModel> m_sortedCategories;

    /**
     * characterId must not be null. Its membership type, membership id and character id become the
     * request parameters, and the fragment only builds this loader when it has an id.
     */
    public AdvisorCharacterActivitiesLoader(final Context context, final DestinyCharacterId characterId, final boolean forceServiceUpdate) {
        super(context, characterId.m_membershipType, characterId.m_membershipId, characterId.m_characterId, forceServiceUpdate);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyAdvisorDataV2 result) {
        super.onLoadInBackgroundWithDataSuccess(context, result);

        // Reset first so a result without activities leaves the list null, which makes the
        // fragment skip rebuilding.
        m_advisorActivityDataList = null;

        if (result != null) {
            // Get the advisor data
            final BnetDestinyAdvisorDataV2 advisorData = result.data;
            if (advisorData != null) {
                // Get our activities
                final Map<String, BnetDestinyAdvisorActivity> activities = result.data.activities;
                if (activities != null) {
                    m_advisorActivityDataList = new ArrayList<>();
                    // Iterate through our activity list
                    for (BnetDestinyAdvisorActivity activity : activities.values()) {
                        // Create our AdvisorActivityData object
                        AdvisorActivityData data = new AdvisorActivityData(context, activity, advisorData);
                        // Every activity's data is built with the whole advisor data of the
                        // response.
                        m_advisorActivityDataList.add(data);
                    }

                    // Get unique category hashes from activity data
                    Set<Long> categoryHashes = AdvisorActivitiesModel.categoryHashesFromActivities(m_advisorActivityDataList);

                    // Get all the categories into a map of Category Hash:Definition
                    m_categoriesByHash = AdvisorActivitiesModel.categoryDefinitionsWithHashes(categoryHashes);
                    // Get the categories sorted by category definition's weight
                    m_sortedCategories = AdvisorActivitiesModel.sortedCategories(m_categoriesByHash.values());
                }
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final AdvisorActivitiesModel model, final BnetServiceResultDestinyAdvisorDataV2 result) {
        // These are the same null checks as in the background step. model.activities can still be
        // null when the activities map was missing, and the fragment then skips the update.
        if (result != null && result.data != null) {
            model.activities = m_advisorActivityDataList;
            model.categoriesByHash = m_categoriesByHash;
            model.sortedCategories = m_sortedCategories;
            // The raw advisor data is kept on the model so the fragment's click handler can pass
            // it to the detail screen.
            model.advisorData = result.data;
        }
    }
}

package com.valdelor.bungiemobile.experiences.activities.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivitiesModel;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityCategoryModel;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyPublicAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyPublicAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fetches the public advisors, which need no character, and derives the same list, map and sorted
 * categories as the character loader.
 */
public class AdvisorPublicActivitiesLoader extends BnetServiceLoaderDestiny.GetPublicAdvisorsV2<AdvisorActivitiesModel> {

    // Our local activity's data
    private List<AdvisorActivityData> m_advisorActivityDataList;
    // Map of the category hash to category's model
    private Map<Long, AdvisorActivityCategoryModel> m_categoriesByHash;
    // Our sorted list of categories
    private List<AdvisorActivityCategoryModel> m_sortedCategories;

    public AdvisorPublicActivitiesLoader(final Context context, final Boolean definitions) {
        // The definitions flag is passed through unchanged; the fragment always passes false.
        super(context, definitions);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyPublicAdvisorDataV2 result) {
        // Runs in the background, so all derived lists are built here and not on the main thread.
        super.onLoadInBackgroundWithDataSuccess(context, result);

        // Reset our activity data
        m_advisorActivityDataList = null;

        // Without data or activities the list stays null and the fragment keeps its current
        // sections.
        if (result != null) {
            // Get the advisor data
            final BnetDestinyPublicAdvisorDataV2 advisorData = result.data;
            if (advisorData != null) {
                // Get our activities
                final Map<String, BnetDestinyAdvisorActivity> activities = advisorData.activities;
                if (activities != null) {
                    m_advisorActivityDataList = new ArrayList<>();
                    // Iterate through our activity list
                    for (BnetDestinyAdvisorActivity activity : activities.values()) {
                        // Create our AdvisorActivityData object
                        // Public activities have no character-specific advisor data
                        AdvisorActivityData data = new AdvisorActivityData(context, activity, null);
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
    protected void onLoadWithDataSuccess(final Context context, final AdvisorActivitiesModel model, final BnetServiceResultDestinyPublicAdvisorDataV2 result) {
        // Without data the model keeps its previous fields.
        if (result != null && result.data != null) {
            model.activities = m_advisorActivityDataList;
            model.categoriesByHash = m_categoriesByHash;
            // advisorData is not set here, so the detail screen receives whatever the model
            // already holds, which is null on a fresh model.
            model.sortedCategories = m_sortedCategories;
        }
    }
}

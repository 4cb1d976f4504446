/*
 * Holds a loaded advisor snapshot, its activities and the activity categories derived from them,
 * and provides three static helpers that form a pipeline. The first collects the category hashes
 * the activities use, the second turns that set into a hash-keyed map of category models by
 * looking each hash up in the world database, and the third orders the map's values by each
 * definition's order. The public fields are not filled in here.
 */
package com.valdelor.bungiemobile.experiences.activities.home.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.categories.BnetDestinyActivityCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdvisorActivitiesModel extends TorrinoLoaderModel {
    public BnetDestinyAdvisorDataV2 advisorData;
    public List<AdvisorActivityData> activities;
    public Map<Long, AdvisorActivityCategoryModel> categoriesByHash;
    public List<AdvisorActivityCategoryModel> sortedCategories;

    /**
     * Null and non-positive hashes are dropped and the set removes duplicates, so activities with
     * hashes 5, 5, 0 and null yield {5}.
     */
    public static Set<Long> categoryHashesFromActivities(List<AdvisorActivityData> activities) {
        Set<Long> categoryHashes = new HashSet<>();

        for (AdvisorActivityData activity : activities) {
            Long categoryHash = activity.m_categoryHash;

            if (categoryHash != null && categoryHash > 0) {
                categoryHashes.add(categoryHash);
            }
        }

        return categoryHashes;
    }

    public static Map<Long, AdvisorActivityCategoryModel> categoryDefinitionsWithHashes(Set<Long> categoryHashes) {
        Map<Long, AdvisorActivityCategoryModel> categoryDefinitionsByHash = new HashMap<>();
        // When the world database is not available the method returns an empty map without doing
        // any lookups.
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        if (worldDatabase != null) {
            for (Long categoryHash : categoryHashes) {
                BnetDestinyActivityCategoryDefinition categoryDefinition;
                categoryDefinition = worldDatabase.getBnetDestinyActivityCategoryDefinition(categoryHash);

                // The category is left null, so each model built here carries only the hash and
                // the definition.
                BnetDestinyActivityCategory category = null;

                AdvisorActivityCategoryModel categoryModel = new AdvisorActivityCategoryModel(
                        categoryHash,
                        category,
                        categoryDefinition
                        );

                categoryDefinitionsByHash.put(categoryHash, categoryModel);
            }
        }

        return categoryDefinitionsByHash;
    }

    public static List<AdvisorActivityCategoryModel> sortedCategories(Collection<AdvisorActivityCategoryModel> categoryDefinitions) {
        // Copying into a new list means sorting never reorders the caller's collection.
        List<AdvisorActivityCategoryModel> sortedCategoryDefinitions = new ArrayList<>();

        for (AdvisorActivityCategoryModel categoryDefinition : categoryDefinitions) {
            sortedCategoryDefinitions.add(categoryDefinition);
        }

        Collections.sort(sortedCategoryDefinitions, new Comparator<AdvisorActivityCategoryModel>() {
            @Override
            public int compare(AdvisorActivityCategoryModel category1, AdvisorActivityCategoryModel category2) {
                int result;

                // Every model passed in needs a non-null m_categoryDefinition, because its order
                // is read directly.
                Integer order1 = category1.m_categoryDefinition.order;
                Integer order2 = category2.m_categoryDefinition.order;

                // Categories without an order sort first
                if (order1 != null) {
                    if (order2 != null) {
                        result = order1.compareTo(order2);
                    } else {
                        // For example, orders 3, null, 1 sort as null, 1, 3; two null orders
                        // compare as equal, and because Collections.sort is stable they keep their
                        // input order.
                        result = 1;
                    }
                } else {
                    result = order2 != null ? -1 : 0;
                }

                return result;
            }
        });

        return sortedCategoryDefinitions;
    }
}

/*
 * Immutable holder that ties a category hash to its category data and its category definition,
 * each set once in the constructor. AdvisorActivitiesModel builds these with the category left
 * null.
 */
package com.valdelor.bungiemobile.experiences.activities.home.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.categories.BnetDestinyActivityCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityCategoryDefinition;

public class AdvisorActivityCategoryModel {
    public final Long m_categoryHash;
    public final BnetDestinyActivityCategory m_category;
    public final BnetDestinyActivityCategoryDefinition m_categoryDefinition;

    /**
     * Each argument is stored as given; nothing is checked for null here.
     */
    public AdvisorActivityCategoryModel(Long categoryHash,
                                        BnetDestinyActivityCategory category,
                                        BnetDestinyActivityCategoryDefinition categoryDefinition) {
        m_categoryHash = categoryHash;
        m_category = category;
        m_categoryDefinition = categoryDefinition;
    }
}

package com.valdelor.bungiemobile.experiences.forums.adapters;

import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting;

/**
 * Callback interface for onClick events that are associated with a Forum Category.
 */
public interface CategoryClickListener {
    /**
     * Main callback for a category onClick event.
     * @param category - The category model that is associated with the UI element that generated the event
     */
    void onCategoryClick(BnetCoreSetting category);
}

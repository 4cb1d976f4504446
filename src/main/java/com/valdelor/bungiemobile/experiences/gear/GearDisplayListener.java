package com.valdelor.bungiemobile.experiences.gear;

import com.valdelor.bungiemobile.experiences.gear.gearlist.SortOption;

/**
 *
 * Listener for view options for all gear lists.
 *
 */
public interface GearDisplayListener {
    /**
     * true selects the detailed list view, false the grid view.
     */
    void onGearDisplayUpdate(boolean displayDetails);
    /**
     * Called with the newly chosen sort option.
     */
    void onGearSortUpdate(SortOption sortOption);
}

/*
 * Builds fireteam activity categories from the core settings configuration. The creation list has
 * one category per configured activity, and the browse list puts a synthetic "All" category in
 * front of those. activityCategory searches the browse list by identifier. The single INSTANCE
 * holds no state, so every call rebuilds its lists from CoreSettings.settings().
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class D2Fireteams {
    public static final D2Fireteams INSTANCE = new D2Fireteams();
    
    private D2Fireteams() { }
    
    public final D2FireteamActivityCategory allActivitiesCategory() {
        // A new object is built on each call, so callers never share one instance.
        return new D2FireteamActivityCategory(0, "All", "All", null, null, null, null, 6);
    }
    
    public final List<D2FireteamActivityCategory> activityCategoriesForCreation() {
        ArrayList categories = new ArrayList();    
        List fireteamActivities = null;
        BnetCoreSettingsConfiguration coreSettingsConfiguration = CoreSettings.settings();
        // A null configuration or a null activity list leaves the result empty, not null.
        if (coreSettingsConfiguration != null) {
            fireteamActivities = coreSettingsConfiguration.getFireteamActivities();
        }
    
        if (fireteamActivities != null) {
            Iterator iterator = fireteamActivities.iterator();
    
            while(iterator.hasNext()) {
                BnetCoreSetting activity = (BnetCoreSetting)iterator.next();
                D2FireteamActivityCategory category = new D2FireteamActivityCategory(activity);
                categories.add(category);
            }
        }
    
        // The raw ArrayList is cast to the typed list, an unchecked cast.
        return (List<D2FireteamActivityCategory>)categories;
    }
    
    public final List<D2FireteamActivityCategory> activityCategoriesForBrowse() {
        ArrayList categories = new ArrayList();
        // "All" is added first, so it is always at index 0, ahead of the configured activities.
        categories.add(this.allActivitiesCategory());
        List activityCategories = this.activityCategoriesForCreation();
        categories.addAll(activityCategories);
        return (List<D2FireteamActivityCategory>)categories;
    }
    
    
    /**
     * This is a linear search over a freshly rebuilt browse list. It returns the first category
     * whose identifier equals activityType, or null if none does.
     */
    public final D2FireteamActivityCategory activityCategory(final int activityType) {
        Iterator iterator = this.activityCategoriesForBrowse().iterator();
    
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
    
            Object element = iterator.next();
            D2FireteamActivityCategory it = (D2FireteamActivityCategory)element;
            Integer identifier = it.getIdentifier();
            // The null check comes before the Integer is unboxed for the == comparison, which
            // avoids a NullPointerException.
            if (identifier != null && identifier == activityType) {
                found = element;
                break;
            }
        } while(true);
    
        return (D2FireteamActivityCategory)found;
    }
}

/*
 * Base type for advisor pages; each subclass supplies the fragment it shows.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages;

import android.support.v4.app.Fragment;

public abstract class WeeklyResetAdvisorBasePageItem {
    public abstract Fragment createFragment();
}

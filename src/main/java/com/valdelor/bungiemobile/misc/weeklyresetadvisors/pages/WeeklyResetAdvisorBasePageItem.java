/*
 * Base type for a weekly-reset advisor page that can produce its own fragment.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages;

import android.support.v4.app.Fragment;

public abstract class WeeklyResetAdvisorBasePageItem {
    public abstract Fragment createFragment();


}

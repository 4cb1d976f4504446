/*
 * Holds the list of page items loaded for the weekly reset advisors screen; each item can build
 * the fragment for its page.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

class WeeklyResetAdvisorsModel extends TorrinoLoaderModel {
    public final NonNullList<WeeklyResetAdvisorBasePageItem> items = new NonNullList<>();
}

/*
 * Holds the nightfall data that the loader builds in the background and the fragment reads in
 * updateViews; it is null until loaded.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.nightfall;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsNightfall;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

public class WeeklyResetAdvisorsNightfallFragmentModel extends TorrinoLoaderModel {
    public DataAdvisorsNightfall nightfall;
}

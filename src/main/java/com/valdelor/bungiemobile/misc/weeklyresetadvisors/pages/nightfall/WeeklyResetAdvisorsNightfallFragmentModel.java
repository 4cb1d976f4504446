/*
 * Carries the nightfall data that the loader builds in the background and the fragment reads to
 * draw its view.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.nightfall;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsNightfall;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

public class WeeklyResetAdvisorsNightfallFragmentModel extends TorrinoLoaderModel {

    public DataAdvisorsNightfall nightfall;
}

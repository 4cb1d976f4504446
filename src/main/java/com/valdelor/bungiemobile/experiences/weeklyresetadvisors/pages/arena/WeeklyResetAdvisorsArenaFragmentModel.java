/*
 * Carries the converted arena from the loader to the fragment; it stays null until a background
 * load sets it.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.arena;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class WeeklyResetAdvisorsArenaFragmentModel extends TorrinoLoaderModel {
    public DataAdvisorsArena arena;
}

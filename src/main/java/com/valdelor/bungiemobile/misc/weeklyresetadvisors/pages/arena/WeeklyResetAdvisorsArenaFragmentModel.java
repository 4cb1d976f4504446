/*
 * Loader result holder: the loader writes the arena, and the fragment reads it.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.arena;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class WeeklyResetAdvisorsArenaFragmentModel extends TorrinoLoaderModel {
    /**
     * Stays null until the loader sets it, and updateViews skips drawing while it is null.
     */
    public DataAdvisorsArena arena;
}

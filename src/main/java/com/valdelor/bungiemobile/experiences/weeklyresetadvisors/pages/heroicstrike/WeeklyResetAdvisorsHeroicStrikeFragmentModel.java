/*
 * Holds the strike data that the loader builds in the background and the fragment reads in
 * updateViews; it is null until loaded.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.heroicstrike;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsHeroicStrike;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class WeeklyResetAdvisorsHeroicStrikeFragmentModel extends TorrinoLoaderModel {
    public DataAdvisorsHeroicStrike heroicStrike;
}

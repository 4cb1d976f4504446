/*
 * Carries the heroic strike data that the loader builds in the background and the fragment reads
 * to draw its view.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.heroicstrike;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsHeroicStrike;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class WeeklyResetAdvisorsHeroicStrikeFragmentModel extends TorrinoLoaderModel {

    public DataAdvisorsHeroicStrike heroicStrike;
}

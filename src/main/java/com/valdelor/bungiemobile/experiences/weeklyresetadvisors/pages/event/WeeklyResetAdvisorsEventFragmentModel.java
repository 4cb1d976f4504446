/*
 * Holds the loader's result; specialEvent stays null until a load finishes, which updateViews
 * checks.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.event;

import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class WeeklyResetAdvisorsEventFragmentModel extends TorrinoLoaderModel {
    public DataSpecialEvent specialEvent;
}

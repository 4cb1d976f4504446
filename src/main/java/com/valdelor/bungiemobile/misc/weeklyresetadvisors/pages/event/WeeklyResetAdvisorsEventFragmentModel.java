/*
 * Loader result holder shared between the event loader and the fragment.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.event;

import com.valdelor.bungiemobile.misc.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class WeeklyResetAdvisorsEventFragmentModel extends TorrinoLoaderModel {
    /**
     * Stays null until the loader fills it, and updateViews does nothing while it is null.
     */
    public DataSpecialEvent specialEvent;
}

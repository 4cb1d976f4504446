/*
 * Holds the page items that the loader fills and the dialog passes to its pager adapter. The field
 * is final, so one container lasts as long as the model.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors;

import com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

/**
 * Model holding the weekly reset pages to display.
 */
class WeeklyResetAdvisorsModel extends TorrinoLoaderModel {
    public final NonNullList<WeeklyResetAdvisorBasePageItem> items = new NonNullList<>();
}

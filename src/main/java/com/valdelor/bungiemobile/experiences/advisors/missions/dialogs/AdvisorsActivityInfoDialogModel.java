/*
 * Holds the loader's result for the dialog: the rebuilt activity data and the time-left text,
 * which stays null when no expiration date is set.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsBaseActivity;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

class AdvisorsActivityInfoDialogModel extends TorrinoLoaderModel {
    public DataAdvisorsBaseActivity activity;
    public String                   timeLeftText;
}

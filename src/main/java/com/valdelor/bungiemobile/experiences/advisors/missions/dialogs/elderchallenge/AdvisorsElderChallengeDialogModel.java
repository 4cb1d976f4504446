/*
 * Holds the loader's result for the elder challenge dialog. dataElderChallenge stays null until
 * the background load sets it.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallenge;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

public class AdvisorsElderChallengeDialogModel extends TorrinoLoaderModel {

    public DataAdvisorsElderChallenge dataElderChallenge;

}

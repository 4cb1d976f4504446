/*
 * Holds the arena data the loader builds and the dialog reads; it stays null until loading
 * finishes.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

public class AdvisorsArenaDialogModel extends TorrinoLoaderModel {
    public DataAdvisorsArena dataArena;
}

/*
 * Carries the theme list for the theme picker; availableThemes stays null until it is set, as the
 * theme loader does on success.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;

import java.util.List;

public class ThemePickerFragmentModel extends TorrinoLoaderModel {

    public List<BnetUserTheme> availableThemes;

}

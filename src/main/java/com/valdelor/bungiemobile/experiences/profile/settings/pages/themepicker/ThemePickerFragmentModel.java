/*
 * Holds the theme list that the loader writes and the fragment reads. It stays null until a load
 * succeeds.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;

import java.util.List;

public class ThemePickerFragmentModel extends TorrinoLoaderModel {
    public List<BnetUserTheme> availableThemes;
}

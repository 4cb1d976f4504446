/*
 * Fetches the themes available to the user through the service loader. On success it stores the
 * list in the model, where the fragment's updateViews reads it as availableThemes.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import java.util.List;

public class ThemePickerFragmentLoader extends BnetServiceLoaderUser.GetAvailableThemes<ThemePickerFragmentModel> {

    public ThemePickerFragmentLoader(Context context) {
        super(context);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ThemePickerFragmentModel model, List<BnetUserTheme> data) {
        model.availableThemes = data;
    }
}

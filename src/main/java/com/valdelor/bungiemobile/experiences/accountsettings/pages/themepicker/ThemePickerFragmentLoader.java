/*
 * Fetches the themes the user may choose from and stores the list on the theme picker model.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import java.util.List;

public class ThemePickerFragmentLoader extends BnetServiceLoaderUser.GetAvailableThemes<ThemePickerFragmentModel> {

    public ThemePickerFragmentLoader(@NonNull Context context) {
        super(context);
    }

    /**
     * Replaces any earlier list with the returned one as it is.
     */
    @Override
    protected void onLoadWithDataSuccess(@NonNull Context context, @NonNull ThemePickerFragmentModel model, @NonNull List<BnetUserTheme> data) {
        model.availableThemes = data;
    }
}

/*
 * Fetches the user's notification settings through the generated user service loader and stores
 * them on the notifications model. The fragment reads them from there.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications.NotificationsAccountSettingsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import java.util.List;

public class NotificationsAccountSettingsGetLoader extends BnetServiceLoaderUser.GetNotificationSettings<NotificationsAccountSettingsModel> {

    public NotificationsAccountSettingsGetLoader(Context context) {
        super(context);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, List<BnetNotificationSetting> data) {
        final NotificationsAccountSettingsModel model = getModel();

        model.populateNotificationSettings(data);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, final NotificationsAccountSettingsModel model, List<BnetNotificationSetting> cachedData) { }
}

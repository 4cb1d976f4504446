/*
 * Loads the user's notification settings and stores them in the notifications model from the
 * background success callback. The foreground success callback adds nothing.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.notifications.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.accountsettings.pages.notifications.NotificationsAccountSettingsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import java.util.List;

public class NotificationsAccountSettingsGetLoader extends BnetServiceLoaderUser.GetNotificationSettings<NotificationsAccountSettingsModel> {
    public NotificationsAccountSettingsGetLoader(@NonNull Context context) {
        super(context);
    }

    @Override protected void onLoadInBackgroundWithDataSuccess(@NonNull Context context, @NonNull List<BnetNotificationSetting> data) {

        NotificationsAccountSettingsModel model = getModel();
        // The list is stored as given, with no copy. If a null list is stored,
        // getNotificationSettings returns an empty list.
        model.populateNotificationSettings(data);
    }

    @Override protected void onLoadWithDataSuccess(@NonNull Context context, @NonNull NotificationsAccountSettingsModel model, @NonNull List<BnetNotificationSetting> data) {

    }
}

/*
 * Posts edited notification settings through the generated update service loader and shows a short
 * confirmation message when the call succeeds.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications.loaders;

import android.content.Context;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications.NotificationsAccountSettingsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

public class NotificationsAccountSettingsUpdateLoader extends BnetServiceLoaderUser.UpdateNotificationSetting<NotificationsAccountSettingsModel> {
    /**
     * postBody is the request that getUpdateRequest built from the model at save time.
     */
    public NotificationsAccountSettingsUpdateLoader(Context context, BnetNotificationUpdateRequest postBody) {
        super(context, postBody);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, NotificationsAccountSettingsModel model, Integer returnVal) {
        final Toast toast = Toast.makeText(context, R.string.notifications_settings_save_success, Toast.LENGTH_SHORT);
        toast.show();
    }
}

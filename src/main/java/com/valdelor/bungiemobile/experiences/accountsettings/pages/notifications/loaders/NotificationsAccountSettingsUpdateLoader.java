/*
 * Sends one notification setting update built by the caller and, on success, shows a short toast
 * confirming the change.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.notifications.loaders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.notifications.NotificationsAccountSettingsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

public class NotificationsAccountSettingsUpdateLoader extends BnetServiceLoaderUser.UpdateNotificationSetting<NotificationsAccountSettingsModel> {
    public NotificationsAccountSettingsUpdateLoader(@NonNull Context context, @NonNull BnetNotificationUpdateRequest updateRequest) {
        super(context, updateRequest);
    }

    /**
     * The returned integer and the model are ignored, so the toast is the only visible effect of
     * success. Failures fall through to the superclass, and this class shows no toast for them.
     */
    @Override protected void onLoadWithDataSuccess(@NonNull Context context, @NonNull NotificationsAccountSettingsModel model, @NonNull Integer data) {
        Toast toast = Toast.makeText(context, R.string.Notification_setting_updated, Toast.LENGTH_SHORT);
        toast.show();
    }
}

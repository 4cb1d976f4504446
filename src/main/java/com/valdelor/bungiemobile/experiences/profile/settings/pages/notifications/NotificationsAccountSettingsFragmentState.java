/*
 * Keeps the account's notification settings for the settings screen, starts the get and update
 * service requests, and passes their results on to the attached fragment.
 * requestNotificationSettings and updateNotificationSettings each start a request only when a
 * context is given and no request of the same kind is still active. Each stores the id it
 * registers, so repeat calls are skipped while a request is in flight. A successful get caches the
 * returned list, which callers read back through getNotificationSettings. Results reach the UI
 * only through NotificationListener, which is set on attach when the main fragment implements it
 * and cleared on detach.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

import java.util.List;

public class NotificationsAccountSettingsFragmentState extends TorrinoFragmentState implements BnetServiceRequestUser.GetNotificationSettings.Listener, BnetServiceRequestUser.UpdateNotificationSetting.Listener {

    /**
     * Id of the last registered update request, checked with isServiceRequestActive so a new
     * update is skipped while the previous one is still active.
     */
    private int m_updateNotificationsRequestId;
    /**
     * Same role as the update id, but for get requests; the two guards are independent, so a get
     * and an update can be in flight together.
     */
    private int m_getNotificationsRequestId;

    /**
     * Null until the first successful get, and replaced by each later successful get; an update
     * success does not touch it.
     */
    private List<BnetNotificationSetting> m_notificationSettings;

    /**
     * Null while detached or when the main fragment does not implement NotificationListener; every
     * callback checks it, so results arriving then are dropped.
     */
    private NotificationListener m_notificationListener;

    /*
     * Lifecycle
     */

    @Override
    protected void onCreateFragmentState() {
    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // When the fragment does not implement the interface, the field keeps its current value,
        // which is null after a detach.
        if(m_mainFragment instanceof NotificationListener) {
            m_notificationListener = (NotificationListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_notificationListener = null;
    }

    /*
     * Synchronizers for the current user
     */
    public List<BnetNotificationSetting> getNotificationSettings() {
        // Returns the stored reference itself, so it is null before the first successful get.
        return m_notificationSettings;
    }

    /**
     * Returns true only when a new request was started, and false when the context is null or a
     * get is still active.
     */
    public boolean requestNotificationSettings(Context context) {
        boolean bRequested = false;

        if (!isServiceRequestActive(m_getNotificationsRequestId) && context != null) {
            BnetServiceRequestUser.GetNotificationSettings request = new BnetServiceRequestUser.GetNotificationSettings();
            request.getNotificationSettings(this, context);
            m_getNotificationsRequestId = registerServiceRequest(request);

            bRequested = true;
        }

        return bRequested;
    }

    /**
     * updateRequest is handed to the new request as-is; the result follows the same true/false
     * rule as requestNotificationSettings.
     */
    public boolean updateNotificationSettings(Context context, BnetNotificationUpdateRequest updateRequest) {
        boolean bRequested = false;

        if (!isServiceRequestActive(m_updateNotificationsRequestId) && context != null) {
            BnetServiceRequestUser.UpdateNotificationSetting request = new BnetServiceRequestUser.UpdateNotificationSetting(updateRequest);
            request.updateNotificationSetting(this, context);
            m_updateNotificationsRequestId = registerServiceRequest(request);

            bRequested = true;
        }

        return bRequested;
    }

    /*
     * Service Requests
     */
    //Get Settings
    @Override
    public void onGetNotificationSettingsSuccess(BnetServiceRequestUser.GetNotificationSettings request, List<BnetNotificationSetting> parameter) {
        // The list is cached before the listener is notified, so onGetNotificationsSuccess can
        // already read it through getNotificationSettings.
        m_notificationSettings = parameter;

        if(m_notificationListener != null) {
            m_notificationListener.onGetNotificationsSuccess();
        }
    }

    @Override
    public void onGetNotificationSettingsFailure(BnetServiceRequestUser.GetNotificationSettings request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // The error type, code and message are dropped; the listener learns only that the get
        // failed, and any previously cached list stays.
        if(m_notificationListener != null) {
            m_notificationListener.onGetNotificationsFailure();
        }
    }

    //Update Settings
    @Override
    public void onUpdateNotificationSettingSuccess(BnetServiceRequestUser.UpdateNotificationSetting request, Integer parameter) {
        // The returned Integer is ignored, and the cached list is not refreshed from the server
        // here.
        if(m_notificationListener != null) {
            m_notificationListener.onUpdateNotificationsSuccess();
        }
    }

    @Override
    public void onUpdateNotificationSettingFailure(BnetServiceRequestUser.UpdateNotificationSetting request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if(m_notificationListener != null) {
            m_notificationListener.onUpdateNotificationsFailure();
        }
    }

    /*
     * State Change Listener
     */
    public interface NotificationListener {
        /**
         * The callbacks carry no data; the listener reads results from this state object, for
         * example through getNotificationSettings.
         */
        void onGetNotificationsSuccess();
        void onGetNotificationsFailure();
        void onUpdateNotificationsSuccess();
        void onUpdateNotificationsFailure();
    }
}

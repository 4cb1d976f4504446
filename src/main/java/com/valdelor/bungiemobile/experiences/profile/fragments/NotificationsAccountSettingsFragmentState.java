/*
 * Fetches and updates the user's notification settings for the attached fragment, keeping the last
 * fetched list so it can be read again when the fragment redraws. Each call registers its service
 * request and returns false while a request of the same kind is still running, so at most one
 * fetch and one update are in flight. Callbacks are forwarded through NotificationListener, which
 * is set on attach only when the main fragment implements it and cleared on detach, so results
 * arriving while detached reach no fragment.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

import java.util.List;

/**
 * Acts as the listener for both service requests by passing itself to each call.
 */
public class NotificationsAccountSettingsFragmentState extends TorrinoFragmentState implements
        BnetServiceRequestUser.GetNotificationSettings.Listener,
        BnetServiceRequestUser.UpdateNotificationSetting.Listener{

    // Data ------------------------------------------------------------------------------------------------------------
    private List<BnetNotificationSetting> m_notificationSettings;

    // Service requests ------------------------------------------------------------------------------------------------
    private int m_getNotificationsRequestId;
    /**
     * Ids returned by registerServiceRequest, used only to ask whether that request is still
     * active.
     */
    private int m_updateNotificationsRequestId;

    public interface NotificationListener {
        void onGetNotificationsSuccess();
        void onGetNotificationsFailure();
        void onUpdateNotificationsSuccess();
        void onUpdateNotificationsFailure();
    }

    private NotificationListener m_notificationListener;

    // Fragment State --------------------------------------------------------------------------------------------------

    @Override
    protected void onCreateFragmentState() {}

    @Override
    protected void onDestroyFragmentState() {}

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // The guard means a main fragment without NotificationListener leaves the listener null,
        // and every callback becomes a no-op.
        if (m_mainFragment instanceof NotificationListener) {
            m_notificationListener = (NotificationListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_notificationListener = null;
    }

    public List<BnetNotificationSetting> getNotificationSettings() { return m_notificationSettings; }

    public boolean requestNotificationSettings(Context context) {
        // Returns false and starts nothing when a fetch is already active or the context is null,
        // so callers can tell whether a request went out.
        if (isServiceRequestActive(m_getNotificationsRequestId) || context == null) {
            return false;
        }

        BnetServiceRequestUser.GetNotificationSettings request = new BnetServiceRequestUser.GetNotificationSettings();
        request.getNotificationSettings(this, context);
        m_getNotificationsRequestId = registerServiceRequest(request);

        return true;
    }

    public boolean updateNotificationSettings(Context context, BnetNotificationUpdateRequest updateRequest) {
        // Same guard for updates: a save while an update is pending is refused, not queued.
        if (isServiceRequestActive(m_updateNotificationsRequestId) || context == null) {
            return false;
        }

        BnetServiceRequestUser.UpdateNotificationSetting request = new BnetServiceRequestUser.UpdateNotificationSetting(updateRequest);
        request.updateNotificationSetting(this, context);
        m_updateNotificationsRequestId = registerServiceRequest(request);

        return true;
    }

    // Service request callbacks ---------------------------------------------------------------------------------------
    // GetNotificationSettingsListener
    @Override
    public void onGetNotificationSettingsSuccess(BnetServiceRequestUser.GetNotificationSettings request, List<BnetNotificationSetting> parameter) {
        // The whole list is replaced, not merged, so getNotificationSettings reflects the latest
        // successful fetch; a failed fetch keeps the old list.
        m_notificationSettings = parameter;
        if (m_notificationListener != null) { m_notificationListener.onGetNotificationsSuccess(); }
    }
    @Override
    public void onGetNotificationSettingsFailure(BnetServiceRequestUser.GetNotificationSettings request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_notificationListener != null) { m_notificationListener.onGetNotificationsFailure(); }
    }
    // UpdateNotificationSettingListener
    @Override
    public void onUpdateNotificationSettingSuccess(BnetServiceRequestUser.UpdateNotificationSetting request, Integer parameter) {
        // The returned Integer is not used; only success is reported.
        if (m_notificationListener != null) { m_notificationListener.onUpdateNotificationsSuccess(); }
    }
    @Override
    public void onUpdateNotificationSettingFailure(BnetServiceRequestUser.UpdateNotificationSetting request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_notificationListener != null) { m_notificationListener.onUpdateNotificationsFailure(); }
    }
}

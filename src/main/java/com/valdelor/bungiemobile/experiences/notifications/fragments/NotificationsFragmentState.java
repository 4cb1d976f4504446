/*
 * Holds the notifications request for NotificationsFragment and relays its outcome.
 * getNotifications starts a GetRecentNotifications request unless one is already active, and
 * registers it so reset can cancel it. On success the response's notifications go into the app
 * cache before the attached fragment is told to reread them; on failure the fragment is only
 * notified.
 */
package com.valdelor.bungiemobile.experiences.notifications.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestNotification;

public class NotificationsFragmentState
    extends TorrinoFragmentState
    implements BnetServiceRequestNotification.GetRecentNotifications.Listener {

    public interface LoadListener {
        void onNotificationsLoadSuccess();
        void onNotificationsLoadFailure();
    }

    private LoadListener                m_loadListener;
    /**
     * Id from registerServiceRequest, used to check for and cancel the current request.
     */
    private int                         m_notificationsRequestId;


    @Override
    protected void onCreateFragmentState() {
    }

    @Override
    protected void onDestroyFragmentState() {
    }


    @Override
    protected void onAttachFragmentState(Activity activity) {
        // Only a main fragment implementing LoadListener receives results; otherwise the callbacks
        // are dropped.
        if (m_mainFragment instanceof LoadListener) {
            m_loadListener = (LoadListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Cleared on detach so results arriving later are dropped.
        m_loadListener = null;
    }


    /**
     * Returns false without sending when a request is still active or context is null, which keeps
     * repeated reloads from starting a second fetch.
     */
    public boolean getNotifications(Context context) {
        boolean success = false;
        if (!isServiceRequestActive(m_notificationsRequestId) && context != null) {
            final BnetServiceRequestNotification.GetRecentNotifications request = new BnetServiceRequestNotification.GetRecentNotifications("1");
            request.getRecentNotifications(this, context);

            m_notificationsRequestId = registerServiceRequest(request);
            success = true;
        }
        return success;
    }

    public void reset() {
        cancelServiceRequest(m_notificationsRequestId);
    }

    // Request callback overrides
    // GetRecentNotifications
    @Override
    public void onGetRecentNotificationsSuccess(BnetServiceRequestNotification.GetRecentNotifications request, BnetNotificationResponse response) {
        // Caching comes before the callback because the fragment's handler reads the list back
        // from the cache, not from the response.
        AppCache.addNotifications(response.notifications, getActivity());
        if (m_loadListener != null) {
            m_loadListener.onNotificationsLoadSuccess();
        }
    }

    @Override
    public void onGetRecentNotificationsFailure(BnetServiceRequestNotification.GetRecentNotifications request,
                                                ConnectionDataListener.ErrorType errorType,
                                                BnetPlatformErrorCodes errorCode,
                                                String                   errorMsg) {
        if (m_loadListener != null) {
            m_loadListener.onNotificationsLoadFailure();
        }
    }

}

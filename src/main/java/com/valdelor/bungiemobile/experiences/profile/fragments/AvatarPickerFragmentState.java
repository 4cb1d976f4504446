/*
 * Fetches and holds the map of available avatars for AvatarPickerFragment. requestAvatars starts
 * one user service request at a time; the success callback stores the map and then notifies the
 * LoadListener. That listener is the main fragment when it implements the interface, and it is
 * null between detach and the next attach, in which case results are still stored but nobody is
 * called.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

import java.util.Map;

public class AvatarPickerFragmentState extends TorrinoFragmentState implements BnetServiceRequestUser.GetAvailableAvatars.Listener {
    public interface LoadListener {
        void onGetAvailableAvatarsSuccess();
        void onGetAvailableAvatarsFailure();
    }

    private LoadListener        m_loadListener;
    private Map<Integer, String> m_avatars;
    /**
     * Id returned by registerServiceRequest, checked by isServiceRequestActive so a second fetch
     * is refused while the first is running.
     */
    private int                 m_avatarsRequestId;

    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof LoadListener) {
            LoadListener listener = (LoadListener)m_mainFragment;
            m_loadListener = listener;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_loadListener = null;
    }

    /**
     * Null until the first successful fetch; a failure leaves it as it was.
     */
    public Map<Integer, String> getAvatars() {
        return m_avatars;
    }

    /**
     * Returns true only when a new request was started; false when one is still active or the
     * context is null.
     */
    public boolean requestAvatars(Context context) {
        boolean result = false;

        if (!isServiceRequestActive(m_avatarsRequestId) && context != null) {
            BnetServiceRequestUser.GetAvailableAvatars request = new BnetServiceRequestUser.GetAvailableAvatars();
            request.getAvailableAvatars(this, context);
            m_avatarsRequestId = registerServiceRequest(request);
            result = true;
        }

        return result;
    }

    @Override
    public void onGetAvailableAvatarsSuccess(BnetServiceRequestUser.GetAvailableAvatars request, Map<Integer, String> parameter) {
        // Stored before the listener runs, because the fragment's onReload reads it straight back
        // through getAvatars.
        m_avatars = parameter;

        if (m_loadListener != null) {
            m_loadListener.onGetAvailableAvatarsSuccess();
        }
    }

    @Override
    public void onGetAvailableAvatarsFailure(BnetServiceRequestUser.GetAvailableAvatars request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorList,
            String errorMessage) {
        // Error type, codes and message are not passed on; the listener only learns that the fetch
        // failed.
        if (m_loadListener != null) {
            m_loadListener.onGetAvailableAvatarsFailure();
        }
    }

}

/*
 * Sends a user edit to the platform for an account settings fragment and reports the outcome back
 * to it. Subclasses decide the content of the edit by building it from the stored user in
 * getEditRequest. setUser must come before updateUser, which builds and registers the request. On
 * success, the local user cache is updated from that same user object, the listener is told, and a
 * refresh event is posted if the caller asked for one.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.UserRefreshRequestEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

public abstract class UserUpdateAccountSettingsFragmentState extends TorrinoFragmentState implements BnetServiceRequestUser.UpdateUser.Listener {

    private UserUpdateListener m_userUpdateListener;

    /**
     * The user whose edits are sent, and also the object written to the local cache on success, so
     * it has to hold the edited values already.
     */
    private BnetUserDetail m_user;

    private int m_updateUserRequestId;
    private boolean m_refreshUserAfterUpdate;

    public interface UserUpdateListener {
        void onUpdateUserFailure();
        void onUpdateUserSuccess();
    }

    @Override
    protected void onCreateFragmentState() {
    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof UserUpdateAccountSettingsFragmentState.UserUpdateListener) {
            m_userUpdateListener = (UserUpdateAccountSettingsFragmentState.UserUpdateListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_userUpdateListener = null;
    }

    public void setUser(BnetUserDetail user) {
        m_user = user;
    }

    public boolean updateUser(Context context, boolean refreshAfterUpdate) {
        boolean didRequestTakePlace = false;
        // One update at a time: a call while the previous request is active, or without a context,
        // sends nothing and returns false.
        if (!isServiceRequestActive(m_updateUserRequestId)
                && context != null) {
            // If setUser was never called, the subclass receives null here.
            BnetUserEditRequest editRequest = getEditRequest(m_user);

            final BnetServiceRequestUser.UpdateUser request = new BnetServiceRequestUser.UpdateUser(editRequest);
            request.updateUser(this, context);

            m_updateUserRequestId = registerServiceRequest(request);

            // Stored per request so the success callback knows whether to post a refresh.
            m_refreshUserAfterUpdate = refreshAfterUpdate;

            didRequestTakePlace = true;
        }

        return didRequestTakePlace;
    }

    @Override
    public void onUpdateUserSuccess(BnetServiceRequestUser.UpdateUser request, Integer parameter) {
        // The cache is updated from m_user rather than from the response, which carries only an
        // Integer.
        BnetApp.userProvider().updateLocalCache(m_user);
        if (m_userUpdateListener != null) {
            m_userUpdateListener.onUpdateUserSuccess();
        }

        if (m_refreshUserAfterUpdate) {
            BusProvider.get().post(new UserRefreshRequestEvent());
            // Cleared after posting, so the refresh applies only to the request that asked for it.
            m_refreshUserAfterUpdate = false;
        }
    }

    @Override
    public void onUpdateUserFailure(BnetServiceRequestUser.UpdateUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // On failure, the local cache is left as it was and no refresh is posted.
        if (m_userUpdateListener != null) {
            m_userUpdateListener.onUpdateUserFailure();
        }
    }

    /**
     * Builds the platform edit from the stored user each time updateUser actually sends a request.
     */
    protected abstract BnetUserEditRequest getEditRequest(BnetUserDetail user);

}

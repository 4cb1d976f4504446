/*
 * Sends a user edit to the service and reports the result to the fragment it serves. The fragment
 * calls setUser with its working copy and then updateUser, and getEditRequest, supplied by
 * subclasses, turns that user into the request. On success the same user is written to the local
 * user cache, the listener is told, and a user refresh may be posted; on failure only the listener
 * is told. The listener is held only between attach and detach, so results that arrive outside
 * that window reach no fragment.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages;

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

    /**
     * Set on attach only when the main fragment implements UserUpdateListener, and cleared on
     * detach.
     */
    private UserUpdateListener  m_userUpdateListener;
    /**
     * Id returned by registerServiceRequest, checked to refuse a second update while one is still
     * running.
     */
    private int                 m_updateUserRequestId;
    /**
     * The user sent by updateUser and cached on success; it must be set before updateUser, because
     * getEditRequest reads it.
     */
    private BnetUserDetail      m_user;
    /**
     * Set by each started updateUser call and cleared after a successful update posts its refresh.
     */
    private boolean             m_refreshUserAfterUpdate;

    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof UserUpdateListener) {
            m_userUpdateListener = (UserUpdateListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_userUpdateListener = null;
    }

    /**
     * Update the user details to send back to the service
     */
    public void setUser(BnetUserDetail user) {
        m_user = user;
    }

    /**
     * Update the user at the service
     */
    public boolean updateUser(Context context, boolean refreshAfterUpdate) {
        // True only when a new request was started; a running request or a null context returns
        // false and sends nothing.
        boolean refresh = false;

        if (!isServiceRequestActive(m_updateUserRequestId) && context != null) {
            // Create Edit Request and call UpdateUser
            final BnetUserEditRequest request = getEditRequest(m_user);
            final BnetServiceRequestUser.UpdateUser updateUserRequest = new BnetServiceRequestUser.UpdateUser(request);
            updateUserRequest.updateUser(this, context);
            m_updateUserRequestId = registerServiceRequest(updateUserRequest);
            m_refreshUserAfterUpdate = refreshAfterUpdate;
            refresh = true;
        }

        return refresh;
    }

    /**
     * Builds the request from the user given to setUser, once for each request that updateUser
     * starts.
     */
    protected abstract BnetUserEditRequest getEditRequest(BnetUserDetail user);

    @Override
    public void onUpdateUserSuccess(BnetServiceRequestUser.UpdateUser request, Integer metaData) {
        // Save the user out to the UserProvider
        BnetApp.userProvider().updateLocalCache(m_user);

        // Signal the Fragment that the update was successful
        if (m_userUpdateListener != null) {
            m_userUpdateListener.onUpdateUserSuccess();
        }

        // If set, do the user refresh
        if (m_refreshUserAfterUpdate) {
            // Posts a UserRefreshRequestEvent on the bus, then clears the flag so a later update
            // without refresh posts nothing.
            BusProvider.get().post(new UserRefreshRequestEvent());
            m_refreshUserAfterUpdate = false;
        }
    }

    @Override
    public void onUpdateUserFailure(BnetServiceRequestUser.UpdateUser request, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errString) {
        if (m_userUpdateListener != null) {
            m_userUpdateListener.onUpdateUserFailure();
        }
    }

    // Callback to inform the Fragment of user update state
    public interface UserUpdateListener {
        void onUpdateUserSuccess();
        void onUpdateUserFailure();
    }
}

/*
 * Starts follow, unfollow, mute and unmute requests for a membership id and passes each outcome on
 * to the main fragment as a plain notification. The last registered id of each request kind is
 * kept, so a repeat call while that request is still active is dropped. Every request gets this
 * object as its callback. Results reach a listener only between attach and detach: the listener is
 * taken from the main fragment on attach if it implements the nested Listener, and cleared on
 * detach. Mute and unmute are sent as ignore and unignore requests with item type User.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestActivity;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestIgnore;

/**
 * Runs the follow, unfollow, mute and unmute requests for a profile and reports
 * their results to the main fragment.
 */
public class ProfileFragmentState extends TorrinoFragmentState implements
    BnetServiceRequestActivity.FollowUser.Listener,
    BnetServiceRequestActivity.UnfollowUser.Listener,
    BnetServiceRequestIgnore.IgnoreItem.Listener,
    BnetServiceRequestIgnore.UnignoreItem.Listener {
    public ProfileFragmentState() {
    }

    //
    // Lifecycle
    //

    @Override
    protected void onCreateFragmentState() {
    }

    @Override
    protected void onDestroyFragmentState() {
    }

    /**
     * The listener is set only when the main fragment implements Listener; otherwise m_listener
     * keeps its current value, which is null at first and after a detach, so all results go
     * nowhere.
     */
    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (this.m_mainFragment instanceof Listener) {
            this.m_listener = (Listener) this.m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Once this is null, every request callback below skips its notification until the next
        // attach.
        this.m_listener = null;
    }

    // Listener
    interface Listener {
        /**
         * These callbacks carry no payload: the returned user or ignore details, and the error
         * type, code and message, all stop at this class.
         */
        public void onFollowUserSuccess();
        public void onFollowUserFailure();
        public void onUnfollowUserSuccess();
        public void onUnfollowUserFailure();
        public void onMuteUserSuccess();
        public void onMuteUserFailure();
        public void onUnmuteUserSuccess();
        public void onUnmuteUserFailure();
    }
    /**
     * Written only on attach and detach, and null-checked before each notification.
     */
    private Listener m_listener;

    //
    // IsRequesting
    //

    private int m_followUserRequestId;
    /**
     * Each id holds the value registerServiceRequest returned for the latest request of its kind.
     * Before the first request it is the int default 0, and that value is passed to
     * isServiceRequestActive unchanged.
     */
    private int m_unfollowUserRequestId;
    private int m_muteUserRequestId;
    private int m_unmuteUserRequestId;

    /**
     * Reports whether the request registered under the follow id is still active, as the base
     * class decides.
     */
    public boolean isRequestingFollowUser() {
        return this.isServiceRequestActive(this.m_followUserRequestId);
    }

    public boolean isRequestingUnfollowUser() {
        return this.isServiceRequestActive(this.m_unfollowUserRequestId);
    }

    public boolean isRequestingMuteUser() {
        return this.isServiceRequestActive(this.m_muteUserRequestId);
    }

    public boolean isRequestingUnmuteUser() {
        return this.isServiceRequestActive(this.m_unmuteUserRequestId);
    }

    //
    // Requests
    //

    public void requestFollowUser(Context context, String membershipId) {
        // A second follow while one is active is dropped without notice, even if it targets a
        // different membershipId.
        if (!this.isServiceRequestActive(this.m_followUserRequestId)) {
            BnetServiceRequestActivity.FollowUser request = new BnetServiceRequestActivity.FollowUser(membershipId);
            // The request is started with this object as its callback before it is registered, and
            // its id is stored only after registerServiceRequest returns.
            request.followUser(this, context);
            this.m_followUserRequestId = this.registerServiceRequest(request);
        }
    }

    public void requestUnfollowUser(Context context, String membershipId) {
        if (!this.isServiceRequestActive(this.m_unfollowUserRequestId)) {
            BnetServiceRequestActivity.UnfollowUser request = new BnetServiceRequestActivity.UnfollowUser(membershipId);
            request.unfollowUser(this, context);
            this.m_unfollowUserRequestId = this.registerServiceRequest(request);
        }
    }

    public void requestMuteUser(Context context, String membershipId) {
        if (!this.isServiceRequestActive(this.m_muteUserRequestId)) {
            // Mute becomes an ignore request on the membership id, typed as User.
            BnetIgnoreItemRequest ignoreRequest = new BnetIgnoreItemRequest();
            ignoreRequest.ignoredItemId = membershipId;
            ignoreRequest.ignoredItemType = BnetIgnoredItemType.User;
            BnetServiceRequestIgnore.IgnoreItem request = new BnetServiceRequestIgnore.IgnoreItem(ignoreRequest);
            request.ignoreItem(this, context);
            this.m_muteUserRequestId = this.registerServiceRequest(request);
        }
    }

    public void requestUnmuteUser(Context context, String membershipId) {
        if (!this.isServiceRequestActive(this.m_unmuteUserRequestId)) {
            // Unmute builds the matching unignore request with the same id and User type.
            BnetUnignoreItemRequest unignoreRequest = new BnetUnignoreItemRequest();
            unignoreRequest.ignoredItemId = membershipId;
            unignoreRequest.ignoredItemType = BnetIgnoredItemType.User;
            BnetServiceRequestIgnore.UnignoreItem request = new BnetServiceRequestIgnore.UnignoreItem(unignoreRequest);
            request.unignoreItem(this, context);
            this.m_unmuteUserRequestId = this.registerServiceRequest(request);
        }
    }

    //
    // Request Listeners
    //

    @Override
    public void onFollowUserSuccess(BnetServiceRequestActivity.FollowUser request, BnetGeneralUser bnetGeneralUser) {
        // The returned BnetGeneralUser is discarded, and only the bare success is reported.
        if (this.m_listener != null) {
            this.m_listener.onFollowUserSuccess();
        }
    }

    @Override
    public void onFollowUserFailure(BnetServiceRequestActivity.FollowUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // errorType, errorCode and errorMsg are not forwarded, so the listener cannot tell failure
        // causes apart.
        if (this.m_listener != null) {
            this.m_listener.onFollowUserFailure();
        }
    }

    @Override
    public void onUnfollowUserSuccess(BnetServiceRequestActivity.UnfollowUser request, BnetGeneralUser bnetGeneralUser) {
        if (this.m_listener != null) {
            this.m_listener.onUnfollowUserSuccess();
        }
    }

    @Override
    public void onUnfollowUserFailure(BnetServiceRequestActivity.UnfollowUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (this.m_listener != null) {
            this.m_listener.onUnfollowUserFailure();
        }
    }

    /**
     * An ignore success is reported as a mute success.
     */
    @Override
    public void onIgnoreItemSuccess(BnetServiceRequestIgnore.IgnoreItem request, BnetIgnoreDetailResponse bnetIgnoreDetailResponse) {
        if (this.m_listener != null) {
            this.m_listener.onMuteUserSuccess();
        }
    }

    @Override
    public void onIgnoreItemFailure(BnetServiceRequestIgnore.IgnoreItem request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (this.m_listener != null) {
            this.m_listener.onMuteUserFailure();
        }
    }

    /**
     * An unignore success is reported as an unmute success.
     */
    @Override
    public void onUnignoreItemSuccess(BnetServiceRequestIgnore.UnignoreItem request, BnetIgnoreDetailResponse bnetIgnoreDetailResponse) {
        if (this.m_listener != null) {
            this.m_listener.onUnmuteUserSuccess();
        }
    }

    @Override
    public void onUnignoreItemFailure(BnetServiceRequestIgnore.UnignoreItem request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        if (this.m_listener != null) {
            this.m_listener.onUnmuteUserFailure();
        }
    }
}

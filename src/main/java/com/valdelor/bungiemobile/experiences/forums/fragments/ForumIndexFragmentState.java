/*
 * Runs the follow-tag and unfollow-tag service requests for the forum index and reports their
 * results to the main fragment when that fragment implements FollowListener. Each kind keeps its
 * own registered id, so a second request of the same kind is not started while the first is
 * active, but a follow and an unfollow can run at the same time. On success, the followed-tag
 * record in ForumUtils is updated before the listener is told. The listener is set on attach and
 * cleared on detach.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestActivity;

public class ForumIndexFragmentState extends TorrinoFragmentState implements BnetServiceRequestActivity.FollowTag.Listener,
                                                                            BnetServiceRequestActivity.UnfollowTag.Listener {
    public interface FollowListener {
        void onFollowTagSuccess();
        void onFollowTagFailure();
        void onUnfollowTagSuccess();
        void onUnfollowTagFailure();
    }
    
    /**
     * Null while detached or when the main fragment does not implement FollowListener; every
     * callback checks it.
     */
    private FollowListener  m_followListener;
    /**
     * Both ids start at the int default of 0 and are replaced by registerServiceRequest each time
     * a request starts.
     */
    private int             m_followTagRequestId;
    private int             m_unfollowTagRequestId;

    @Override
    protected void onCreateFragmentState() {
        // nothing to do
    }

    @Override
    protected void onDestroyFragmentState() {
        // nothing to do
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // When the fragment does not implement FollowListener the listener stays null, and results
        // still update ForumUtils but reach no one.
        if (m_mainFragment instanceof FollowListener) {
            m_followListener = (FollowListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_followListener = null;
    }

    /**
     * Returns false, sending nothing, when a follow request is still active or the context is
     * null; otherwise it starts the request and returns true.
     */
    public boolean requestFollowTag(Context context, String tag) {
        boolean requestStarted = false;

        //  Are we already doing this request?
        if (isServiceRequestActive(m_followTagRequestId) == false && context != null) {
            //  Create the activities request and start it
            BnetServiceRequestActivity.FollowTag serviceRequest = new BnetServiceRequestActivity.FollowTag(tag);
            serviceRequest.followTag(this, context);

            //  Remember the request id as the one we are using
            m_followTagRequestId = registerServiceRequest(serviceRequest);
            requestStarted = true;
        }

        return requestStarted;
    }

    /**
     * Tracked separately from follow, so this is not blocked by an active follow request.
     */
    public boolean requestUnfollowTag(Context context, String tag) {
        boolean requestStarted = false;

        //  Are we already doing this request?
        if (isServiceRequestActive(m_unfollowTagRequestId) == false && context != null) {
            //  Create the activities request and start it
            BnetServiceRequestActivity.UnfollowTag serviceRequest = new BnetServiceRequestActivity.UnfollowTag(tag);
            serviceRequest.unfollowTag(this, context);

            //  Remember the request id as the one we are using
            m_unfollowTagRequestId = registerServiceRequest(serviceRequest);
            requestStarted = true;
        }

        return requestStarted;
    }

    @Override
    public void onFollowTagSuccess(BnetServiceRequestActivity.FollowTag serviceRequest, BnetTagResponse result) {
        // The tag is read from the returning request, and the record is updated even when no
        // listener is attached.
        ForumUtils.addFollowedTag(serviceRequest.m_tag);
        if (m_followListener != null) {
            m_followListener.onFollowTagSuccess();
        }
    }

    @Override
    public void onFollowTagFailure(BnetServiceRequestActivity.FollowTag serviceRequest, ConnectionDataListener.ErrorType error, BnetPlatformErrorCodes errorCode, String errorStatus) {
        // Nothing is recorded on failure, and the error type, code and status are not passed on.
        if (m_followListener != null) {
            m_followListener.onFollowTagFailure();
        }
    }

    @Override
    public void onUnfollowTagSuccess(BnetServiceRequestActivity.UnfollowTag serviceRequest, BnetTagResponse result) {
        // Mirrors follow success: the tag is removed from the record before the listener is told,
        // whether or not one is attached.
        ForumUtils.removeFollowedTag(serviceRequest.m_tag);
        if (m_followListener != null) {
            m_followListener.onUnfollowTagSuccess();
        }
    }

    @Override
    public void onUnfollowTagFailure(BnetServiceRequestActivity.UnfollowTag serviceRequest, ConnectionDataListener.ErrorType error, BnetPlatformErrorCodes errorCode, String errorStatus) {
        if (m_followListener != null) {
            m_followListener.onUnfollowTagFailure();
        }
    }
}

/*
 * Keeps the create-topic, reply and edit service requests for a forum post screen, and sends their
 * results to the main fragment when that fragment implements CreateTopicListener. Each kind of
 * request stores its own registered id, so a new request of a kind starts only when the previous
 * one of that kind is no longer active. New topics and replies both use CreatePost, so the
 * CreatePost callbacks tell them apart by comparing the returning request with the request
 * registered under each id. The listener is set on attach and cleared on detach, so results that
 * arrive while detached are dropped.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCreatePostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetEditPostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestForum;

public class ForumCreateTopicFragmentState extends TorrinoFragmentState implements BnetServiceRequestForum.CreatePost.Listener,
                                                                                  BnetServiceRequestForum.EditPost.Listener {
    /**
     * Callbacks into the main fragment, in one success/failure pair for each request kind; the
     * failure calls carry no error details.
     */
    public interface CreateTopicListener {
        void onNewTopicSuccess(BnetPostResponse bnetPost);
        void onNewTopicFailure();

        void onReplySuccess(BnetPostResponse bnetPost);
        void onReplyFailure();

        void onEditSuccess(BnetPostResponse bnetPost);
        void onEditFailure();
    }
    
    /**
     * Set only while attached and only when the main fragment implements CreateTopicListener,
     * otherwise null, which is why every callback checks it before use.
     */
    private CreateTopicListener m_createTopicListener;

    /**
     * Ids returned by registerServiceRequest and checked with isServiceRequestActive; they start
     * at the int default of 0 before any request is made.
     */
    private int m_createRequestId;
    private int m_replyRequestId;
    private int m_editRequestId;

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
        {
            // When the main fragment does not implement the interface, the listener stays null and
            // every result is ignored.
            if (m_mainFragment instanceof CreateTopicListener) {
                m_createTopicListener = (CreateTopicListener)m_mainFragment;
            }
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Clearing here stops results of requests still in flight from reaching a fragment that is
        // no longer attached.
        m_createTopicListener = null;
    }

    /**
     * Returns false, sending nothing, when a new-topic request is still active or the context is
     * null; otherwise it starts the request and returns true.
     */
    public boolean requestNewTopic(Context context, BnetCreatePostRequest createTopicRequest) {
        boolean requestStarted = false;

        //  Are we already doing this request?
        if (isServiceRequestActive(m_createRequestId) == false && context != null) {
            //  Create the forum request and start it
            BnetServiceRequestForum.CreatePost serviceRequest = new BnetServiceRequestForum.CreatePost(createTopicRequest);
            serviceRequest.createPost(this, context);

            //  Remember the request id as the one we are using
            m_createRequestId = registerServiceRequest(serviceRequest);
            requestStarted = true;
        }

        return requestStarted;
    }

    /**
     * Builds the same CreatePost request as requestNewTopic; only storing its id in
     * m_replyRequestId makes the callbacks report it as a reply.
     */
    public boolean requestReply(Context context, BnetCreatePostRequest createTopicRequest) {
        boolean requestStarted = false;

        //  Are we already doing this request?
        if (isServiceRequestActive(m_replyRequestId) == false && context != null) {
            //  Create the forum request and start it
            BnetServiceRequestForum.CreatePost serviceRequest = new BnetServiceRequestForum.CreatePost(createTopicRequest);
            serviceRequest.createPost(this, context);

            //  Remember the request id as the one we are using
            m_replyRequestId = registerServiceRequest(serviceRequest);
            requestStarted = true;
        }

        return requestStarted;
    }

    /**
     * The post to change is named by postId, given apart from the request body.
     */
    public boolean requestEdit(Context context, BnetEditPostRequest editRequest, String postId) {
        boolean requestStarted = false;

        //  Are we already doing this request?
        if (isServiceRequestActive(m_editRequestId) == false && context != null) {
            //  Create the forum request and start it
            BnetServiceRequestForum.EditPost serviceRequest = new BnetServiceRequestForum.EditPost(editRequest, postId);
            serviceRequest.editPost(this, context);

            //  Remember the request id as the one we are using
            m_editRequestId = registerServiceRequest(serviceRequest);
            requestStarted = true;
        }

        return requestStarted;
    }

    public boolean isRequestingNewTopic() {
        return isServiceRequestActive(m_createRequestId);
    }

    public boolean isRequestingReply() {
        return isServiceRequestActive(m_replyRequestId);
    }

    public boolean isRequestingEdit() {
        return isServiceRequestActive(m_editRequestId);
    }

    @Override
    public void onCreatePostSuccess(BnetServiceRequestForum.CreatePost serviceRequest, BnetPostResponse result) {
        // The new-topic id is checked first and the reply id second; a CreatePost result that
        // matches neither registered request is ignored.
        if (serviceRequest.equals(getServiceRequest(m_createRequestId))) {
            if (m_createTopicListener != null) {
                m_createTopicListener.onNewTopicSuccess(result);
            }
        } else if (serviceRequest.equals(getServiceRequest(m_replyRequestId))) {
            if (m_createTopicListener != null) {
                m_createTopicListener.onReplySuccess(result);
            }
        }
    }

    @Override
    public void onCreatePostFailure(BnetServiceRequestForum.CreatePost serviceRequest, ConnectionDataListener.ErrorType error, BnetPlatformErrorCodes errorCode, String errorStatus) {
        // Routes failures the same way as successes; the error type, code and status are not
        // passed on.
        if (serviceRequest.equals(getServiceRequest(m_createRequestId))) {
            if (m_createTopicListener != null) {
                m_createTopicListener.onNewTopicFailure();
            }
        } else if (serviceRequest.equals(getServiceRequest(m_replyRequestId))) {
            if (m_createTopicListener != null) {
                m_createTopicListener.onReplyFailure();
            }
        }
    }

    @Override
    public void onEditPostSuccess(BnetServiceRequestForum.EditPost serviceRequest, BnetPostResponse result) {
        // Unlike the CreatePost callbacks, the returning request is not compared with
        // m_editRequestId, so any EditPost result is forwarded.
        if (m_createTopicListener != null) {
            m_createTopicListener.onEditSuccess(result);
        }
    }

    @Override
    public void onEditPostFailure(BnetServiceRequestForum.EditPost serviceRequest, ConnectionDataListener.ErrorType error, BnetPlatformErrorCodes errorCode, String errorStatus) {
        if (m_createTopicListener != null) {
            m_createTopicListener.onEditFailure();
        }
    }
}

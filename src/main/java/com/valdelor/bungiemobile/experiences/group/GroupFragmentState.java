/*
 * Holds one group's data for a fragment and sends the requests that load the group and change the
 * user's relation to it: fetch, join, leave, follow and unfollow. Only the fetch takes a
 * caller-supplied id. Join, leave, follow, unfollow and refresh read the id from the stored group,
 * so a fetch or setGroup must come first. Each success callback replaces m_group with the returned
 * group and tells the fragment through onGetGroupSuccess. Each failed change tries to fetch the
 * group again. The listener is bound on attach and cleared on detach, so results that arrive while
 * detached only update m_group.
 */
package com.valdelor.bungiemobile.experiences.group;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestActivity;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestGroup;

public class GroupFragmentState extends TorrinoFragmentState implements BnetServiceRequestGroup.GetGroup.Listener, BnetServiceRequestGroup.RequestGroupMembership.Listener, BnetServiceRequestGroup.RescindGroupMembership.Listener, BnetServiceRequestActivity.FollowGroup.Listener, BnetServiceRequestActivity.UnfollowGroup.Listener {
    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // The main fragment gets results only if it implements Listener. Otherwise m_listener
        // stays null and the callbacks just store data.
        if (m_mainFragment instanceof Listener) {
            m_listener = (Listener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Cleared so that callbacks arriving after detach are not passed to a fragment that is no
        // longer attached.
        m_listener = null;
    }


    /**
     * The latest group returned by any of the five requests, or set directly. Its detail.groupId
     * supplies the id for every request except the first fetch.
     */
    private BnetGroupResponse               m_group;
    /**
     * Id returned by registerServiceRequest for the latest fetch. It is checked so that only one
     * fetch runs at a time.
     */
    private int                             m_groupRequestId;

    /**
     * Kept so that isInProgress can block a second join while one is running. Leave, follow and
     * unfollow have matching fields below.
     */
    private BnetServiceRequestGroup.RequestGroupMembership m_requestJoin;
    private BnetServiceRequestGroup.RescindGroupMembership m_requestLeave;
    private BnetServiceRequestActivity.FollowGroup         m_requestFollow;
    private BnetServiceRequestActivity.UnfollowGroup       m_requestUnfollow;

    private Listener                        m_listener;

    /**
     * Neither callback carries data. On success the fragment reads the group back through
     * getGroup.
     */
    public interface Listener {
        void onGetGroupSuccess();
        void onGetGroupFailure();
    }

    public BnetGroupResponse getGroup() { return m_group; }
    public void setGroup(BnetGroupResponse result) { m_group = result; }

    /**
     * Returns false and sends nothing while an earlier registered fetch is still active. The
     * outcome arrives through onGetGroupSuccess or onGetGroupFailure.
     */
    public boolean requestGroup(Context context, String groupId) {
        if (!isServiceRequestActive(m_groupRequestId)) {
            BnetServiceRequestGroup.GetGroup request = new BnetServiceRequestGroup.GetGroup(groupId, "true");
            request.getGroup(this, context);

            m_groupRequestId = registerServiceRequest(request);
            return true;
        }
        return false;
    }

    /**
     * True means a group id and an activity were available and requestGroup was called, even if
     * requestGroup declined because a fetch was already active. False means no group is loaded yet
     * or getActivity returned null.
     */
    public boolean refresh() {
        String groupId = getGroupId();
        Context context = getActivity();

        if (groupId != null && context != null) {
            requestGroup(context, groupId);
            return true;
        }

        return false;
    }

    /**
     * Stays null until a group with a non-null detail has been stored. Until then every request
     * method below returns false.
     */
    private String getGroupId() {
        String groupId = null;
        if (m_group != null && m_group.detail != null) groupId = m_group.detail.groupId;
        return groupId;
    }

    /**
     * Returns true only when a join was actually sent, which needs a stored group id, an activity
     * and no earlier join still in progress. Leave, follow and unfollow below use the same
     * pattern, each with its own request field.
     */
    public boolean requestJoin() {
        boolean isOk = false;
        Context context = getActivity();
        String groupId = getGroupId();

        if (groupId != null && context != null) {
            if (m_requestJoin == null || !m_requestJoin.isInProgress()) {
                isOk = true;
                // A new request object replaces the previous one on every send, so the in-progress
                // check always looks at the most recent join.
                m_requestJoin = new BnetServiceRequestGroup.RequestGroupMembership(groupId, "false");
                registerServiceRequest(m_requestJoin);
                m_requestJoin.requestGroupMembership(this, context);
            }
        }
        return isOk;
    }

    public boolean requestLeave() {
        boolean isOk = false;
        Context context = getActivity();
        String groupId = getGroupId();

        if (groupId != null && context != null) {
            if (m_requestLeave == null || !m_requestLeave.isInProgress()) {
                isOk = true;
                m_requestLeave = new BnetServiceRequestGroup.RescindGroupMembership(groupId, "false");
                registerServiceRequest(m_requestLeave);
                m_requestLeave.rescindGroupMembership(this, context);
            }
        }
        return isOk;
    }

    public boolean requestFollow() {
        boolean isOk = false;
        Context context = getActivity();
        String groupId = getGroupId();

        if (groupId != null && context != null) {
            if (m_requestFollow == null || !m_requestFollow.isInProgress()) {
                isOk = true;
                m_requestFollow = new BnetServiceRequestActivity.FollowGroup(groupId);
                registerServiceRequest(m_requestFollow);
                m_requestFollow.followGroup(this, context);
            }
        }
        return isOk;
    }

    public boolean requestUnfollow() {
        boolean isOk = false;
        Context context = getActivity();
        String groupId = getGroupId();

        if (groupId != null && context != null) {
            if (m_requestUnfollow == null || !m_requestUnfollow.isInProgress()) {
                isOk = true;
                m_requestUnfollow = new BnetServiceRequestActivity.UnfollowGroup(groupId);
                registerServiceRequest(m_requestUnfollow);
                m_requestUnfollow.unfollowGroup(this, context);
            }
        }
        return isOk;
    }

    //
    // BnetServiceRequestGroup.GetGroup.Listener
    //

    @Override
    public void onGetGroupSuccess(BnetServiceRequestGroup.GetGroup request, BnetGroupResponse result) {
        // The result replaces the stored group before the listener is told, so getGroup already
        // returns the new data inside the callback.
        m_group = result;

        if (m_listener != null) {
            m_listener.onGetGroupSuccess();
        }
    }

    @Override
    public void onGetGroupFailure(BnetServiceRequestGroup.GetGroup request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes platformErrorCode, String errorMessage) {
        if (m_listener != null) {
            m_listener.onGetGroupFailure();
        }
    }

    //
    // BnetServiceRequestGroup.RequestGroupMembership.Listener
    //

    @Override
    public void onRequestGroupMembershipSuccess(BnetServiceRequestGroup.RequestGroupMembership request, BnetGroupResponse result) {
        // A membership change reports through the same onGetGroupSuccess as a fetch. The fragment
        // therefore redraws from getGroup the same way for every kind of update.
        m_group = result;

        if (m_listener != null) {
            m_listener.onGetGroupSuccess();
        }
    }

    @Override
    public void onRequestGroupMembershipFailure(BnetServiceRequestGroup.RequestGroupMembership request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes platformErrorCode, String errorMessage) {
        // A failed join is not reported directly. Instead the group is fetched again, and the
        // listener hears only that fetch's outcome, or nothing if refresh finds no id or activity.
        refresh();
    }

    //
    // BnetServiceRequestGroup.RescindGroupMembership.Listener
    //

    @Override
    public void onRescindGroupMembershipSuccess(BnetServiceRequestGroup.RescindGroupMembership request, BnetGroupResponse result) {
        m_group = result;

        if (m_listener != null) {
            m_listener.onGetGroupSuccess();
        }
    }

    @Override
    public void onRescindGroupMembershipFailure(BnetServiceRequestGroup.RescindGroupMembership request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes platformErrorCode, String errorMessage) {
        // Same as a failed join: the group is re-fetched instead of the error being passed on.
        refresh();
    }

    //
    // BnetServiceRequestActivity.FollowGroup.Listener
    //

    @Override
    public void onFollowGroupSuccess(BnetServiceRequestActivity.FollowGroup request, BnetGroupResponse result) {
        m_group = result;

        if (m_listener != null) {
            m_listener.onGetGroupSuccess();
        }
    }

    @Override
    public void onFollowGroupFailure(BnetServiceRequestActivity.FollowGroup request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes platformErrorCode, String errorMessage) {
        // Same as a failed join: the group is re-fetched instead of the error being passed on.
        refresh();
    }

    //
    // BnetServiceRequestActivity.UnfollowGroup.Listener
    //

    @Override
    public void onUnfollowGroupSuccess(BnetServiceRequestActivity.UnfollowGroup request, BnetGroupResponse result) {
        m_group = result;

        if (m_listener != null) {
            m_listener.onGetGroupSuccess();
        }
    }

    @Override
    public void onUnfollowGroupFailure(BnetServiceRequestActivity.UnfollowGroup request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes platformErrorCode, String errorMessage) {
        // Same as a failed join: the group is re-fetched instead of the error being passed on.
        refresh();
    }
}

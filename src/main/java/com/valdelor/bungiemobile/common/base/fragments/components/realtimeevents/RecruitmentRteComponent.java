/*
 * Turns real-time recruitment thread updates for one topic into listener callbacks. The
 * constructor subscribes only to RecruitThreadUpdate events. handleEvent claims an event only when
 * its topic id matches, then chooses a callback from which ids are set: a conversation with no
 * target member means approval, and a target member means a join, or a leave when the event is
 * flagged removed.
 */
package com.valdelor.bungiemobile.common.base.fragments.components.realtimeevents;

import android.text.TextUtils;

import com.valdelor.app.rx.components.realtimeevents.RealTimeEventComponent;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventType;

public class RecruitmentRteComponent extends RealTimeEventComponent {

    public interface Listener {
        void onFireteamApproved(String conversationId);
        void onFireteamMemberJoin(String membershipId);
        void onFireteamMemberLeave(String membershipId);
    }

    // Data
    private final String m_topicId;

    // Listener
    private final Listener m_listener;

    public RecruitmentRteComponent(String topicId, Listener listener) {
        super(new BnetRealTimeEventType[] {
                BnetRealTimeEventType.RecruitThreadUpdate
            });
        m_topicId = topicId;
        m_listener = listener;
    }

    @Override
    public boolean handleEvent(BnetRealTimeEventData dataObj) {
        if(dataObj.getTopicId() != null && dataObj.getTopicId().equals(m_topicId)) {
            // An event with a matching topic but neither id set calls no listener, yet still
            // returns true.
            if(!isSet(dataObj.getTargetMembershipId()) && isSet(dataObj.getConversationId())) {
                m_listener.onFireteamApproved(dataObj.getConversationId());
            } else if(isSet(dataObj.getTargetMembershipId())) {
                // A null removed flag counts as false, so it is reported as a join.
                if(Boolean.TRUE.equals(dataObj.isRemoved())) {
                    m_listener.onFireteamMemberLeave(dataObj.getTargetMembershipId());
                } else {
                    m_listener.onFireteamMemberJoin(dataObj.getTargetMembershipId());
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null, empty and the string "0" all count as unset. For example, a target id of "0" with a
     * conversation id set is reported as approval.
     */
    private boolean isSet(String memberId) {
        return !TextUtils.isEmpty(memberId) && !"0".equals(memberId);
    }

}

package com.valdelor.bungiemobile.experiences.common.base.fragments.components.realtimeevents;

import android.text.TextUtils;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventData;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventType;

/**
 * Handles RTE events only for the given topicId (recruitment thread):
 *  - A Fireteam member joining/leaving
 *  - A Fireteam getting approved
 */
public class RecruitmentRteComponent<M extends TorrinoLoaderModel> extends RealTimeEventComponent<M> {
    private final String m_topicId;
    private final Listener m_listener;

    public RecruitmentRteComponent(String topicId, Listener listener) {
        super(new BnetRealTimeEventType[]{ BnetRealTimeEventType.RecruitThreadUpdate } );

        m_topicId = topicId;
        m_listener = listener;
    }

    @Override
    public boolean handleEvent(BnetRealTimeEventData event) {
        // Events for other topics return false. A null event topic never matches.
        if (event.topicId != null && event.topicId.equals(m_topicId)) {
            // Approval is checked first. An event with neither id set reaches no listener but
            // still returns true.
            if (!isSet(event.targetMembershipId) && isSet(event.conversationId)) {
                // No membership id but a conversation id means the Fireteam was approved
                m_listener.onFireteamApproved(event.conversationId);
            } else if (isSet(event.targetMembershipId)) {
                // A missing or false isRemoved counts as a join.
                if (Boolean.TRUE.equals(event.isRemoved)) {
                    m_listener.onFireteamMememberLeave(event.targetMembershipId);
                } else {
                    m_listener.onFireteamMememberJoin(event.targetMembershipId);
                }
            }

            return true;
        }

        return false;
    }

    // An id of "0" is treated as not existing yet
    private boolean isSet(String id) {
        // A null or empty id counts the same as "0".
        return !TextUtils.isEmpty(id) && !"0".equals(id);
    }

    public interface Listener {
        void onFireteamMememberJoin(String membershipId);
        void onFireteamMememberLeave(String membershipId);
        void onFireteamApproved(String conversationId);
    }
}

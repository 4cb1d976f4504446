/*
 * Collects users keyed by membership id, polls keyed by topic id and groups keyed by group id from
 * post search responses, and answers lookups by those ids. A later entry with the same key
 * replaces the earlier one, and clear empties all three maps together.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPollResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;

public class ForumDataCache {
    /**
     * The numbers are only starting capacities; each map grows as entries are added.
     */
    private final SimpleArrayMap<String, BnetGeneralUser> m_users = new SimpleArrayMap<String, BnetGeneralUser>(32);
    private final SimpleArrayMap<String, BnetPollResponse> m_polls = new SimpleArrayMap<String, BnetPollResponse>(1);
    private final SimpleArrayMap<String, BnetGroupResponse> m_groups = new SimpleArrayMap<String, BnetGroupResponse>(8);

    public void clear() {
        m_users.clear();
        m_polls.clear();
        m_groups.clear();
    }

    /**
     * The authors, polls and groups lists must all be non-null, because a for-each over a null
     * list throws NullPointerException.
     */
    public void addFromPostSearchResponse(BnetPostSearchResponse searchResponse) {
        for (BnetGeneralUser user : searchResponse.authors) {
            m_users.put(user.membershipId, user);
        }

        for (BnetPollResponse poll : searchResponse.polls) {
            m_polls.put(poll.topicId, poll);
        }

        for (BnetGroupResponse group : searchResponse.groups) {
            // Groups are keyed by the nested detail.groupId, so a group without detail would throw
            // here.
            m_groups.put(group.detail.groupId, group);
        }
    }

    public void addUser(BnetGeneralUser user) {
        m_users.put(user.membershipId, user);
    }

    /**
     * Returns null when no user with that id has been added since the last clear; getPoll and
     * getGroup behave the same way.
     */
    public BnetGeneralUser getUser(String membershipId) {
        return m_users.get(membershipId);
    }

    public BnetPollResponse getPoll(String topicId) {
        return m_polls.get(topicId);
    }

    public BnetGroupResponse getGroup(String groupId) {
        return m_groups.get(groupId);
    }
}

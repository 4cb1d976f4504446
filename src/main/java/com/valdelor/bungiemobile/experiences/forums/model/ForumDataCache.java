/*
 * Holds the users, polls, groups and recruitment details that arrive beside forum posts, each in
 * its own map, so views can look them up by id. addFromPostSearchResponse merges a whole search
 * response, the single-item add methods patch in later results, and clear empties every map when
 * the topic is reloaded.
 */
package com.valdelor.bungiemobile.experiences.forums.model;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPollResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.HashMap;
import java.util.Map;

public class ForumDataCache {
    /**
     * Users are keyed by membership id, polls and recruitment by topic id, and groups by the id in
     * their detail; a later entry with the same key replaces the earlier one.
     */
    private final Map<String, BnetGeneralUser>                  m_users                     = new HashMap<>();
    private final Map<String, BnetPollResponse>                 m_polls                     = new HashMap<>();
    private final Map<String, BnetGroupResponse>                m_groups                    = new HashMap<>();
    private final Map<String, BnetForumRecruitmentDetail>       m_recruitment               = new HashMap<>();

    public void clear() {
        m_users.clear();
        m_polls.clear();
        m_groups.clear();
        m_recruitment.clear();
    }

    /**
     * Null lists are skipped, so a response carrying only authors leaves the other maps untouched
     * rather than emptying them.
     */
    public void addFromPostSearchResponse(BnetPostSearchResponse searchResponse) {
        if (searchResponse.getAuthors() != null) {
            for (final BnetGeneralUser u : searchResponse.getAuthors()) {
                m_users.put(u.getMembershipId(), u);
            }
        }
        if (searchResponse.getPolls() != null) {
            for (final BnetPollResponse p : searchResponse.getPolls()) {
                m_polls.put(p.getTopicId(), p);
            }
        }
        if (searchResponse.getGroups() != null) {
            for (final BnetGroupResponse g : searchResponse.getGroups()) {
                // A group with no detail has no id to key it by, so it is dropped.
                if (g.getDetail() != null) {
                    m_groups.put(g.getDetail().getGroupId(), g);
                }
            }
        }
        if (searchResponse.getRecruitmentDetails() != null) {
            for (final BnetForumRecruitmentDetail r : searchResponse.getRecruitmentDetails()) {
                // Null recruitment entries are skipped.
                if (r != null) {
                    m_recruitment.put(r.getTopicId(), r);
                }
            }
        }
    }

    public BnetGeneralUser getUser(String membershipId) {
        return m_users.get(membershipId);
    }
    public BnetForumRecruitmentDetail getRecruitment(String topicId) {
        return m_recruitment.get(topicId);
    }
    public BnetGroupResponse getGroup(String groupId) {
        return m_groups.get(groupId);
    }
    public BnetPollResponse getPoll(String topicId) {
        return m_polls.get(topicId);
    }

    public void addUser(BnetGeneralUser generalUser) {
        m_users.put(generalUser.getMembershipId(), generalUser);
    }

    /**
     * Unlike the other adders, the key here is supplied by the caller rather than read from the
     * object.
     */
    public void addRecruitment(String topicId, BnetForumRecruitmentDetail recruitment) {
        m_recruitment.put(topicId, recruitment);
    }
}

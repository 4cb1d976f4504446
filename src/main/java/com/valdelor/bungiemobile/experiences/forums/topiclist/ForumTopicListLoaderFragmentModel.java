package com.valdelor.bungiemobile.experiences.forums.topiclist;

import com.valdelor.bungiemobile.experiences.forums.fragments.ForumDataCache;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetCurrentGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of {@link ForumTopicListLoaderFragment}: the topic pages loaded so far (ForumTopicListFragmentLoader), the
 * authors and groups they name, and the forum's group (TopicListGetGroupLoader). The older loader-based topic list's
 * model once stood as ForumTopicListFragmentModel, a name the current app's Rx paging model now holds; written from
 * its callers.
 */
public class ForumTopicListLoaderFragmentModel extends TorrinoLoaderModel {
    private final ForumDataCache m_forumDataCache = new ForumDataCache();
    private final List<BnetPostResponse> m_topics = new ArrayList<>();
    private int m_nextPage = 0;
    private boolean m_hasMore = false;
    private BnetGroupResponse m_group;

    public ForumDataCache getForumDataCache() {
        return m_forumDataCache;
    }

    /** The topics of all pages loaded so far, in page order. */
    public List<BnetPostResponse> getTopics() {
        return m_topics;
    }

    /** The page the next topic load asks for (pages start at zero). */
    public int getNextPage() {
        return m_nextPage;
    }

    public boolean hasMore() {
        return m_hasMore;
    }

    public void populateSearchResponse(BnetPostSearchResponse response) {
        m_forumDataCache.addFromPostSearchResponse(response);
        if (response.results != null) {
            m_topics.addAll(response.results);
        }
        m_nextPage++;
        m_hasMore = Boolean.TRUE.equals(response.hasMore);
    }

    /** Forgets the loaded pages, so the list loads again from the first. */
    public void resetTopics() {
        m_topics.clear();
        m_nextPage = 0;
        m_hasMore = false;
    }

    public void populate(BnetGroupResponse group) {
        m_group = group;
    }

    public BnetGroupResponse getGroup() {
        return m_group;
    }

    /** True when the signed-in user is a member of the forum's group. */
    public boolean isGroupMember() {
        BnetCurrentGroupMemberDetail detail = null;
        if (m_group != null && m_group.currentUserStatus != null && m_group.currentUserStatus.membershipStatus != null) {
            detail = m_group.currentUserStatus.membershipStatus.Response;
        }
        return detail != null && Boolean.TRUE.equals(detail.isMember);
    }
}

/*
 * Keeps the state of the topic list across loaded pages: a forum data cache, the set of post ids
 * already seen and, when separation is on, the announcements found so far. update is fed each
 * page's response. prepareForRefresh empties the id set and the announcements so that reloaded
 * posts are not rejected as duplicates.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;
import com.valdelor.bungiemobile.experiences.forums.model.ForumDataCache;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ForumTopicListFragmentModel extends PagingLoaderModel {
    // Forum Post data cache
    private final ForumDataCache m_forumDataCache = new ForumDataCache();

    private final boolean m_separateAnnouncements;

    private final List<BnetPostResponse> m_announcements = new ArrayList<>();

    /**
     * Holds the ids of posts already processed, so a topic that appears again on a later page is
     * handled only once.
     */
    private final Set<String> m_topicIds = new HashSet<>();

    public ForumTopicListFragmentModel(final boolean separateAnnouncements) {
        m_separateAnnouncements = separateAnnouncements;
    }

    public ForumDataCache getForumDataCache() {
        return m_forumDataCache;
    }

    public List<BnetPostResponse> getAnnouncements() {
        return m_announcements;
    }

    /**
     * The data cache is not cleared here, so its entries survive a refresh.
     */
    @Override
    public void prepareForRefresh() {
        m_topicIds.clear();
        m_announcements.clear();
    }

    /**
     * Ignored posts and posts without an id are skipped before their id is recorded. Example: if
     * page 0 and page 1 both contain post "a", only its first occurrence can add it to the
     * announcements. The cache is still given the whole response.
     */
    public void update(BnetPostSearchResponse response) {
        if (response != null && response.getResults() != null) {
            for (BnetPostResponse post : response.getResults()) {
                if (post.getIgnoreStatus() != null && Boolean.TRUE.equals(post.getIgnoreStatus().isIgnored())) {
                    continue;
                }

                final String pid = post.getPostId();
                if (pid == null) {
                    continue;
                }

                if (m_topicIds.contains(pid)) {
                    continue;
                }

                m_topicIds.add(pid);

                if (m_separateAnnouncements && post.getCategory() != null && post.getCategory().contains(BnetForumPostCategoryEnums.Announcement)) {
                    m_announcements.add(post);
                }
            }

            // Cache forum data
            m_forumDataCache.addFromPostSearchResponse(response);
        }
    }
}

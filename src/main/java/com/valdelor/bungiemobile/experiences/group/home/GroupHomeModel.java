/*
 * Holds what the four group home loaders deliver and what updateViews reads back: the group
 * response, announcements, top posts and admins, plus one forum data cache that both post lists
 * pass to their search responses. Each post populate method first hands the search response to the
 * cache and then replaces its own list. The founder is derived from the stored group response, so
 * it stays null until a non-null response is stored.
 */
package com.valdelor.bungiemobile.experiences.group.home;

import com.valdelor.bungiemobile.experiences.forums.fragments.ForumDataCache;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

import java.util.List;

/**
 * Model for GroupHomeFragment. Contains the information required to build out GroupHomeFragment.
 */
public class GroupHomeModel extends TorrinoLoaderModel {

    public GroupHomeModel() { }

    //
    // Group post cache
    //
    private ForumDataCache m_forumDataCache = new ForumDataCache();
    /**
     * The same cache instance is returned every time; populatePostSection passes it to the item
     * factory for every post row.
     */
    public ForumDataCache getForumDataCache() {
        return m_forumDataCache;
    }


    //
    // Group Home info
    //
    private BnetGroupResponse m_groupResponse;
    /**
     * Replaces the stored response; storing null makes getFounder return null.
     */
    public void populateGroupResponse(final BnetGroupResponse groupResponse) {
        m_groupResponse = groupResponse;
    }
    public BnetGroupResponse getGroupResponse() {
        return m_groupResponse;
    }


    //
    // Announcements
    //
    private final NonNullList<BnetPostResponse> m_announcements = new NonNullList<>();
    /**
     * searchResponse must be non-null because its results field is read directly.
     */
    public void populateAnnouncements(final BnetPostSearchResponse searchResponse) {
        m_forumDataCache.addFromPostSearchResponse(searchResponse);

        // Clearing before set means a response with null results leaves the list empty instead of
        // keeping the previous posts.
        m_announcements.clear();
        if (searchResponse.results != null) {
            m_announcements.set(searchResponse.results);
        }
    }
    public List<BnetPostResponse> getAnnouncements() {
        return m_announcements.get();
    }

    //
    // Top posts
    //
    private final NonNullList<BnetPostResponse> m_topPosts = new NonNullList<>();
    /**
     * Works like populateAnnouncements: the cache is fed first, then the list is cleared and set
     * from the results when they are present.
     */
    public void populateTopPosts(final BnetPostSearchResponse searchResponse) {
        m_forumDataCache.addFromPostSearchResponse(searchResponse);

        m_topPosts.clear();
        if (searchResponse.results != null) {
            m_topPosts.set(searchResponse.results);
        }
    }
    public List<BnetPostResponse> getTopPosts() {
        return m_topPosts.get();
    }

    //
    // Group admins
    //
    private NonNullList<BnetGroupMemberDetail> m_admins = new NonNullList<>();
    /**
     * Unlike the post lists, this calls set directly with no clear beforehand.
     */
    public void populateAdmins(List<BnetGroupMemberDetail> response) {
        m_admins.set(response);
    }
    public List<BnetGroupMemberDetail> getAdmins() {
        return m_admins.get();
    }
    /**
     * Returns null when no group response has been stored yet.
     */
    public BnetGeneralUser getFounder() {
        if (m_groupResponse != null) {
            return m_groupResponse.founder;
        }
        return null;
    }
}

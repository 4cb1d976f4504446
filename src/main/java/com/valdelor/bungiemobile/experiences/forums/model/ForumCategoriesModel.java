/*
 * Accumulates followed tags from paged search responses and tracks whether the server reports more
 * pages; populate appends each page, and prepareForRefresh empties the list and re-arms hasMore so
 * the next load starts from scratch.
 */
package com.valdelor.bungiemobile.experiences.forums.model;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;

import java.util.ArrayList;
import java.util.List;

public class ForumCategoriesModel extends PagingLoaderModel {

    public void populate(BnetSearchResultLegacyFollowingResponse response) {
        if (response.getResults() != null) {
            m_followedTags.addAll(response.getResults());
        }
        // A missing hasMore flag counts as no further pages.
        m_hasMore = response.getHasMore() == null
                ? false
                : response.getHasMore();
    }

    public boolean hasMore() {
        return this.m_hasMore;
    }

    @Override
    public void prepareForRefresh() {
        m_followedTags.clear();
        m_hasMore = true;
    }

    private boolean m_hasMore = true;
    public final List m_followedTags = new ArrayList<>();
}

/*
 * Holds the paging state for the browse fragment. Each successful page adds its posts to a
 * ForumDataCache and to a plain list, and prepareForRefresh empties both so a refresh starts from
 * nothing.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.browse;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;
import com.valdelor.bungiemobile.experiences.forums.model.ForumDataCache;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;

import java.util.ArrayList;
import java.util.List;

class ForumRecruitmentBrowseFragmentModel extends PagingLoaderModel {
    private final ForumDataCache m_forumDataCache = new ForumDataCache();
    private final List m_posts = new ArrayList<>();

    @Override
    public void prepareForRefresh() {
        m_forumDataCache.clear();
        m_posts.clear();
    }

    public ForumDataCache getCache() { return m_forumDataCache; }

    /**
     * The fragment's data extractor calls this for every page, before the page's results reach the
     * adapter.
     */
    public void handleGetTopicsPagedSuccess(final BnetPostSearchResponse searchResponse) {
        m_forumDataCache.addFromPostSearchResponse(searchResponse);
        m_posts.addAll(searchResponse.getResults());
    }
}

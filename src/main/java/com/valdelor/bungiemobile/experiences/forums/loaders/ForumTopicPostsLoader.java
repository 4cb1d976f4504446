/*
 * Loads one page of posts for a topic in root thread mode. Each page holds 25 posts with up to 25
 * replies each. The parent post is requested only with the first page. Non-null responses are
 * passed to the model's onTopicPostsPageLoad.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostSortEnum;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

public class ForumTopicPostsLoader extends BnetServiceLoaderForum.GetPostsThreadedPaged<ForumTopicModel> {
    /**
     * Always null, so every request passes null for the show-banned argument.
     */
    private static final String SHOW_BANNED = null;
    private static final int PAGE_SIZE = 25;
    private static final int REPLY_SIZE = 25;
    private static final boolean ROOT_THREAD_MODE = true;

    /**
     * Public copy of the requested page index.
     */
    public final int m_pageIndex;
    public ForumTopicPostsLoader(Context context, String topicId, int pageIndex, BnetForumPostSortEnum sortType) {
        // The get-parent flag is computed as pageIndex == 0. Page 0 sends true and pages 1 and up
        // send false, so the parent post is requested once rather than with every page.
        super(context, topicId, pageIndex, PAGE_SIZE, REPLY_SIZE, pageIndex == 0, ROOT_THREAD_MODE, sortType, SHOW_BANNED);
        m_pageIndex = pageIndex;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel data, BnetPostSearchResponse response) {
        // A null response is skipped and never reaches the model.
        if(response != null) {
            data.onTopicPostsPageLoad(response);
        }
    }
}

/*
 * Loads one page of replies under a given parent post. Each page holds 25 posts with up to 25
 * replies each, uses non-root thread mode, and does not fetch the parent post. The response and
 * the loader itself go to the model, which can read the page index and parent post id from the
 * loader.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostSortEnum;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

/**
 * Loader class to get post replies
 */
public class ForumPostRepliesLoader extends BnetServiceLoaderForum.GetPostsThreadedPaged<ForumTopicModel> {
    /**
     * Always null, so every request passes null for the show-banned argument.
     */
    private static final String SHOW_BANNED = null;
    private static final int PAGE_SIZE = 25;
    private static final int REPLY_SIZE = 25;
    private static final boolean ROOT_THREAD_MODE = false;
    private static final boolean GET_PARENT_POST = false;

    /**
     * These fields are public, and the loader passes itself to onPostRepliesPageLoad, so the model
     * can tell which page and which parent post a response belongs to.
     */
    public final int m_pageIndex;
    public final String m_postId;

    public ForumPostRepliesLoader(Context context, String parentPostId, int pageIndex, BnetForumPostSortEnum sortType) {
        // The positions of the arguments matter. The two boolean flags come as GET_PARENT_POST and
        // then ROOT_THREAD_MODE, both false here, and PAGE_SIZE comes before REPLY_SIZE.
        super(context, parentPostId, pageIndex, PAGE_SIZE, REPLY_SIZE, GET_PARENT_POST, ROOT_THREAD_MODE, sortType, SHOW_BANNED);
        m_pageIndex = pageIndex;
        m_postId = parentPostId;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel forumTopicModel, BnetPostSearchResponse bnetPostSearchResponse) {
        // A null response is skipped and never reaches the model.
        if(bnetPostSearchResponse != null) {
            forumTopicModel.onPostRepliesPageLoad(this, bnetPostSearchResponse);
        }
    }
}

/*
 * Fetches a single post together with its parent. On success, the result is passed to the same
 * topic-page handler, onTopicPostsPageLoad, that ForumTopicPostsLoader uses.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

/**
 * Loader to get a specific post and its parent
 */
public class ForumPostAndParentLoader extends BnetServiceLoaderForum.GetPostAndParent<ForumTopicModel> {
    /**
     * Always null, so every request passes null for the show-banned argument.
     */
    private static final String SHOW_BANNED = null;

    public ForumPostAndParentLoader(Context context, String postId) {
        super(context, postId, SHOW_BANNED);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel model, BnetPostSearchResponse bnetPostSearchResponse) {
        // A null response is skipped, which leaves the model unchanged instead of handing it an
        // empty page.
        if(bnetPostSearchResponse != null) {
            model.onTopicPostsPageLoad(bnetPostSearchResponse);
        }

    }
}

/*
 * Rates a post with a PostRating. On success, the cached post is marked as rated by the user, and
 * its stored rating is set to the same numeric value that was sent.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumPost;
import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

public class ForumRatePostLoader extends BnetServiceLoaderForum.RatePost<ForumTopicModel> {
    /**
     * Kept so the success callback writes exactly the value that was sent, postRating.getValue().
     */
    final private ForumTopicModel.PostRating m_postRating;

    public ForumRatePostLoader(Context context, String postId, ForumTopicModel.PostRating postRating) {
        super(context, postId, postRating.getValue());
        m_postRating = postRating;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel forumTopicModel, Integer newCount) {
        // m_postId is held by the base class. A post that is not in the model is skipped without
        // error.
        final ForumPost post = forumTopicModel.getPost(m_postId);
        if(post != null) {
            // The newCount result is not used; only the cached post's user-rated flag and user
            // rating change.
            post.m_bnetPost.userHasRated = true;
            post.m_bnetPost.userRating = m_postRating.getValue();
        }
    }
}

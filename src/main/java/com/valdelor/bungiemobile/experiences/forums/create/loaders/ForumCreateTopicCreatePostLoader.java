/*
 * Sends a create-post request through the forum service loader and, on success, stores the
 * response in the fragment model. An isReply flag fixed at construction decides which model field
 * receives it, so reply and new-topic results land in separate fields.
 */
package com.valdelor.bungiemobile.experiences.forums.create.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.create.ForumCreateTopicFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCreatePostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

public class ForumCreateTopicCreatePostLoader extends BnetServiceLoaderForum.CreatePost<ForumCreateTopicFragmentModel> {
    private boolean m_isReply;

    public ForumCreateTopicCreatePostLoader(Context context, BnetCreatePostRequest createPostRequest, boolean isReply) {
        super(context, createPostRequest);
        m_isReply = isReply;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumCreateTopicFragmentModel dataModel, BnetPostResponse data) {
        // Exactly one of the two fields is written per successful load; the other keeps its
        // earlier value.
        if (m_isReply) {
            dataModel.replyPostResponse = data;
        } else {
            dataModel.createPostResponse = data;
        }
    }
}

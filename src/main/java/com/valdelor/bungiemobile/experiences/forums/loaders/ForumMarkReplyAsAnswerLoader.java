/*
 * Marks a reply as the answer to a topic. Only a confirmed true result records that reply's id as
 * the model's answer post.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

public class ForumMarkReplyAsAnswerLoader extends BnetServiceLoaderForum.MarkReplyAsAnswer<ForumTopicModel> {
    public ForumMarkReplyAsAnswerLoader(Context context, String answerPostId, String topicPostId) {
        super(context, answerPostId, topicPostId);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel model, Boolean response) {
        // The Boolean result may be null. A null or false result leaves the model's previous
        // answer in place, and only true sets m_answerPostId.
        if(response != null && response) {
            model.setAnswerPostId(m_answerPostId);
        }
    }
}

/*
 * Casts a vote for one poll option of a topic. On success, the model updates its own poll state
 * from the topic id and the chosen option index.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

/**
 * Loader to vote on a given option
 */
public class ForumPollVoteLoader extends BnetServiceLoaderForum.PollVote<ForumTopicModel> {

    /**
     * A copy of votedOption, kept so the success callback knows which option to record.
     */
    private final int m_answerIndex;

    public ForumPollVoteLoader(Context context, String topicId, int votedOption) {
        super(context, topicId, votedOption);
        m_answerIndex = votedOption;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel forumTopicModel, Integer integer) {
        // The Integer returned by the server is not used. The model works only from the topic id
        // and the index that was sent.
        forumTopicModel.onPollVote(m_topicId, m_answerIndex);
    }
}

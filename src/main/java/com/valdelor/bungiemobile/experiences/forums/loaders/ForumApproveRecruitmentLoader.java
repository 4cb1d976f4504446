/*
 * Approves a fireteam recruitment thread. On success, it copies the conversation id returned by
 * the save result onto the recruitment that the topic model has cached for that topic.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetSaveMessageResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

/**
 * Loader to approve a fireteam recruitment thread
 */
public class ForumApproveRecruitmentLoader extends BnetServiceLoaderForum.ApproveFireteamThread<ForumTopicModel> {

    public ForumApproveRecruitmentLoader(Context context, String topicId) {
        super(context, topicId);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel forumTopicModel, BnetSaveMessageResult bnetSaveMessageResult) {
        // m_topicId is held by the base class. If the model has no recruitment cached for this
        // topic, the result is dropped without error.
        final BnetForumRecruitmentDetail recruitment = forumTopicModel.getRecruitment(m_topicId);
        if(recruitment != null) {
            // The cached recruitment is updated in place, so views that read it see the new
            // conversation id without reloading the topic.
            recruitment.conversationId = bnetSaveMessageResult.conversationId;
        }
    }
}

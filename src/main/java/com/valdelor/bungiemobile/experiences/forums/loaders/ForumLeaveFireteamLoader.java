/*
 * Removes the current user from a recruitment topic's fireteam. On success, the model's cached
 * recruitment for that topic is replaced with the updated detail the server returned.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

/**
 * Loader for leaving a fireteam
 */
public class ForumLeaveFireteamLoader extends BnetServiceLoaderForum.LeaveFireteamThread<ForumTopicModel> {
    public ForumLeaveFireteamLoader(Context context, String topicId) {
        super(context, topicId);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel forumTopicModel, BnetForumRecruitmentDetail bnetForumRecruitmentDetail) {
        // The cached recruitment is replaced as a whole with the server's copy, which no longer
        // lists the user who left.
        forumTopicModel.putRecruitment(m_topicId, bnetForumRecruitmentDetail);
    }
}

/*
 * Joins the current user to the fireteam of a recruitment topic. On success, the cached
 * recruitment for the topic is replaced with the detail the server returned. On failure, the base
 * handling runs first, and then the current member is taken out of the cached fireteam.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

/**
 * Loader for joining fireteam
 */
public class ForumJoinFireteamLoader extends BnetServiceLoaderForum.JoinFireteamThread<ForumTopicModel> {
    /**
     * The id of the user who is joining. It is used only in the failure path, to remove that
     * member from the cached fireteam.
     */
    private final String m_currentMemberId;
    public ForumJoinFireteamLoader(Context context, String topicId, String currentMemberId) {
        super(context, topicId);
        m_currentMemberId = currentMemberId;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel forumTopicModel, BnetForumRecruitmentDetail bnetForumRecruitmentDetail) {
        // The model's recruitment entry for m_topicId is overwritten with the server's version, so
        // the local fireteam list matches the server after the join.
        forumTopicModel.putRecruitment(m_topicId, bnetForumRecruitmentDetail);
    }

    @Override
    protected void onLoadWithDataFailure(Context context, ForumTopicModel forumTopicModel, BnetPlatformErrorCodes bnetPlatformErrorCodes, String errorMessage) {
        // The base failure handling is kept by calling it before the local fireteam is adjusted.
        super.onLoadWithDataFailure(context, forumTopicModel, bnetPlatformErrorCodes, errorMessage);
        // When no recruitment is cached for this topic, there is no local fireteam list to update.
        BnetForumRecruitmentDetail recruitmentDetail = forumTopicModel.getRecruitment(m_topicId);
        if (recruitmentDetail != null) {
            // Removes the current member from the cached fireteam, so after a failed join the list
            // does not show them as a member.
            recruitmentDetail.Fireteam.remove(m_currentMemberId);
        }
    }
}

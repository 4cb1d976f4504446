/*
 * Kicks or bans an applicant from a recruitment topic's fireteam. On success, the model's cached
 * recruitment for the topic is replaced with the detail the server returned.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

/**
 * Loader for kicking an applicant from a fireteam
 */
public class ForumKickFireteamLoader extends BnetServiceLoaderForum.KickBanFireteamApplicant<ForumTopicModel> {
    public ForumKickFireteamLoader(Context context, String topicId, String target) {
        // The target id is passed to the base call; this loader does not keep it.
        super(context, topicId, target);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel forumTopicModel, BnetForumRecruitmentDetail bnetForumRecruitmentDetail) {
        // The whole cached recruitment is replaced, not edited, so the removed applicant
        // disappears because the server's list no longer includes them.
        forumTopicModel.putRecruitment(m_topicId, bnetForumRecruitmentDetail);
    }
}

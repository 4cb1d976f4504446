/*
 * Unfollows a forum tag through the service loader's UnfollowTag call. When the call succeeds, the
 * tag is dropped with ForumUtils.removeFollowedTag and a short toast names the tag without its
 * leading hash. The ForumIndexModel handed to the callback is never changed.
 */
package com.valdelor.bungiemobile.experiences.forums.index.loaders;

import android.content.Context;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.model.ForumIndexModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

/**
 * Loader to unfollow a tag from forums index
 */
public class ForumIndexFragmentUnfollowTagLoader extends BnetServiceLoaderActivity.UnfollowTag<ForumIndexModel> {
    /**
     * The tag is kept here because the success callback receives only the response and the model,
     * not the tag that was requested.
     */
    private final String m_tag;
    public ForumIndexFragmentUnfollowTagLoader(Context context, String tag) {
        super(context, tag);
        m_tag = tag;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumIndexModel data, BnetTagResponse response) {
        // Local followed-tag state is updated only in the success callback, so a failed unfollow
        // request leaves the tag listed as followed.
        ForumUtils.removeFollowedTag(m_tag);
        Toast.makeText(context, context.getString(R.string.forum_unfollow_tag_success, ForumUtils.tagWithoutHash(m_tag)), Toast.LENGTH_SHORT).show();
    }
}

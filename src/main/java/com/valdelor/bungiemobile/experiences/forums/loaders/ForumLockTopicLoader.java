/*
 * Sends a new lock state for a topic through ChangeLockState. Both success callbacks are empty, so
 * this loader changes neither the topic model nor any background state.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

public class ForumLockTopicLoader extends BnetServiceLoaderForum.ChangeLockState<ForumTopicModel> {
    public ForumLockTopicLoader(Context context, String topicId, Integer newLockState) {
        // newLockState is a boxed Integer and is passed to the base call unchanged.
        super(context, topicId, newLockState);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel model, Boolean aBoolean) {

    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, Boolean aBoolean) {

    }
}

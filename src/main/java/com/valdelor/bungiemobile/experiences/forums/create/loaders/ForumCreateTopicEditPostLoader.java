/*
 * Runs the forum edit-post service call through its base loader and, on success, writes the
 * returned post response into the create-topic fragment model for the fragment to read once
 * loading ends. On failure the model is left as it was.
 */
package com.valdelor.bungiemobile.experiences.forums.create.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.create.ForumCreateTopicFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetEditPostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Loader that edits a post and stores the response in the fragment model.
 */
public class ForumCreateTopicEditPostLoader extends BnetServiceLoaderForum.EditPost<ForumCreateTopicFragmentModel> {

    public ForumCreateTopicEditPostLoader(@NotNull Context context, @NotNull BnetEditPostRequest postBody, @NotNull String postid) {
        super(context, postBody, postid);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull ForumCreateTopicFragmentModel model, @Nullable BnetPostResponse data) {
        // The response is stored even when it is null, replacing any earlier value in the model.
        model.editPostResponse = data;
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull ForumCreateTopicFragmentModel model, @Nullable BnetPlatformErrorCodes errorCode, @Nullable String errorStatus) {
        // Nothing to do on failure.
    }
}

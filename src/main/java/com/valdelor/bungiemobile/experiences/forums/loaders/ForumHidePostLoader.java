/*
 * Hides a post by sending an ignore-item request of type Post that is built from the post id. The
 * success callback is empty, so any change to the topic model on screen is left to the caller.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

/**
 * Loader to hide a post
 */
public class ForumHidePostLoader extends BnetServiceLoaderIgnore.IgnoreItem<ForumTopicModel> {
    public ForumHidePostLoader(final Context context, final String postId) {
        // The request is built by a static helper because arguments to super cannot call instance
        // methods before the object is constructed.
        super(context, getIgnoreItemRequest(postId));
    }

    /**
     * Builds a new request on every call. The post id is copied as given, so a null id ends up in
     * the request unchanged.
     */
    private static BnetIgnoreItemRequest getIgnoreItemRequest(String postId) {
        BnetIgnoreItemRequest hideRequest = new BnetIgnoreItemRequest();

        // Every hide sends an empty comment and the fixed reason string "0"; only the item id and
        // type vary.
        hideRequest.comment = "";
        hideRequest.reason = "0";
        hideRequest.ignoredItemId = postId;
        hideRequest.ignoredItemType = BnetIgnoredItemType.Post;

        return hideRequest;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel data, BnetIgnoreDetailResponse response) {

    }
}

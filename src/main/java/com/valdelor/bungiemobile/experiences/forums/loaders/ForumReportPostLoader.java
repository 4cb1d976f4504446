/*
 * Builds a report request for a forum post and hands it to the base ignore-item loader, which
 * takes that request at construction. The request marks the item type as a post and carries the
 * post id, a reason and the user's comment.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

public class ForumReportPostLoader extends BnetServiceLoaderIgnore.IgnoreItem<ForumTopicModel> {

    public ForumReportPostLoader(Context context, String postId, Integer reasonType, String comment) {
        super(context, getIgnoreItemRequest(postId, reasonType, comment));
    }

    private static BnetIgnoreItemRequest getIgnoreItemRequest(String postId, Integer reasonType, String comment) {
        BnetIgnoreItemRequest contract = new BnetIgnoreItemRequest();
        contract.ignoredItemType = BnetIgnoredItemType.Post;
        contract.ignoredItemId = postId;
        // The reason travels as a string, and a null reasonType falls back to 1. For example, null
        // becomes "1" and 3 becomes "3".
        contract.reason = String.valueOf(reasonType == null ? 1 : reasonType);
        contract.comment = comment;

        return contract;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicModel model, BnetIgnoreDetailResponse data) {
    }
}

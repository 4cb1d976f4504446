/*
 * Requests one page of the Tag entities that the current user follows. On success, the search
 * response goes to ForumCategoriesModel.populate so the model can fill itself from it.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.model.ForumCategoriesModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

public class FollowedTagsLoader extends BnetServiceLoaderActivity.GetEntitiesFollowedByCurrentUserV2<ForumCategoriesModel> {
    public FollowedTagsLoader(Context context, Integer page) {
        // The entity type is fixed to Tag, and the caller's page number, a boxed Integer, is
        // passed through unchanged.
        super(context, BnetEntityType.Tag, page);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumCategoriesModel forumCategoriesModel, BnetSearchResultLegacyFollowingResponse bnetSearchResultLegacyFollowingResponse) {

        // The model reads the whole response itself; this loader adds no filtering or paging logic
        // of its own.
        forumCategoriesModel.populate(bnetSearchResultLegacyFollowingResponse);
    }
}

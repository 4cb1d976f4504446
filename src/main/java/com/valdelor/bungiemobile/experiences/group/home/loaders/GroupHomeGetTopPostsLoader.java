/*
 * Fetches a group's forum topics sorted by popularity across all dates with no category filter,
 * and places that page in the GroupHomeModel as its top posts.
 */
package com.valdelor.bungiemobile.experiences.group.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.group.home.GroupHomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

public class GroupHomeGetTopPostsLoader extends BnetServiceLoaderForum.GetTopicsPaged<GroupHomeModel> {
    private static final int PAGE_SIZE = 10;
    /**
     * Same paging as the announcements loader: page index 0, at most 10 topics.
     */
    private static final int PAGE_INDEX = 0;
    
    public GroupHomeGetTopPostsLoader(Context context, String groupId) {
        super(context, PAGE_INDEX, PAGE_SIZE, groupId, BnetForumTopicsSortEnum.Popularity, BnetForumTopicsQuickDateEnum.All, BnetForumTopicsCategoryFiltersEnum.None, null);
    }

    @Override
    protected void onLoadWithDataSuccess(Context serviceContext, GroupHomeModel data, BnetPostSearchResponse topPosts) {
        // A null response or result list skips populateTopPosts and leaves the model's top posts
        // as they were; otherwise the full search response is handed over.
        if (topPosts != null && topPosts.results != null) {
            data.populateTopPosts(topPosts);
        }
    }
}

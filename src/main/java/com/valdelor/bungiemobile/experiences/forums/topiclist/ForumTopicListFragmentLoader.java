/*
 * Requests one page of forum topics for a tag, sort order, date range and group. On success it
 * passes the search response to the model's populateSearchResponse. Failures take the superclass's
 * handling unchanged.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

public class ForumTopicListFragmentLoader extends BnetServiceLoaderForum.GetTopicsPaged<ForumTopicListLoaderFragmentModel> {
    /**
     * Fixed page size sent with every request from this loader.
     */
    private static final int NUM_TOPICS_PER_PAGE = 25;

    public ForumTopicListFragmentLoader(Context context, String tag, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate, int page, String group) {
        // A null group is sent as the string "0", and any other group is passed through as given.
        // The category filter is always None, so only tag, sort, date range and group narrow the
        // results.
        super(
                context,
                page,
                NUM_TOPICS_PER_PAGE,
                (group == null) ? String.valueOf(0) : group,
                sort,
                quickDate,
                BnetForumTopicsCategoryFiltersEnum.None,
                tag);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicListLoaderFragmentModel model, BnetPostSearchResponse response) {
        // The model owns the result; the loader keeps nothing and only forwards the response.
        model.populateSearchResponse(response);
    }

    @Override
    protected void onLoadWithDataFailure(Context context, ForumTopicListLoaderFragmentModel model, BnetPlatformErrorCodes errorCodeOrNull, String message) {
        // Delegates straight to the superclass, so failures behave as in any GetTopicsPaged
        // loader.
        super.onLoadWithDataFailure(context, model, errorCodeOrNull, message);
    }
}

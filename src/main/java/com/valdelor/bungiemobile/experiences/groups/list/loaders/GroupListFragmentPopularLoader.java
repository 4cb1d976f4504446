/*
 * Runs a paged group search sorted by popularity and merges each response into a
 * GroupListFragmentModel. The static factory fills a BnetGroupQuery with an empty "contains" text
 * value, every creation date and an empty tag, so the page index is the only value that differs
 * between calls. The inherited GroupSearch loader is given that query, and onLoadWithDataSuccess
 * hands the returned search response to the model's populate.
 */
package com.valdelor.bungiemobile.experiences.groups.list.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.list.model.GroupListFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupDateRange;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetTextParameter;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetTextParameterSearchType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class GroupListFragmentPopularLoader extends BnetServiceLoaderGroup.GroupSearch<GroupListFragmentModel> {

    /**
     * Sent as itemsPerPage on every query that create builds, so each page request asks for 25
     * groups.
     */
    private static final int NUM_GROUPS_PER_PAGE = 25;

    /**
     * currentPageIndex is copied into currentPage unchecked, so a negative value is passed on as
     * it is.
     */
    public static GroupListFragmentPopularLoader create(Context context, int currentPageIndex) {
        BnetGroupQuery postBody = new BnetGroupQuery();
        postBody.contents = new BnetTextParameter();
        postBody.contents.searchValue = "";
        postBody.contents.searchType = BnetTextParameterSearchType.Contains;
        postBody.creationDate = BnetGroupDateRange.All;
        postBody.sortBy = BnetGroupSortBy.Popularity;
        postBody.tagText = "";
        postBody.currentPage = currentPageIndex;
        postBody.itemsPerPage = NUM_GROUPS_PER_PAGE;

        return new GroupListFragmentPopularLoader(context, postBody);
    }

    public GroupListFragmentPopularLoader(Context context, BnetGroupQuery postBody) {
        super(context, postBody, false);
    }

    /**
     * populate appends only groups whose ids are new to the model, so a caller that wants a fresh
     * list must call clear first.
     */
    @Override
    protected void onLoadWithDataSuccess(final Context context, final GroupListFragmentModel model, final BnetGroupSearchResponse data) {
        model.populate(data);
    }
}

/*
 * Builds a group search sorted by popularity and, when the inherited search loader succeeds,
 * stores the returned groups as the model's popular list.
 */
package com.valdelor.bungiemobile.experiences.groups.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.models.GroupsHomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSortBy;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class PopularGroupsLoader extends BnetServiceLoaderGroup.GroupSearch<GroupsHomeModel> {

    /**
     * The factory always asks for page 1, sorted by popularity, with 20 items per page, so it
     * requests only that first page.
     */
    public static PopularGroupsLoader newInstance(Context context) {
        final BnetGroupQuery groupQuery = new BnetGroupQuery();
        groupQuery.currentPage = 1;
        groupQuery.sortBy = BnetGroupSortBy.Popularity;
        groupQuery.itemsPerPage = 20;
        return new PopularGroupsLoader(context, groupQuery);
    }

    protected PopularGroupsLoader(Context context, BnetGroupQuery query) {
        // The query and the false flag go unchanged to the inherited GroupSearch constructor,
        // which decides what the flag means.
        super(context, query, false);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupsHomeModel model, BnetGroupSearchResponse result) {
        // A null response keeps whatever popular list the model already holds.
        if (result != null) {
            model.populatePopularGroups(result);
        }
    }

}

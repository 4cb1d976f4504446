/*
 * Loads recommended groups for a query the caller builds and merges the resulting
 * BnetGroupSearchResponse into a GroupListFragmentModel, the same model the popular search fills.
 */
package com.valdelor.bungiemobile.experiences.groups.list.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.list.model.GroupListFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class GroupListFragmentRecommendedGroupsLoader extends BnetServiceLoaderGroup.GetRecommendedGroups<GroupListFragmentModel> {
    public GroupListFragmentRecommendedGroupsLoader(Context context, BnetGroupQuery postBody) {
        super(context, postBody, false);
    }

    /**
     * Results are appended, not swapped in, and groups whose ids the model already holds are
     * skipped.
     */
    @Override
    protected void onLoadWithDataSuccess(final Context context, final GroupListFragmentModel model, final BnetGroupSearchResponse data) {
        model.populate(data);
    }
}

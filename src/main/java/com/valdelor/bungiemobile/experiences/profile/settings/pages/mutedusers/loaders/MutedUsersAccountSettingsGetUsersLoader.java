/*
 * Builds a paged query for ignored items of type User, 20 per page, at the page number the
 * fragment passes in. The background success callback hands the returned users and the more-pages
 * flag to the model, which skips users already listed by membership id and advances its page
 * index. The main-thread success callback does nothing; the fragment repopulates its list from the
 * model in updateViews.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers.MutedUsersAccountSettingsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetIgnoreQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

public class MutedUsersAccountSettingsGetUsersLoader extends BnetServiceLoaderIgnore.GetIgnoresForUser<MutedUsersAccountSettingsModel> {
    public static MutedUsersAccountSettingsGetUsersLoader newInstance(Context context, int pageIndex) {
        BnetIgnoreQuery postBody = new BnetIgnoreQuery();
        postBody.currentPage = pageIndex;
        // Fixed page size; the page index counts pages of this size.
        postBody.itemsPerPage = 20;
        postBody.itemType = BnetIgnoredItemType.User;
        return new MutedUsersAccountSettingsGetUsersLoader(context, postBody);
    }

    private MutedUsersAccountSettingsGetUsersLoader(Context context, BnetIgnoreQuery postBody) {
        super(context, postBody);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetIgnoreSearchResult data) {
        MutedUsersAccountSettingsModel model = getModel();

        // With no result or no users list the model is untouched, so its page index does not
        // advance and the same page is asked for again next time.
        if (data != null) {
            if (data.users != null) {
                // A missing hasMore counts as false, which stops the section from offering further
                // pages.
                model.populateIgnoredUsers(data.users, (data.hasMore != null) ? data.hasMore : false);
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, MutedUsersAccountSettingsModel model, BnetIgnoreSearchResult data) {

    }
}

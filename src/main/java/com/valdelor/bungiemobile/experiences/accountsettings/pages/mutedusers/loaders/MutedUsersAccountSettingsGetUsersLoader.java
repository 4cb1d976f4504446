/*
 * Requests one page of the users the current user has muted and hands the result to the
 * muted-users model. The factory fixes the page size at 20 and limits the query to user items, so
 * the caller supplies only the page number. The result is written to the model in the background
 * success callback, and the foreground success callback does nothing further.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.mutedusers.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.accountsettings.pages.mutedusers.MutedUsersAccountSettingsModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetIgnoreQuery;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;

public class MutedUsersAccountSettingsGetUsersLoader extends BnetServiceLoaderIgnore.GetIgnoresForUser<MutedUsersAccountSettingsModel> {
    @NonNull public static MutedUsersAccountSettingsGetUsersLoader newInstance(@NonNull final Context context, int currentPage) {

        BnetIgnoreQuery postBody = new BnetIgnoreQuery();
        postBody.currentPage = currentPage;
        postBody.itemsPerPage = 20;
        postBody.itemType = BnetIgnoredItemType.User;

        return new MutedUsersAccountSettingsGetUsersLoader(context, postBody);
    }

    private MutedUsersAccountSettingsGetUsersLoader(@NonNull final Context context, @NonNull final BnetIgnoreQuery ignoreQuery) {
        super(context, ignoreQuery);
    }

    @Override protected void onLoadInBackgroundWithDataSuccess(@NonNull final Context context, @NonNull final BnetIgnoreSearchResult data) {
        MutedUsersAccountSettingsModel model = getModel();

        // When the result or its user list is null, the model is left unchanged. A null hasMore is
        // treated as false, meaning there is no further page.
        if (data != null && data.users != null) {
            model.populateIgnoredUsers(data.users, (data.hasMore != null) ? data.hasMore : false);
        }
    }

    @Override protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final MutedUsersAccountSettingsModel model, @NonNull final BnetIgnoreSearchResult data) {

    }
}

/*
 * Loads the users followed by the current user and feeds each result page into a
 * FollowedUsersModel. On success the page's results and more-pages flag go to addPage; on failure
 * the parent handler runs first, then the code and message are stored on the model.
 */
package com.valdelor.bungiemobile.experiences.friends.following;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.followers.BnetFollowerResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultFollowerResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

import java.util.List;

public class FollowedUsersLoader extends BnetServiceLoaderActivity.GetUsersFollowedByCurrentUser<FollowedUsersModel> {

  public FollowedUsersLoader(Context context) {
    super(context);
  }

  @Override
  protected void onLoadWithDataSuccess(Context context, FollowedUsersModel model, BnetSearchResultFollowerResponse data) {
    if (data != null) {
      // A missing hasMore counts as false, so paging stops instead of unboxing null.
      boolean hasMore = (data.hasMore != null && data.hasMore);
      List<BnetFollowerResponse> results = data.results;
      model.addPage(results, hasMore);
    }
  }

  @Override
  protected void onLoadWithDataFailure(Context context, FollowedUsersModel model, BnetPlatformErrorCodes errorCode, String errorMessage) {
    super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
    model.setError(errorCode, errorMessage);
  }
}

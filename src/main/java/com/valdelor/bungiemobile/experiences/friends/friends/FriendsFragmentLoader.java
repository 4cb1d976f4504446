/*
 * Fetches one page of friends for a given credential type and page number and reports the outcome
 * to a FriendsFragmentModel. Success unpacks the response into page number, results and more-pages
 * flag; failure runs the parent handler before passing the code and message to the model.
 */
package com.valdelor.bungiemobile.experiences.friends.friends;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultFriend;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

import java.util.List;

public class FriendsFragmentLoader extends BnetServiceLoaderActivity.GetFriendsPaged<FriendsFragmentModel> {

  public FriendsFragmentLoader(Context context, BnetTorrinoCredentialType credentialType, int page) {
    super(context, credentialType, page);

    // Set once here in the constructor, so it is already in effect when any load runs.
    setYellAboutError(false);
  }

  @Override
  protected void onLoadWithDataSuccess(Context context, FriendsFragmentModel model, BnetSearchResultFriend data) {
    // Every field is null-guarded: a null response yields page null, results null and hasMore
    // false, and onPageLoadSuccess is still called with them.
    Integer currentPage = (data == null || data.query == null) ? null : data.query.currentPage;
    List<BnetFriend> results = data == null ? null : data.results;
    boolean hasMore = (data == null || data.hasMore == null) ? false : data.hasMore;

    model.onPageLoadSuccess(currentPage, results, hasMore);
  }

  @Override
  protected void onLoadWithDataFailure(Context context, FriendsFragmentModel model, BnetPlatformErrorCodes errorCode, String errorMessage) {
    super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
    model.onPageLoadError(errorCode, errorMessage);
  }

}

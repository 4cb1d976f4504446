/*
 * Sends a reauthentication GET to the configured host's psnid reauth path during the loader's
 * background load, and reports whether the connection succeeded to a FriendsFragmentModel.
 */
package com.valdelor.bungiemobile.experiences.friends.friends;

import android.content.Context;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

public class FriendsReauthLoader extends TorrinoLoader<FriendsFragmentModel> {

  public FriendsReauthLoader(Context context) {
    super(context);
  }

  @Override
  protected boolean onLoadInBackground(Context context, FriendsFragmentModel model) {
    final String getUrl = "https://" + TorrinoNetSettings.getHost(context) + "/en/User/Reauth/psnid";
    final ConnectionDataToken dataToken = GlobalConnectionManager.generalGetRequest(getUrl, null, ConnectionConfig.UNMANAGED);

    // Runs the request in place, so the success flag read below reflects a request that has
    // already executed.
    dataToken.syncExecute();

    final boolean result = dataToken.isConnectionSuccess();
    // The model is told the outcome before it is returned, so it hears about failure as well as
    // success.
    model.onReauthComplete(result);

    return result;
  }

}

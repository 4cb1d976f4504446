/*
 * Sends a user edit request through the UpdateUser service loader and reacts when it succeeds. In
 * the background it writes the edited user detail to the local user cache and, if asked, posts one
 * UserRefreshRequestEvent. On the result side it shows a short success toast.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.base.user;

import android.content.Context;
import android.widget.Toast;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.UserRefreshRequestEvent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

public class AccountSettingsUpdateUserLoader extends BnetServiceLoaderUser.UpdateUser<TorrinoLoaderModel> {
    /**
     * Cleared after the first post, so one loader instance posts the refresh event at most once
     * even if success is reported again.
     */
    private boolean m_shouldRefresh;
    private BnetUserDetail m_userDetail;

    public AccountSettingsUpdateUserLoader(Context context, BnetUserDetail bnetUser, BnetUserEditRequest postBody, boolean shouldRefresh) {
        super(context, postBody);
        m_userDetail = bnetUser;
        m_shouldRefresh = shouldRefresh;
    }

    @Override protected void onLoadWithDataSuccess(Context context, TorrinoLoaderModel model, Integer response) {
        final Toast toast = Toast.makeText(context, R.string.profile_settings_save_success, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override protected void onLoadInBackgroundWithDataSuccess(Context context, Integer response) {
        // The detail given to the constructor goes into the cache, not the Integer response.
        BnetApp.userProvider().updateLocalCache(m_userDetail);

        if (m_shouldRefresh) {
            m_shouldRefresh = false;
            BusProvider.get().post(new UserRefreshRequestEvent());
        }
    }

}

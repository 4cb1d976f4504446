/*
 * Sends a user edit request through the UpdateUser service loader and keeps local state in step
 * when it succeeds. The background success step writes the user detail given to the constructor
 * into the user provider's local cache and may post a refresh request on the event bus. The
 * foreground success step then shows a short "updated" toast.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.base.user;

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

public class AccountSettingsUpdateUserLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderUser.UpdateUser<M> {
    private BnetUserDetail m_userDetail;
    /**
     * Cleared after the first post, so one loader instance posts the refresh event at most once
     * even if the success callback runs again.
     */
    private boolean m_shouldRefresh;

    public AccountSettingsUpdateUserLoader(final Context context, final BnetUserDetail userDetailUpdated, final BnetUserEditRequest bnetUserEditRequest, final boolean shouldRefresh) {
        super(context, bnetUserEditRequest);
        m_userDetail = userDetailUpdated;
        m_shouldRefresh = shouldRefresh;
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final M model, final Integer newUser) {
        final Toast toast;

        toast = Toast.makeText(context, R.string.ACCSET_Updated, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, Integer userDetailCode) {
        // The value cached is the detail passed to the constructor; the returned userDetailCode is
        // not read.
        BnetApp.userProvider().updateLocalCache(m_userDetail);

        if (m_shouldRefresh) {
            m_shouldRefresh = false;
            BusProvider.get().post(new UserRefreshRequestEvent());
        }
    }
}

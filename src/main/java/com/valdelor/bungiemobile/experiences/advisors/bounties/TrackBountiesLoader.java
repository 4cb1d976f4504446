/*
 * Sends a request to set a quest item's tracked state. On reply, it records the requested state on
 * the bounty dialog's model and shows a toast with the outcome.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties;

import android.content.Context;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.BountyInfoDialogModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemFlagRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.ToastUtils;

public class TrackBountiesLoader extends BnetServiceLoaderDestiny.SetQuestTrackedState<BountyInfoDialogModel> {
    public TrackBountiesLoader(Context context, BnetDestinyItemFlagRequest postBody) {
        super(context, postBody);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, BountyInfoDialogModel model, Integer data) {
        // A non-null reply counts as success: the model takes the state from the request body, and
        // the toast reports tracking or untracking. A null reply leaves m_tracked unchanged and
        // shows a generic error.
        if (data != null) {
            model.m_tracked = m_postBody.state;
            if (model.m_tracked) {
                ToastUtils.show(context, R.string.BOUNTY_INFO_DIALOG_TRACK_SUCCESS_TOAST, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(context, R.string.BOUNTY_INFO_DIALOG_UNTRACK_SUCCESS_TOAST, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.show(context, R.string.BOUNTY_INFO_DIALOG_TRACK_GENERIC_ERROR_TOAST, Toast.LENGTH_SHORT);
        }
    }
}

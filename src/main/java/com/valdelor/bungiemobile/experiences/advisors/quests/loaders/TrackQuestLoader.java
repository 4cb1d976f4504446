/*
 * Sends the request that sets a quest's tracked state. When it completes, it records the requested
 * state in the quest detail model and shows a toast for tracking, untracking or failure.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.loaders;

import android.content.Context;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.quests.models.QuestDetailFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemFlagRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.ToastUtils;

public class TrackQuestLoader extends BnetServiceLoaderDestiny.SetQuestTrackedState<QuestDetailFragmentModel> {
    public TrackQuestLoader(Context context, BnetDestinyItemFlagRequest postBody) {
        super(context, postBody);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, QuestDetailFragmentModel dataContainer, Integer response) {
        // A null response counts as failure: the model's tracked flag is left as it was and only
        // the failure toast appears.
        if (response != null) {
            // The stored value is the state asked for in the request body, not a value read back
            // from the response.
            dataContainer.m_tracked = m_postBody.state;

            if (dataContainer.m_tracked) {
                ToastUtils.show(context, R.string.bmtoast_item_tracking, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(context, R.string.bmtoast_item_untracking, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.show(context, R.string.bmtoast_track_failed, Toast.LENGTH_SHORT);
        }
    }
}

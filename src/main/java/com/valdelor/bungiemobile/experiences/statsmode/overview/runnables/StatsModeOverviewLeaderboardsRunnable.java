/*
 * Fetches leaderboards for one character in one activity mode and stores them in the shared
 * overview model. The callbacks only record the results and notify. run, still on the loader's
 * thread, populates the model after wait returns. A failure notifies without results, so the model
 * is left untouched.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.runnables;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.statsmode.medals.TorrinoRunnable;
import com.valdelor.bungiemobile.experiences.statsmode.overview.StatsModeOverviewModel;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;

public class StatsModeOverviewLeaderboardsRunnable extends TorrinoRunnable<StatsModeOverviewModel> implements BnetServiceRequestDestiny.GetLeaderboardsForCharacter.Listener {
    public StatsModeOverviewLeaderboardsRunnable(DestinyCharacterId destinyCharacterId, BnetDestinyActivityModeType activityModeType) {
        this.m_destinyCharacterId = destinyCharacterId;
        this.m_activityModeType = activityModeType;
    }

    @Override
    public void run(Context context) {
        synchronized (this) {
            String membershipType = this.m_destinyCharacterId.m_membershipType.toString();
            String destinyMembershipId = this.m_destinyCharacterId.m_membershipId;
            String characterId = this.m_destinyCharacterId.m_characterId;
            // The mode's numeric value is sent as a decimal string, so a value of 5 becomes "5".
            String activityModeTypes = this.m_activityModeType.getValue() + "";
            this.m_request = new BnetServiceRequestDestiny.GetLeaderboardsForCharacter(membershipType, destinyMembershipId, characterId, activityModeTypes);
            // This object is the listener, and its callbacks synchronize on it, so they run only
            // once runnableWait releases the monitor.
            this.m_request.getLeaderboardsForCharacter(this, context);
            this.runnableWait();
            // Results stay null when the failure callback fired, and the model is then not
            // touched.
            if (this.m_leaderboardResults != null) {
                StatsModeOverviewModel model = this.getModel();
                model.populateLeaderboardResults(m_leaderboardResults);
            }
        }
    }

    @Override
    public void cancel() {
        // Only an in-progress request is cancelled, and the field keeps its reference afterwards.
        if (this.m_request != null && this.m_request.isInProgress()) {
            this.m_request.cancel();
        }
    }

    @Override
    public void onGetLeaderboardsForCharacterSuccess(BnetServiceRequestDestiny.GetLeaderboardsForCharacter request, BnetDestinyLeaderboardResults results) {
        synchronized (this) {
            // Results are only stored here; run populates the model after it wakes.
            this.m_leaderboardResults = results;

            this.runnableNotify();
        }
    }

    @Override
    public void onGetLeaderboardsForCharacterFailure(BnetServiceRequestDestiny.GetLeaderboardsForCharacter request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorString) {
        synchronized (this) {
            // Notifying without storing results wakes run with nothing to populate.
            this.runnableNotify();
        }
    }

    private DestinyCharacterId m_destinyCharacterId;
    private BnetDestinyActivityModeType m_activityModeType;

    private BnetDestinyLeaderboardResults m_leaderboardResults;

    private BnetServiceRequestDestiny.GetLeaderboardsForCharacter m_request;
}

/*
 * Fetches a character's all-time general historical stats for one activity mode and writes them
 * into the shared overview model. run builds the request, sends it with this object as listener,
 * and waits on its own monitor. A callback can take that monitor only after wait releases it. The
 * success callback stores the results and notifies; the failure callback only notifies. After
 * waking, run populates the model when results exist, on the loader's thread rather than in the
 * callback.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.runnables;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.statsmode.medals.TorrinoRunnable;
import com.valdelor.bungiemobile.experiences.statsmode.overview.StatsModeOverviewModel;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;

public class StatsModeOverviewSummaryRunnable extends TorrinoRunnable<StatsModeOverviewModel> implements BnetServiceRequestDestiny.GetHistoricalStats.Listener {
    public StatsModeOverviewSummaryRunnable(DestinyCharacterId destinyCharacterId, BnetDestinyActivityModeType activityModeType) {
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
            // The day start, day end and days-prior arguments are all passed as null, and only the
            // AllTime period is given.
            String dayStart = null;
            String dayEnd = null;
            String daysPrior = null;
            // The General group is requested here, unlike the Medals group used by the medals
            // runnable.
            String groups = BnetDestinyStatsGroupType.General.toString();
            this.m_serviceRequest = new BnetServiceRequestDestiny.GetHistoricalStats(membershipType, destinyMembershipId, characterId, BnetPeriodType.AllTime.toString(), activityModeTypes, groups, dayStart, dayEnd, daysPrior, null);
            this.m_serviceRequest.getHistoricalStats(this, context);
            // Blocks until a callback notifies; the monitor is released meanwhile, which is what
            // lets the callback run.
            this.runnableWait();

            // Results stay null after a failure, and the model is then left untouched.
            if (this.m_historicalStatsResults != null) {
                StatsModeOverviewModel model = this.getModel();
                model.populateStatsByPeriod(m_historicalStatsResults);
            }
        }
    }

    @Override
    public void cancel() {
        if (this.m_serviceRequest != null && this.m_serviceRequest.isInProgress()) {
            // Only an in-progress request is cancelled, and the field keeps its reference
            // afterwards.
            this.m_serviceRequest.cancel();
        }
    }

    @Override
    public void onGetHistoricalStatsSuccess(BnetServiceRequestDestiny.GetHistoricalStats request, BnetDestinyHistoricalStatsResults bnetDestinyHistoricalStatsResults) {
        synchronized (this) {
            // The results are only stored here; run reads them once it wakes and fills the model.
            this.m_historicalStatsResults = bnetDestinyHistoricalStatsResults;

            this.runnableNotify();
        }
    }

    @Override
    public void onGetHistoricalStatsFailure(BnetServiceRequestDestiny.GetHistoricalStats request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes bnetPlatformErrorCode, String bnetPlatformErrorString) {
        synchronized (this) {
            // Notifying without storing results wakes run with nothing to populate.
            this.runnableNotify();
        }
    }

    private DestinyCharacterId m_destinyCharacterId;
    private BnetDestinyActivityModeType m_activityModeType;

    private BnetDestinyHistoricalStatsResults m_historicalStatsResults;
    private BnetServiceRequestDestiny.GetHistoricalStats m_serviceRequest;
}

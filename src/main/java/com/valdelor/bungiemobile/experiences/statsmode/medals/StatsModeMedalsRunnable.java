/*
 * Fetches a character's all-time medal statistics for one activity mode and fills the shared
 * medals model with them. run sends the request on the loader's thread and blocks on this object's
 * monitor. The success or failure callback can take the same monitor only once wait has released
 * it. On success it populates the model, and either callback then notifies so run can return. On
 * failure the model is left as it was.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyHistoricalStatsResultsUtilities;

public class StatsModeMedalsRunnable extends TorrinoRunnable<StatsModeMedalsModel> implements BnetServiceRequestDestiny.GetHistoricalStats.Listener {

    public StatsModeMedalsRunnable(DestinyCharacterId destinyCharacterId, BnetDestinyActivityModeType modeType) {
        this.m_destinyCharacterId = destinyCharacterId;
        this.m_modeType = modeType;
    }

    @Override
    public void run(Context context) {
        synchronized (this) {
            String membershipType = this.m_destinyCharacterId.m_membershipType.toString();
            String destinyMembershipId = this.m_destinyCharacterId.m_membershipId;
            String characterId = this.m_destinyCharacterId.m_characterId;
            BnetPeriodType periodType = BnetPeriodType.AllTime;
            // The mode's numeric value becomes the request's mode string, so a mode with value 5
            // is sent as "5".
            String modes = this.m_modeType.getValue() + "";
            String groups = BnetDestinyStatsGroupType.Medals.toString();
            // The last four request arguments are all passed as null.
            this.m_request = new BnetServiceRequestDestiny.GetHistoricalStats(membershipType, destinyMembershipId, characterId, periodType.toString(), modes, groups, null, null, null, null);
            this.m_request.getHistoricalStats(this, context);

            // wait releases the monitor taken above, which lets a callback enter its own
            // synchronized block and notify.
            this.runnableWait();
        }
    }

    @Override
    public void cancel() {
        // Only an in-progress request is cancelled, and the field is then cleared so a second call
        // does nothing.
        if (this.m_request != null && this.m_request.isInProgress()) {
            this.m_request.cancel();
            this.m_request = null;
        }
    }

    @Override
    public void onGetHistoricalStatsSuccess(BnetServiceRequestDestiny.GetHistoricalStats request, BnetDestinyHistoricalStatsResults stats) {
        synchronized (this) {
            // Only the stats for this runnable's mode are taken from the results before they
            // populate the model.
            BnetDestinyHistoricalStatsByPeriod statsByPeriod = BnetDestinyHistoricalStatsResultsUtilities.getStatsByActivityModeType(stats, this.m_modeType);
            StatsModeMedalsModel model = this.getModel();
            model.populate(statsByPeriod);

            this.runnableNotify();
        }
    }

    @Override
    public void onGetHistoricalStatsFailure(BnetServiceRequestDestiny.GetHistoricalStats request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorString) {
        synchronized (this) {
            // Notifying without populating lets run return with the model unchanged.
            this.runnableNotify();
        }
    }

    private DestinyCharacterId m_destinyCharacterId;
    private BnetDestinyActivityModeType m_modeType;
    private BnetServiceRequestDestiny.GetHistoricalStats m_request;
}

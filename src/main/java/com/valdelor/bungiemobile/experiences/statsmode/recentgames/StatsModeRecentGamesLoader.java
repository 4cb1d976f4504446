/*
 * Requests a character's activity history for one mode and passes the returned results to the
 * recent-games model. The constructor sends the page size, a zero and false alongside the
 * character and the mode. The success callback unwraps the service result, and a failure leaves
 * the model as it was.
 */
package com.valdelor.bungiemobile.experiences.statsmode.recentgames;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.jetbrains.annotations.NotNull;

public class StatsModeRecentGamesLoader extends BnetServiceLoaderDestiny.GetActivityHistory<StatsModeRecentGamesModel> {
    /**
     * Sent to the service as the page-size argument, as the string "10".
     */
    private static final int PAGE_SIZE = 10;

    public StatsModeRecentGamesLoader(@NotNull final Context context, @NotNull DestinyCharacterId destinyCharacterId, @NotNull BnetDestinyActivityModeType activityModeType) {
        // Unlike the overview loaders, this one sends the mode by its enum string rather than its
        // numeric value.
        super(context, destinyCharacterId.m_membershipType.toString(), destinyCharacterId.m_membershipId, destinyCharacterId.m_characterId,
                activityModeType.toString(), String.valueOf(PAGE_SIZE), String.valueOf(0), String.valueOf(false));
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull StatsModeRecentGamesModel model, BnetServiceResultDestinyActivityHistoryResults data) {
        // A null response or null data skips populate, so the rows from an earlier load stay in
        // the model.
        if (data != null && data.data != null) {
            final BnetDestinyActivityHistoryResults historyResults = data.data;
            model.populate(historyResults);
        }
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull StatsModeRecentGamesModel model, BnetPlatformErrorCodes errorCodes, String errorMessage) {

    }
}

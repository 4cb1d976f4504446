/*
 * Loads a character's recent activity history from the Destiny service and stores it on the
 * character summary fragment model. The constructor turns a character id into the request's string
 * parameters: no mode filter, 25 entries, page 0 and false for the last flag. The base loader then
 * hands the outcome to one of two hooks. The success hook wraps the results in a
 * CharacterSummaryModel; the failure hook does nothing, so the model keeps whatever it had.
 */
package com.valdelor.bungiemobile.experiences.legend.summary.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryFragmentModel;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.jetbrains.annotations.NotNull;

public class CharacterSummaryLoaderActivities extends BnetServiceLoaderDestiny.GetActivityHistory<CharacterSummaryFragmentModel> {
    /**
     * Number of history entries asked for in the single request this loader makes.
     */
    private static final int ACTIVITY_HISTORY_COUNT = 25;
    /**
     * Page index sent with the request; only this one page is ever fetched.
     */
    private static final int ACTIVITY_HISTORY_PAGE = 0;

    public CharacterSummaryLoaderActivities(Context context,
                                            DestinyCharacterId characterId) {
        // Every parameter goes over as a string: the mode constant through concatenation (its
        // toString form), count "25", page "0" and "false" for the last flag.
        super(context, characterId.m_membershipType.toString(), characterId.m_membershipId, characterId.m_characterId, "" + BnetDestinyActivityModeType.None,
                "" + ACTIVITY_HISTORY_COUNT,
                "" + ACTIVITY_HISTORY_PAGE,
                String.valueOf(false));
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context,
                                                     @NotNull CharacterSummaryFragmentModel model,
                                                     BnetServiceResultDestinyActivityHistoryResults data) {
        // A null response or null payload leaves the model unchanged instead of setting a summary
        // model built from nothing.
        if (data != null && data.data != null) {
            final BnetDestinyActivityHistoryResults results = data.data;
            CharacterSummaryModel activityEngine = new CharacterSummaryModel(results);
            model.setCharacterSummaryModel(activityEngine);
        }
    }

    /**
     * Failures are swallowed: no error code or message is recorded on the model.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context,
                                                     @NotNull CharacterSummaryFragmentModel model,
                                                     BnetPlatformErrorCodes errorCode,
                                                     String errorMessage) {
    }
}

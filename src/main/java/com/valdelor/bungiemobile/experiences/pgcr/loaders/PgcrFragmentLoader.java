/*
 * Fetches the post-game carnage report for one activity reference id and fills a PgcrFragmentModel
 * from it in the background load. On success the report data is handed to the model, which builds
 * its processed teams and players. On failure nothing is written, so the model keeps whatever
 * processed data it already held, which is null for a fresh model.
 */
package com.valdelor.bungiemobile.experiences.pgcr.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.pgcr.model.PgcrFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.jetbrains.annotations.NotNull;

public class PgcrFragmentLoader extends BnetServiceLoaderDestiny.GetPostGameCarnageReport<PgcrFragmentModel> {
    public PgcrFragmentLoader(Context context, String referenceId) {
        // The third argument is the boolean false turned into the string "false" and passed on as
        // the request's extra parameter.
        super(context, referenceId, String.valueOf(false));
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull PgcrFragmentModel data, BnetServiceResultDestinyPostGameCarnageReportData result) {
        // A success result with no data body returns early and leaves the model untouched, instead
        // of calling populate with null.
        if (result == null || result.data == null) {
            return;
        }

        BnetDestinyPostGameCarnageReportData pgcrReportData = result.data;
        data.populate(pgcrReportData);
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull PgcrFragmentModel data, BnetPlatformErrorCodes errorCode, String errorString) {

    }
}

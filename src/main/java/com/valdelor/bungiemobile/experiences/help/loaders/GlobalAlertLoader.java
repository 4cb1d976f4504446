/*
 * Fetches the global alerts from the core service, with the caller choosing whether streaming
 * alerts are included, and stores the returned list on the help screen's model when the load
 * succeeds.
 */
package com.valdelor.bungiemobile.experiences.help.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.help.models.HelpFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderCore;

import java.util.List;

public class GlobalAlertLoader extends BnetServiceLoaderCore.GetGlobalAlerts<HelpFragmentModel> {
    public GlobalAlertLoader(Context context, Boolean includeStreaming) {
        super(context, includeStreaming);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, HelpFragmentModel model, List<BnetGlobalAlert> data) {
        // The list is stored as given, so a null result leaves m_alerts null.
        model.m_alerts = data;
    }
}

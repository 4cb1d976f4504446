/*
 * Requests global alerts with setYellAboutError turned off and splits the reply into two model
 * lists, which are rebuilt from scratch on each successful load: streaming alerts that name a
 * channel, and other alerts at Yellow level or above.
 */
package com.valdelor.bungiemobile.experiences.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.home.fragments.HomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlertLevel;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlertType;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetStreamInfo;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderCore;

import java.util.List;

/**
 * Populates the model with global alerts or in some cases streaming alerts
 */
public class GlobalAlertLoader extends BnetServiceLoaderCore.GetGlobalAlerts<HomeModel> {

    public GlobalAlertLoader(Context context, Boolean includeStreaming) {
        super(context, includeStreaming);

        setYellAboutError(false);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, HomeModel data, List<BnetGlobalAlert> rawData) {
        // Both lists are cleared first, so a null reply leaves the model with no alerts instead of
        // stale ones from an earlier load.
        data.m_globalAlerts.clear();
        data.m_streamingAlerts.clear();

        if (rawData != null) {
            for (BnetGlobalAlert alert : rawData) {
                if (alert.AlertType == BnetGlobalAlertType.StreamingAlert) {
                    BnetStreamInfo streamInfo = alert.StreamInfo;
                    // A streaming alert with no stream info, or with a null or empty channel name,
                    // is dropped.
                    if (streamInfo != null && streamInfo.ChannelName != null && streamInfo.ChannelName.length() > 0) {
                        data.m_streamingAlerts.add(alert);
                    }
                } else {
                    // Compares the enums' numeric values, so an alert whose level value is below
                    // Yellow's, or that has no level at all, is left out.
                    if (alert.AlertLevel != null && alert.AlertLevel.getValue() >= BnetGlobalAlertLevel.Yellow.getValue()) {
                        data.m_globalAlerts.add(alert);
                    }
                }
            }
        }
    }
}
